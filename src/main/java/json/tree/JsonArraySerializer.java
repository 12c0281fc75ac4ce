/*
 * Decoder subclass that only forwards both constructor arguments to JsonDecoder.
 */
package json.tree;

import kotlinx.serialization.modules.e_2;

public final class JsonArraySerializer extends JsonDecoder {
    public JsonArraySerializer(FinishShell reader, e_2 json) {
        super(reader, json);
    }
}
