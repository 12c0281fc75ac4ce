/*
 * Fills a FragmentContainerView with the fragment for one role detail tab, committing
 * synchronously so the fragment is attached before the call returns.
 */
package com.calnonia.yuliyuli.ui.roledetail

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commitNow

class TabFragmentInitializer(
    private val activity: FragmentActivity?,
    private val tabIndex: Int,
    private val characterId: String
) : (FragmentContainerView) -> Unit {

    override fun invoke(containerView: FragmentContainerView) {
        // With no activity nothing is committed and the container stays empty.
        val fm = activity?.supportFragmentManager ?: return
        fm.commitNow {
            setReorderingAllowed(true)
            val containerId = containerView.id
            // tabIndex must be a valid RoleDetailTab ordinal, or entries throws
            // IndexOutOfBoundsException.
            val tab = RoleDetailTab.entries[tabIndex]
            val fragment = when (tab) {
                RoleDetailTab.ABOUT -> RoleAboutFragment()
                RoleDetailTab.FRIENDS -> RoleFriendsFragment()
                // Only the star dream tab receives the character id, under the key
                // arg_character_id.
                RoleDetailTab.STAR_DREAM -> RoleStarDreamFragment().apply {
                    arguments = Bundle().apply {
                        putString("arg_character_id", characterId)
                    }
                }
            }
            replace(containerId, fragment)
        }
    }
}
