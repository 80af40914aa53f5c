package com.belrorix.adkit.internal;

/**
 * Provides an instance, as the factories take their dependencies.
 */
public interface ak<T> {
    T get();
}
