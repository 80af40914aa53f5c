package com.belrorix.adkit.internal

import android.util.Base64

class Base64Text {
    object a {
        /** Decodes Base64 text; nothing stored gives an empty array. */
        fun b(text: String?): ByteArray = if (text == null) ByteArray(0) else Base64.decode(text, Base64.DEFAULT)
    }
}
