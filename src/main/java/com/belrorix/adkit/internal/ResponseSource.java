/*
 * Enumerates four response origins; allSources returns a new array of them, in declaration order,
 * on every call.
 */
package com.belrorix.adkit.internal;

public enum ResponseSource {
    UNKNOWN,
    PRIMARY_CACHE,
    BACKUP_CACHE,
    NETWORK;

    public static final ResponseSource[] allSources() {
        return new ResponseSource[]{UNKNOWN, PRIMARY_CACHE, BACKUP_CACHE, NETWORK};
    }
}
