package com.belrorix.adkit.internal;

import com.google.protobuf.ByteString;

import java.io.IOException;

/**
 * A protobuf message that keeps the fields it doesn't know and writes them back.
 */
public abstract class BaseMessage<T extends BaseMessage<T>> {
    /**
     * The unknown fields as read, tags included; null when there are none.
     */
    protected ByteString unknownFieldData;
    protected int cachedSize;

    public abstract T mergeFrom(ProtoReader protoReader);

    public int computeSerializedSize() {
        return unknownFieldData == null ? 0 : unknownFieldData.size();
    }

    public void writeTo(ProtoWriter protoWriter) throws IOException {
        if (unknownFieldData != null) {
            protoWriter.writeRawBytes(unknownFieldData);
        }
    }

    /**
     * Keeps the field that starts with tag; false on an end-group tag.
     */
    protected boolean storeUnknownField(ProtoReader protoReader, int tag) {
        ByteString field = protoReader.readField(tag);
        if (field == null) {
            return false;
        }
        unknownFieldData = unknownFieldData == null ? field : unknownFieldData.concat(field);
        return true;
    }
}
