/*
 * Reads the character entry from the launching Intent and finishes at once when the character ID
 * extra is absent. Otherwise it sends an Initialize intent to the view model before setting any
 * Compose content. The root composable renders the screen from the view model's uiState and sends
 * user actions back through handleIntent. While the activity is at least STARTED, it collects
 * one-shot effects with a collector that is given the activity, the billing repository and the
 * view model.
 */
package com.calnonia.yuliyuli.ui.member.onboarding

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.theme.XinYuTheme
import com.calnonia.yuliyuli.core.billing.BillingRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 开通会员 Onboarding Activity。
 *
 * 从 Intent extras 获取 arg_character_id/arg_character_name/arg_avatar/arg_slogan；
 * 缺少 arg_character_id 时直接 finish。
 */
@AndroidEntryPoint
class MembershipOnboardingActivity : Hilt_MembershipOnboardingActivity(), OnboardingTag {

    /** BillingRepository（Hilt 注入）。 */
    @Inject
    lateinit var billingRepository: BillingRepository

    /**
     * Public so that the redeem dialog fragment can send RedeemSucceeded straight to this view
     * model through its host activity.
     */
    val viewModel: MembershipOnboardingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 从 Intent 提取角色入口信息；缺少角色 ID 时为 null
        val entry = if (!intent.hasExtra("arg_character_id")) {
            null
        } else {
            // hasExtra is checked first because getLongExtra returns the 0L default when the extra
            // is missing; an explicitly passed 0 still gets through.
            val characterId = intent.getLongExtra("arg_character_id", 0L)
            // Missing name, avatar or slogan extras become empty strings rather than null.
            val characterName = intent.getStringExtra("arg_character_name") ?: ""
            val avatarUrl = intent.getStringExtra("arg_avatar") ?: ""
            val slogan = intent.getStringExtra("arg_slogan") ?: ""
            OnboardingEntry(characterId, characterName, avatarUrl, slogan)
        }
        if (entry == null) {
            // The return is needed so that a finishing activity neither initializes the view model
            // nor sets content.
            finish()
            return
        }

        // 用 Intent 数据初始化 VM
        viewModel.handleIntent(
            Initialize(
                characterId = entry.characterId,
                characterName = entry.characterName,
                characterSlogan = entry.slogan,
                heroImageUrl = entry.avatarUrl
            )
        )

        setContent {
            MembershipOnboardingApp(
                activity = this,
                viewModel = viewModel
            )
        }
    }
}

/** 页面根 Composable：在 STARTED 期间收集 VM 的事件流，并渲染页面内容。 */
@Composable
private fun MembershipOnboardingApp(
    activity: MembershipOnboardingActivity,
    viewModel: MembershipOnboardingViewModel
) {
    // collectAsStateWithLifecycle stops collecting state while the activity is below STARTED.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val billingRepository = activity.billingRepository
    // Keyed on the lifecycle object, so the effect starts once per lifecycle. repeatOnLifecycle
    // cancels the collector when the lifecycle drops below STARTED and starts a new one when it
    // returns.
    LaunchedEffect(lifecycle) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.effect.collect(
                MembershipOnboardingEffectCollector(activity, billingRepository, viewModel)
            )
        }
    }
    XinYuTheme {
        MembershipOnboardingScreen(
            modifier = Modifier,
            scrollState = rememberScrollState(),
            state = uiState,
            onAction = viewModel::handleIntent
        )
    }
}
