/*
 * Hosts the city screen in Compose and connects it to a `CityViewModel` shared with the host
 * activity. `uiState` is drawn by `CityScreen`, and user actions go back through `handleIntent`.
 * While the view is at least started, two collectors run: one turns one-off effects into
 * navigation, toasts and dialogs, and the other shows or hides a loading dialog as star-dream
 * generation starts and stops. Between `onStart` and `onStop` a default-network callback is
 * registered, and each reported network asks the view model to refresh the city map. Dialog
 * references live in fields so a new dialog can replace an old one and `onDestroyView` can dismiss
 * whatever is left.
 */
package com.calnonia.yuliyuli.ui.city.tab

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.core.util.net.NetworkUtil
import com.calnonia.yuliyuli.ui.chat.ChatActivity
import com.calnonia.yuliyuli.ui.chat.StarDreamChatActivity
import com.calnonia.yuliyuli.ui.city.chronicle.ChronicleActivity
import com.calnonia.yuliyuli.ui.city.planet.PlanetActivity
import com.calnonia.yuliyuli.ui.roledetail.RoleDetailActivity
import com.calnonia.yuliyuli.ui.shell.ShellRechargeDialogFragment
import app.helper.AppUtils
import com.calnonia.yuliyuli.ui.stardream.scene.StarDreamSceneActivity
import com.calnonia.yuliyuli.ui.widgets.dialog.FarewellChoiceDialog
import com.calnonia.yuliyuli.ui.widgets.dialog.LoadingDialog
import com.calnonia.yuliyuli.ui.widgets.dialog.ProgressDialog
import com.calnonia.yuliyuli.ui.widgets.dialog.StarDreamConflictDialog
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.toast.ToastManager
import app.ui.theme.XinYuTheme

/**
 * City Home Fragment.
 */
@AndroidEntryPoint
class CityFragment : Hilt_CityFragment() {

    /**
     * Scoped to the activity, so the state outlives this fragment's view and is shared with
     * anything else in the same activity that asks for `CityViewModel`.
     */
    private val viewModel: CityViewModel by activityViewModels()

    /**
     * Used only for the one-off connectivity sample taken in `onStart`; later changes come from
     * the `NetworkCallback`.
     */
    @Inject
    lateinit var networkUtil: NetworkUtil

    /**
     * Network availability: true = connected (or default before first sample).
     * Sampled in [onStart] and updated by the network callback.
     */
    private val isNetworkAvailable = AtomicBoolean(true)

    /**
     * Only the star-dream loading collector in `onViewCreated` creates this; it is cleared through
     * `dismissLoadingDialog`.
     */
    internal var loadingDialog: LoadingDialog? = null
    /**
     * This class only clears this field: it is dismissed before the conflict and farewell dialogs
     * appear and when the view is destroyed.
     */
    internal var pendingDialog: ProgressDialog? = null
    /**
     * Holds the find-character dialog on screen, so the next `ShowFindCharacterDialog` effect
     * closes it before opening another and `onDestroyView` can dismiss it.
     */
    private var regionDialog: FindCharacterDialog? = null

    /** Registers [NetworkCallback] only while started. */
    private var networkCallback: NetworkCallback? = null

    /**
     * Does nothing when no dialog is held; nulling the field lets the loading collector build a
     * fresh dialog the next time generation starts.
     */
    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /** Dismiss the shared pending [ProgressDialog]. */
    internal fun dismissPendingDialog() {
        // Same pattern as `dismissLoadingDialog`: dismiss whatever is held, then forget it.
        pendingDialog?.dismiss()
        pendingDialog = null
    }

    /**
     * Launcher for PlanetActivity
     */
    private val planetActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // The picker returns the chosen planet (when it has one) and region.
        val data = result.data
        // A cancelled picker or a result without data leaves the city unchanged.
        if (result.resultCode != android.app.Activity.RESULT_OK || data == null) return@registerForActivityResult
        // The `0L` default is never used because `hasExtra` is checked first; null means the
        // picker returned no planet.
        val planetId = if (data.hasExtra(PlanetActivity.EXTRA_SELECTED_PLANET_ID)) data.getLongExtra(PlanetActivity.EXTRA_SELECTED_PLANET_ID, 0L) else null
        // Another planet loads that planet's map; a region of the planet on screen switches to it.
        if (planetId != null && planetId != viewModel.uiState.value.currentPlanetId) {
            // Example: current planet 3, picker returns planet 5 with region 12 gives
            // `PlanetSelected(5)`, and the region extra is ignored.
            viewModel.handleIntent(CityIntent.PlanetSelected(planetId))
        } else if (data.hasExtra(PlanetActivity.EXTRA_SELECTED_REGION_ID)) {
            // Reached when no planet came back or it equals the current one. Example: planet 3
            // returned while on 3, with region 12, gives `RegionSelected(12)`.
            viewModel.handleIntent(CityIntent.RegionSelected(data.getLongExtra(PlanetActivity.EXTRA_SELECTED_REGION_ID, 0L)))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The screen is built in code, with no XML layout; the fragment's whole view is this
        // `ComposeView`.
        val composeView = ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so it is torn
            // down with the view rather than the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                XinYuTheme {
                    // `uiState` is read as a `StateFlow`; each new value recomposes `CityScreen`.
                    val state by viewModel.uiState.collectAsState()
                    CityScreen(
                        state = state,
                        sendIntent = viewModel::handleIntent,
                    )
                }
            }
        }
        return composeView
    }

    /**
     * Dismisses every dialog held in a field so none stays on screen after the view that showed it
     * is gone.
     */
    override fun onDestroyView() {
        dismissLoadingDialog()
        dismissPendingDialog()
        regionDialog?.dismiss()
        regionDialog = null
        super.onDestroyView()
    }

    /**
     * Runs on every return to this fragment, not only the first, so time, weather and region are
     * re-synced each time the tab comes back.
     */
    override fun onResume() {
        super.onResume()
        // Sync time & weather when returning to City Tab
        viewModel.refreshTimeWeather()
        viewModel.resyncCurrentRegion(force = false)
    }

    override fun onStart() {
        super.onStart()
        // The null check keeps a second callback from being registered if one is still held.
        if (networkCallback == null) {
            // Seeds the flag before any callback arrives; without a `ConnectivityManager` this
            // sample is the only value it gets.
            val online = networkUtil.hasInternetConnection()
            isNetworkAvailable.set(online)
            // The safe cast yields null instead of throwing; in that case no callback is
            // registered.
            val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            if (cm != null) {
                val cb = object : NetworkCallback() {
                    // Network callbacks arrive off the main thread, so the flag is atomic and the
                    // follow-up work is launched in the view's lifecycle scope.
                    override fun onAvailable(network: Network) {
                        isNetworkAvailable.set(true)
                        // There is no view lifecycle owner when no view exists, and then no
                        // refresh is attempted.
                        val owner = viewLifecycleOwnerLiveData.value ?: return
                        // Launched in the view's `lifecycleScope`, so the coroutine is cancelled
                        // if the view is destroyed first.
                        owner.lifecycleScope.launch {
                            onNetworkAvailable(owner)
                        }
                    }

                    override fun onLost(network: Network) {
                        isNetworkAvailable.set(false)
                    }
                }
                // Stored before registering so the failure handler below can clear it again.
                networkCallback = cb
                // A failed registration leaves the callback unset.
                runCatching {
                    // The default-network callback also reports a network that is already up when
                    // it registers, so `onAvailable` can fire soon after each `onStart` while
                    // online.
                    cm.registerDefaultNetworkCallback(cb)
                }.onFailure {
                    networkCallback = null
                }
            }
        }
    }

    /**
     * Mirrors `onStart`: the callback is only meant to be registered while the fragment is
     * started.
     */
    override fun onStop() {
        networkCallback?.let { cb ->
            val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            if (cm != null) {
                runCatching {
                    // Any exception from unregistering, such as for a callback the system no
                    // longer holds, is swallowed.
                    cm.unregisterNetworkCallback(cb)
                }
            }
            // Cleared whether or not unregistering worked, so the next `onStart` registers a new
            // callback.
            networkCallback = null
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // collect one-off effects
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection stops below STARTED; whether effects sent meanwhile are kept depends
                // on the `effects` flow. `collectLatest` cancels the previous handler if a new
                // effect arrives first.
                viewModel.effects.collectLatest { e ->
                    when (e) {
                        is CityEffect.ShowToast -> {
                            Toast.makeText(requireContext(), e.message, Toast.LENGTH_SHORT).show()
                        }
                        is CityEffect.GotoPlanet -> {
                            // The picker opens with the effect's planet and the region currently
                            // in state; its answer comes back through `planetActivityLauncher`.
                            planetActivityLauncher.launch(
                                PlanetActivity.createIntent(
                                    requireContext(),
                                    e.planetId,
                                    viewModel.uiState.value.currentRegionId
                                )
                            )
                        }
                        is CityEffect.GotoChronicle -> {
                            val planetId = e.planetId
                            // A null, zero or negative planet id shows an error toast instead of
                            // opening the chronicle.
                            if (planetId != null && planetId > 0L) {
                                val intent =
                                    Intent(requireContext(), ChronicleActivity::class.java).apply {
                                        putExtra(
                                            "extra_chronicle_planet_id",
                                            planetId
                                        )
                                    }
                                startActivity(intent)
                            } else {
                                ToastManager.showError(
                                    text = getString(R.string.chronicle_need_planet),
                                    shortDuration = false
                                )
                            }
                        }
                        is CityEffect.GotoStarDreamScene -> {
                            val regionId = e.regionId
                            // Same rule as the chronicle: only a positive region id opens the
                            // scene; otherwise an error toast is shown.
                            if (regionId != null && regionId > 0L) {
                                val intent = Intent(
                                    requireContext(),
                                    StarDreamSceneActivity::class.java
                                ).apply {
                                    putExtra(
                                        "extra_stardream_scene_region_id",
                                        regionId
                                    )
                                }
                                startActivity(intent)
                            } else {
                                ToastManager.showError(
                                    text = getString(R.string.stardream_scene_need_region),
                                    shortDuration = false
                                )
                            }
                        }
                        is CityEffect.OpenStarDreamSceneEffect -> {
                            val sceneId = e.sceneId
                            // Both null and blank (for example whitespace only) scene ids count as
                            // missing.
                            if (!sceneId.isNullOrBlank()) {
                                startActivity(
                                    AppUtils.createStarDreamDetailIntent(
                                        requireContext(),
                                        sceneId,
                                        "4"
                                    )
                                )
                            } else {
                                ToastManager.showError(
                                    text = getString(R.string.stardream_scene_empty),
                                    shortDuration = false
                                )
                            }
                        }

                        is CityEffect.ShowFindCharacterDialog -> {
                            // Handle find character dialog effect
                            val character = e.character
                            // Closes the previous dialog so at most one find-character dialog is
                            // on screen.
                            regionDialog?.dismiss()
                            val dialog = FindCharacterDialog(
                                requireContext(),
                                character,
                                e.locationName,
                                e.shellCost
                            ) { confirmed ->
                                // Cancel also answers (false); only a confirm starts the on-site star dream.
                                if (confirmed) viewModel.handleIntent(
                                    CityIntent.FindCharacterConfirmed(character = character)
                                )
                            }
                            dialog.show()
                            // Kept so the next effect or `onDestroyView` can dismiss it.
                            regionDialog = dialog
                        }

                        is CityEffect.ShowOnsiteStarDreamConflictDialog -> {
                            // Clears the progress dialog first so the conflict choice is not left
                            // under it.
                            dismissPendingDialog()
                            StarDreamConflictDialog(requireContext(), e.conflictInfo).apply {
                                // Switching sends `replace = true`; keeping the current one sends
                                // `replace = false`.
                                onSwitchSecondary = {
                                    viewModel.handleIntent(
                                        CityIntent.ClearOnsiteStarDreamConflict(replace = true)
                                    )
                                }
                                onKeepPrimary = {
                                    viewModel.handleIntent(
                                        CityIntent.ClearOnsiteStarDreamConflict(replace = false)
                                    )
                                }
                            }.show()
                        }

                        is CityEffect.ShowOnsiteFarewellChoiceDialog -> {
                            dismissPendingDialog()
                            FarewellChoiceDialog(
                                requireContext(),
                                e.characterName,
                                e.options,
                                e.title,
                                e.subtitle
                            ).apply {
                                // Runs on every dismissal, including the one triggered by a
                                // choice, so `ClearOnsiteFarewellDialog` is sent after
                                // `FindCharacterStartFarewell` as well as on a plain close.
                                setOnDismissListener {
                                    viewModel.handleIntent(CityIntent.ClearOnsiteFarewellDialog)
                                }
                                choiceListener = { reason ->
                                    dismiss()
                                    viewModel.handleIntent(CityIntent.FindCharacterStartFarewell(reason))
                                }
                            }.show()
                        }

                        CityEffect.ShowShellInsufficient -> {
                            // Show the shell recharge dialog unless it is already shown or state is saved
                            val existingDialog = parentFragmentManager.findFragmentByTag("ShellRechargeDialogFragment")
                            // The tag lookup stops duplicates stacking. Once state is saved,
                            // showing a fragment dialog would throw, so the effect is dropped.
                            if (existingDialog == null && !parentFragmentManager.isStateSaved) {
                                ShellRechargeDialogFragment().show(parentFragmentManager, "ShellRechargeDialogFragment")
                            }
                        }

                        is CityEffect.GotoStarDreamChat -> {
                            val sessionId = e.sessionId
                            StarDreamChatActivity.start(
                                requireContext(),
                                sessionId,
                            )
                        }
                        is GotoRoleDetail -> {
                            val characterId = e.characterId
                            // Non-positive ids are ignored without any message; the id is passed
                            // on as a string.
                            if (characterId > 0L) {
                                startActivity(
                                    RoleDetailActivity.createIntent(
                                        requireContext(),
                                        characterId.toString()
                                    )
                                )
                            }
                        }
                        is CityEffect.GotoChat -> {
                            val sessionId = e.sessionId
                            val characterName = e.characterName
                            // If sessionId is blank, this is an error case - don't navigate
                            if (sessionId.isNotBlank()) {
                                ChatActivity.openChat(
                                    context = requireContext(),
                                    sessionId = sessionId,
                                    characterName = characterName
                                )
                            } else {
                                // Show system error toast
                                ToastManager.showError(
                                    text = getString(R.string.request_failed_toast),
                                    shortDuration = false
                                )
                            }
                        }
                    }
                }
            }
        }

        // collect state for loading dialog management
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A separate collector that watches only `isStarDreamGenerating`.
                viewModel.uiState
                    .map { it.isStarDreamGenerating }
                    // Only trigger collect when isStarDreamGenerating actually changes
                    .distinctUntilChanged()
                    .collect { isRolling ->
                        if (isRolling) {
                            // `!= true` covers both a null field and a dialog that was closed some
                            // other way, so a new one is built in either case.
                            if (loadingDialog?.isShowing != true) {
                                val dialog = LoadingDialog(
                                    requireContext(),
                                    getString(R.string.city_phase5_loading_find_character),
                                    false
                                )
                                dialog.show()
                                loadingDialog = dialog
                            }
                        } else {
                            // Also runs for the first `false` on each start, which does nothing
                            // when no dialog is held.
                            dismissLoadingDialog()
                        }
                    }
            }
        }

    }


    /**
     * Runs from a coroutine launched by the network callback, so the fragment may already be
     * detached or stopped by then.
     */
    private fun onNetworkAvailable(lifecycleOwner: LifecycleOwner) {
        if (!isAdded) return
        // Skips the refresh unless the view is at least started, so a network reported while
        // stopped causes no map reload.
        if (!lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        viewModel.refreshCityMapAfterNetworkAvailable()
    }


}
