/*
 * Copies all of a stream's bytes into the file at a path, creating or overwriting it.
 */
package com.solmero.music;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件帮助类
 */
public class FileUtils {

    /**
     * 把输入流的全部内容复制到 path 指定的文件，完成后关闭两个流
     */
    public static void copyFileTo(InputStream in, String path) throws IOException {
        // Declaring in as a resource closes it even when opening the file throws.
        try (InputStream input = in; OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = input.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
    }
}
