/*
 * Holds a subscribe request as an immutable Wire protobuf message with three required strings,
 * topic, channel and auth_sign, under tags 1 to 3. Builder collects the values, and build() throws
 * unless all three are set. ADAPTER's decode goes through the same build(), so parsed input
 * missing any of the three is rejected. Encoding writes the fields in tag order, then replays any
 * unknown fields kept from decoding, so unrecognised data survives a decode-encode round trip.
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

public final class StartSubscribeModel extends Message<StartSubscribeModel, StartSubscribeModel.Builder>
{
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<StartSubscribeModel> ADAPTER = new ProtoAdapter_StartSubscribeModel();

  /**
   * The DEFAULT_ constants are empty strings, but build() never substitutes them; a null field
   * still fails the required check.
   */
  public static final String DEFAULT_TOPIC = "";

  public static final String DEFAULT_CHANNEL = "";

  public static final String DEFAULT_AUTH_SIGN = "";

  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REQUIRED,
    tag = 1
  )
  public final String topic;

  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REQUIRED,
    tag = 2
  )
  public final String channel;

  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REQUIRED,
    tag = 3
  )
  public final String auth_sign;

  public StartSubscribeModel(String topic, String channel, String auth_sign)
  {
    this( topic, channel, auth_sign, ByteString.EMPTY);
  }

  /**
   * Full constructor used by build(); the three-argument form passes an empty unknown-field set.
   */
  public StartSubscribeModel(String topic, String channel, String auth_sign, ByteString unknownFields)
  {
    super( ADAPTER, unknownFields);
    this.topic = topic;
    this.channel = channel;
    this.auth_sign = auth_sign;
  }

  /**
   * Copies every field plus the unknown fields, so a changed message can be made by editing the
   * copy and calling build() without touching this instance.
   */
  public Builder newBuilder()
  {
    Builder builder = new Builder();
    builder.topic = topic;
    builder.channel = channel;
    builder.auth_sign = auth_sign;
    builder.addUnknownFields( unknownFields());
    return builder;
  }

  public boolean equals(Object other)
  {
    if( other == this)
    {
      return true;
    }
    if( !( other instanceof StartSubscribeModel))
    {
      return false;
    }
    StartSubscribeModel o = ( StartSubscribeModel) other;
    // Unknown fields take part in equality, so two messages with the same three strings differ if
    // only one was decoded with extra fields.
    return unknownFields().equals( o.unknownFields())
           && topic.equals( o.topic)
           && channel.equals( o.channel)
           && auth_sign.equals( o.auth_sign);
  }

  /**
   * Cached in the inherited field, with 0 meaning not yet computed; the parts combine as
   * ((unknown*37+topic)*37+channel)*37+auth_sign.
   */
  public int hashCode()
  {
    int result = hashCode;
    if( result == 0)
    {
      result = unknownFields().hashCode();
      result = result * 37 + topic.hashCode();
      result = result * 37 + channel.hashCode();
      result = result * 37 + auth_sign.hashCode();
      hashCode = result;
    }
    return result;
  }

  public String toString()
  {
    // Once the seed's first two characters are replaced, topic a, channel b and auth_sign c print
    // as StartSubscribeModel{topic=a, channel=b, auth_sign=c}, with auth_sign shown as is.
    StringBuilder builder = ComposeHelpers.newBuilderWith(", topic=");
    builder.append( topic).append( ", channel=").append( channel).append( ", auth_sign=").append( auth_sign);
    return builder.replace( 0, 2, "StartSubscribeModel{").append( '}').toString();
  }

  public static final class ProtoAdapter_StartSubscribeModel extends ProtoAdapter<StartSubscribeModel>
  {
    public ProtoAdapter_StartSubscribeModel()
    {
      super( FieldEncoding.LENGTH_DELIMITED, StartSubscribeModel.class);
    }

    /**
     * Each string costs one tag byte, a length varint and its UTF-8 bytes, so topic "ab" adds
     * 1+1+2 = 4; unknown fields add their raw byte count.
     */
    public int encodedSize(StartSubscribeModel value)
    {
      return ProtoAdapter.STRING.encodedSizeWithTag( 1, value.topic)
             + ProtoAdapter.STRING.encodedSizeWithTag( 2, value.channel)
             + ProtoAdapter.STRING.encodedSizeWithTag( 3, value.auth_sign)
             + value.unknownFields().size();
    }

    public void encode(ProtoWriter writer, StartSubscribeModel value) throws IOException
    {
      ProtoAdapter.STRING.encodeWithTag( writer, 1, value.topic);
      ProtoAdapter.STRING.encodeWithTag( writer, 2, value.channel);
      ProtoAdapter.STRING.encodeWithTag( writer, 3, value.auth_sign);
      writer.writeBytes( value.unknownFields());
    }

    public StartSubscribeModel decode(ProtoReader reader) throws IOException
    {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up; tags 1 to 3 fill the builder,
      // and a repeated tag overwrites the earlier value.
      for( int tag; ( tag = reader.nextTag()) != -1;)
      {
        switch( tag)
        {
          case 1: builder.topic( ProtoAdapter.STRING.decode(reader));
          break;
          case 2: builder.channel( ProtoAdapter.STRING.decode(reader));
          break;
          case 3: builder.auth_sign( ProtoAdapter.STRING.decode(reader));
          break;
          default:
          // Unrecognised tags are decoded raw by their wire encoding and kept, so encode can write
          // them back.
          FieldEncoding fieldEncoding = reader.peekFieldEncoding();
          builder.addUnknownField( tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
        }
      }
      reader.endMessage( token);
      return builder.build();
    }

    /**
     * No field is marked redacted, so topic, channel and auth_sign are kept as they are and only
     * unknown fields are dropped.
     */
    public StartSubscribeModel redact(StartSubscribeModel value)
    {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<StartSubscribeModel, Builder>
  {
    public String topic;

    public String channel;

    public String auth_sign;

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

    public Builder auth_sign(String auth_sign)
    {
      this.auth_sign = auth_sign;
      return this;
    }

    /**
     * All three fields are checked together, and the thrown exception lists whichever of them are
     * null.
     */
    public StartSubscribeModel build()
    {
      if( topic == null
         || channel == null
         || auth_sign == null)
      {
        throw Internal.missingRequiredFields( topic, "topic",
                         channel, "channel",
                         auth_sign, "auth_sign");
      }
      return new StartSubscribeModel( topic, channel, auth_sign, buildUnknownFields());
    }
  }
}
