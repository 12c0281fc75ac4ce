/*
 * Holds an immutable protobuf message with a required signed code and an optional msg string, and
 * converts it to and from the wire format through the Wire library. Its Builder and its adapter's
 * decode both end in build(), which rejects a null code. encode writes code, then msg if non-null,
 * then any unknown fields kept from decoding.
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

public final class UserLoginRsp extends Message<UserLoginRsp, UserLoginRsp.Builder> {
   /**
    * Shared adapter given to each instance through the constructor and used for encoding and
    * decoding.
    */
   public static final ProtoAdapter<UserLoginRsp> ADAPTER = new ProtoAdapter_UserLoginRsp();
   private static final long serialVersionUID = 0L;
   /**
    * These defaults are not applied by build() or decode(), so a missing code still makes build()
    * throw.
    */
   public static final Integer DEFAULT_CODE = 0;
   public static final String DEFAULT_MSG = "";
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
   public final String msg;

   public UserLoginRsp(Integer code, String msg) {
      this(code, msg, ByteString.EMPTY);
   }

   /**
    * code must be non-null, because equals, hashCode and the adapter dereference it; this
    * constructor does not check it as build() does.
    */
   public UserLoginRsp(Integer code, String msg, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.code = code;
      this.msg = msg;
   }

   @Override
   public UserLoginRsp.Builder newBuilder() {
      UserLoginRsp.Builder builder = new UserLoginRsp.Builder();
      builder.code = this.code;
      builder.msg = this.msg;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof UserLoginRsp)) {
         return false;
      } else {
         UserLoginRsp o = (UserLoginRsp)other;
         // msg goes through Internal.equals, so two null values match; unknown fields also take
         // part in the comparison.
         return this.unknownFields().equals(o.unknownFields()) && this.code.equals(o.code) && Internal.equals(this.msg, o.msg);
      }
   }

   @Override
   public int hashCode() {
      int result = this.hashCode;
      // Zero marks an uncached hash; with unknown-field hash h, code hash c and a null msg, the
      // result is (h*37+c)*37.
      if (result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + this.code.hashCode();
         result = result * 37 + (this.msg != null ? this.msg.hashCode() : 0);
         this.hashCode = result;
      }

      return result;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(", code=").append(this.code);
      if (this.msg != null) {
         builder.append(", msg=").append(this.msg);
      }

      // The leading ", " is swapped for the class name, so code 0 and msg "ok" print as
      // UserLoginRsp{code=0, msg=ok}.
      return builder.replace(0, 2, "UserLoginRsp{").append('}').toString();
   }

   public static final class ProtoAdapter_UserLoginRsp extends ProtoAdapter<UserLoginRsp> {
      public ProtoAdapter_UserLoginRsp() {
         super(FieldEncoding.LENGTH_DELIMITED, UserLoginRsp.class);
      }

      @Override
      public int encodedSize(UserLoginRsp value) {
         // INT32 writes a negative code as a ten-byte varint, so code -1 costs 11 bytes with its
         // key while code 1 costs 2.
         return ProtoAdapter.INT32.encodedSizeWithTag(1, value.code) + (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg) : 0) + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, UserLoginRsp value) throws IOException {
         ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
         if (value.msg != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg);
         }

         writer.writeBytes(value.unknownFields());
      }

      @Override
      public UserLoginRsp decode(ProtoReader reader) throws IOException {
         UserLoginRsp.Builder builder = new UserLoginRsp.Builder();
         long token = reader.beginMessage();

         while(true) {
            // nextTag returns -1 at the end of this message, after which endMessage must receive
            // the token that beginMessage returned.
            int tag = reader.nextTag();
            if (tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               builder.code((Integer)ProtoAdapter.INT32.decode(reader));
               break;
            case 2:
               builder.msg((String)ProtoAdapter.STRING.decode(reader));
               break;
            default:
               // Undeclared tags are kept raw as unknown fields so that encode emits them again.
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               Object value = fieldEncoding.rawProtoAdapter().decode(reader);
               builder.addUnknownField(tag, fieldEncoding, value);
            }
         }
      }

      @Override
      public UserLoginRsp redact(UserLoginRsp value) {
         // Only unknown fields are dropped; code and msg are kept as they are.
         UserLoginRsp.Builder builder = value.newBuilder();
         builder.clearUnknownFields();
         return builder.build();
      }
   }

   public static final class Builder extends Message.Builder<UserLoginRsp, UserLoginRsp.Builder> {
      public Integer code;
      public String msg;

      public Builder() {
      }

      public UserLoginRsp.Builder code(Integer code) {
         this.code = code;
         return this;
      }

      public UserLoginRsp.Builder msg(String msg) {
         this.msg = msg;
         return this;
      }

      @Override
      public UserLoginRsp build() {
         // missingRequiredFields returns an exception naming code, which is thrown here; msg may
         // stay null.
         if (this.code == null) {
            throw Internal.missingRequiredFields(this.code, "code");
         } else {
            return new UserLoginRsp(this.code, this.msg, this.buildUnknownFields());
         }
      }
   }
}
