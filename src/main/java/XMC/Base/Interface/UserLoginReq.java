/*
 * Holds an immutable protobuf message of thirteen fields, nine required and four optional, and
 * converts it to and from the wire format through the Wire library. Instances come either from the
 * Builder, whose build() rejects any missing required field, or from
 * ProtoAdapter_UserLoginReq.decode, which fills a Builder tag by tag and then calls build().
 * Encoding goes through the shared ADAPTER. It writes fields in tag order 1 to 13, skips null
 * optional fields, and appends any unknown fields kept from decoding. equals, hashCode and the
 * adapter call methods on required fields directly, so they expect those fields to be non-null, as
 * build() ensures.
 */
package XMC.Base.Interface;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class UserLoginReq extends Message<UserLoginReq, UserLoginReq.Builder> {
   /**
    * Single adapter instance handed to every message through the constructor; callers use it to
    * encode and decode, and Message uses it to serialize an instance.
    */
   public static final ProtoAdapter<UserLoginReq> ADAPTER = new ProtoAdapter_UserLoginReq();
   private static final long serialVersionUID = 0L;
   /**
    * These defaults are never filled in by build() or decode(), so a field left unset stays null,
    * and if it is required, build() throws.
    */
   public static final Integer DEFAULT_APP_ID = 0;
   public static final Integer DEFAULT_CLIENT_TYPE = 0;
   public static final Long DEFAULT_USER_ID = 0L;
   public static final Long DEFAULT_CLIENT_TIME = 0L;
   public static final Long DEFAULT_SERVER_TIMESTAMP = 0L;
   public static final Integer DEFAULT_HB_INTERVAL = 210;
   public static final String DEFAULT_NICKNAME = "";
   public static final String DEFAULT_TOKEN = "";
   public static final String DEFAULT_DEVICE_ID = "";
   public static final String DEFAULT_CLIENT_IP = "";
   public static final String DEFAULT_APP_VERSION = "";
   public static final String DEFAULT_SDK_VERSION = "";
   public static final String DEFAULT_EXTEND = "";
   /**
    * Fields are declared alphabetically, not in tag order; the tag in each annotation, not the
    * position here, decides the wire layout, and the REQUIRED label marks the fields build()
    * insists on.
    */
   @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
   )
   public final Integer app_id;
   @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
   )
   public final String app_version;
   @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String client_ip;
   @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
   )
   public final Long client_time;
   @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
   )
   public final Integer client_type;
   @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
   )
   public final String device_id;
   @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String extend;
   @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
   )
   public final Integer hb_interval;
   @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String nickname;
   @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
   )
   public final String sdk_version;
   @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
   )
   public final Long server_timestamp;
   @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
   )
   public final String token;
   @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
   )
   public final Long user_id;

   /**
    * Attaches no unknown fields, so encoding writes only declared tags; the argument order follows
    * tags 1 to 13, not the field declarations.
    */
   public UserLoginReq(String sdk_version, String app_version, Integer app_id, Integer client_type, Long user_id, String nickname, String token, String device_id, Long client_time, Long server_timestamp, String client_ip, Integer hb_interval, String extend) {
      this(sdk_version, app_version, app_id, client_type, user_id, nickname, token, device_id, client_time, server_timestamp, client_ip, hb_interval, extend, ByteString.EMPTY);
   }

   /**
    * Required arguments must be non-null, because equals, hashCode and the adapter dereference
    * them; unlike build(), this constructor does not check them.
    */
   public UserLoginReq(String sdk_version, String app_version, Integer app_id, Integer client_type, Long user_id, String nickname, String token, String device_id, Long client_time, Long server_timestamp, String client_ip, Integer hb_interval, String extend, ByteString unknownFields) {
      // The adapter given to the superclass is what Message uses to encode this instance;
      // unknownFields keeps the bytes of tags this class does not declare.
      super(ADAPTER, unknownFields);
      this.sdk_version = sdk_version;
      this.app_version = app_version;
      this.app_id = app_id;
      this.client_type = client_type;
      this.user_id = user_id;
      this.nickname = nickname;
      this.token = token;
      this.device_id = device_id;
      this.client_time = client_time;
      this.server_timestamp = server_timestamp;
      this.client_ip = client_ip;
      this.hb_interval = hb_interval;
      this.extend = extend;
   }

   @Override
   public UserLoginReq.Builder newBuilder() {
      // Copies every field plus the unknown-field bytes, so newBuilder().build() yields a message
      // equal to this one, and later builder changes leave this instance untouched.
      UserLoginReq.Builder builder = new UserLoginReq.Builder();
      builder.sdk_version = this.sdk_version;
      builder.app_version = this.app_version;
      builder.app_id = this.app_id;
      builder.client_type = this.client_type;
      builder.user_id = this.user_id;
      builder.nickname = this.nickname;
      builder.token = this.token;
      builder.device_id = this.device_id;
      builder.client_time = this.client_time;
      builder.server_timestamp = this.server_timestamp;
      builder.client_ip = this.client_ip;
      builder.hb_interval = this.hb_interval;
      builder.extend = this.extend;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof UserLoginReq)) {
         return false;
      } else {
         UserLoginReq o = (UserLoginReq)other;
         // Required fields use equals directly, while optional ones use Internal.equals, which
         // treats two nulls as equal; unknown fields count too, so messages differing only in an
         // undeclared tag are unequal.
         return this.unknownFields().equals(o.unknownFields()) && this.sdk_version.equals(o.sdk_version) && this.app_version.equals(o.app_version) && this.app_id.equals(o.app_id) && this.client_type.equals(o.client_type) && this.user_id.equals(o.user_id) && Internal.equals(this.nickname, o.nickname) && this.token.equals(o.token) && this.device_id.equals(o.device_id) && this.client_time.equals(o.client_time) && Internal.equals(this.server_timestamp, o.server_timestamp) && Internal.equals(this.client_ip, o.client_ip) && this.hb_interval.equals(o.hb_interval) && Internal.equals(this.extend, o.extend);
      }
   }

   @Override
   public int hashCode() {
      // The hash is cached in the inherited hashCode field, where zero means not yet computed; a
      // message whose hash really is zero is recomputed on each call but still gives the same
      // value.
      int result = this.hashCode;
      if (result == 0) {
         // Fields are folded in tag order with multiplier 37, each null optional field adding 0;
         // with unknown-field hash h and sdk_version hash s, the second step gives h*37+s, and int
         // overflow simply wraps.
         result = this.unknownFields().hashCode();
         result = result * 37 + this.sdk_version.hashCode();
         result = result * 37 + this.app_version.hashCode();
         result = result * 37 + this.app_id.hashCode();
         result = result * 37 + this.client_type.hashCode();
         result = result * 37 + this.user_id.hashCode();
         result = result * 37 + (this.nickname != null ? this.nickname.hashCode() : 0);
         result = result * 37 + this.token.hashCode();
         result = result * 37 + this.device_id.hashCode();
         result = result * 37 + this.client_time.hashCode();
         result = result * 37 + (this.server_timestamp != null ? this.server_timestamp.hashCode() : 0);
         result = result * 37 + (this.client_ip != null ? this.client_ip.hashCode() : 0);
         result = result * 37 + this.hb_interval.hashCode();
         result = result * 37 + (this.extend != null ? this.extend.hashCode() : 0);
         this.hashCode = result;
      }

      return result;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      // Every part starts with ", "; the replace at the end swaps the first two characters for the
      // class name, so ", sdk_version=1.0, ..." becomes "UserLoginReq{sdk_version=1.0, ...}", and
      // null optional fields are omitted rather than printed as null.
      builder.append(", sdk_version=").append(this.sdk_version);
      builder.append(", app_version=").append(this.app_version);
      builder.append(", app_id=").append(this.app_id);
      builder.append(", client_type=").append(this.client_type);
      builder.append(", user_id=").append(this.user_id);
      if (this.nickname != null) {
         builder.append(", nickname=").append(this.nickname);
      }

      builder.append(", token=").append(this.token);
      builder.append(", device_id=").append(this.device_id);
      builder.append(", client_time=").append(this.client_time);
      if (this.server_timestamp != null) {
         builder.append(", server_timestamp=").append(this.server_timestamp);
      }

      if (this.client_ip != null) {
         builder.append(", client_ip=").append(this.client_ip);
      }

      builder.append(", hb_interval=").append(this.hb_interval);
      if (this.extend != null) {
         builder.append(", extend=").append(this.extend);
      }

      return builder.replace(0, 2, "UserLoginReq{").append('}').toString();
   }

   /**
    * Each message of this type is framed as length-delimited when nested inside another message.
    */
   public static final class ProtoAdapter_UserLoginReq extends ProtoAdapter<UserLoginReq> {
      public ProtoAdapter_UserLoginReq() {
         super(FieldEncoding.LENGTH_DELIMITED, UserLoginReq.class);
      }

      @Override
      public int encodedSize(UserLoginReq value) {
         // Must count exactly the bytes encode writes, so it skips the same null optional fields
         // and adds the raw unknown-field length. For example, sdk_version "abc" costs 1 key byte
         // + 1 length byte + 3 = 5, and hb_interval 300 costs 1 key byte + 2 varint bytes = 3.
         int size = ProtoAdapter.STRING.encodedSizeWithTag(1, value.sdk_version) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.app_version) + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.app_id) + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.client_type) + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.user_id) + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.nickname) : 0) + ProtoAdapter.STRING.encodedSizeWithTag(7, value.token) + ProtoAdapter.STRING.encodedSizeWithTag(8, value.device_id) + ProtoAdapter.UINT64.encodedSizeWithTag(9, value.client_time) + (value.server_timestamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(10, value.server_timestamp) : 0) + (value.client_ip != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.client_ip) : 0) + ProtoAdapter.UINT32.encodedSizeWithTag(12, value.hb_interval);
         int extendSize = value.extend != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.extend) : 0;
         return size + extendSize + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, UserLoginReq value) throws IOException {
         // Tags go out in ascending order 1 to 13; an optional field is written only when
         // non-null, so a null nickname produces no tag 6 at all rather than an empty string.
         ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sdk_version);
         ProtoAdapter.STRING.encodeWithTag(writer, 2, value.app_version);
         ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.app_id);
         ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.client_type);
         ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.user_id);
         if (value.nickname != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 6, value.nickname);
         }

         ProtoAdapter.STRING.encodeWithTag(writer, 7, value.token);
         ProtoAdapter.STRING.encodeWithTag(writer, 8, value.device_id);
         ProtoAdapter.UINT64.encodeWithTag(writer, 9, value.client_time);
         if (value.server_timestamp != null) {
            ProtoAdapter.UINT64.encodeWithTag(writer, 10, value.server_timestamp);
         }

         if (value.client_ip != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 11, value.client_ip);
         }

         ProtoAdapter.UINT32.encodeWithTag(writer, 12, value.hb_interval);
         if (value.extend != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 13, value.extend);
         }

         // Unknown fields kept from decoding are appended after all declared tags, so extra tags
         // in decoded bytes are re-encoded unchanged.
         writer.writeBytes(value.unknownFields());
      }

      @Override
      public UserLoginReq decode(ProtoReader reader) throws IOException {
         UserLoginReq.Builder builder = new UserLoginReq.Builder();
         // beginMessage returns a state token that must be handed back to endMessage once nextTag
         // reports -1, which marks the end of this message's bytes.
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            if (tag == -1) {
               reader.endMessage(token);
               // Decoding ends in build(), so input lacking any of the nine required tags throws
               // instead of yielding a partial message.
               return builder.build();
            }

            // Each case just calls the setter, so a tag seen more than once keeps the last value
            // read.
            switch(tag) {
            case 1:
               builder.sdk_version((String)ProtoAdapter.STRING.decode(reader));
               break;
            case 2:
               builder.app_version((String)ProtoAdapter.STRING.decode(reader));
               break;
            case 3:
               builder.app_id((Integer)ProtoAdapter.UINT32.decode(reader));
               break;
            case 4:
               builder.client_type((Integer)ProtoAdapter.UINT32.decode(reader));
               break;
            case 5:
               builder.user_id((Long)ProtoAdapter.UINT64.decode(reader));
               break;
            case 6:
               builder.nickname((String)ProtoAdapter.STRING.decode(reader));
               break;
            case 7:
               builder.token((String)ProtoAdapter.STRING.decode(reader));
               break;
            case 8:
               builder.device_id((String)ProtoAdapter.STRING.decode(reader));
               break;
            case 9:
               builder.client_time((Long)ProtoAdapter.UINT64.decode(reader));
               break;
            case 10:
               builder.server_timestamp((Long)ProtoAdapter.UINT64.decode(reader));
               break;
            case 11:
               builder.client_ip((String)ProtoAdapter.STRING.decode(reader));
               break;
            case 12:
               builder.hb_interval((Integer)ProtoAdapter.UINT32.decode(reader));
               break;
            case 13:
               builder.extend((String)ProtoAdapter.STRING.decode(reader));
               break;
            default:
               // A tag not listed above is read raw by its wire encoding and stored as an unknown
               // field, so it survives a decode and encode round trip.
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               Object value = fieldEncoding.rawProtoAdapter().decode(reader);
               builder.addUnknownField(tag, fieldEncoding, value);
            }
         }
      }

      @Override
      public UserLoginReq redact(UserLoginReq value) {
         // Only unknown fields are cleared; no declared field carries a redaction mark, so every
         // declared value, token included, is kept, and build() runs its required-field check
         // again.
         UserLoginReq.Builder builder = value.newBuilder();
         builder.clearUnknownFields();
         return builder.build();
      }
   }

   /**
    * Both the public fields and the fluent setters write the same slots, and nothing is validated
    * until build().
    */
   public static final class Builder extends Message.Builder<UserLoginReq, UserLoginReq.Builder> {
      public String sdk_version;
      public String app_version;
      public Integer app_id;
      public Integer client_type;
      public Long user_id;
      public String nickname;
      public String token;
      public String device_id;
      public Long client_time;
      public Long server_timestamp;
      public String client_ip;
      public Integer hb_interval;
      public String extend;

      public Builder() {
      }

      /**
       * Each setter stores its argument, null included, and returns this builder for chaining.
       */
      public UserLoginReq.Builder sdk_version(String sdk_version) {
         this.sdk_version = sdk_version;
         return this;
      }

      public UserLoginReq.Builder app_version(String app_version) {
         this.app_version = app_version;
         return this;
      }

      public UserLoginReq.Builder app_id(Integer app_id) {
         this.app_id = app_id;
         return this;
      }

      public UserLoginReq.Builder client_type(Integer client_type) {
         this.client_type = client_type;
         return this;
      }

      public UserLoginReq.Builder user_id(Long user_id) {
         this.user_id = user_id;
         return this;
      }

      public UserLoginReq.Builder nickname(String nickname) {
         this.nickname = nickname;
         return this;
      }

      public UserLoginReq.Builder token(String token) {
         this.token = token;
         return this;
      }

      public UserLoginReq.Builder device_id(String device_id) {
         this.device_id = device_id;
         return this;
      }

      public UserLoginReq.Builder client_time(Long client_time) {
         this.client_time = client_time;
         return this;
      }

      public UserLoginReq.Builder server_timestamp(Long server_timestamp) {
         this.server_timestamp = server_timestamp;
         return this;
      }

      public UserLoginReq.Builder client_ip(String client_ip) {
         this.client_ip = client_ip;
         return this;
      }

      public UserLoginReq.Builder hb_interval(Integer hb_interval) {
         this.hb_interval = hb_interval;
         return this;
      }

      public UserLoginReq.Builder extend(String extend) {
         this.extend = extend;
         return this;
      }

      @Override
      public UserLoginReq build() {
         // Only the nine required fields are checked; nickname, server_timestamp, client_ip and
         // extend may stay null, and buildUnknownFields supplies the bytes gathered by
         // addUnknownField or addUnknownFields.
         if (this.sdk_version != null && this.app_version != null && this.app_id != null && this.client_type != null && this.user_id != null && this.token != null && this.device_id != null && this.client_time != null && this.hb_interval != null) {
            return new UserLoginReq(this.sdk_version, this.app_version, this.app_id, this.client_type, this.user_id, this.nickname, this.token, this.device_id, this.client_time, this.server_timestamp, this.client_ip, this.hb_interval, this.extend, this.buildUnknownFields());
         } else {
            // missingRequiredFields takes value and name pairs and returns an exception naming the
            // null ones; with only token unset, it names token alone.
            throw Internal.missingRequiredFields(this.sdk_version, "sdk_version", this.app_version, "app_version", this.app_id, "app_id", this.client_type, "client_type", this.user_id, "user_id", this.token, "token", this.device_id, "device_id", this.client_time, "client_time", this.hb_interval, "hb_interval");
         }
      }
   }
}
