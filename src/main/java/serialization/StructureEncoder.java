/*
 * Contract for writing an open structure's elements through their serializers, deciding per
 * descriptor whether default values are written, and closing it with endStructure.
 */
package serialization;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;

public interface StructureEncoder {
   void endStructure(SerialDescriptor descriptor);

   boolean shouldEncodeElementDefault(SerialDescriptor descriptor);

   void encodeSerializableElement(SerialDescriptor descriptor, int index, KSerializer serializer, Object value);
}
