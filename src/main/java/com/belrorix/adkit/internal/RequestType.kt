package com.belrorix.adkit.internal

/** The kind of an ad kit request. */
enum class RequestType {
    AD,
    REGISTER,
    INIT,
    TRACK
}
