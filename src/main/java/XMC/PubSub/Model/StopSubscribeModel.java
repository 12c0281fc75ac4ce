/*
 * Holds an unsubscribe request as an immutable Wire protobuf message with a required topic under
 * tag 1 and an optional channel under tag 2. Builder's build() rejects a missing topic but accepts
 * a null channel, and ADAPTER's decode goes through the same build(). Size, encode, equals,
 * hashCode and toString each check channel for null and treat a null channel as absent, not as an
 * empty string. Unknown fields met while decoding are kept and written back after the known ones.
 */
package XMC.PubSub.Model;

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

public final class StopSubscribeModel extends Message<StopSubscribeModel, StopSubscribeModel.Builder>
{
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<StopSubscribeModel> ADAPTER = new ProtoAdapter_StopSubscribeModel();

  public static final String DEFAULT_TOPIC = "";

  public static final String DEFAULT_CHANNEL = "";

  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REQUIRED,
    tag = 1
  )
  public final String topic;

  /**
   * Without the REQUIRED label, null is a legal value and means the field is not sent.
   */
  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    tag = 2
  )
  public final String channel;

  public StopSubscribeModel(String topic, String channel)
  {
    this( topic, channel, ByteString.EMPTY);
  }

  public StopSubscribeModel(String topic, String channel, ByteString unknownFields)
  {
    super( ADAPTER, unknownFields);
    this.topic = topic;
    this.channel = channel;
  }

  public Builder newBuilder()
  {
    Builder builder = new Builder();
    builder.topic = topic;
    builder.channel = channel;
    builder.addUnknownFields( unknownFields());
    return builder;
  }

  public boolean equals(Object other)
  {
    if( other == this)
    {
      return true;
    }
    if( !( other instanceof StopSubscribeModel))
    {
      return false;
    }
    StopSubscribeModel o = ( StopSubscribeModel) other;
    // Internal.equals lets two null channels match, where calling channel.equals on a null channel
    // would throw.
    return unknownFields().equals( o.unknownFields())
           && topic.equals( o.topic)
           && Internal.equals(channel, o.channel);
  }

  public int hashCode()
  {
    int result = hashCode;
    if( result == 0)
    {
      result = unknownFields().hashCode();
      result = result * 37 + topic.hashCode();
      // A null channel contributes 0, so topic t with no channel hashes as
      // (unknown*37+hash(t))*37.
      result = result * 37 + (channel != null ? channel.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public String toString()
  {
    StringBuilder builder = ComposeHelpers.newBuilderWith(", topic=");
    builder.append( topic);
    // When channel is null it is left out of the text entirely, giving
    // StopSubscribeModel{topic=t}.
    if( channel != null)
    {
      builder.append( ", channel=").append( channel);
    }
    return builder.replace( 0, 2, "StopSubscribeModel{").append( '}').toString();
  }

  public static final class ProtoAdapter_StopSubscribeModel extends ProtoAdapter<StopSubscribeModel>
  {
    public ProtoAdapter_StopSubscribeModel()
    {
      super( FieldEncoding.LENGTH_DELIMITED, StopSubscribeModel.class);
    }

    public int encodedSize(StopSubscribeModel value)
    {
      // A null channel adds nothing, matching encode, which skips tag 2 in that case; size and
      // encode must agree, since the size becomes the length prefix when this message is nested.
      return ProtoAdapter.STRING.encodedSizeWithTag( 1, value.topic)
             + (value.channel != null ? ProtoAdapter.STRING.encodedSizeWithTag( 2, value.channel) : 0)
             + value.unknownFields().size();
    }

    public void encode(ProtoWriter writer, StopSubscribeModel value) throws IOException
    {
      ProtoAdapter.STRING.encodeWithTag( writer, 1, value.topic);
      if( value.channel != null)
      {
        ProtoAdapter.STRING.encodeWithTag( writer, 2, value.channel);
      }
      writer.writeBytes( value.unknownFields());
    }

    public StopSubscribeModel decode(ProtoReader reader) throws IOException
    {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for( int tag; ( tag = reader.nextTag()) != -1;)
      {
        switch( tag)
        {
          case 1: builder.topic( ProtoAdapter.STRING.decode(reader));
          break;
          // If tag 2 never appears, the builder's channel stays null and build() still succeeds.
          case 2: builder.channel( ProtoAdapter.STRING.decode(reader));
          break;
          default:
          FieldEncoding fieldEncoding = reader.peekFieldEncoding();
          builder.addUnknownField( tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
        }
      }
      reader.endMessage( token);
      return builder.build();
    }

    public StopSubscribeModel redact(StopSubscribeModel value)
    {
      // Only the unknown fields are removed; topic and channel are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<StopSubscribeModel, Builder>
  {
    public String topic;

    public String channel;

    public Builder()
    {
    }

    public Builder topic(String topic)
    {
      this.topic = topic;
      return this;
    }

    public Builder channel(String channel)
    {
      this.channel = channel;
      return this;
    }

    public StopSubscribeModel build()
    {
      // Only topic is checked here; channel may stay null.
      if( topic == null)
      {
        throw Internal.missingRequiredFields( topic, "topic");
      }
      return new StopSubscribeModel( topic, channel, buildUnknownFields());
    }
  }
}
