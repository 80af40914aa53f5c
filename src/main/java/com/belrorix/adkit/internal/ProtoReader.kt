package com.belrorix.adkit.internal

import com.google.protobuf.ByteString
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream

/**
 * Reads protobuf's wire format from a byte array.
 */
class ProtoReader(private val bytes: ByteArray) {
    private val input = CodedInputStream.newInstance(bytes)

    /** The next tag, 0 at the end. */
    fun readTag(): Int = input.readTag()

    fun readString(): String = input.readString()

    /** The whole field whose [tag] was just read, tag included; null on an end-group tag. */
    fun readField(tag: Int): ByteString? {
        val start = input.totalBytesRead - CodedOutputStream.computeUInt32SizeNoTag(tag)
        if (!input.skipField(tag)) return null
        return ByteString.copyFrom(bytes, start, input.totalBytesRead - start)
    }
}
