package com.solmero.music;

/**
 * 日志帮助类
 */
public class LogUtils {
    /**
     * One shared, reassignable logger that the music classes call through this field.
     */
    public static ILogger logger = new DefaultLogger();
}
