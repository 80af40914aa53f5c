/*
 * Gives single-instance access to three helpers: finding the activity that is not paused by
 * reading the framework's ActivityThread internals through reflection, ending all app tasks and
 * then the process, and reading the manifest meta-data. The four key constants name meta-data
 * entries. Each string getter fetches the whole meta-data Bundle again and reads one entry from
 * it, so callers must handle NameNotFoundException.
 */
package com.solmero.music;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

/**
 * 获取应用帮助类
 */
public class AppUtils {

    /**
     * APPID
     */
    public final static String LULU_APP_ID = "lulu_app_id";
    /**
     * APPKEY
     */
    public final static String LULU_APP_KEY = "lulu_app_key";
    /**
     * APPSECRET
     */
    public final static String LULU_APP_SECRET = "lulu_app_secret";
    /**
     * 内部密钥
     */
    public final static String LULU_APP_PRIVATE = "lulu_app_private";

    private static AppUtils mInstance;

    /**
     * The outer null check skips the lock once the instance exists; the inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static AppUtils getInstance() {
        if (mInstance == null) {
            synchronized (AppUtils.class) {
                if (mInstance == null) {
                    mInstance = new AppUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取当前正在运行的activity
     *
     * @return activity
     */
    @SuppressWarnings("unchecked")
    public Activity getCurrentActivity() {
        // Returns the activity of the first record in the private mActivities map whose paused
        // flag is false; if several are unpaused, the map's iteration order decides which one is
        // returned. Finding no unpaused record, or any reflection failure (which is printed),
        // yields null.
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            // currentActivityThread is static, so it is invoked with a null receiver.
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            // The field is not public, so access must be opened before get can read it; the same
            // holds for the record fields below.
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 退出应用
     */
    public void exitApp(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // getAppTasks exists only from API 21, so older devices skip finishing tasks and go
        // straight to System.exit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.AppTask> tasks = activityManager.getAppTasks();
            for (ActivityManager.AppTask task : tasks) {
                task.finishAndRemoveTask();
            }
        }
        // Ends the process with status 0 whether or not the tasks above were finished.
        System.exit(0);
    }

    public Bundle getMetaDataInfo(Context context) throws PackageManager.NameNotFoundException {
        PackageManager pkm = context.getPackageManager();
        // GET_META_DATA is required; without it the returned ApplicationInfo carries no metaData
        // Bundle.
        ApplicationInfo applicationInfo = pkm.getApplicationInfo(
                context.getPackageName(),
                PackageManager.GET_META_DATA);
        // The metaData Bundle is null when the manifest declares no meta-data, and the getters
        // below then fail with a NullPointerException.
        return applicationInfo.metaData;
    }

    public String getLuluAppId(Context context) throws PackageManager.NameNotFoundException {
        // Bundle.getString returns null when the key is absent or holds a non-string value; the
        // other three getters behave the same way.
        return getInstance().getMetaDataInfo(context).getString(LULU_APP_ID);
    }

    public String getLuluAppKey(Context context) throws PackageManager.NameNotFoundException {
        return getInstance().getMetaDataInfo(context).getString(LULU_APP_KEY);
    }

    public String getLuluAppPrivate(Context context) throws PackageManager.NameNotFoundException {
        return getInstance().getMetaDataInfo(context).getString(LULU_APP_PRIVATE);
    }

    public String getLuluAppSecret(Context context) throws PackageManager.NameNotFoundException {
        return getInstance().getMetaDataInfo(context).getString(LULU_APP_SECRET);
    }
}
