package com.belrorix.adkit.internal

enum class V7 {
    COF_LITE
}
