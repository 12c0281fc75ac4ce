/*
 * Represents a protobuf message with two optional fields: an unsigned 64-bit value at tag 1 and an
 * unsigned 32-bit value at tag 2, using the Wire runtime. Instances are immutable and are made
 * through the nested Builder or the constructors. Because neither field is required, build() never
 * rejects input, and either field can be null. ProtoAdapter_InnUserLogoutNotify decodes into the
 * Builder and encodes back, writing only fields that are set plus any preserved unknown-field
 * bytes. equals, hashCode and toString all treat a null field as simply absent.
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

public final class InnUserLogoutNotify extends Message<InnUserLogoutNotify, InnUserLogoutNotify.Builder> {
   /**
    * Codec instance passed to the Message base class, which uses it for serialization.
    */
   public static final ProtoAdapter ADAPTER = new InnUserLogoutNotify.ProtoAdapter_InnUserLogoutNotify();
   private static final long serialVersionUID = 0L;
   public static final Long DEFAULT_SERVER_LOGOUT_TIME = Long.valueOf(0L);
   public static final Integer DEFAULT_LEAVE_TYPE = Integer.valueOf(0);
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 1
   )
   public final Long server_logout_time;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 2
   )
   public final Integer leave_type;

   public InnUserLogoutNotify(Long server_logout_time, Integer leave_type) {
      this(server_logout_time, leave_type, ByteString.EMPTY);
   }

   /**
    * Takes the raw unknown-field bytes so that decoded messages can carry tags they do not
    * declare.
    */
   public InnUserLogoutNotify(Long server_logout_time, Integer leave_type, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.server_logout_time = server_logout_time;
      this.leave_type = leave_type;
   }

   /**
    * Copies both fields and the unknown bytes into a fresh Builder, so building it unchanged gives
    * an equal message.
    */
   public InnUserLogoutNotify.Builder newBuilder() {
      InnUserLogoutNotify.Builder builder = new InnUserLogoutNotify.Builder();
      builder.server_logout_time = this.server_logout_time;
      builder.leave_type = this.leave_type;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof InnUserLogoutNotify)) {
         return false;
      } else {
         InnUserLogoutNotify notify = (InnUserLogoutNotify)other;
         // Compares each field through a null-tolerant check, so two messages that both lack a
         // field still match on it.
         return this.unknownFields().equals(notify.unknownFields()) && Internal.equals(this.server_logout_time, notify.server_logout_time) && Internal.equals(this.leave_type, notify.leave_type);
      }
   }

   /**
    * Computes the hash once and caches it in the inherited hashCode field, with 0 meaning not
    * computed; a real hash of 0 is recomputed on each call.
    */
   public int hashCode() {
      int hash = this.hashCode;
      int result = hash;
      if(hash == 0) {
         hash = this.unknownFields().hashCode();
         int logoutTimeHash;
         if(this.server_logout_time != null) {
            logoutTimeHash = this.server_logout_time.hashCode();
         } else {
            logoutTimeHash = 0;
         }

         // Combines the parts in order with factor 37: unknown bytes, then server_logout_time,
         // then leave_type, with null counting as 0.
         int partial = hash * 37 + logoutTimeHash;
         int leaveTypeHash;
         if(this.leave_type != null) {
            leaveTypeHash = this.leave_type.hashCode();
         } else {
            leaveTypeHash = 0;
         }

         hash = partial * 37 + leaveTypeHash;
         this.hashCode = hash;
         result = hash;
      }

      return result;
   }

   /**
    * Each present field adds a part that starts with ", ", and the replace below turns the first
    * ", " into the class prefix.
    */
   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.server_logout_time != null) {
         builder.append(", server_logout_time=");
         builder.append(this.server_logout_time);
      }

      if(this.leave_type != null) {
         builder.append(", leave_type=");
         builder.append(this.leave_type);
      }

      // When both fields are null the text is empty; replace clamps its end to the length, so the
      // result is InnUserLogoutNotify{}.
      builder.replace(0, 2, "InnUserLogoutNotify{");
      builder.append('}');
      return builder.toString();
   }

   public static final class ProtoAdapter_InnUserLogoutNotify extends ProtoAdapter<InnUserLogoutNotify> {
      public ProtoAdapter_InnUserLogoutNotify() {
         super(FieldEncoding.LENGTH_DELIMITED, InnUserLogoutNotify.class);
      }

      /**
       * Loops until nextTag() returns -1 at the end of the message; a repeated tag keeps the last
       * value read.
       */
      public InnUserLogoutNotify decode(ProtoReader reader) throws IOException {
         InnUserLogoutNotify.Builder builder = new InnUserLogoutNotify.Builder();
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            if(tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            if(tag != 1) {
               if(tag != 2) {
                  // Other tags are read raw in their own encoding and stored, so encode can later
                  // write them back.
                  FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                  builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
               } else {
                  builder.leave_type((Integer)UINT32.decode(reader));
               }
            } else {
               // Tag 1 is read as an unsigned 64-bit varint into a Long.
               builder.server_logout_time((Long)UINT64.decode(reader));
            }
         }
      }

      /**
       * Each field is written only when non-null, so an absent field produces no bytes at all; the
       * preserved unknown bytes come last.
       */
      public void encode(ProtoWriter writer, InnUserLogoutNotify notify) throws IOException {
         if(notify.server_logout_time != null) {
            UINT64.encodeWithTag(writer, 1, notify.server_logout_time);
         }

         if(notify.leave_type != null) {
            UINT32.encodeWithTag(writer, 2, notify.leave_type);
         }

         writer.writeBytes(notify.unknownFields());
      }

      /**
       * Must match what encode writes byte for byte; for example, server_logout_time 1000 costs 3
       * bytes, one tag byte plus a two-byte varint.
       */
      public int encodedSize(InnUserLogoutNotify notify) {
         int logoutTimeSize;
         if(notify.server_logout_time != null) {
            logoutTimeSize = UINT64.encodedSizeWithTag(1, notify.server_logout_time);
         } else {
            logoutTimeSize = 0;
         }

         int leaveTypeSize;
         if(notify.leave_type != null) {
            leaveTypeSize = UINT32.encodedSizeWithTag(2, notify.leave_type);
         } else {
            leaveTypeSize = 0;
         }

         return logoutTimeSize + leaveTypeSize + notify.unknownFields().size();
      }

      /**
       * Keeps both declared fields and drops only the unknown bytes.
       */
      public InnUserLogoutNotify redact(InnUserLogoutNotify notify) {
         InnUserLogoutNotify.Builder builder = notify.newBuilder();
         builder.clearUnknownFields();
         return builder.build();
      }
   }

   public static final class Builder extends Message.Builder<InnUserLogoutNotify, InnUserLogoutNotify.Builder> {
      public Integer leave_type;
      public Long server_logout_time;

      /**
       * Never throws, because neither field is required; unset fields stay null in the message.
       */
      public InnUserLogoutNotify build() {
         return new InnUserLogoutNotify(this.server_logout_time, this.leave_type, this.buildUnknownFields());
      }

      public InnUserLogoutNotify.Builder leave_type(Integer leave_type) {
         this.leave_type = leave_type;
         return this;
      }

      public InnUserLogoutNotify.Builder server_logout_time(Long server_logout_time) {
         this.server_logout_time = server_logout_time;
         return this;
      }
   }
}
