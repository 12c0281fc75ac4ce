/*
 * Wire protobuf message that asks to start a batch of subscriptions: a repeated list of
 * StartSubscribeModel entries under tag 1 and a required unsigned 64-bit ts under tag 2. The
 * nested adapter decodes tags into a Builder and encodes the list, ts and then retained unknown
 * bytes. build() fails unless ts is set. newBuilder() copies an instance back into a Builder, and
 * redact() edits that copy. Immutable instances compare and hash on the list, ts and unknown
 * bytes, with the hash cached after first use.
 */
package XMC.PubSub.Interface;

import XMC.PubSub.Model.StartSubscribeModel;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class BatchSubscribeReq extends Message<BatchSubscribeReq, BatchSubscribeReq.Builder> {
    public static final ProtoAdapter ADAPTER;
    /**
     * Holds the schema default for ts. build() does not apply it, so leaving ts unset still makes
     * building fail.
     */
    public static final Long DEFAULT_TS;
    private static final long serialVersionUID = 0;
    /**
     * Holds an immutable copy made by the constructor. It is empty, not null, when the input had
     * no tag 1.
     */
    @WireField(adapter = "XMC.PubSub.Model.StartSubscribeModel#ADAPTER", label = WireField.Label.REPEATED, tag = 1)
    public final List<StartSubscribeModel> subscribes;
    /**
     * Required and written as a varint. Input lacking tag 2 fails to decode.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 2)
    public final Long ts;

    static {
        ADAPTER = new ProtoAdapter_BatchSubscribeReq();
        DEFAULT_TS = 0L;
    }

    public BatchSubscribeReq(final List<StartSubscribeModel> list, final Long n) {
        this(list, n, ByteString.EMPTY);
    }

    /**
     * byteString holds unknown fields kept while decoding. The two-argument constructor passes
     * ByteString.EMPTY.
     */
    public BatchSubscribeReq(final List<StartSubscribeModel> list, final Long ts, final ByteString byteString) {
        super(BatchSubscribeReq.ADAPTER, byteString);
        this.subscribes = Internal.immutableCopyOf("subscribes", list);
        this.ts = ts;
    }

    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BatchSubscribeReq)) {
            return false;
        }
        final BatchSubscribeReq batchSubscribeReq = (BatchSubscribeReq)o;
        // Retained unknown bytes take part, so messages equal in list and ts can still differ.
        return this.unknownFields().equals(batchSubscribeReq.unknownFields()) && this.subscribes.equals(batchSubscribeReq.subscribes) && this.ts.equals(batchSubscribeReq.ts);
    }

    public int hashCode() {
        int hashCode;
        // 0 means not yet computed. The hash combines unknown bytes, the list and ts with
        // multiplier 37, and a true result of 0 is recomputed each call.
        if ((hashCode = this.hashCode) == 0) {
            hashCode = (this.unknownFields().hashCode() * 37 + this.subscribes.hashCode()) * 37 + this.ts.hashCode();
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public Builder newBuilder() {
        final Builder builder = new Builder();
        // Copies the list so changes made through the Builder do not touch this message.
        builder.subscribes = Internal.copyOf("subscribes", this.subscribes);
        builder.ts = this.ts;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // An empty list is omitted, while ts is always shown.
        if (!this.subscribes.isEmpty()) {
            sb.append(", subscribes=");
            sb.append(this.subscribes);
        }
        sb.append(", ts=");
        sb.append(this.ts);
        // Each part starts with ", ", so replacing its first two characters yields, for an empty
        // list and ts 7, BatchSubscribeReq{ts=7}.
        sb.replace(0, 2, "BatchSubscribeReq{");
        sb.append('}');
        return sb.toString();
    }

    public static final class ProtoAdapter_BatchSubscribeReq extends ProtoAdapter
    {
        public ProtoAdapter_BatchSubscribeReq() {
            super(FieldEncoding.LENGTH_DELIMITED, BatchSubscribeReq.class);
        }

        /**
         * The adapter extends the raw ProtoAdapter, so these overrides cast and delegate to the
         * typed overloads below.
         */
        @Override
        public void encode(final ProtoWriter writer, final Object o) throws IOException {
            encode(writer, (BatchSubscribeReq)o);
        }

        @Override
        public int encodedSize(final Object o) {
            return encodedSize((BatchSubscribeReq)o);
        }

        @Override
        public Object redact(final Object o) {
            return redact((BatchSubscribeReq)o);
        }

        @Override
        public BatchSubscribeReq decode(final ProtoReader reader) throws IOException {
            final Builder builder = new Builder();
            final long token = reader.beginMessage();
            while (true) {
                final int tag = reader.nextTag();
                // -1 from reader.nextTag() ends the fields. reader.d then receives the value that
                // reader.beginMessage() returned.
                if (tag == -1) {
                    break;
                }
                // Each tag 1 appends one decoded entry in wire order. A later tag 2 replaces an
                // earlier ts, and other tags are kept as unknown bytes.
                if (tag != 1) {
                    if (tag != 2) {
                        // keep fields this version does not know
                        final FieldEncoding encoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                    }
                    else {
                        builder.ts((Long)ProtoAdapter.UINT64.decode(reader));
                    }
                }
                else {
                    builder.subscribes.add((StartSubscribeModel)StartSubscribeModel.ADAPTER.decode(reader));
                }
            }
            reader.endMessage(token);
            // Throws through build() if no tag 2 arrived.
            return builder.build();
        }

        public void encode(final ProtoWriter writer, final BatchSubscribeReq batchSubscribeReq) throws IOException {
            // Writes the list entries under tag 1 first, then ts under tag 2, then the retained
            // unknown bytes as they were read.
            StartSubscribeModel.ADAPTER.asRepeated().encodeWithTag(writer, 1, batchSubscribeReq.subscribes);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, batchSubscribeReq.ts);
            writer.writeBytes(batchSubscribeReq.unknownFields());
        }

        public int encodedSize(final BatchSubscribeReq batchSubscribeReq) {
            // Sums exactly what encode writes, so a length prefix computed from it matches the
            // bytes actually written.
            return StartSubscribeModel.ADAPTER.asRepeated().encodedSizeWithTag(1, batchSubscribeReq.subscribes) + ProtoAdapter.UINT64.encodedSizeWithTag(2, batchSubscribeReq.ts) + batchSubscribeReq.unknownFields().size();
        }

        /**
         * Works on a copy: each subscription entry is redacted by its own adapter and unknown
         * fields are cleared, while ts stays.
         */
        public BatchSubscribeReq redact(final BatchSubscribeReq batchSubscribeReq) {
            final Builder newBuilder = batchSubscribeReq.newBuilder();
            Internal.redactElements(newBuilder.subscribes, StartSubscribeModel.ADAPTER);
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    public static final class Builder extends Message.Builder<BatchSubscribeReq, Builder>
    {
        public List<StartSubscribeModel> subscribes;
        public Long ts;

        public Builder() {
            // Starts with an empty mutable list so decode can append entries without a null check.
            this.subscribes = Internal.newMutableList();
        }

        /**
         * Only ts is checked; a Builder with no subscriptions still builds.
         */
        public BatchSubscribeReq build() {
            final Long ts = this.ts;
            if (ts != null) {
                return new BatchSubscribeReq(this.subscribes, this.ts, this.buildUnknownFields());
            }
            // the required field is missing
            Internal.missingRequiredFields(ts, "ts");
            throw null;
        }

        /**
         * Rejects null elements, then stores the caller's list itself. The message constructor
         * makes the immutable copy.
         */
        public Builder subscribes(final List<StartSubscribeModel> list) {
            Internal.checkElementsNotNull(list);
            this.subscribes = list;
            return this;
        }

        public Builder ts(final Long ts) {
            this.ts = ts;
            return this;
        }
    }
}
