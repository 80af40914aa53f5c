package com.belrorix.adkit.internal

/** An HTTP method. */
enum class RequestMethod {
    GET,
    POST
}
