/*
 * Adapts two different composables to one two-argument composable function. invoke unpacks the
 * stored fields and forwards them, with the composer, to either the group-name top bar or the
 * friend row, depending on classId. All six fields are final and set once in the constructor, so
 * each instance always renders the same target with the same flags.
 */
package com.calnonia.yuliyuli.ui.session.group;

import androidx.compose.runtime.Composer;

// One lambda class serves two call sites; classId selects which composable is invoked.
public final class SelectGroupLambda implements kotlin.jvm.functions.Function2 {
    /**
     * The types of target and callback depend on classId. When it is 0 both are kotlin.jvm.functions.Function0; otherwise
     * they are SelectGroupFriendItem and kotlin.jvm.functions.Function1. A mismatch throws ClassCastException in invoke.
     */
    public final int classId;
    public final Object target;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final kotlin.Function callback;
    public final int changed;

    public SelectGroupLambda(Object target, boolean firstFlag, boolean secondFlag, kotlin.Function callback, int changed, int classId) {
        this.classId = classId;
        this.target = target;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int classId = this.classId;
        // The stored changed value, not the changedArg supplied by the caller, is what reaches
        // either composable.
        int changed = this.changed;
        kotlin.Function callback = this.callback;
        boolean secondFlag = this.secondFlag;
        boolean firstFlag = this.firstFlag;
        Object target = this.target;
        switch (classId) {
            case 0:
                kotlin.jvm.functions.Function0 firstAction = (kotlin.jvm.functions.Function0) target;
                kotlin.jvm.functions.Function0 secondAction = (kotlin.jvm.functions.Function0) callback;
                ((Integer) changedArg).intValue();
                GroupEditScreenKt.showGroupNameEditTopBar(firstAction, firstFlag, secondFlag, secondAction, (Composer) composerArg, changed);
                break;
            // Every classId other than 0, including negative values, takes the friend-row branch.
            default:
                SelectGroupFriendItem selectGroupFriendItem = (SelectGroupFriendItem) target;
                kotlin.jvm.functions.Function1 onChange = (kotlin.jvm.functions.Function1) callback;
                ((Integer) changedArg).intValue();
                SelectGroupFriendsScreenKt.SelectGroupFriendRowChanged(selectGroupFriendItem, firstFlag, secondFlag, onChange, (Composer) composerArg, changed);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
