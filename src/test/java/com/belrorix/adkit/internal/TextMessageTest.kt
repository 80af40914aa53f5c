/*
 * Checks TextMessage against protobuf's own CodedOutputStream encoding, reading with ProtoReader
 * and writing with ProtoWriter into an array sized by computeSerializedSize.
 */
package com.belrorix.adkit.internal

import com.google.protobuf.ByteString
import com.google.protobuf.CodedOutputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class TextMessageTest {
    private fun write(message: TextMessage) =
        ByteArray(message.computeSerializedSize()).also { message.writeTo(ProtoWriter(it)) }

    private fun read(bytes: ByteArray) = TextMessage().mergeFrom(ProtoReader(bytes))

    private fun encode(fields: CodedOutputStream.() -> Unit) = ByteString.newOutput().also { out ->
        CodedOutputStream.newInstance(out).apply { fields(); flush() }
    }.toByteString().toByteArray()

    @Test
    fun textRoundTripsAndIsWrittenOnlyOnceSet() {
        assertEquals(0, write(TextMessage()).size)
        // Bytes 10, 0 are field 1 with wire type 2 (1 << 3 | 2 = 10) and length 0. Once read, the
        // empty text is written back, while a fresh message writes nothing.
        val empty = read(byteArrayOf(10, 0))
        assertEquals("", empty.text)
        assertArrayEquals(byteArrayOf(10, 0), write(empty))

        val message = TextMessage()
        message.text = "héllo"
        message.presenceBits = 1
        assertEquals("héllo", read(write(message)).text)
    }

    @Test
    fun unknownFieldsAreKeptAndWrittenBack() {
        val unknownVarint = encode { writeUInt64(2, 150) }
        val text = encode { writeString(1, "hi") }
        val unknownBytes = encode { writeBytes(3, ByteString.copyFromUtf8("raw")) }
        val message = read(unknownVarint + text + unknownBytes)
        assertEquals("hi", message.text)
        // Field 1 is written first, then the unknown fields 2 and 3 in the order they were read.
        assertArrayEquals(text + unknownVarint + unknownBytes, write(message))
    }
}
