/*
 * Builds and updates the Compose modifier node h0_2, which holds a service adapter, a
 * LegacyTextFieldState and a TextFieldSelectionManager. create makes a node from the three
 * properties, and update moves them onto an existing node, re-registering an attached node so that
 * the adapter's field a points at it. Compose calls update only when the new element is not equal
 * to the old one, and equals and hashCode both use the same three properties.
 */
package androidx.compose.foundation.text.input.internal

import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo
import checks.Preconditions

internal class LegacyAdaptingPlatformTextInputModifier(
    val serviceAdapter: b_2,
    val legacyTextFieldState: LegacyTextFieldState,
    val textFieldSelectionManager: TextFieldSelectionManager
) : ModifierNodeElement<h0_2>() {
    override fun create(): h0_2 =
        h0_2(serviceAdapter, legacyTextFieldState, textFieldSelectionManager)

    /**
     * stopInput and c(node) must reach the old adapter, so they run before node.a is replaced;
     * moving them after the assignment would send them to the new adapter instead. A detached node
     * only has its three fields overwritten.
     */
    override fun update(node: h0_2) {
        // an attached node leaves its old adapter and registers with the new one
        if (node.isAttached) {
            node.a.stopInput()
            node.a.c(node)
        }
        node.a = serviceAdapter
        if (node.isAttached) {
            val adapter = node.a
            // The new adapter is expected to hold no node yet; if its field a is already set,
            // Preconditions.checkFailed is called before a is overwritten.
            if (adapter.a != null) {
                Preconditions.checkFailed("Expected textInputModifierNode to be null")
            }
            adapter.a = node
        }
        node.b = legacyTextFieldState
        node.c = textFieldSelectionManager
    }

    override fun equals(other: Any?): Boolean = this === other ||
            other is LegacyAdaptingPlatformTextInputModifier &&
            serviceAdapter == other.serviceAdapter &&
            legacyTextFieldState == other.legacyTextFieldState &&
            textFieldSelectionManager == other.textFieldSelectionManager

    override fun hashCode(): Int {
        var result = serviceAdapter.hashCode()
        result = 31 * result + legacyTextFieldState.hashCode()
        result = 31 * result + textFieldSelectionManager.hashCode()
        return result
    }

    override fun InspectorInfo.inspectableProperties() {}

    override fun toString() =
        "LegacyAdaptingPlatformTextInputModifier(" +
                "serviceAdapter=$serviceAdapter, " +
                "legacyTextFieldState=$legacyTextFieldState, " +
                "textFieldSelectionManager=$textFieldSelectionManager" +
                ")"
}
