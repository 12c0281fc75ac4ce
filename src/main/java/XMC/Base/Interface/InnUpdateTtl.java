/*
 * Represents a protobuf message with a required unsigned 32-bit field at tag 1 and an optional one
 * at tag 2, built on the Wire runtime. Instances are immutable: the nested Builder collects
 * values, and its build() creates the message and refuses a missing hb_interval.
 * ProtoAdapter_InnUpdateTtl turns wire bytes into a Builder and back. Any tag other than 1 or 2 is
 * kept as unknown-field bytes and written back out on encode. equals, hashCode and toString work
 * on the same two fields plus those unknown bytes.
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

public final class InnUpdateTtl extends Message<InnUpdateTtl, InnUpdateTtl.Builder> {
   /**
    * Shared codec instance; the constructor passes it to Message so the base class can serialize
    * this message.
    */
   public static final ProtoAdapter ADAPTER = new InnUpdateTtl.ProtoAdapter_InnUpdateTtl();
   private static final long serialVersionUID = 0L;
   public static final Integer DEFAULT_HB_INTERVAL = Integer.valueOf(0);
   /**
    * Reuses the same boxed zero as DEFAULT_HB_INTERVAL, so both defaults are 0.
    */
   public static final Integer DEFAULT_TTL_TYPE = DEFAULT_HB_INTERVAL;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED,
      tag = 1
   )
   public final Integer hb_interval;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 2
   )
   public final Integer ttl_type;

   public InnUpdateTtl(Integer hb_interval, Integer ttl_type) {
      this(hb_interval, ttl_type, ByteString.EMPTY);
   }

   /**
    * Stores the fields as given without checking them; only Builder.build() enforces that
    * hb_interval is present.
    */
   public InnUpdateTtl(Integer hb_interval, Integer ttl_type, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.hb_interval = hb_interval;
      this.ttl_type = ttl_type;
   }

   /**
    * Copies both fields and the unknown bytes, so building the result unchanged gives a message
    * equal to this one.
    */
   public InnUpdateTtl.Builder newBuilder() {
      InnUpdateTtl.Builder builder = new InnUpdateTtl.Builder();
      builder.hb_interval = this.hb_interval;
      builder.ttl_type = this.ttl_type;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof InnUpdateTtl)) {
         return false;
      } else {
         InnUpdateTtl ttl = (InnUpdateTtl)other;
         // Calls hb_interval.equals directly, relying on hb_interval being non-null as build()
         // requires, while the optional ttl_type goes through a null-tolerant comparison.
         return this.unknownFields().equals(ttl.unknownFields()) && this.hb_interval.equals(ttl.hb_interval) && Internal.equals(this.ttl_type, ttl.ttl_type);
      }
   }

   /**
    * Caches the result in the inherited hashCode field, with 0 meaning not yet computed; a hash
    * that really comes out as 0 is simply recomputed on each call.
    */
   public int hashCode() {
      int hash = this.hashCode;
      int result = hash;
      if(hash == 0) {
         // Folds each part in with factor 37, in the order unknown bytes, hb_interval, ttl_type,
         // and counts a null ttl_type as 0.
         hash = this.unknownFields().hashCode() * 37 + this.hb_interval.hashCode();
         int ttlTypeHash;
         if(this.ttl_type != null) {
            ttlTypeHash = this.ttl_type.hashCode();
         } else {
            ttlTypeHash = 0;
         }

         hash = hash * 37 + ttlTypeHash;
         this.hashCode = hash;
         result = hash;
      }

      return result;
   }

   public String toString() {
      StringBuilder builder = ComposeHelpers.newBuilderWith(", hb_interval=");
      builder.append(this.hb_interval);
      if(this.ttl_type != null) {
         builder.append(", ttl_type=");
         builder.append(this.ttl_type);
      }

      // Swaps the first two characters of the text for the class prefix, so the output has the
      // form InnUpdateTtl{hb_interval=30, ttl_type=1}.
      builder.replace(0, 2, "InnUpdateTtl{");
      builder.append('}');
      return builder.toString();
   }

   public static final class ProtoAdapter_InnUpdateTtl extends ProtoAdapter<InnUpdateTtl> {
      public ProtoAdapter_InnUpdateTtl() {
         super(FieldEncoding.LENGTH_DELIMITED, InnUpdateTtl.class);
      }

      /**
       * Reads fields until nextTag() returns -1 at the end of the message. A tag seen twice
       * overwrites the earlier value through the builder setter.
       */
      public InnUpdateTtl decode(ProtoReader reader) throws IOException {
         InnUpdateTtl.Builder builder = new InnUpdateTtl.Builder();
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            if(tag == -1) {
               reader.endMessage(token);
               // build() throws here if the input never carried tag 1.
               return builder.build();
            }

            if(tag != 1) {
               if(tag != 2) {
                  // Unrecognized tags are decoded raw in their own wire encoding and kept, so they
                  // survive a decode and encode round trip.
                  FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                  builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
               } else {
                  builder.ttl_type((Integer)UINT32.decode(reader));
               }
            } else {
               builder.hb_interval((Integer)UINT32.decode(reader));
            }
         }
      }

      /**
       * Writes tag 1 every time and tag 2 only when set, then appends the preserved unknown bytes
       * unchanged.
       */
      public void encode(ProtoWriter writer, InnUpdateTtl ttl) throws IOException {
         UINT32.encodeWithTag(writer, 1, ttl.hb_interval);
         if(ttl.ttl_type != null) {
            UINT32.encodeWithTag(writer, 2, ttl.ttl_type);
         }

         writer.writeBytes(ttl.unknownFields());
      }

      /**
       * Must count exactly the bytes encode writes, so it skips a null ttl_type the same way;
       * hb_interval 30 takes 2 bytes, one tag byte and one varint byte.
       */
      public int encodedSize(InnUpdateTtl ttl) {
         int hbIntervalSize = UINT32.encodedSizeWithTag(1, ttl.hb_interval);
         int ttlTypeSize;
         if(ttl.ttl_type != null) {
            ttlTypeSize = UINT32.encodedSizeWithTag(2, ttl.ttl_type);
         } else {
            ttlTypeSize = 0;
         }

         return hbIntervalSize + ttlTypeSize + ttl.unknownFields().size();
      }

      /**
       * Drops only the unknown bytes; both declared fields are kept as they are.
       */
      public InnUpdateTtl redact(InnUpdateTtl ttl) {
         InnUpdateTtl.Builder builder = ttl.newBuilder();
         builder.clearUnknownFields();
         return builder.build();
      }
   }

   public static final class Builder extends Message.Builder<InnUpdateTtl, InnUpdateTtl.Builder> {
      public Integer hb_interval;
      public Integer ttl_type;

      /**
       * Returns the message only when hb_interval has been set; ttl_type may stay null.
       */
      public InnUpdateTtl build() {
         if(this.hb_interval != null) {
            return new InnUpdateTtl(this.hb_interval, this.ttl_type, this.buildUnknownFields());
         } else {
            // hb_interval is required; this call reports the missing field
            throw Internal.missingRequiredFields(this.hb_interval, "hb_interval");
         }
      }

      public InnUpdateTtl.Builder hb_interval(Integer hb_interval) {
         this.hb_interval = hb_interval;
         return this;
      }

      public InnUpdateTtl.Builder ttl_type(Integer ttl_type) {
         this.ttl_type = ttl_type;
         return this;
      }
   }
}
