package com.belrorix.adkit.network

/** The message, else the class's simple name. */
fun Throwable.getErrorMsg(): String = message ?: this::class.java.simpleName
