/*
 * Collects a flow of interaction events and keeps in a the start events of three types (h, e_2, o)
 * that are still open. When an end event of type i, f_2, p_2 or n_2 arrives carrying a start event
 * in its field a, that start event is removed. After each event, the whole list is rescanned and
 * the resulting bit set is written to the int state b of f2_2, so the state reflects which types
 * are still open rather than a running count.
 */
package androidx.compose.foundation.text;

import androidx.collection.MutableObjectList;

public final class e2 implements kotlinx.coroutines.flow.g_2 {
    public final MutableObjectList a;
    public final f2_2 b;

    public e2(MutableObjectList interactions, f2_2 interactionState) {
        this.a = interactions;
        this.b = interactionState;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.b_2 continuation) {
        androidx.compose.foundation.interaction.j_2 interaction = (androidx.compose.foundation.interaction.j_2) obj;
        boolean z = interaction instanceof androidx.compose.foundation.interaction.h;
        MutableObjectList mutableObjectList = this.a;
        // Event types outside the seven handled here leave the list unchanged, but the bits are
        // still recomputed and written.
        if (z || (interaction instanceof androidx.compose.foundation.interaction.e_2) || (interaction instanceof androidx.compose.foundation.interaction.o)) {
            mutableObjectList.add(interaction);
        } else if (interaction instanceof androidx.compose.foundation.interaction.i) {
            mutableObjectList.remove(((androidx.compose.foundation.interaction.i) interaction).a);
        } else if (interaction instanceof androidx.compose.foundation.interaction.f_2) {
            mutableObjectList.remove(((androidx.compose.foundation.interaction.f_2) interaction).a);
        } else if (interaction instanceof androidx.compose.foundation.interaction.p_2) {
            mutableObjectList.remove(((androidx.compose.foundation.interaction.p_2) interaction).a);
        } else if (interaction instanceof androidx.compose.foundation.interaction.n_2) {
            mutableObjectList.remove(((androidx.compose.foundation.interaction.n_2) interaction).a);
        }
        Object[] content = mutableObjectList.content;
        int size = mutableObjectList._size;
        int flags = 0;
        // Walks only the first _size slots of the backing array. The bits are 2 for h, 1 for e_2
        // and 4 for o, so an open h plus an open o gives 6, and an empty list gives 0.
        for (int index = 0; index < size; index++) {
            androidx.compose.foundation.interaction.j_2 current = (androidx.compose.foundation.interaction.j_2) content[index];
            if (current instanceof androidx.compose.foundation.interaction.h) {
                this.b.getClass();
                flags |= 2;
            } else if (current instanceof androidx.compose.foundation.interaction.e_2) {
                this.b.getClass();
                flags |= 1;
            } else if (current instanceof androidx.compose.foundation.interaction.o) {
                this.b.getClass();
                flags |= 4;
            }
        }
        this.b.b.setIntValue(flags);
        return kotlin.s_2.a;
    }
}
