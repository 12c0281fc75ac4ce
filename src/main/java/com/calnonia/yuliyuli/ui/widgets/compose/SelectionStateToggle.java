/*
 * Callback that records whether one item index is selected, in a shared snapshot map. A true value
 * puts index to TRUE, and false removes the index. The map therefore holds only selected indices,
 * and composables reading it update when it changes.
 */
package com.calnonia.yuliyuli.ui.widgets.compose;

import androidx.compose.runtime.snapshots.SnapshotStateMap;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class SelectionStateToggle implements Function1<Boolean, Unit> {
    public final int kind;
    public final SnapshotStateMap selectedItems;
    public final int index;

    public SelectionStateToggle(SnapshotStateMap snapshotStateMap, int index, int kind) {
        this.kind = kind;
        this.selectedItems = snapshotStateMap;
        this.index = index;
    }

    @Override
    public final Unit invoke(Boolean obj) {
        int kind = this.kind;
        boolean booleanValue = ((Boolean) obj).booleanValue();
        // All three branches have the same body, so kind does not change behaviour.
        switch (kind) {
            case 0: {
                SnapshotStateMap map = this.selectedItems;
                int key = this.index;
                // Repeating true for an index overwrites the same entry. Index 3 with true gives
                // {3=true}, and a later false gives {}.
                if (booleanValue) {
                    map.put(key, Boolean.TRUE);
                } else {
                    // The key is boxed to match the autoboxed key used by put, so the remove finds
                    // the entry.
                    map.remove(Integer.valueOf(key));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                SnapshotStateMap map = this.selectedItems;
                int key = this.index;
                if (booleanValue) {
                    map.put(key, Boolean.TRUE);
                } else {
                    map.remove(Integer.valueOf(key));
                }
                return Unit.INSTANCE;
            }
            default: {
                SnapshotStateMap map = this.selectedItems;
                int key = this.index;
                if (booleanValue) {
                    map.put(key, Boolean.TRUE);
                } else {
                    map.remove(Integer.valueOf(key));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
