/*
 * Reads a character from the launching Intent's extras and closes at once if the id extra is
 * absent. Otherwise it keeps the character in arguments, sends it to the view model and shows the
 * Compose screen. When the screen asks to subscribe, navigateToSubscribe rebuilds the same four
 * extras from arguments and starts the onboarding activity for a result. A RESULT_OK reply
 * triggers a view model refresh.
 */
package com.calnonia.yuliyuli.ui.member

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.calnonia.yuliyuli.data.bean.ProfileRecommendCharacter
import com.calnonia.yuliyuli.ui.member.onboarding.MembershipOnboardingActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * 试用会员 Activity
 *
 * 负责跳转会员开通引导页。
 */
@AndroidEntryPoint
class TrialMemberActivity : Hilt_TrialMemberActivity() {

    val viewModel: TrialMemberViewModel by viewModels()
    /**
     * Set only once onCreate has accepted the extras. It stays null if onCreate finished early.
     */
    private var arguments: TrialEntry? = null

    /**
     * Registered at construction, since AndroidX requires launchers before the activity starts.
     * Refreshes only on RESULT_OK, which the onboarding page sets only after a verified purchase or redeem.
     */
    private val onboardingLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            viewModel.refreshAfterPurchase()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only the id extra decides. Missing name, avatar or slogan still proceed as empty
        // strings.
        val args = if (!intent.hasExtra("arg_character_id")) {
            null
        } else {
            TrialEntry(
                characterId = intent.getLongExtra("arg_character_id", 0L),
                characterName = intent.getStringExtra("arg_character_name") ?: "",
                avatarUrl = intent.getStringExtra("arg_avatar") ?: "",
                slogan = intent.getStringExtra("arg_slogan") ?: "",
            )
        }
        if (args == null) {
            finish()
            return
        }
        // Kept so navigateToSubscribe can rebuild the extras later.
        arguments = args

        // Runs on every onCreate, including recreation after a configuration change, while the
        // viewModels() instance survives. Initialize may therefore arrive more than once.
        viewModel.onIntent(
            TrialIntent.Initialize(
                characterId = args.characterId,
                characterName = args.characterName,
                slogan = args.slogan,
                avatar = args.avatarUrl,
            ),
        )

        setContent {
            TrialMemberScreen(
                activity = this@TrialMemberActivity,
                viewModel = viewModel,
                onNavigateToSubscribe = ::navigateToSubscribe,
            )
        }
    }

    /**
     * Invoked from the screen's NavigateToMemberPage effect.
     */
    private fun navigateToSubscribe() {
        val args = arguments
        // Guards a call before onCreate stored arguments. It finishes just like onCreate's
        // missing-extra path.
        if (args == null) {
            finish()
            return
        }
        // matchScore is a placeholder. Only the four fields below are sent on.
        val subscribeChar = ProfileRecommendCharacter(
            characterId = args.characterId,
            characterName = args.characterName,
            avatar = args.avatarUrl,
            slogan = args.slogan,
            matchScore = 0,
        )
        // Uses the same extra keys this activity reads, so onboarding receives the character
        // unchanged. The reply is handled by onboardingLauncher.
        onboardingLauncher.launch(
            Intent(this@TrialMemberActivity, MembershipOnboardingActivity::class.java)
                .putExtra("arg_character_id", subscribeChar.characterId)
                .putExtra("arg_character_name", subscribeChar.characterName)
                .putExtra("arg_avatar", subscribeChar.avatar)
                .putExtra("arg_slogan", subscribeChar.slogan),
        )
    }
}
