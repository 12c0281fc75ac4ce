/*
 * Wire protobuf response to a batch stop-subscribe request, with fields: a required int32 code
 * under tag 1, an optional message string under tag 2 and a repeated list of StopSubscribeRsp
 * results under tag 3. The nested adapter decodes tags into a Builder and encodes the fields in
 * tag order, skipping message when null, followed by retained unknown bytes. build() rejects a
 * Builder without code. newBuilder() copies an instance back into a Builder, which redact() uses.
 * Equality and the cached hash cover all three fields plus the unknown bytes.
 */
package XMC.PubSub.Interface;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import XMC.Base.Interface.ComposeHelpers;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class BatchStopSubscribeRsp extends Message<BatchStopSubscribeRsp, BatchStopSubscribeRsp.Builder> {
    public static final ProtoAdapter<BatchStopSubscribeRsp> ADAPTER;
    /**
     * DEFAULT_CODE and DEFAULT_MESSAGE record schema defaults. build() does not substitute them,
     * so a missing code still fails and a missing message stays null.
     */
    public static final Integer DEFAULT_CODE;
    public static final String DEFAULT_MESSAGE = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 1)
    public final Integer code;
    /**
     * Optional and may be null. A null message is neither encoded, counted in the size nor
     * printed.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String message;
    /**
     * Holds an immutable copy made by the constructor. It is empty when tag 3 never appears.
     */
    @WireField(adapter = "XMC.PubSub.Interface.StopSubscribeRsp#ADAPTER", label = WireField.Label.REPEATED, tag = 3)
    public final List<StopSubscribeRsp> unsubscribed;

    static {
        ADAPTER = new ProtoAdapter_BatchStopSubscribeRsp();
        DEFAULT_CODE = 0;
    }

    public BatchStopSubscribeRsp(final Integer n, final String s, final List<StopSubscribeRsp> list) {
        this(n, s, list, ByteString.EMPTY);
    }

    /**
     * byteString holds unknown fields kept from decoding. The three-argument form passes
     * ByteString.EMPTY.
     */
    public BatchStopSubscribeRsp(final Integer code, final String message, final List<StopSubscribeRsp> list, final ByteString byteString) {
        super(BatchStopSubscribeRsp.ADAPTER, byteString);
        this.code = code;
        this.message = message;
        this.unsubscribed = Internal.immutableCopyOf("unsubscribed", list);
    }

    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BatchStopSubscribeRsp)) {
            return false;
        }
        final BatchStopSubscribeRsp batchStopSubscribeRsp = (BatchStopSubscribeRsp)o;
        // message may be null, so it goes through Internal.equals, while code and the list are
        // compared directly and are expected to be set.
        return this.unknownFields().equals(batchStopSubscribeRsp.unknownFields()) && this.code.equals(batchStopSubscribeRsp.code) && Internal.equals(this.message, batchStopSubscribeRsp.message) && this.unsubscribed.equals(batchStopSubscribeRsp.unsubscribed);
    }

    public int hashCode() {
        int hashCode;
        if ((hashCode = this.hashCode) == 0) {
            // A null message adds 0 to the hash, so a null message and one whose hashCode is 0
            // give the same result when the other fields match. A computed hash of 0 is not cached
            // and is recomputed each call.
            final int n = (this.unknownFields().hashCode() * 37 + this.code.hashCode()) * 37;
            final String message = this.message;
            hashCode = ((n + ((message != null) ? message.hashCode() : 0)) * 37 + this.unsubscribed.hashCode());
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public Builder newBuilder() {
        final Builder builder = new Builder();
        builder.code = this.code;
        builder.message = this.message;
        // Copies the list so changes made through the Builder do not reach this immutable message.
        builder.unsubscribed = Internal.copyOf("unsubscribed", this.unsubscribed);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public String toString() {
        final StringBuilder newBuilderWith = ComposeHelpers.newBuilderWith(", code=");
        newBuilderWith.append(this.code);
        // A null message and an empty result list are left out of the text.
        if (this.message != null) {
            newBuilderWith.append(", message=");
            newBuilderWith.append(this.message);
        }
        if (!this.unsubscribed.isEmpty()) {
            newBuilderWith.append(", unsubscribed=");
            newBuilderWith.append(this.unsubscribed);
        }
        // Replaces the first two characters of the buffer with the class name and an opening
        // brace, then the closing brace ends it.
        newBuilderWith.replace(0, 2, "BatchStopSubscribeRsp{");
        newBuilderWith.append('}');
        return newBuilderWith.toString();
    }

    public static final class ProtoAdapter_BatchStopSubscribeRsp extends ProtoAdapter
    {
        public ProtoAdapter_BatchStopSubscribeRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, BatchStopSubscribeRsp.class);
        }

        /**
         * The adapter extends the raw ProtoAdapter, so these overrides cast and call the typed
         * overloads below.
         */
        @Override
        public void encode(final ProtoWriter writer, final Object o) throws IOException {
            encode(writer, (BatchStopSubscribeRsp)o);
        }

        @Override
        public int encodedSize(final Object o) {
            return encodedSize((BatchStopSubscribeRsp)o);
        }

        @Override
        public Object redact(final Object o) {
            return redact((BatchStopSubscribeRsp)o);
        }

        @Override
        public BatchStopSubscribeRsp decode(final ProtoReader reader) throws IOException {
            final Builder builder = new Builder();
            final long token = reader.beginMessage();
            while (true) {
                final int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                // Tag 1 sets code, tag 2 sets message and tag 3 appends one StopSubscribeRsp,
                // while any other tag is stored as unknown bytes. A repeated tag 1 or 2 overwrites
                // the earlier value.
                if (tag != 1) {
                    if (tag != 2) {
                        if (tag != 3) {
                            // keep fields this version does not know
                            final FieldEncoding encoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                        }
                        else {
                            builder.unsubscribed.add((StopSubscribeRsp)StopSubscribeRsp.ADAPTER.decode(reader));
                        }
                    }
                    else {
                        builder.message((String)ProtoAdapter.STRING.decode(reader));
                    }
                }
                else {
                    builder.code((Integer)ProtoAdapter.INT32.decode(reader));
                }
            }
            reader.endMessage(token);
            // Throws through build() when no tag 1 was read.
            return builder.build();
        }

        public void encode(final ProtoWriter writer, final BatchStopSubscribeRsp batchStopSubscribeRsp) throws IOException {
            // Code is written whenever it is set, even when it is 0, because it is required.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, batchStopSubscribeRsp.code);
            if (batchStopSubscribeRsp.message != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, batchStopSubscribeRsp.message);
            }
            StopSubscribeRsp.ADAPTER.asRepeated().encodeWithTag(writer, 3, batchStopSubscribeRsp.unsubscribed);
            writer.writeBytes(batchStopSubscribeRsp.unknownFields());
        }

        public int encodedSize(final BatchStopSubscribeRsp batchStopSubscribeRsp) {
            // Mirrors encode part for part, with a null message adding 0 bytes, so the size
            // matches what encode writes.
            final int encodedSizeWithTag = ProtoAdapter.INT32.encodedSizeWithTag(1, batchStopSubscribeRsp.code);
            int encodedSizeWithTag2;
            if (batchStopSubscribeRsp.message != null) {
                encodedSizeWithTag2 = ProtoAdapter.STRING.encodedSizeWithTag(2, batchStopSubscribeRsp.message);
            }
            else {
                encodedSizeWithTag2 = 0;
            }
            return encodedSizeWithTag + encodedSizeWithTag2 + StopSubscribeRsp.ADAPTER.asRepeated().encodedSizeWithTag(3, batchStopSubscribeRsp.unsubscribed) + batchStopSubscribeRsp.unknownFields().size();
        }

        /**
         * Returns a copy with each result entry redacted by its own adapter and unknown fields
         * removed. Code and message stay unchanged.
         */
        public BatchStopSubscribeRsp redact(final BatchStopSubscribeRsp batchStopSubscribeRsp) {
            final Builder newBuilder = batchStopSubscribeRsp.newBuilder();
            Internal.redactElements(newBuilder.unsubscribed, StopSubscribeRsp.ADAPTER);
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    public static final class Builder extends Message.Builder<BatchStopSubscribeRsp, Builder>
    {
        public Integer code;
        public String message;
        public List<StopSubscribeRsp> unsubscribed;

        public Builder() {
            // Starts with an empty mutable list so decode can append results directly.
            this.unsubscribed = Internal.newMutableList();
        }

        /**
         * Only code is required; message may stay null and the list may stay empty.
         */
        public BatchStopSubscribeRsp build() {
            final Integer code = this.code;
            if (code != null) {
                return new BatchStopSubscribeRsp(this.code, this.message, this.unsubscribed, this.buildUnknownFields());
            }
            // the required field is missing
            Internal.missingRequiredFields(code, "code");
            throw null;
        }

        public Builder code(final Integer code) {
            this.code = code;
            return this;
        }

        public Builder message(final String message) {
            this.message = message;
            return this;
        }

        /**
         * Rejects null elements, then stores the caller's list itself. The message constructor
         * makes the immutable copy.
         */
        public Builder unsubscribed(final List<StopSubscribeRsp> list) {
            Internal.checkElementsNotNull(list);
            this.unsubscribed = list;
            return this;
        }
    }
}
