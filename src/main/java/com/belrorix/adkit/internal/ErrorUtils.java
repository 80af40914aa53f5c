package com.belrorix.adkit.internal;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class ErrorUtils {
    private ErrorUtils() {
    }

    /**
     * Hands an error that has nowhere else to go to RxJava's global handler.
     */
    public static void onError(Throwable error) {
        RxJavaPlugins.onError(error);
    }
}
