/*
 * Two modes, each bound to its serialized name; allModes returns a fresh array.
 */
package com.belrorix.adkit.internal;

public enum ShadowMode {
    @SerializedAs("PRIMARY") PRIMARY,
    @SerializedAs("SHADOW") SHADOW;

    public static final ShadowMode[] allModes() {
        return new ShadowMode[]{PRIMARY, SHADOW};
    }
}
