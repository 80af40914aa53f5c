/*
 * Checks that AppUtils reads its four Lulu values from the application's meta-data and that
 * getCurrentActivity returns the activity Robolectric last resumed.
 */
package com.solmero.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void readsTheLuluKeysFromTheMetaData() throws Exception {
        // Editing Robolectric's internal package info changes the meta-data that the package
        // manager returns later in this test, which is where the getters below find the values.
        Bundle metaData = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        metaData.putString(AppUtils.LULU_APP_ID, "id-1");
        metaData.putString(AppUtils.LULU_APP_KEY, "key-2");
        metaData.putString(AppUtils.LULU_APP_SECRET, "secret-3");
        metaData.putString(AppUtils.LULU_APP_PRIVATE, "private-4");
        AppUtils utils = AppUtils.getInstance();
        assertEquals("id-1", utils.getLuluAppId(app));
        assertEquals("key-2", utils.getLuluAppKey(app));
        assertEquals("secret-3", utils.getLuluAppSecret(app));
        assertEquals("private-4", utils.getLuluAppPrivate(app));
    }

    @Test
    public void currentActivityIsTheResumedOne() {
        // Robolectric doesn't keep ActivityClientRecord.paused, so only one activity is started here.
        Activity resumed = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity is never handed to AppUtils, so the singleton has to learn of it by itself
        // as the activity resumes.
        assertSame(resumed, AppUtils.getInstance().getCurrentActivity());
    }
}
