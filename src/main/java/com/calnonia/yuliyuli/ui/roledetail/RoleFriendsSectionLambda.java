/*
 * Stores the arguments of a role friends composable call so invoke can repeat it with a fresh
 * Composer. The kind field picks the target: 0 calls RoleFriendsRelationshipsCard, any other value
 * calls RoleFriendsContent, both with the same friends, relations, modifier, title and callbacks.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final /* synthetic */ class RoleFriendsSectionLambda implements Function2 {
    /**
     * Only 0 is tested, so 1, 2 or -1 all reach RoleFriendsContent.
     */
    public final int kind;
    public final List friends;
    public final List relations;
    public final Modifier modifier;
    public final String title;
    public final Function1 onOpen;
    public final Function0 onSelect;
    public final int changedFlags;
    public final int changedFlags1;

    /**
     * kind comes last in the constructor but is assigned first; the two List parameters share a
     * raw type, so swapping friends and relations would still compile.
     */
    public RoleFriendsSectionLambda(List friends, List relations, Modifier modifier, String title, Function1 onOpen, Function0 onSelect, int changedFlags, int changedFlags1, int kind) {
        this.kind = kind;
        this.friends = friends;
        this.relations = relations;
        this.modifier = modifier;
        this.title = title;
        this.onOpen = onOpen;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        int i = this.changedFlags1;
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is set on the first flag word before updateChangedFlags, e.g. 8 becomes 9;
                // changedFlags1 is passed unchanged in both branches.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                RoleFriendsContentKt.RoleFriendsRelationshipsCard(this.friends, this.relations, this.modifier, this.title, this.onOpen, this.onSelect, composer, updateChangedFlags, i);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                RoleFriendsContentKt.RoleFriendsContent(this.friends, this.relations, this.modifier, this.title, this.onOpen, this.onSelect, composer2, updateChangedFlags2, this.changedFlags1);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
