/*
 * Wire protobuf message that asks to stop a batch of subscriptions: a repeated list of
 * StopSubscribeModel entries under tag 1 and a required unsigned 64-bit ts under tag 2. The nested
 * adapter reads tags into a Builder and writes the list, then ts, then any retained unknown bytes.
 * Builder.build() refuses to make a message without ts. newBuilder() copies an instance back into
 * a Builder, which redact() reuses. Instances are immutable, so equals and a lazily cached
 * hashCode cover the list, ts and the unknown bytes.
 */
package XMC.PubSub.Interface;

import XMC.PubSub.Model.StopSubscribeModel;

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

public final class BatchStopSubscribeReq extends Message<BatchStopSubscribeReq, BatchStopSubscribeReq.Builder> {
    public static final ProtoAdapter ADAPTER;
    /**
     * Holds the schema default for ts. build() does not fill it in, so a Builder whose ts was
     * never set still fails to build.
     */
    public static final Long DEFAULT_TS;
    private static final long serialVersionUID = 0;
    /**
     * Required and written as a varint. A decoded message with no tag 2 fails in build().
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 2)
    public final Long ts;
    /**
     * Holds an immutable copy made by the constructor. It is empty, not null, when no tag 1 entry
     * was read.
     */
    @WireField(adapter = "XMC.PubSub.Model.StopSubscribeModel#ADAPTER", label = WireField.Label.REPEATED, tag = 1)
    public final List<StopSubscribeModel> unsubscribes;

    static {
        ADAPTER = new ProtoAdapter_BatchStopSubscribeReq();
        DEFAULT_TS = 0L;
    }

    public BatchStopSubscribeReq(final List<StopSubscribeModel> list, final Long n) {
        this(list, n, ByteString.EMPTY);
    }

    /**
     * byteString carries unknown fields kept from decoding. The two-argument constructor passes
     * ByteString.EMPTY.
     */
    public BatchStopSubscribeReq(final List<StopSubscribeModel> list, final Long ts, final ByteString byteString) {
        super(BatchStopSubscribeReq.ADAPTER, byteString);
        this.unsubscribes = Internal.immutableCopyOf("unsubscribes", list);
        this.ts = ts;
    }

    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BatchStopSubscribeReq)) {
            return false;
        }
        final BatchStopSubscribeReq batchStopSubscribeReq = (BatchStopSubscribeReq)o;
        // Unknown bytes count too, so two messages with equal list and ts but different retained
        // unknown fields are not equal.
        return this.unknownFields().equals(batchStopSubscribeReq.unknownFields()) && this.unsubscribes.equals(batchStopSubscribeReq.unsubscribes) && this.ts.equals(batchStopSubscribeReq.ts);
    }

    public int hashCode() {
        int hashCode;
        // 0 marks the cache as empty. The hash folds unknown bytes, the list and ts with
        // multiplier 37. A message whose real hash is 0 recomputes it on every call.
        if ((hashCode = this.hashCode) == 0) {
            hashCode = (this.unknownFields().hashCode() * 37 + this.unsubscribes.hashCode()) * 37 + this.ts.hashCode();
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public Builder newBuilder() {
        final Builder builder = new Builder();
        // Copies the list so edits through the Builder leave this message unchanged.
        builder.unsubscribes = Internal.copyOf("unsubscribes", this.unsubscribes);
        builder.ts = this.ts;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // Leaves an empty list out of the text, while ts is always printed.
        if (!this.unsubscribes.isEmpty()) {
            sb.append(", unsubscribes=");
            sb.append(this.unsubscribes);
        }
        sb.append(", ts=");
        sb.append(this.ts);
        // Every part begins with ", ", so swapping the first two characters for the class name
        // gives, for an empty list and ts 5, BatchStopSubscribeReq{ts=5}.
        sb.replace(0, 2, "BatchStopSubscribeReq{");
        sb.append('}');
        return sb.toString();
    }

    public static final class ProtoAdapter_BatchStopSubscribeReq extends ProtoAdapter
    {
        public ProtoAdapter_BatchStopSubscribeReq() {
            super(FieldEncoding.LENGTH_DELIMITED, BatchStopSubscribeReq.class);
        }

        /**
         * The adapter extends the raw ProtoAdapter, so these untyped overrides cast and hand off
         * to the typed overloads below.
         */
        @Override
        public void encode(final ProtoWriter writer, final Object o) throws IOException {
            encode(writer, (BatchStopSubscribeReq)o);
        }

        @Override
        public int encodedSize(final Object o) {
            return encodedSize((BatchStopSubscribeReq)o);
        }

        @Override
        public Object redact(final Object o) {
            return redact((BatchStopSubscribeReq)o);
        }

        @Override
        public BatchStopSubscribeReq decode(final ProtoReader reader) throws IOException {
            final Builder builder = new Builder();
            final long token = reader.beginMessage();
            while (true) {
                final int tag = reader.nextTag();
                // Tag -1 ends the loop. The value taken from reader.beginMessage() is handed to reader.d
                // afterwards.
                if (tag == -1) {
                    break;
                }
                // Each tag 1 appends one decoded entry, so repeated occurrences build the list in
                // wire order. A second tag 2 overwrites the earlier ts.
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
                    builder.unsubscribes.add((StopSubscribeModel)StopSubscribeModel.ADAPTER.decode(reader));
                }
            }
            reader.endMessage(token);
            // Throws through build() when the input held no tag 2.
            return builder.build();
        }

        public void encode(final ProtoWriter writer, final BatchStopSubscribeReq batchStopSubscribeReq) throws IOException {
            // The wire order is each list element under tag 1, then ts under tag 2, then the
            // retained unknown bytes unchanged.
            StopSubscribeModel.ADAPTER.asRepeated().encodeWithTag(writer, 1, batchStopSubscribeReq.unsubscribes);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, batchStopSubscribeReq.ts);
            writer.writeBytes(batchStopSubscribeReq.unknownFields());
        }

        public int encodedSize(final BatchStopSubscribeReq batchStopSubscribeReq) {
            // Must sum the same parts encode writes, so a length prefix computed from it matches
            // the bytes actually written.
            return StopSubscribeModel.ADAPTER.asRepeated().encodedSizeWithTag(1, batchStopSubscribeReq.unsubscribes) + ProtoAdapter.UINT64.encodedSizeWithTag(2, batchStopSubscribeReq.ts) + batchStopSubscribeReq.unknownFields().size();
        }

        /**
         * Works on a copy: each list entry is redacted by its own adapter and unknown fields are
         * dropped, while ts is kept as is.
         */
        public BatchStopSubscribeReq redact(final BatchStopSubscribeReq batchStopSubscribeReq) {
            final Builder newBuilder = batchStopSubscribeReq.newBuilder();
            Internal.redactElements(newBuilder.unsubscribes, StopSubscribeModel.ADAPTER);
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    public static final class Builder extends Message.Builder<BatchStopSubscribeReq, Builder>
    {
        public Long ts;
        public List<StopSubscribeModel> unsubscribes;

        public Builder() {
            // Starts with an empty mutable list so decode can append entries without a null check.
            this.unsubscribes = Internal.newMutableList();
        }

        /**
         * Only ts is checked here; an empty list builds fine.
         */
        public BatchStopSubscribeReq build() {
            final Long ts = this.ts;
            if (ts != null) {
                return new BatchStopSubscribeReq(this.unsubscribes, this.ts, this.buildUnknownFields());
            }
            // the required field is missing
            Internal.missingRequiredFields(ts, "ts");
            throw null;
        }

        public Builder ts(final Long ts) {
            this.ts = ts;
            return this;
        }

        /**
         * Rejects null elements, then keeps the caller's list itself rather than a copy, until the
         * message constructor copies it.
         */
        public Builder unsubscribes(final List<StopSubscribeModel> list) {
            Internal.checkElementsNotNull(list);
            this.unsubscribes = list;
            return this;
        }
    }
}
