package com.belrorix.adkit.internal

/**
 * The name a value is written under.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class SerializedAs(val value: String)
