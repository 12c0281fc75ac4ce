/*
 * Repeats a callRoleAboutContent call with the captured state, callback and flags when invoked
 * with a Composer; unlike the other restart lambdas here, no updateChangedFlags step is applied.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import id.RoleDetailState;

public final /* synthetic */ class RoleAboutContentLambda implements Function2 {
    public final RoleDetailState roleInfo;
    public final Function1 callback;
    public final int changedFlags;

    public RoleAboutContentLambda(RoleDetailState roleInfo, Function1 callback, int changedFlags) {
        this.roleInfo = roleInfo;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are cast; the Integer is only checked, since getClass throws on null, and
        // is otherwise unused.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The captured flags are passed through with the force bit set.
        RoleAboutFragmentKt.callRoleAboutContent(this.roleInfo, this.callback, composer, this.changedFlags | 1);
        return kotlin.Unit.INSTANCE;
    }
}
