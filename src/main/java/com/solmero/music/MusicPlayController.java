/*
 * Plays a looping background track from the app's assets, but only when the manifest meta-data
 * flag debug_music is true. init reads the flag, then starts and binds MusicPlayService. Once
 * bound, the binder is stored and a task runs 5 seconds later: it copies the asset into internal
 * storage and hands the file's URI to the service. onPause and onResume forward to the binder, and
 * onDestroy cancels pending tasks, releases the player and unbinds. Each of these lifecycle calls
 * first checks isMusic, so they do nothing until init has seen the flag set.
 */
package com.solmero.music;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import java.io.File;
import java.io.IOException;

public class MusicPlayController {
    /**
     * Set only by init; stays false when the flag is off or when the meta-data lookup throws
     * before it is assigned.
     */
    private static boolean isMusic = false; // 是否需要播放定制背景音乐
    /**
     * Message code that mTimerHandler answers by calling playMusic.
     */
    private final static int TIMER_FOR_START_MUSIC = 0x1111;  // 定时播放背景音乐
    public Context mContext;
    private static MusicPlayController mMusicController;
    private static String mSdCardFile = "";
    /**
     * Null until onServiceConnected stores the binder, and set back to null on disconnect.
     */
    private MusicPlayService.MusicBind musicServiceController;

    /**
     * 单例模式 通过 getInstance 获取
     */
    public static MusicPlayController getInstance() {
        if (mMusicController == null) {
            synchronized (MusicPlayController.class) {
                if (mMusicController == null) {
                    mMusicController = new MusicPlayController();
                }
            }
        }
        return mMusicController;
    }

    private void playMusic() {
        LogUtils.logger.d("[+] start play music : ");
        try {
            // For example, if getFilesDir is /data/.../files, the path is
            // /data/.../files/music/bgmusic.wav.
            mSdCardFile = mContext.getFilesDir() + File.separator + "music" + File.separator + "bgmusic.wav";
            File file = new File(mSdCardFile);
            if (!file.exists()) {
                // mkdir creates only the last folder, which is enough because getFilesDir already
                // exists.
                file.getParentFile().mkdir();
            }
            // The asset is copied on every call, even when the file already exists.
            FileUtils.copyFileTo(mContext.getAssets().open("music/bgmusic.wav"), mSdCardFile);
            Uri uri = Uri.fromFile(new File(mSdCardFile));
            // The service replaces its current player with one built for this file.
            musicServiceController.playMusicForSrc(uri);
        } catch (IOException e) {
            LogUtils.logger.d("[-] play music failure : " + e.getMessage());
            e.printStackTrace();
        }
    }

    private void pauseMusic() {
        if (musicServiceController != null && isMusic) {
            musicServiceController.pauseMusic();
        }
    }

    public void onPause() {
        if (musicServiceController != null && isMusic) {
            pauseMusic();
        }
    }

    public void onResume() {
        if (musicServiceController != null && isMusic) {
            // The binder starts playback only if the player is not already playing.
            musicServiceController.playMusic();
        }
    }

    /**
     * 释放播放器并解绑音乐播放服务
     */
    public void onDestroy() {
        if (isMusic) {
            // Passing null removes every pending callback, including the delayed playMusic, so it
            // cannot run after the player is released.
            mTimerHandler.removeCallbacksAndMessages(null);
            if (musicServiceController != null) {
                musicServiceController.release();
            }
            // The service was also started with startService, so unbinding alone does not stop it.
            mContext.unbindService(serviceConnection);
        }
    }

    /**
     * 初始化音乐模块
     */
    public void init(Context application) {
        // MusicPlayService reads this field to build its player, so it must be set before playback
        // begins.
        mContext = application;
        try {
            // getBoolean returns false when the key is missing, so an undeclared flag turns the
            // music off.
            if (!AppUtils.getInstance().getMetaDataInfo(application).getBoolean("debug_music")) {
                isMusic = false;
                return;
            }
            isMusic = true;
            initServer();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动 音乐播放service
     */
    private void initServer() {
        Intent intent = new Intent(mContext, MusicPlayService.class);
        // Starting before binding keeps the service alive on its own, independent of the binding.
        mContext.startService(intent);
        mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 启动定时任务
     */
    private void timerForStartMusic() {
        // Posts a Runnable rather than the TIMER_FOR_START_MUSIC message, so the switch in
        // handleMessage does not take part here.
        mTimerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playMusic();
            }
        }, 5*1000);  // 启动服务之后5秒开始播放音乐
    }

    /**
     * The no-argument Handler constructor uses the Looper of the thread that creates the
     * controller, so getInstance must first be called on a thread that has one, such as the main
     * thread.
     */
    private Handler mTimerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIMER_FOR_START_MUSIC :
                    playMusic();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 音乐播放服务链接
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds only because the service runs in the same process and onBind returns
            // a MusicBind.
            musicServiceController = (MusicPlayService.MusicBind) service;
            // Each new connection schedules another delayed start.
            timerForStartMusic();    // 启动定时播放任务
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicServiceController = null;
        }
    };
}
