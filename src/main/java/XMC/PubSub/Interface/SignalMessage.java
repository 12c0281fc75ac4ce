/*
 * Models a signal record with four required fields on tags 1 to 4: an unsigned 64-bit seqNo, int32
 * bizId and type, and a string msg, plus any unknown fields it received. ADAPTER writes the fields
 * in tag order followed by the unknown bytes, and reads them back through the Builder. Because
 * every field is required, build produces an instance only when all four were set, and decode ends
 * in build, so decoded messages carry no null field either.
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

public final class SignalMessage extends Message<SignalMessage, SignalMessage.Builder> {
  public static final ProtoAdapter<SignalMessage> ADAPTER = new ProtoAdapter_SignalMessage();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_SEQNO = 0L;

  public static final Integer DEFAULT_BIZID = 0;

  public static final Integer DEFAULT_TYPE = 0;

  public static final String DEFAULT_MSG = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long seqNo;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer bizId;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer type;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String msg;

  public SignalMessage(Long seqNo, Integer bizId, Integer type, String msg) {
    this(seqNo, bizId, type, msg, ByteString.EMPTY);
  }

  public SignalMessage(Long seqNo, Integer bizId, Integer type, String msg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.seqNo = seqNo;
    this.bizId = bizId;
    this.type = type;
    this.msg = msg;
  }

  @Override
  public Builder newBuilder() {
    SignalMessage.Builder builder = new SignalMessage.Builder();
    builder.seqNo = seqNo;
    builder.bizId = bizId;
    builder.type = type;
    builder.msg = msg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SignalMessage)) return false;
    SignalMessage o = (SignalMessage) other;
    // All four fields and the unknown bytes must match, so two signals that differ only in msg
    // text are unequal.
    return unknownFields().equals(o.unknownFields())
        && seqNo.equals(o.seqNo)
        && bizId.equals(o.bizId)
        && type.equals(o.type)
        && msg.equals(o.msg);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + seqNo.hashCode();
      result = result * 37 + bizId.hashCode();
      result = result * 37 + type.hashCode();
      // This uses the same multiply-by-37 chain as the other messages, fed in tag order.
      // Reordering these lines changes the hash values produced but keeps them consistent with
      // equals.
      result = result * 37 + msg.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = ComposeHelpers.newBuilderWith(", seqNo=");
    builder.append(seqNo);
    builder.append(", bizId=").append(bizId);
    builder.append(", type=").append(type);
    // msg is always printed, even when empty, since it is required rather than optional.
    builder.append(", msg=").append(msg);
    return builder.replace(0, 2, "SignalMessage{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SignalMessage, Builder> {
    public Long seqNo;

    public Integer bizId;

    public Integer type;

    public String msg;

    public Builder() {
    }

    public Builder seqNo(Long seqNo) {
      this.seqNo = seqNo;
      return this;
    }

    public Builder bizId(Integer bizId) {
      this.bizId = bizId;
      return this;
    }

    public Builder type(Integer type) {
      this.type = type;
      return this;
    }

    public Builder msg(String msg) {
      this.msg = msg;
      return this;
    }

    @Override
    public SignalMessage build() {
      // A single missing field fails the whole build. The helper receives every value-and-name
      // pair so it can report which ones were null.
      if (seqNo == null
          || bizId == null
          || type == null
          || msg == null) {
        Internal.missingRequiredFields(seqNo, "seqNo",
            bizId, "bizId",
            type, "type",
            msg, "msg");
        throw null;
      }
      return new SignalMessage(seqNo, bizId, type, msg, buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SignalMessage extends ProtoAdapter<SignalMessage> {
    public ProtoAdapter_SignalMessage() {
      super(FieldEncoding.LENGTH_DELIMITED, SignalMessage.class);
    }

    @Override
    public int encodedSize(SignalMessage value) {
      // A worked size for seqNo 7, bizId 1, type 2 and msg "hi" is 2 + 2 + 2 + (1 tag + 1 length +
      // 2 bytes) = 10, plus any unknown bytes. A negative bizId or type would take 11 bytes each.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.seqNo)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.bizId)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.type)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.msg)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SignalMessage value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.seqNo);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.bizId);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.type);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.msg);
      // Unknown bytes go last, after the known tags, exactly as they were collected during decode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SignalMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Fields may arrive in any order and may repeat. Each setter overwrites, so the last
      // occurrence of a tag wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.seqNo(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.bizId(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.type(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.msg(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      // If the stream lacks any of tags 1 to 4, build throws here, after the whole message has
      // been read.
      return builder.build();
    }

    @Override
    public SignalMessage redact(SignalMessage value) {
      Builder builder = value.newBuilder();
      // None of the four fields is redacted, so only the unknown fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
