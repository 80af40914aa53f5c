package com.belrorix.adkit.internal

/** The kind of an ad kit request. */
enum class Vk {
    AD,
    REGISTER,
    INIT,
    TRACK
}
