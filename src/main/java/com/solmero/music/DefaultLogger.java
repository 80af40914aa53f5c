/*
 * Routes the music player's log lines to Android's Log, using the tag MusicPlay for the
 * one-argument forms. Output is on from the start because the flag starts true, and it stays on
 * until showLog(false).
 */
package com.solmero.music;

import android.util.Log;

/**
 * 默认日志实现：d、i、w 只在 showLog(true) 时输出，e 总是输出
 */
public class DefaultLogger implements ILogger {
    private static final String TAG = "MusicPlay";
    private boolean isShowLog = true;

    @Override
    public void d(String msg) {
        d(TAG, msg);
    }

    @Override
    public void e(String msg) {
        e(TAG, msg);
    }

    @Override
    public void d(String tag, String msg) {
        if (isShowLog) {
            Log.d(tag, msg);
        }
    }

    @Override
    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        if (isShowLog) {
            Log.w(tag, msg);
        }
    }

    @Override
    public void i(String tag, String msg) {
        if (isShowLog) {
            Log.i(tag, msg);
        }
    }

    @Override
    public void showLog(boolean isDebug) {
        // Takes effect from the next d, w or i call.
        isShowLog = isDebug;
    }
}
