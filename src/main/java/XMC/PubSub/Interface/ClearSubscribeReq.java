/*
 * Carries a clear-subscription request with one required unsigned 64-bit value, ts, on tag 1, plus
 * any unknown fields it received. ADAPTER encodes and decodes it; decoding goes through the
 * Builder, whose build refuses a missing ts. redact rebuilds the message with the unknown fields
 * dropped.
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

public final class ClearSubscribeReq extends Message<ClearSubscribeReq, ClearSubscribeReq.Builder> {
  public static final ProtoAdapter<ClearSubscribeReq> ADAPTER = new ProtoAdapter_ClearSubscribeReq();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_TS = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long ts;

  public ClearSubscribeReq(Long ts) {
    this(ts, ByteString.EMPTY);
  }

  public ClearSubscribeReq(Long ts, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.ts = ts;
  }

  @Override
  public Builder newBuilder() {
    ClearSubscribeReq.Builder builder = new ClearSubscribeReq.Builder();
    builder.ts = ts;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ClearSubscribeReq)) return false;
    ClearSubscribeReq o = (ClearSubscribeReq) other;
    // Unknown fields take part in equality alongside ts, so the same ts with different
    // unrecognized bytes compares unequal.
    return unknownFields().equals(o.unknownFields())
        && ts.equals(o.ts);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + ts.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = ComposeHelpers.newBuilderWith(", ts=");
    builder.append(ts);
    return builder.replace(0, 2, "ClearSubscribeReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ClearSubscribeReq, Builder> {
    public Long ts;

    public Builder() {
    }

    public Builder ts(Long ts) {
      this.ts = ts;
      return this;
    }

    @Override
    public ClearSubscribeReq build() {
      // Only presence is checked here; any Long, including 0 or a negative value, is accepted.
      if (ts == null) {
        Internal.missingRequiredFields(ts, "ts");
        throw null;
      }
      return new ClearSubscribeReq(ts, buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ClearSubscribeReq extends ProtoAdapter<ClearSubscribeReq> {
    public ProtoAdapter_ClearSubscribeReq() {
      super(FieldEncoding.LENGTH_DELIMITED, ClearSubscribeReq.class);
    }

    @Override
    public int encodedSize(ClearSubscribeReq value) {
      // UINT64 treats the Long as unsigned. A ts of 1 costs one tag byte and one value byte, 2 in
      // total, while any negative ts fills the 10-byte varint maximum, giving 11.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.ts)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ClearSubscribeReq value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.ts);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ClearSubscribeReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A negative Long read here stands for an unsigned value at or above 2^63, since UINT64
          // decodes into a signed Long.
          case 1: builder.ts(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      // endMessage takes the token from beginMessage so the reader returns to the enclosing
      // limits. build then runs and throws if tag 1 never appeared.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ClearSubscribeReq redact(ClearSubscribeReq value) {
      // No field here is marked for redaction, so redaction only strips the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
