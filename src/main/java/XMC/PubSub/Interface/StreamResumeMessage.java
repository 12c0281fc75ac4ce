/*
 * Carries a single required unsigned 64-bit value, ts, as an immutable Wire protobuf message under
 * field tag 1. Instances come from Builder, whose build() rejects a missing ts, or straight from
 * the constructors. ADAPTER's decode fills a Builder tag by tag and finishes with the same
 * build(), so parsed input gets the same required check. Fields it does not recognise are kept as
 * unknown bytes and written back after ts on encode.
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

public final class StreamResumeMessage extends Message<StreamResumeMessage, StreamResumeMessage.Builder>
{
  private static final long serialVersionUID = 0L;

  /**
   * Shared codec for this type; each constructor hands it to the Message superclass.
   */
  public static final ProtoAdapter<StreamResumeMessage> ADAPTER = new ProtoAdapter_StreamResumeMessage();

  public static final Long DEFAULT_TS = 0L;

  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#UINT64",
    label = WireField.Label.REQUIRED,
    tag = 1
  )
  public final Long ts;

  public StreamResumeMessage(Long ts)
  {
    this( ts, ByteString.EMPTY);
  }

  /**
   * Unknown fields travel alongside ts so that a decoded message re-encodes data this type does
   * not name.
   */
  public StreamResumeMessage(Long ts, ByteString unknownFields)
  {
    super( ADAPTER, unknownFields);
    this.ts = ts;
  }

  /**
   * Copies ts and the unknown fields, so newBuilder().build() yields a message equal to this one.
   */
  public Builder newBuilder()
  {
    Builder builder = new Builder();
    builder.ts = ts;
    builder.addUnknownFields( unknownFields());
    return builder;
  }

  public boolean equals(Object other)
  {
    if( other == this)
    {
      return true;
    }
    if( !( other instanceof StreamResumeMessage))
    {
      return false;
    }
    StreamResumeMessage o = ( StreamResumeMessage) other;
    return unknownFields().equals( o.unknownFields())
           && ts.equals( o.ts);
  }

  /**
   * Cached in the inherited hashCode field, where 0 means not yet computed, so a hash that happens
   * to equal 0 is recomputed on every call.
   */
  public int hashCode()
  {
    int result = hashCode;
    if( result == 0)
    {
      result = unknownFields().hashCode();
      result = result * 37 + ts.hashCode();
      hashCode = result;
    }
    return result;
  }

  public String toString()
  {
    // The seed begins with ", ts="; replacing its first two characters turns ts 42 into
    // StreamResumeMessage{ts=42}.
    StringBuilder builder = ComposeHelpers.newBuilderWith(", ts=");
    builder.append( ts);
    return builder.replace( 0, 2, "StreamResumeMessage{").append( '}').toString();
  }

  public static final class ProtoAdapter_StreamResumeMessage extends ProtoAdapter<StreamResumeMessage>
  {
    public ProtoAdapter_StreamResumeMessage()
    {
      super( FieldEncoding.LENGTH_DELIMITED, StreamResumeMessage.class);
    }

    public int encodedSize(StreamResumeMessage value)
    {
      return ProtoAdapter.UINT64.encodedSizeWithTag( 1, value.ts)
             + value.unknownFields().size();
    }

    public void encode(ProtoWriter writer, StreamResumeMessage value) throws IOException
    {
      ProtoAdapter.UINT64.encodeWithTag( writer, 1, value.ts);
      writer.writeBytes( value.unknownFields());
    }

    public StreamResumeMessage decode(ProtoReader reader) throws IOException
    {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage once nextTag returns -1, which
      // marks the end of this message's bytes.
      long token = reader.beginMessage();
      for( int tag; ( tag = reader.nextTag()) != -1;)
      {
        switch( tag)
        {
          // A repeated tag 1 overwrites the earlier value, so the last one read wins.
          case 1: builder.ts( ProtoAdapter.UINT64.decode(reader));
          break;
          default:
          // Unknown tags are read with the raw adapter for their wire encoding and stored rather
          // than skipped, so encode can replay them.
          FieldEncoding fieldEncoding = reader.peekFieldEncoding();
          builder.addUnknownField( tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
        }
      }
      reader.endMessage( token);
      // Throws here if no tag 1 was present in the input.
      return builder.build();
    }

    /**
     * ts is not a redacted field, so redaction only drops the unknown fields.
     */
    public StreamResumeMessage redact(StreamResumeMessage value)
    {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<StreamResumeMessage, Builder>
  {
    public Long ts;

    public Builder()
    {
    }

    public Builder ts(Long ts)
    {
      this.ts = ts;
      return this;
    }

    public StreamResumeMessage build()
    {
      // The thrown exception names ts as the missing required field.
      if( ts == null)
      {
        throw Internal.missingRequiredFields( ts, "ts");
      }
      return new StreamResumeMessage( ts, buildUnknownFields());
    }
  }
}
