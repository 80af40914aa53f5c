/*
 * Logging contract with tagged and untagged levels and a showLog switch taking a debug flag.
 */
package com.solmero.music;

/**
 * 日志接口
 */
public interface ILogger {
    void d(String msg);

    void e(String msg);

    void d(String tag, String msg);

    void e(String tag, String msg);

    void w(String tag, String msg);

    void i(String tag, String msg);

    void showLog(boolean isDebug);
}
