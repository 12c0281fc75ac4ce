/*
 * Holds a modifier, a no-argument action and the ints $changed and $type. When invoked with a
 * Composer, it calls one of eight composables chosen by $r8$classId and passes those stored values
 * through unchanged. The targets are a planet back button, trial member back and close buttons, a
 * mine settings button, an archive manager back button, a membership card view, a role friends
 * entry, and a fresh news button for every other id. The two constructors differ only in the order
 * of their first two arguments.
 */
package com.calnonia.yuliyuli.ui.city.planet;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.calnonia.yuliyuli.ui.member.TrialMemberScreenKt;
import com.calnonia.yuliyuli.ui.mine.MineScreenKt;
import com.calnonia.yuliyuli.ui.mine.archivemanager.ArchiveManagerUi;
import com.calnonia.yuliyuli.ui.mine.components.MembershipCard;
import com.calnonia.yuliyuli.ui.roledetail.RoleFriendsKt;
import com.calnonia.yuliyuli.ui.session.widgets.SessionFreshNewsKt;

public final class ModifiedComposeDispatcher implements kotlin.jvm.functions.Function2 {
    public final int $r8$classId;
    public final Modifier $modifier;
    public final kotlin.jvm.functions.Function0 $action;
    public final int $changed;
    public final int $type;

    /**
     * i becomes $changed, i2 becomes $type and i3 picks the target. For example, (m, a, 1, 0, 4)
     * draws ArchiveManagerBackButton with modifier m and action a.
     */
    public ModifiedComposeDispatcher(Modifier modifier, kotlin.jvm.functions.Function0 function0, int i, int i2, int i3) {
        this.$r8$classId = i3;
        this.$modifier = modifier;
        this.$action = function0;
        this.$changed = i;
        this.$type = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        switch (this.$r8$classId) {
            case 0:
                composer = (Composer) obj;
                PlanetScreenKt.PlanetBackButton(this.$modifier, this.$action, composer, this.$changed, this.$type);
                return kotlin.Unit.INSTANCE;
            case 1:
                composer = (Composer) obj;
                TrialMemberScreenKt.TrialMemberBackButton(this.$modifier, this.$action, composer, this.$changed, this.$type);
                return kotlin.Unit.INSTANCE;
            case 2:
                composer = (Composer) obj;
                TrialMemberScreenKt.TrialMemberCloseButton(this.$modifier, this.$action, composer, this.$changed, this.$type);
                return kotlin.Unit.INSTANCE;
            case 3:
                composer = (Composer) obj;
                MineScreenKt.MineSettingsButton(this.$modifier, this.$action, composer, this.$changed, this.$type);
                return kotlin.Unit.INSTANCE;
            case 4:
                composer = (Composer) obj;
                ArchiveManagerUi.ArchiveManagerBackButton(this.$modifier, this.$action, composer, this.$changed, this.$type);
                return kotlin.Unit.INSTANCE;
            case 5:
                composer = (Composer) obj;
                MembershipCard.MembershipCardView(this.$modifier, this.$action, composer, this.$changed, this.$type);
                return kotlin.Unit.INSTANCE;
            case 6:
                composer = (Composer) obj;
                RoleFriendsKt.RoleFriendsEntry(this.$modifier, this.$action, composer, this.$changed, this.$type);
                return kotlin.Unit.INSTANCE;
            // Any id other than 0 to 6, including negative ones, draws the fresh news button.
            default:
                composer = (Composer) obj;
                SessionFreshNewsKt.FreshNewsButton(this.$modifier, this.$action, composer, this.$changed, this.$type);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Fills the same four fields as the first constructor, with the action and the modifier
     * swapped in the argument list. Java picks between the two overloads by the static argument
     * types.
     */
    public ModifiedComposeDispatcher(kotlin.jvm.functions.Function0 function0, Modifier modifier, int i, int i2, int i3) {
        this.$r8$classId = i3;
        this.$action = function0;
        this.$modifier = modifier;
        this.$changed = i;
        this.$type = i2;
    }
}
