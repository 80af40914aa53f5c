/*
 * Wraps protobuf's CodedOutputStream over a caller-owned buffer so messages can write string
 * fields and their kept unknown bytes. The static helper gives a string field's encoded size, tag
 * included, without a writer.
 */
package com.belrorix.adkit.internal

import com.google.protobuf.ByteString
import com.google.protobuf.CodedOutputStream

/**
 * Writes protobuf's wire format into a byte array.
 */
class ProtoWriter(buffer: ByteArray) {
    private val output = CodedOutputStream.newInstance(buffer)

    fun writeString(field: Int, value: String) = output.writeString(field, value)

    fun writeRawBytes(bytes: ByteString) = output.writeRawBytes(bytes)

    companion object {
        @JvmStatic
        fun computeStringSize(field: Int, value: String): Int =
            CodedOutputStream.computeStringSize(field, value)
    }
}
