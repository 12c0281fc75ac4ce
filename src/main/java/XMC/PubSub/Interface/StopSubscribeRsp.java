/*
 * Immutable protobuf reply that pairs a required int32 code and a required StopSubscribeModel with
 * an optional text message, along with its Builder and ProtoAdapter. encode writes tag 1, writes
 * tag 2 only when message is non-null, then writes tag 3 followed by any preserved unknown bytes.
 * decode feeds the tags into a Builder whose build() throws when code or unsubscribed is missing.
 * newBuilder copies an instance into a Builder, which redact uses to make a copy with the nested
 * model redacted. The hash is computed lazily and cached per instance.
 */
package XMC.PubSub.Interface;

import XMC.Base.Interface.ComposeHelpers;
import XMC.PubSub.Model.StopSubscribeModel;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class StopSubscribeRsp extends Message<StopSubscribeRsp, StopSubscribeRsp.Builder> {
    /**
     * The constructor passes this shared adapter to Message, so every instance encodes through
     * ProtoAdapter_StopSubscribeRsp.
     */
    public static final ProtoAdapter<StopSubscribeRsp> ADAPTER = new ProtoAdapter_StopSubscribeRsp();

    private static final long serialVersionUID = 0L;

    /**
     * Declared proto defaults that the shown code never applies. A null message stays null, and a
     * missing code makes build() fail.
     */
    public static final Integer DEFAULT_CODE = 0;

    public static final String DEFAULT_MESSAGE = "";

    /**
     * INT32 encodes a code of 0 in one byte after the tag, but a negative code such as -1 as a
     * ten-byte varint.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer code;

    /**
     * Optional, so it may be null. equals, hashCode, toString, encodedSize and encode each check
     * for that case.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String message;

    @WireField(
            tag = 3,
            adapter = "XMC.PubSub.Model.StopSubscribeModel#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final StopSubscribeModel unsubscribed;

    public StopSubscribeRsp(Integer code, String message, StopSubscribeModel unsubscribed) {
        this(code, message, unsubscribed, ByteString.EMPTY);
    }

    /**
     * Takes the values as given. Required-field checks happen only in Builder.build().
     */
    public StopSubscribeRsp(Integer code, String message, StopSubscribeModel unsubscribed,
                            ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.code = code;
        this.message = message;
        this.unsubscribed = unsubscribed;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.code = code;
        builder.message = message;
        builder.unsubscribed = unsubscribed;
        // Keeping unknown fields lets a reply be re-encoded without losing tags this class does
        // not know.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof StopSubscribeRsp)) {
            return false;
        }
        StopSubscribeRsp o = (StopSubscribeRsp) other;
        // Internal.equals makes two null messages equal. Code and unsubscribed are compared
        // directly, and unknown fields also count.
        return unknownFields().equals(o.unknownFields())
                && code.equals(o.code)
                && Internal.equals(message, o.message)
                && unsubscribed.equals(o.unsubscribed);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not computed yet. A
        // null message adds 0 at its step in the multiply-by-37 chain.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + code.hashCode();
            result = result * 37 + (message != null ? message.hashCode() : 0);
            result = result * 37 + unsubscribed.hashCode();
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = ComposeHelpers.newBuilderWith(", code=").append(code);
        // A null message is omitted, giving for example StopSubscribeRsp{code=0,
        // unsubscribed=...}. The replace below swaps the leading ", " for the class name.
        if (message != null) builder.append(", message=").append(message);
        builder.append(", unsubscribed=").append(unsubscribed);
        return builder.replace(0, 2, "StopSubscribeRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<StopSubscribeRsp, Builder> {
        public Integer code;

        public String message;

        public StopSubscribeModel unsubscribed;

        public Builder() {
        }

        public Builder code(Integer code) {
            this.code = code;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder unsubscribed(StopSubscribeModel unsubscribed) {
            this.unsubscribed = unsubscribed;
            return this;
        }

        @Override
        public StopSubscribeRsp build() {
            // message may stay null. Only code and unsubscribed must be set.
            if (code == null
                    || unsubscribed == null) {
                throw Internal.missingRequiredFields(code, "code", unsubscribed, "unsubscribed");
            }
            return new StopSubscribeRsp(code, message, unsubscribed, buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_StopSubscribeRsp extends ProtoAdapter<StopSubscribeRsp> {
        public ProtoAdapter_StopSubscribeRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, StopSubscribeRsp.class);
        }

        @Override
        public int encodedSize(StopSubscribeRsp value) {
            // A null message adds 0 here, and encode likewise skips tag 2. The two methods must
            // agree byte for byte.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.code)
                    + (value.message != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.message) : 0)
                    + StopSubscribeModel.ADAPTER.encodedSizeWithTag(3, value.unsubscribed)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, StopSubscribeRsp value)
                throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
            if (value.message != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.message);
            StopSubscribeModel.ADAPTER.encodeWithTag(writer, 3, value.unsubscribed);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public StopSubscribeRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag returns -1 at the end of this message. If a tag repeats, its
            // last value is kept.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.code(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.message(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.unsubscribed((StopSubscribeModel) StopSubscribeModel.ADAPTER.decode(reader)); break;
                    default: {
                        // Tags outside 1 to 3 are decoded raw by their wire type and stored, so
                        // re-encoding keeps them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            // Called after endMessage, so a reply missing code or unsubscribed throws here instead
            // of decoding partially.
            return builder.build();
        }

        @Override
        public StopSubscribeRsp redact(StopSubscribeRsp value) {
            // code and message are copied unchanged. unsubscribed is redacted through its adapter,
            // and unknown fields are dropped.
            Builder builder = value.newBuilder();
            builder.unsubscribed = (StopSubscribeModel) StopSubscribeModel.ADAPTER.redact(builder.unsubscribed);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
