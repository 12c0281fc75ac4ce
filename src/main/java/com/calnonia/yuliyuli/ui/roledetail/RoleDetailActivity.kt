/*
 * Builds the character page. onCreate reads the character id and the from-chat flag from the
 * launch Intent, sends RoleDetailInit to RoleDetailViewModel and collects its effects while
 * started. It then composes a not-found, loading or detail screen depending on uiState. The scroll
 * state and selected tab of the detail screen feed a RoleDetailEventCollector.
 * RoleDetailMainScrollColumn lays out the title bar, info card, tab row, one fragment container
 * per tab and the bottom buttons. The extra keys are private, so launch Intents come from
 * createIntent.
 */
package com.calnonia.yuliyuli.ui.roledetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.theme.XinYuTheme
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.ui.roledetail.contract.RoleDetailIntent
import com.calnonia.yuliyuli.ui.roledetail.viewmodel.RoleDetailViewModel
import com.calnonia.yuliyuli.ui.roledetail.viewmodel.RoleStarDreamViewModel
import dagger.hilt.android.AndroidEntryPoint
import id.RoleDetailInit
import id.RoleDetailState
import kotlinx.coroutines.launch

/** Tabs of the character page, in display order. */
enum class RoleDetailTab(val titleRes: Int) {
    /**
     * The order of entries gives the tab index used by selectedIndex, TabRow and DEFAULT_INDEX.
     * Reordering them changes which tab opens first.
     */
    ABOUT(R.string.role_detail_tab_about),
    FRIENDS(R.string.role_detail_tab_friends),
    STAR_DREAM(R.string.role_detail_tab_star_dream),
}

/**
 * Character page: title bar, info card, tabs (about / friends / past star dreams, each a fragment)
 * and the private chat / continue star dream buttons.
 */
@AndroidEntryPoint
class RoleDetailActivity : Hilt_RoleDetailActivity() {

    /**
     * Activity-scoped and created on first access, so the same instance survives configuration
     * changes.
     */
    val roleDetailViewModel: RoleDetailViewModel by viewModels()

    /** The past star dreams tab's view model (activity scoped, shared with RoleStarDreamFragment). */
    @JvmField
    val extraViewModel: Lazy<RoleStarDreamViewModel> = viewModels<RoleStarDreamViewModel>()

    /** Opened from a chat: the chat buttons go back instead of opening another chat. */
    @JvmField
    var fromChat: Boolean = false

    /**
     * Stays empty if the Intent has no extra, and the empty id is still sent in RoleDetailInit.
     */
    var characterId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        characterId = intent.getStringExtra(EXTRA_CHARACTER_ID).orEmpty()
        fromChat = intent.getBooleanExtra(EXTRA_FROM_CHAT, false)
        // Runs on every onCreate, including after recreation, so the view model receives
        // RoleDetailInit again each time.
        roleDetailViewModel.handleIntent(RoleDetailInit(characterId))
        lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the activity stops and starts it again on
            // start, so effects are handled only while the activity is at least started.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Kind 0 of RoleDetailEventCollector. Kind 1 of the same class takes the scroll
                // triples below.
                roleDetailViewModel.effect.collect(RoleDetailEventCollector(this@RoleDetailActivity, 0))
            }
        }
        setContent {
            XinYuTheme {
                // Turns the StateFlow into Compose state, so each new uiState recomposes this
                // block.
                val uiState = roleDetailViewModel.uiState.collectAsState()
                // Plain remember, not rememberSaveable, so the tab survives recomposition but
                // returns to DEFAULT_INDEX (ABOUT) when the activity is recreated.
                val selectedIndex = remember { mutableIntStateOf(DEFAULT_INDEX) }
                // Created above the when, so the scroll position is kept while the screens switch.
                val scrollState = rememberScrollState()
                // Scroll position, range and tab: RoleDetailEventCollector pages the open tab near the end.
                LaunchedEffect(scrollState) {
                    // snapshotFlow emits a new Triple only when one of the three values changes.
                    // For example, scrolling to 120 of a maximum of 900 on tab 0 emits (120, 900,
                    // 0). The LaunchedEffect restarts only if scrollState is replaced.
                    snapshotFlow { Triple(scrollState.value, scrollState.maxValue, selectedIndex.intValue) }
                        .collect(RoleDetailEventCollector(this@RoleDetailActivity, 1))
                }
                // Read once, so every branch below tests the same snapshot.
                val state = uiState.value
                when {
                    // The error screen shows only while no detail exists. Once a detail has
                    // loaded, later failure flags leave it on screen. The primary button retries
                    // when loadFailed is set and otherwise closes, and loadFailed wins when both
                    // flags are set.
                    state.detail == null && (state.isRoleNotFound || state.loadFailed) -> RoleDetailNotFoundScreen(
                        onBackClick = { finish() },
                        onActionClick = {},
                        loadFailed = state.loadFailed,
                        onPrimaryClick = {
                            if (state.loadFailed) roleDetailViewModel.handleIntent(RoleDetailIntent.RetryLoad) else finish()
                        },
                    )
                    // No detail and no error flag counts as loading, whatever isLoading holds.
                    state.detail == null -> RoleDetailLoadingScreen(onBackClick = { finish() }, onActionClick = {})
                    else -> Box(modifier = Modifier.fillMaxSize().background(Color(0xFF111111))) {
                        // Receives the State and the tab holder rather than their values, so it
                        // can read and change them itself. It is invoked with this BoxScope.
                        RoleDetailScrollContent(this@RoleDetailActivity, scrollState, uiState, selectedIndex).invoke(this)
                    }
                }
            }
        }
    }

    /**
     * Lays out a fixed title bar, a scrolling middle with the info card, tabs and tab fragment,
     * and a fixed button row. The middle takes weight 1, so the buttons stay at the bottom.
     */
    @Composable
    fun RoleDetailMainScrollColumn(
        scrollState: ScrollState,
        uiState: RoleDetailState,
        selectedTab: Int,
        onTabSelected: (Int) -> Any?,
        characterId: String,
    ) {
        // May be null. Then the card is skipped and the star-dream button is hidden.
        val detail = uiState.detail
        Column(modifier = Modifier.fillMaxSize()) {
            // Goes through the back dispatcher, so registered back callbacks run before the
            // default finish.
            RoleDetailTitleBar(onBackClick = { onBackPressedDispatcher.onBackPressed() }, onActionClick = {})
            // This is the same scrollState that onCreate watches, so scrolling here reaches
            // RoleDetailEventCollector.
            Column(modifier = Modifier.weight(1f).verticalScroll(scrollState)) {
                if (detail != null) {
                    // Null text fields show as empty strings, and a null majorLevel shows as level
                    // 0.
                    RoleDetailInfoCard(
                        name = detail.nickname,
                        creatorNickname = detail.creatorNickname.orEmpty(),
                        location = detail.locationName.orEmpty(),
                        level = detail.majorLevel ?: 0,
                        relationLabel = detail.majorLevelName.orEmpty(),
                        personalityType = detail.mbti.orEmpty(),
                        occupation = detail.occupation.orEmpty(),
                        description = detail.oneLineIntro.orEmpty(),
                        onLocationClick = {},
                        // Opens the relation web page for this character (RoleDetailClickHandler kind 2).
                        onBondageClick = RoleDetailClickHandler(2, characterId, this@RoleDetailActivity)::invoke,
                        modifier = Modifier.padding(start = 16.dp, top = 8.dp),
                    )
                }
                // The transparent container lets the page background show behind the tabs.
                TabRow(selectedTabIndex = selectedTab, containerColor = Color.Transparent, contentColor = Color.White) {
                    // A click reports the entry's index, not the enum, so index and order of
                    // entries must match.
                    RoleDetailTab.entries.forEachIndexed { index, tab ->
                        Tab(selected = index == selectedTab, onClick = { onTabSelected(index) }, text = { Text(stringResource(tab.titleRes)) })
                    }
                }
                // One container per tab, so switching tabs replaces the fragment in a fresh container.
                androidx.compose.runtime.key(selectedTab) {
                    // The factory runs once for each key pass and gives each new container a fresh
                    // view id. A fragment can only be placed in a container that has an id.
                    AndroidView(
                        factory = { ctx -> FragmentContainerView(ctx).apply { id = View.generateViewId() } },
                        modifier = Modifier.fillMaxWidth(),
                        // Remembered so the fragment is committed once per tab, not on every recomposition.
                        update = remember(selectedTab, characterId) { TabFragmentInitializer(this@RoleDetailActivity, selectedTab, characterId) },
                    )
                }
            }
            // Sits outside the scrolling Column, so the buttons stay visible while the content
            // scrolls.
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                // Kind 2 of RoleDetailClickAction. The star-dream button uses kind 3.
                TextButton(onClick = RoleDetailClickAction(this@RoleDetailActivity, 2)::invoke, modifier = Modifier.weight(1f)) {
                    Text(stringResource(R.string.role_detail_private_chat), color = Color.White)
                }
                // Shown only when the loaded detail has a current star dream. Otherwise the
                // private chat button takes the full width.
                if (detail?.currentStarDream != null) {
                    TextButton(onClick = RoleDetailClickAction(this@RoleDetailActivity, 3)::invoke, modifier = Modifier.weight(1f)) {
                        Text(stringResource(R.string.role_detail_continue_star_dream), color = Color.White)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Index of ABOUT, the first entry.
         */
        const val DEFAULT_INDEX = 0
        /**
         * The keys are private, so onCreate can read only Intents built by createIntent.
         */
        private const val EXTRA_CHARACTER_ID = "extra_character_id"
        private const val EXTRA_FROM_CHAT = "extra_from_chat"

        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, characterId: String, fromChat: Boolean = false): Intent =
            Intent(context, RoleDetailActivity::class.java)
                .putExtra(EXTRA_CHARACTER_ID, characterId)
                .putExtra(EXTRA_FROM_CHAT, fromChat)

        /** From a star dream scene: the character of that scene. */
        @JvmStatic
        fun starDreamRoleIntent(context: Context, targetUserId: String): Intent =
            createIntent(context, targetUserId)
    }
}
