/*
 * Runs when the text field's layout coordinates are delivered and records them on the d2_2 state
 * and its current l3 layout. Only when b is true does it go further: it refreshes handle flags
 * through the s0 manager, calls CoreTextFieldKt.g and pushes layout geometry to an open
 * TextInputSession. The value and offset mapping used are the ones captured at construction, not
 * read afresh.
 */
package androidx.compose.foundation.text;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.platform.WindowInfo;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.TextInputSession;

public final class c1_2 implements ch.ValueCallback2 {
    public final d2_2 a;
    public final boolean b;
    public final WindowInfo c;
    public final androidx.compose.foundation.text.selection.s0 d;
    public final TextFieldValue e;
    public final OffsetMapping f;

    public c1_2(d2_2 legacyTextFieldState, boolean updateEnabled, WindowInfo windowInfo, androidx.compose.foundation.text.selection.s0 selectionManager, TextFieldValue textFieldValue, OffsetMapping offsetMapping) {
        this.a = legacyTextFieldState;
        this.b = updateEnabled;
        this.c = windowInfo;
        this.d = selectionManager;
        this.e = textFieldValue;
        this.f = offsetMapping;
    }

    @Override
    public final Object invoke(Object obj) {
        d2_2 legacyTextFieldState = this.a;
        MutableState mutableState = legacyTextFieldState.o;
        LayoutCoordinates coordinates = (LayoutCoordinates) obj;
        // The coordinates are written to the state and, if a layout exists, to its b field; both
        // writes happen even when b is false.
        legacyTextFieldState.h = coordinates;
        l3 layout = legacyTextFieldState.d();
        if (layout != null) {
            layout.b = coordinates;
        }
        if (this.b) {
            HandleState handleState = HandleState.Selection;
            androidx.compose.foundation.text.selection.s0 textFieldSelectionManager = this.d;
            TextFieldValue textFieldValue = this.e;
            // In selection mode, v runs only when state l holds true and the window has focus;
            // otherwise q runs. Then m and n get c1_2.b for true and false, and o records whether
            // the selection in e is collapsed. For example, a range of 3..3 gives true and 3..5
            // gives false.
            if (legacyTextFieldState.a() == handleState) {
                if (((Boolean) legacyTextFieldState.l.getValue()).booleanValue() && this.c.isWindowFocused()) {
                    textFieldSelectionManager.v();
                } else {
                    textFieldSelectionManager.q();
                }
                legacyTextFieldState.m.setValue(Boolean.valueOf(androidx.compose.foundation.text.selection.c1_2.b(textFieldSelectionManager, true)));
                legacyTextFieldState.n.setValue(Boolean.valueOf(androidx.compose.foundation.text.selection.c1_2.b(textFieldSelectionManager, false)));
                mutableState.setValue(Boolean.valueOf(TextRange.getCollapsed_impl(textFieldValue.getSelection_d9O1mEE())));
            } else {
                HandleState currentHandleState = legacyTextFieldState.a();
                HandleState cursorState = HandleState.Cursor;
                // In cursor mode, only o is updated, from c1_2.b with true; for any other handle
                // state this block leaves m, n and o untouched.
                if (currentHandleState == cursorState) {
                    mutableState.setValue(Boolean.valueOf(androidx.compose.foundation.text.selection.c1_2.b(textFieldSelectionManager, true)));
                }
            }
            CoreTextFieldKt.g(legacyTextFieldState, this.e, this.f);
            // The layout is read again here rather than reusing the one fetched at the start of
            // the call.
            l3 currentLayout = legacyTextFieldState.d();
            if (currentLayout != null) {
                TextInputSession textInputSession = legacyTextFieldState.e;
                // The session update needs five things: a layout, an input session, state b()
                // returning true, attached coordinates in the layout's b, and non-null coordinates
                // in its c. If any one is missing, the update is skipped without notice.
                if (textInputSession != null && legacyTextFieldState.b()) {
                    LayoutCoordinates layoutCoordinates = currentLayout.b;
                    if (layoutCoordinates != null && layoutCoordinates.isAttached()) {
                        LayoutCoordinates layoutCoordinates2 = currentLayout.c;
                        if (layoutCoordinates2 != null) {
                            // Following the parameter order of updateTextLayoutResult, these are
                            // the value, offset mapping, layout result, a transform built by q2_2,
                            // the inner bounds from i0_2.b, and the decoration bounds, taken as
                            // the box of c inside b with clipping off.
                            textInputSession.updateTextLayoutResult(this.e, this.f, currentLayout.a, new q2_2(layoutCoordinates, 0), androidx.compose.foundation.text.selection.i0_2.b(layoutCoordinates), layoutCoordinates.localBoundingBoxOf(layoutCoordinates2, false));
                        }
                    }
                }
            }
        }
        return kotlin.s_2.a;
    }
}
