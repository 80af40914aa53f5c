package com.belrorix.adkit.internal;

/**
 * A setting of the circumstance engine, with its default value.
 */
public interface ConfigurationKey {
    Delegate<?> getDelegate();

    String getName();

    final class Delegate<T> {
        public final T defaultValue;

        private Delegate(T defaultValue) {
            this.defaultValue = defaultValue;
        }

        public static <T> Delegate<T> withDefault(T defaultValue) {
            return new Delegate<>(defaultValue);
        }
    }
}
