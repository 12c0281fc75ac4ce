/*
 * Lazy supplier whose kind, fixed at construction, selects the descriptor that invoke returns: 0
 * for the null serializer, 1 for the literal, 2 for the object and 3 for the array. Any other kind
 * reads ClipboardHelper.modifierLocal and returns null, so only kinds 0 to 3 yield a descriptor.
 */
package json.tree;

import androidx.compose.ui.modifier.ProvidableModifierLocal;

import clipboard.ClipboardHelper;

import kotlin.jvm.functions.Function0;

public final class SingletonProvider implements Function0 {
    public final int kind;

    public SingletonProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return JsonNullSerializer.descriptor;
            case 1:
                return JsonLiteralSerializer.descriptor;
            case 2:
                return JsonObjectSerializerObject.descriptor;
            case 3:
                return JsonArraySerializerObject.descriptor;
            default:
                {
                    ProvidableModifierLocal local = ClipboardHelper.modifierLocal;
                    return null;
                }
        }
    }
}
