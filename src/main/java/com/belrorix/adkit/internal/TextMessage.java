/*
 * Protobuf-style message with a single optional string field, number 1. Its presence is tracked in
 * bit 0 of presenceBits. Parsing sets the bit, and both sizing and writing skip the field whenever
 * the bit is clear.
 */
package com.belrorix.adkit.internal;

import java.io.IOException;

public final class TextMessage extends BaseMessage<TextMessage> {
    public int presenceBits;
    public String text;

    public TextMessage() {
        reset();
    }

    public TextMessage reset() {
        this.presenceBits = 0;
        this.text = "";
        this.unknownFieldData = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public TextMessage mergeFrom(ProtoReader protoReader) {
        while (true) {
            int tag = protoReader.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10.
            if (tag != 10) {
                // Other tags are kept as unknown fields; a false result ends parsing and returns
                // what was read so far.
                if (!storeUnknownField(protoReader, tag)) {
                    return this;
                }
            } else {
                this.text = protoReader.readString();
                // The presence bit makes an explicitly parsed empty string still serialize, unlike
                // the "" default from reset.
                this.presenceBits |= 1;
            }
        }
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        return (this.presenceBits & 1) != 0 ? size + ProtoWriter.computeStringSize(1, this.text) : size;
    }

    @Override
    public void writeTo(ProtoWriter protoWriter) throws IOException {
        if ((this.presenceBits & 1) != 0) {
            protoWriter.writeString(1, this.text);
        }
        super.writeTo(protoWriter);
    }
}
