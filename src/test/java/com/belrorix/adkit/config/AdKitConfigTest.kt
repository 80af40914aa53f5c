/*
 * Checks the config pieces without a network: the circumstance engine's defaults, and how stored
 * configs replace them and come back from preferences in a new graph. It also checks how the
 * client service settings gather the init response, the engine's disabled switch and the stored
 * user data.
 */
package com.belrorix.adkit.config

import android.util.Base64
import com.belrorix.adkit.AdKitGraph
import com.belrorix.adkit.internal.PreferencesAdUserDataStore
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdKitConfigTest {
    private val graph = AdKitGraph()

    @Test
    fun defaultsGiveWayToSyncedValuesWhichComeBackFromThePreferences() {
        val engine = graph.engine
        assertEquals(30L, engine.getLong(AdKitCofConfiguration.COF_SYNC_INTERVAL_MINUTES))
        assertFalse(engine.getBoolean(AdKitCofConfiguration.AD_DISABLED))
        assertEquals("https://ads-init.example/adkit/v2/init", graph.settings.cofInitUrl)

        // storeConfigs writes both the in-memory map and the preferences, so this graph sees the
        // values at once and a later one can load them.
        engine.storeConfigs(mapOf(
            "ad_kit_cof_sync_interval_minutes" to "15",
            "ad_kit_disabled" to "true",
            "ad_kit_default_init_url" to "http://127.0.0.1:1/init"
        ))
        assertEquals(15L, engine.getLong(AdKitCofConfiguration.COF_SYNC_INTERVAL_MINUTES))
        assertTrue(graph.provider.shouldDisableServeRequest())
        assertEquals("http://127.0.0.1:1/init", graph.settings.cofInitUrl)

        // Shares the preferences file but starts with an empty in-memory map, so it reads the
        // default 30 until load copies the stored 15 in.
        val restarted = AdKitGraph()
        assertEquals(30L, restarted.engine.getLong(AdKitCofConfiguration.COF_SYNC_INTERVAL_MINUTES))
        restarted.engine.load(0).blockingAwait()
        assertEquals(15L, restarted.engine.getLong(AdKitCofConfiguration.COF_SYNC_INTERVAL_MINUTES))
        assertEquals("http://127.0.0.1:1/init", restarted.settings.cofInitUrl)
    }

    @Test
    fun clientServiceSettingsComeFromTheInitResponseAndTheStoredUserData() {
        val factory =
            AdKitClientServiceSettings_Factory.create({ PreferencesAdUserDataStore(graph.preferences) }, { graph.provider })
        val before = factory.get()
        assertEquals(0, before.encryptedUserData.size)
        assertEquals(0L, before.lastInitTimestamp)
        assertFalse(before.shouldSendGeoLocation())

        graph.provider.onInitResponse(JSONObject("""{"pixel_token": "p1", "send_geo_location": true}"""))
        graph.engine.storeConfigs(mapOf("ad_kit_disabled" to "true"))
        // Flag 0 is Base64.DEFAULT, the same mode Base64Text decodes with.
        graph.preferences.edit().putString("encrypted_user_data", Base64.encodeToString(byteArrayOf(1, 2, 3), 0)).commit()
        val after = factory.get()
        assertArrayEquals(byteArrayOf(1, 2, 3), after.encryptedUserData)
        assertEquals("p1", after.pixelToken)
        assertTrue(after.shouldSendGeoLocation())
        assertTrue(after.lastInitTimestamp > 0)
        // AdKitConfigurationProvider reads this switch from the engine, so the stored
        // ad_kit_disabled value sets it, not the init response.
        assertTrue(after.shouldDisableServeRequest())
    }
}
