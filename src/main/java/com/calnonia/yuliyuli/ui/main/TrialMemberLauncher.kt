/*
 * Opens the trial membership screen through the activity's trialMemberLauncher, copying the
 * recommended character's id, name, avatar and slogan into the Intent extras.
 */
package com.calnonia.yuliyuli.ui.main

import android.content.Intent
import com.calnonia.yuliyuli.data.bean.ProfileRecommendCharacter
import com.calnonia.yuliyuli.ui.member.TrialMemberActivity

/**
 * 跳转体验会员页。
 */
class TrialMemberLauncher(private val activity: MainActivity) : (ProfileRecommendCharacter) -> Unit {
    override fun invoke(character: ProfileRecommendCharacter) {
        val launcher = activity.trialMemberLauncher
        launcher.launch(
            Intent(activity, TrialMemberActivity::class.java).apply {
                // These key strings are the only link to the receiving screen; renaming one on
                // only this side drops that value.
                putExtra("arg_character_id", character.characterId)
                putExtra("arg_character_name", character.characterName)
                putExtra("arg_avatar", character.avatar)
                putExtra("arg_slogan", character.slogan)
            }
        )
    }
}
