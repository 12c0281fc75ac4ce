/*
 * Represents the answer to a clear-subscription request: a required int32 code on tag 1, an
 * optional text message on tag 2, and unknown fields kept as bytes. A null message means the field
 * is absent. It is skipped when sizing, encoding and printing, compared null-safely in equals, and
 * hashed as 0. Decoding goes through the Builder, whose build demands only the code.
 */
package XMC.PubSub.Interface;

import XMC.Base.Interface.ComposeHelpers;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ClearSubscribeRsp extends Message<ClearSubscribeRsp, ClearSubscribeRsp.Builder> {
  public static final ProtoAdapter<ClearSubscribeRsp> ADAPTER = new ProtoAdapter_ClearSubscribeRsp();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_CODE = 0;

  public static final String DEFAULT_MESSAGE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer code;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String message;

  public ClearSubscribeRsp(Integer code, String message) {
    this(code, message, ByteString.EMPTY);
  }

  public ClearSubscribeRsp(Integer code, String message, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.code = code;
    this.message = message;
  }

  @Override
  public Builder newBuilder() {
    ClearSubscribeRsp.Builder builder = new ClearSubscribeRsp.Builder();
    builder.code = code;
    builder.message = message;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ClearSubscribeRsp)) return false;
    ClearSubscribeRsp o = (ClearSubscribeRsp) other;
    // Internal.equals treats two null messages as equal, so an absent message on both sides still
    // matches.
    return unknownFields().equals(o.unknownFields())
        && code.equals(o.code)
        && Internal.equals(message, o.message);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + code.hashCode();
      result = result * 37 + (message != null ? message.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = ComposeHelpers.newBuilderWith(", code=");
    builder.append(code);
    // An absent message leaves no trace in the text; for example, code 1 with no message prints
    // just the code.
    if (message != null) builder.append(", message=").append(message);
    return builder.replace(0, 2, "ClearSubscribeRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ClearSubscribeRsp, Builder> {
    public Integer code;

    public String message;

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

    @Override
    public ClearSubscribeRsp build() {
      if (code == null) {
        Internal.missingRequiredFields(code, "code");
        throw null;
      }
      // message may still be null at this point, because only code is enforced.
      return new ClearSubscribeRsp(code, message, buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ClearSubscribeRsp extends ProtoAdapter<ClearSubscribeRsp> {
    public ProtoAdapter_ClearSubscribeRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, ClearSubscribeRsp.class);
    }

    @Override
    public int encodedSize(ClearSubscribeRsp value) {
      // Sizes must match encode. Code 0 with message "ok" gives 2 bytes for tag 1, plus 1 tag
      // byte, 1 length byte and 2 text bytes for tag 2, 6 in all. A negative code takes 10 value
      // bytes because int32 is sign-extended on the wire.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.code)
          + (value.message != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.message) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ClearSubscribeRsp value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
      // Skipping a null message keeps the field off the wire, which matches the zero added for it
      // in encodedSize.
      if (value.message != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.message);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ClearSubscribeRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.code(ProtoAdapter.INT32.decode(reader)); break;
          // A later tag-2 value replaces an earlier one, so only the last message on the wire
          // survives.
          case 2: builder.message(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ClearSubscribeRsp redact(ClearSubscribeRsp value) {
      // Redaction keeps code and message and drops only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
