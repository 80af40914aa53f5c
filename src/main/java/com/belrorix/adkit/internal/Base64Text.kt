package com.belrorix.adkit.internal

import android.util.Base64

object Base64Text {
    /** Decodes Base64 text; nothing stored gives an empty array. */
    fun decode(text: String?): ByteArray = if (text == null) ByteArray(0) else Base64.decode(text, Base64.DEFAULT)
}
