/*
 * Holds the reply to a batch subscribe request: a required int32 result code on tag 1, a repeated
 * list of StartSubscribeRsp entries on tag 2, and any unrecognized fields kept as raw bytes.
 * ADAPTER converts between this immutable message and protobuf wire bytes. On decode it fills a
 * Builder field by field and then calls build, which rejects a missing code. newBuilder and
 * Builder let callers derive a changed copy, and redact goes through that same Builder path.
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
import java.util.List;

import okio.ByteString;

public final class BatchSubscribeRsp extends Message<BatchSubscribeRsp, BatchSubscribeRsp.Builder> {
  public static final ProtoAdapter<BatchSubscribeRsp> ADAPTER = new ProtoAdapter_BatchSubscribeRsp();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_CODE = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer code;

  @WireField(
      tag = 2,
      adapter = "XMC.PubSub.Interface.StartSubscribeRsp#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<StartSubscribeRsp> subscribed;

  public BatchSubscribeRsp(Integer code, List<StartSubscribeRsp> subscribed) {
    this(code, subscribed, ByteString.EMPTY);
  }

  public BatchSubscribeRsp(Integer code, List<StartSubscribeRsp> subscribed, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.code = code;
    // The stored list is an immutable copy, so later changes to the caller's list or to a
    // Builder's list do not reach this message.
    this.subscribed = Internal.immutableCopyOf("subscribed", subscribed);
  }

  @Override
  public Builder newBuilder() {
    BatchSubscribeRsp.Builder builder = new BatchSubscribeRsp.Builder();
    builder.code = code;
    // The list is copied into a mutable one because the message's own list is immutable and the
    // builder appends to it, as decode does.
    builder.subscribed = Internal.copyOf("subscribed", subscribed);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BatchSubscribeRsp)) return false;
    BatchSubscribeRsp o = (BatchSubscribeRsp) other;
    // Unknown fields count toward equality, so two replies with the same code and entries but
    // different unrecognized bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && code.equals(o.code)
        && subscribed.equals(o.subscribed);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A hash
    // that really comes out as 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + code.hashCode();
      result = result * 37 + subscribed.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = ComposeHelpers.newBuilderWith(", code=");
    builder.append(code);
    // An empty list is left out of the text, so a reply with code 3 and no entries prints only its
    // code.
    if (!subscribed.isEmpty()) builder.append(", subscribed=").append(subscribed);
    return builder.replace(0, 2, "BatchSubscribeRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BatchSubscribeRsp, Builder> {
    public Integer code;

    public List<StartSubscribeRsp> subscribed;

    public Builder() {
      subscribed = Internal.newMutableList();
    }

    public Builder code(Integer code) {
      this.code = code;
      return this;
    }

    public Builder subscribed(List<StartSubscribeRsp> subscribed) {
      // This only rejects null elements. The list itself is kept by reference, so the caller's
      // later edits before build still show up.
      Internal.checkElementsNotNull(subscribed);
      this.subscribed = subscribed;
      return this;
    }

    @Override
    public BatchSubscribeRsp build() {
      if (code == null) {
        Internal.missingRequiredFields(code, "code");
        throw null;
      }
      return new BatchSubscribeRsp(code, subscribed, buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_BatchSubscribeRsp extends ProtoAdapter<BatchSubscribeRsp> {
    public ProtoAdapter_BatchSubscribeRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, BatchSubscribeRsp.class);
    }

    @Override
    public int encodedSize(BatchSubscribeRsp value) {
      // This must stay in step with encode. For code 5, no entries and no unknown fields, one tag
      // byte plus one varint byte gives 2. Each entry adds a tag, a length prefix and its own
      // encoded size.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.code)
          + StartSubscribeRsp.ADAPTER.asRepeated().encodedSizeWithTag(2, value.subscribed)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BatchSubscribeRsp value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
      StartSubscribeRsp.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.subscribed);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BatchSubscribeRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.code(ProtoAdapter.INT32.decode(reader)); break;
          // Each tag-2 occurrence appends one decoded entry, so entries keep their wire order. A
          // repeated tag 1 instead overwrites code, so the last value wins.
          case 2: builder.subscribed.add(StartSubscribeRsp.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognized tags are read by their wire type and kept as unknown fields, so
            // re-encoding writes them back after the known fields.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public BatchSubscribeRsp redact(BatchSubscribeRsp value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.subscribed, StartSubscribeRsp.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
