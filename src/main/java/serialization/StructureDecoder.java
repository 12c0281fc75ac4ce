/*
 * Contract for reading the elements of one structure, each addressed by its descriptor and element
 * index. Typed methods read primitives and strings, while decodeSerializableElement and its
 * nullable form read nested values through a deserializer and also receive the element's previous
 * value. decodeInlineElement returns a StreamDecoder for an inline element, decodeCollectionSize
 * reports a collection's element count, and endStructure closes the structure.
 */
package serialization;

import descriptors.InlineDescriptor;

import kotlinx.serialization.modules.e_2;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;

public interface StructureDecoder {
    String decodeStringElement(SerialDescriptor descriptor, int index);

    Object decodeSerializableElement(SerialDescriptor descriptor, int index, KSerializer deserializer, Object previousValue);

    byte decodeByteElement(InlineDescriptor descriptor, int index);

    void endStructure(SerialDescriptor descriptor);

    e_2 serializersModule();

    Object decodeNullableSerializableElement(SerialDescriptor descriptor, int index, KSerializer deserializer, Object previousValue);

    short decodeShortElement(InlineDescriptor descriptor, int index);

    StreamDecoder decodeInlineElement(InlineDescriptor descriptor, int index);

    boolean decodeBooleanElement(SerialDescriptor descriptor, int index);

    double decodeDoubleElement(SerialDescriptor descriptor, int index);

    int decodeCollectionSize(SerialDescriptor descriptor);

    long decodeLongElement(SerialDescriptor descriptor, int index);

    int decodeIntElement(SerialDescriptor descriptor, int index);

    char decodeCharElement(InlineDescriptor descriptor, int index);

    float decodeFloatElement(SerialDescriptor descriptor, int index);
}
