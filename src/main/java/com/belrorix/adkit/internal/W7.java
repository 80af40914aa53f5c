package com.belrorix.adkit.internal;

/**
 * A setting of the circumstance engine, with its default value.
 */
public interface W7 {
    a_2<?> getDelegate();

    String getName();

    final class a_2<T> {
        public final T defaultValue;

        private a_2(T defaultValue) {
            this.defaultValue = defaultValue;
        }

        public static <T> a_2<T> a(T defaultValue) {
            return new a_2<>(defaultValue);
        }
    }
}
