/*
 * Adapts a string argument and an action callback to the Compose two-argument lambda shape, so one
 * class can stand for several composables that take a string and a callback. invoke switches on
 * screenIndex, where 0 to 4 each name one composable and any other value selects the session card
 * button. Every branch receives the same four arguments: screenArg, onAction, the composer and the
 * stored changedFlags.
 */
package com.calnonia.yuliyuli.ui.interactive;

import androidx.compose.runtime.Composer;

import com.calnonia.yuliyuli.ui.mine.archivemanager.ArchiveButtons;
import com.calnonia.yuliyuli.ui.profile.guide.ProfileGuideScreenKt;
import com.calnonia.yuliyuli.ui.roledetail.album.RoleAlbumScreenKt;
import com.calnonia.yuliyuli.ui.session.SessionScreenKt;

// Shared composable lambda; screenIndex selects which screen part is rendered.
public final class RoutedScreenContent implements kotlin.jvm.functions.Function2 {
    public final int screenIndex;
    public final String screenArg;
    public final kotlin.jvm.functions.Function0 onAction;
    public final int changedFlags;

    public RoutedScreenContent(String screenArg, kotlin.jvm.functions.Function0 onAction, int changedFlags, int screenIndex) {
        this.screenIndex = screenIndex;
        this.screenArg = screenArg;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int index = this.screenIndex;
        String arg = this.screenArg;
        ((Integer) changedArg).getClass();
        Composer composer = (Composer) composerArg;
        switch (index) {
            case 0:
                InteractiveScreenKt.interactiveTopBar(arg, this.onAction, composer, this.changedFlags);
                break;
            case 1:
                ArchiveButtons.renderArchiveManagerTopBar(arg, this.onAction, composer, this.changedFlags);
                break;
            case 2:
                ProfileGuideScreenKt.updateNicknameRow(arg, this.onAction, composer, this.changedFlags);
                break;
            case 3:
                ProfileGuideScreenKt.updateMbtiRow(arg, this.onAction, composer, this.changedFlags);
                break;
            case 4:
                RoleAlbumScreenKt.showTopBar(arg, this.onAction, composer, this.changedFlags);
                break;
            // Catches every index outside 0 to 4, including negatives, so an unlisted index still
            // renders this button rather than failing.
            default:
                SessionScreenKt.renderGeneralCardActionButton(arg, this.onAction, composer, this.changedFlags);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
