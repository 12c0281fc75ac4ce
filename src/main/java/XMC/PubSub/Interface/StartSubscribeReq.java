/*
 * Immutable protobuf request that carries a StartSubscribeModel and a uint64 timestamp, both
 * required, together with a Builder and a Wire ProtoAdapter. ADAPTER serializes it. encode writes
 * tag 1, then tag 2, then any preserved unknown bytes. decode fills a Builder tag by tag, and
 * build() then checks that both fields were seen. newBuilder copies an instance back into a
 * Builder, which redact and callers use to derive altered copies.
 */
package XMC.PubSub.Interface;

import XMC.Base.Interface.ComposeHelpers;
import XMC.PubSub.Model.StartSubscribeModel;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class StartSubscribeReq extends Message<StartSubscribeReq, StartSubscribeReq.Builder> {
    /**
     * One shared adapter. The constructor hands it to Message, so every instance encodes through
     * ProtoAdapter_StartSubscribeReq.
     */
    public static final ProtoAdapter<StartSubscribeReq> ADAPTER = new ProtoAdapter_StartSubscribeReq();

    private static final long serialVersionUID = 0L;

    /**
     * Declared proto default for ts. build() never falls back to it, so a request without ts still
     * fails.
     */
    public static final Long DEFAULT_TS = 0L;

    @WireField(
            tag = 1,
            adapter = "XMC.PubSub.Model.StartSubscribeModel#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final StartSubscribeModel subscribe;

    /**
     * Held as a signed Java Long, so uint64 values above Long.MAX_VALUE come back negative. A ts
     * of 5 costs 2 bytes on the wire: one tag byte and one varint byte.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long ts;

    public StartSubscribeReq(StartSubscribeModel subscribe, Long ts) {
        this(subscribe, ts, ByteString.EMPTY);
    }

    /**
     * Fields are stored as given, with no null check. Only Builder.build() enforces the required
     * fields.
     */
    public StartSubscribeReq(StartSubscribeModel subscribe, Long ts, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.subscribe = subscribe;
        this.ts = ts;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.subscribe = subscribe;
        builder.ts = ts;
        // Carrying the unknown fields over lets a decoded message be rebuilt and re-encoded
        // without losing tags this class does not know.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof StartSubscribeReq)) {
            return false;
        }
        StartSubscribeReq o = (StartSubscribeReq) other;
        // Unknown fields take part in the comparison, so two requests with equal known values but
        // different extra tags are unequal.
        return unknownFields().equals(o.unknownFields())
                && subscribe.equals(o.subscribe)
                && ts.equals(o.ts);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field starts at 0 and caches the result. A computed value that
        // happens to be 0 is simply recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + subscribe.hashCode();
            result = result * 37 + ts.hashCode();
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = ComposeHelpers.newBuilderWith(", subscribe=").append(subscribe);
        builder.append(", ts=").append(ts);
        // Overwrites the first two characters, the leading ", " of the first separator, giving for
        // example StartSubscribeReq{subscribe=..., ts=5}.
        return builder.replace(0, 2, "StartSubscribeReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<StartSubscribeReq, Builder> {
        public StartSubscribeModel subscribe;

        public Long ts;

        public Builder() {
        }

        public Builder subscribe(StartSubscribeModel subscribe) {
            this.subscribe = subscribe;
            return this;
        }

        public Builder ts(Long ts) {
            this.ts = ts;
            return this;
        }

        @Override
        public StartSubscribeReq build() {
            // Both fields are required. missingRequiredFields builds the exception that names
            // whichever of them are null.
            if (subscribe == null
                    || ts == null) {
                throw Internal.missingRequiredFields(subscribe, "subscribe", ts, "ts");
            }
            return new StartSubscribeReq(subscribe, ts, buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_StartSubscribeReq extends ProtoAdapter<StartSubscribeReq> {
        public ProtoAdapter_StartSubscribeReq() {
            super(FieldEncoding.LENGTH_DELIMITED, StartSubscribeReq.class);
        }

        @Override
        public int encodedSize(StartSubscribeReq value) {
            // Must equal exactly the bytes encode writes: tag 1, tag 2, then the unknown-field
            // bytes appended unchanged.
            return StartSubscribeModel.ADAPTER.encodedSizeWithTag(1, value.subscribe)
                    + UINT64.encodedSizeWithTag(2, value.ts)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, StartSubscribeReq value) throws IOException {
            StartSubscribeModel.ADAPTER.encodeWithTag(writer, 1, value.subscribe);
            UINT64.encodeWithTag(writer, 2, value.ts);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public StartSubscribeReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. If a tag repeats, the later value
            // overwrites the earlier one in the builder.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.subscribe((StartSubscribeModel) StartSubscribeModel.ADAPTER.decode(reader)); break;
                    case 2: builder.ts(UINT64.decode(reader)); break;
                    default: {
                        // Tags other than 1 and 2 are read raw by their wire type and kept, so
                        // they survive a re-encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            // Runs after endMessage, so a payload lacking tag 1 or tag 2 fails here instead of
            // yielding a partial request.
            return builder.build();
        }

        @Override
        public StartSubscribeReq redact(StartSubscribeReq value) {
            // ts is copied unchanged. Only the nested model goes through its own redact, and
            // unknown fields are dropped because their content cannot be inspected.
            Builder builder = value.newBuilder();
            builder.subscribe = (StartSubscribeModel) StartSubscribeModel.ADAPTER.redact(builder.subscribe);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
