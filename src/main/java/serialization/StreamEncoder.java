/*
 * Contract for writing one value to an output format. Primitive, string, enum and null values are
 * written directly, and nested values go through encodeSerializableValue with their serializer.
 * beginStructure opens a StructureEncoder for the elements of a class, and beginCollection does
 * the same for a collection; serializersModule exposes the encoder's e_2 module.
 */
package serialization;

import kotlinx.serialization.modules.e_2;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;

public interface StreamEncoder {
    StructureEncoder beginStructure(SerialDescriptor descriptor);

    e_2 serializersModule();

    /**
     * Like beginStructure, this returns a StructureEncoder, which writes the elements and ends the
     * collection.
     */
    StructureEncoder beginCollection(SerialDescriptor descriptor);

    void encodeDouble(double value);

    void encodeByte(byte value);

    void encodeSerializableValue(KSerializer serializer, Object value);

    void encodeLong(long value);

    void encodeNull();

    void encodeShort(short value);

    void encodeBoolean(boolean value);

    void encodeFloat(float value);

    void encodeChar(char value);

    void encodeEnum(SerialDescriptor enumDescriptor, int index);

    void encodeInt(int value);

    void encodeString(String value);
}
