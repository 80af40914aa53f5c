package com.belrorix.adkit.internal

/**
 * A read-only map.
 */
class Dd<K, V> private constructor(map: Map<K, V>) : Map<K, V> by map {
    class a<K, V> {
        private val entries = LinkedHashMap<K, V>()

        fun a(key: K, value: V): a<K, V> = apply { entries[key] = value }

        fun a(): Dd<K, V> = Dd(LinkedHashMap(entries))
    }
}
