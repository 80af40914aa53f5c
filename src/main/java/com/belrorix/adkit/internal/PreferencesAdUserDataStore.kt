package com.belrorix.adkit.internal

import android.content.SharedPreferences

/**
 * Where the encrypted user data is stored.
 */
class PreferencesAdUserDataStore(private val preferences: SharedPreferences) {
    /** The encrypted user data as Base64 text, null when none is stored. */
    fun getEncryptedUserData(): String? = preferences.getString(KEY, null)

    private companion object {
        const val KEY = "encrypted_user_data"
    }
}
