/*
 * Decoder that also decodes composite values and can return the current value as a JsonElement
 * tree.
 */
package json.tree;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;

public interface JsonTreeNode extends Decoder, CompositeDecoder {

    JsonElement decodeJsonElement();
}
