/*
 * Bundles many unrelated one-argument callbacks into one class. Each id casts the argument to the
 * type it expects and then returns a state copy, returns an id, changes a graphics layer or
 * returns Unit. A wrong argument type throws ClassCastException.
 */
package com.calnonia.yuliyuli.ui.member.onboarding

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import com.calnonia.yuliyuli.ui.member.subscriptionreminder.SubscriptionReminderStub
import com.calnonia.yuliyuli.ui.mine.MineFragmentBase
import com.calnonia.yuliyuli.ui.mine.MineState
import com.calnonia.yuliyuli.ui.mine.about.AboutState
import com.calnonia.yuliyuli.ui.mine.archivemanager.ArchiveItemUi
import com.calnonia.yuliyuli.ui.mine.archivemanager.ArchiveManagerState
import com.calnonia.yuliyuli.ui.mine.archivemanager.NewArchiveAction

/**
 * Shared single-argument callbacks; [id] selects which state update or layer setup runs.
 */
class OnboardingStateReducer(
    val id: Int
) : (Any?) -> Any? {

    /**
     * Ids 0–8 take MembershipOnboardingState, 15–20 MineState, 21–23 AboutState, and 25 upward
     * ArchiveManagerState. Any id above 28 clears activeDialog.
     */
    override fun invoke(value: Any?): Any? = when (id) {
        0 -> (value as MembershipOnboardingState).copy(isLoadingProducts = true)
        // Ids 1 and 4–8 all clear purchaseInProgress, and only id 2 sets it.
        1 -> (value as MembershipOnboardingState).copy(purchaseInProgress = false)
        2 -> (value as MembershipOnboardingState).copy(purchaseInProgress = true)
        3 -> (value as MembershipOnboardingState).copy(isLoadingProducts = false)
        4 -> (value as MembershipOnboardingState).copy(purchaseInProgress = false)
        5 -> (value as MembershipOnboardingState).copy(purchaseInProgress = false)
        6 -> (value as MembershipOnboardingState).copy(purchaseInProgress = false)
        7 -> (value as MembershipOnboardingState).copy(purchaseInProgress = false)
        8 -> (value as MembershipOnboardingState).copy(purchaseInProgress = false)
        9 -> {
            // Ids 9–11 and 13–14 only check the argument's type and return Unit, but a wrong type
            // still throws.
            value as SubscriptionReminderStub
            Unit
        }
        10 -> {
            value as SubscriptionReminderStub
            Unit
        }
        11 -> {
            value as SubscriptionReminderStub
            Unit
        }
        12 -> {
            // Changes the scope in place: it rotates by -5 degrees about the layer centre (origin
            // 0.5, 0.5) and resets horizontal scale to 1.
            val scope = value as GraphicsLayerScope
            scope.rotationZ = -5.0f
            scope.transformOrigin = TransformOrigin(0.5f, 0.5f)
            scope.scaleX = 1.0f
            Unit
        }
        13 -> {
            value as MineFragmentBase
            Unit
        }
        14 -> {
            value as MineFragmentBase
            Unit
        }
        // Id 15 marks the user signed in and hides the sign-in entry, and ids 18–20 undo both.
        15 -> (value as MineState).copy(isSignedIn = true, showSignInEntry = false)
        16 -> (value as MineState).copy(showConfirmDialog = true)
        17 -> (value as MineState).copy(showConfirmDialog = false)
        18 -> (value as MineState).copy(isSignedIn = false, showSignInEntry = true)
        19 -> (value as MineState).copy(isSignedIn = false, showSignInEntry = true)
        20 -> (value as MineState).copy(isSignedIn = false, showSignInEntry = true)
        // Ids 21 and 23 switch loading on and off; id 22 ignores its argument.
        21 -> AboutState.copyWithLoading(value as AboutState, true)
        // A fresh AboutState: version name, version code, loading off.
        22 -> AboutState("1.2.0", 1002000, false)
        23 -> AboutState.copyWithLoading(value as AboutState, false)
        // Returns the item's id, not a state object.
        24 -> (value as ArchiveItemUi).id
        // Opens the new-archive dialog with the NewArchiveAction singleton.
        25 -> (value as ArchiveManagerState).copy(activeDialog = NewArchiveAction.INSTANCE)
        // Ids 26–28 all close the more menu.
        26 -> (value as ArchiveManagerState).copy(moreMenuForArchiveId = null)
        27 -> (value as ArchiveManagerState).copy(moreMenuForArchiveId = null)
        28 -> (value as ArchiveManagerState).copy(moreMenuForArchiveId = null)
        else -> (value as ArchiveManagerState).copy(activeDialog = null)
    }
}
