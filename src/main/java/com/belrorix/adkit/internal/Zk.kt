package com.belrorix.adkit.internal

/**
 * An HTTP response.
 */
class Zk<T>(val code: Int, val body: T?, val message: String)
