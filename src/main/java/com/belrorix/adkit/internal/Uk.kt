package com.belrorix.adkit.internal

/** An HTTP method. */
enum class Uk {
    GET,
    POST
}
