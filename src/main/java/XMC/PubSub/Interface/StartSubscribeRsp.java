/*
 * Immutable protobuf reply that pairs a required int32 code and a required StartSubscribeModel
 * with an optional text message, plus its Builder and ProtoAdapter. encode writes tag 1, then tag
 * 2 only when message is non-null, then tag 3 and any preserved unknown bytes. decode walks the
 * tags into a Builder, and its build() rejects a reply missing code or subscribed. newBuilder
 * turns an instance back into a Builder, which redact uses to produce a copy with the nested model
 * redacted. hashCode is computed once and cached on the instance.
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

public final class StartSubscribeRsp extends Message<StartSubscribeRsp, StartSubscribeRsp.Builder> {
    /**
     * The constructor passes this shared adapter to Message, so every instance is encoded by
     * ProtoAdapter_StartSubscribeRsp.
     */
    public static final ProtoAdapter<StartSubscribeRsp> ADAPTER = new ProtoAdapter_StartSubscribeRsp();

    private static final long serialVersionUID = 0L;

    /**
     * Declared proto defaults. The shown code applies neither of them: a null message stays null,
     * and a missing code makes build() throw.
     */
    public static final Integer DEFAULT_CODE = 0;

    public static final String DEFAULT_MESSAGE = "";

    /**
     * INT32 writes a negative code such as -1 as a ten-byte varint, while 0 takes one byte after
     * the tag.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer code;

    /**
     * Optional and possibly null. equals, hashCode, toString, encodedSize and encode each handle
     * the null case.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String message;

    @WireField(
            tag = 3,
            adapter = "XMC.PubSub.Model.StartSubscribeModel#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final StartSubscribeModel subscribed;

    public StartSubscribeRsp(Integer code, String message, StartSubscribeModel subscribed) {
        this(code, message, subscribed, ByteString.EMPTY);
    }

    /**
     * Stores the values as given. Required fields are checked only in Builder.build().
     */
    public StartSubscribeRsp(Integer code, String message, StartSubscribeModel subscribed,
                             ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.code = code;
        this.message = message;
        this.subscribed = subscribed;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.code = code;
        builder.message = message;
        builder.subscribed = subscribed;
        // Keeping the unknown fields lets a reply be re-encoded without losing tags this class
        // does not know.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof StartSubscribeRsp)) {
            return false;
        }
        StartSubscribeRsp o = (StartSubscribeRsp) other;
        // Internal.equals treats two null messages as equal. The required fields are compared
        // directly, and unknown fields also take part.
        return unknownFields().equals(o.unknownFields())
                && code.equals(o.code)
                && Internal.equals(message, o.message)
                && subscribed.equals(o.subscribed);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, where 0 means not yet computed. A null message
        // contributes 0 at its step of the multiply-by-37 chain.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + code.hashCode();
            result = result * 37 + (message != null ? message.hashCode() : 0);
            result = result * 37 + subscribed.hashCode();
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = ComposeHelpers.newBuilderWith(", code=").append(code);
        // A null message is left out of the text, giving for example StartSubscribeRsp{code=0,
        // subscribed=...}. The replace below swaps the leading ", " for the class name.
        if (message != null) builder.append(", message=").append(message);
        builder.append(", subscribed=").append(subscribed);
        return builder.replace(0, 2, "StartSubscribeRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<StartSubscribeRsp, Builder> {
        public Integer code;

        public String message;

        public StartSubscribeModel subscribed;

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

        public Builder subscribed(StartSubscribeModel subscribed) {
            this.subscribed = subscribed;
            return this;
        }

        @Override
        public StartSubscribeRsp build() {
            // message may remain null. Only code and subscribed are required.
            if (code == null
                    || subscribed == null) {
                throw Internal.missingRequiredFields(code, "code", subscribed, "subscribed");
            }
            return new StartSubscribeRsp(code, message, subscribed, buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_StartSubscribeRsp extends ProtoAdapter<StartSubscribeRsp> {
        public ProtoAdapter_StartSubscribeRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, StartSubscribeRsp.class);
        }

        @Override
        public int encodedSize(StartSubscribeRsp value) {
            // An absent message adds 0 bytes here, matching encode, which skips tag 2 in that
            // case. The two methods must agree byte for byte.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.code)
                    + (value.message != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.message) : 0)
                    + StartSubscribeModel.ADAPTER.encodedSizeWithTag(3, value.subscribed)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, StartSubscribeRsp value)
                throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
            if (value.message != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.message);
            StartSubscribeModel.ADAPTER.encodeWithTag(writer, 3, value.subscribed);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public StartSubscribeRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads until nextTag reports -1 at this message's end. If a tag repeats, the last
            // value wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.code(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.message(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.subscribed((StartSubscribeModel) StartSubscribeModel.ADAPTER.decode(reader)); break;
                    default: {
                        // Any tag other than 1 to 3 is decoded raw by its wire type and kept as an
                        // unknown field.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            // Called after endMessage, so a reply without code or subscribed throws here rather
            // than decoding partially.
            return builder.build();
        }

        @Override
        public StartSubscribeRsp redact(StartSubscribeRsp value) {
            // code and message are kept as they are. subscribed is passed through its own
            // adapter's redact, and unknown fields are cleared.
            Builder builder = value.newBuilder();
            builder.subscribed = (StartSubscribeModel) StartSubscribeModel.ADAPTER.redact(builder.subscribed);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
