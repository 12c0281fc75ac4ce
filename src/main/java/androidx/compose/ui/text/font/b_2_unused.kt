/*
 * Holds further branches of b_2's dispatch, where a selects the work, b and c carry two captured
 * values, and value is the call's argument. Each branch casts all three by position, so a value of
 * the wrong type throws ClassCastException. The branches fall into three groups: reducers that
 * return a copied screen state, LazyListScope builders that emit rows wrapped in
 * composableLambdaInstance, and side-effect callbacks for sign-in, focus, sheet height, layer
 * transforms and video seeking. Reducers return the new state, side effects return Unit, and
 * builders return what their last list call returns.
 */
package androidx.compose.ui.text.font

// Kinds of b_2.kt that nothing in the built tree constructs (moved whole, out of the build).
import android.app.PendingIntent
import android.content.Intent
import android.os.CancellationSignal
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.contextmenu.internal.h
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.credentials.playservices.controllers.CredentialProviderBaseController
import androidx.credentials.playservices.controllers.identityauth.HiddenActivity
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import cancellation.CancellationCheck
import com.android.billingclient.api.Purchase
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.calnonia.yuliyuli.data.bean.ProfileQuestionnaire
import com.calnonia.yuliyuli.data.bean.RegionCharacter
import com.calnonia.yuliyuli.data.bean.SettingsPageData
import com.calnonia.yuliyuli.data.bean.StarDreamDetail
import com.calnonia.yuliyuli.data.bean.StarDreamEventVo
import com.calnonia.yuliyuli.data.bean.StarDreamRecallPageData
import com.calnonia.yuliyuli.data.bean.TimeWeather
import com.calnonia.yuliyuli.ui.city.planet.LazyIndexedItemContent
import com.calnonia.yuliyuli.ui.city.planet.ListGetDispatcher
import com.calnonia.yuliyuli.ui.city.planet.PlanetLambda
import com.calnonia.yuliyuli.ui.city.tab.CityState
import com.calnonia.yuliyuli.ui.interactive.InteractiveState
import com.calnonia.yuliyuli.ui.interactive.LazyItemsContent
import com.calnonia.yuliyuli.ui.interactive.LoadingItemContent
import com.calnonia.yuliyuli.ui.member.onboarding.MembershipOnboardingState
import com.calnonia.yuliyuli.ui.mine.ArchiveMenuItem
import com.calnonia.yuliyuli.ui.mine.BalanceMenuItem
import com.calnonia.yuliyuli.ui.mine.MembershipCardItem
import com.calnonia.yuliyuli.ui.mine.MenuListSection
import com.calnonia.yuliyuli.ui.mine.MineComposableSingletons
import com.calnonia.yuliyuli.ui.mine.MineState
import com.calnonia.yuliyuli.ui.mine.archivemanager.ArchiveItemUi
import com.calnonia.yuliyuli.ui.mine.archivemanager.ArchiveManagerState
import com.calnonia.yuliyuli.ui.mine.setting.SettingState
import com.calnonia.yuliyuli.ui.mine.setting.SettingViewModel
import com.calnonia.yuliyuli.ui.profile.guide.ProfileGuideState
import com.calnonia.yuliyuli.ui.profile.guide.ProfileGuideViewModel
import com.calnonia.yuliyuli.ui.profile.guide.QuestionnaireOptionSelected
import com.calnonia.yuliyuli.ui.roledetail.album.InitIntent
import com.calnonia.yuliyuli.ui.roledetail.album.RoleAlbumPlaceholder
import com.calnonia.yuliyuli.ui.roledetail.album.RoleAlbumState
import com.calnonia.yuliyuli.ui.session.SessionState
import com.calnonia.yuliyuli.ui.shell.ShellElement0Item
import com.calnonia.yuliyuli.ui.shell.ShellElement1Item
import com.calnonia.yuliyuli.ui.shell.ShellState2
import com.calnonia.yuliyuli.ui.stardream.detail.StarDreamDetailState
import com.calnonia.yuliyuli.ui.stardream.llmmodel.BestLLMModelCard
import com.calnonia.yuliyuli.ui.stardream.llmmodel.LLMModelComposableSingletons
import com.calnonia.yuliyuli.ui.stardream.llmmodel.LLMModelState
import com.calnonia.yuliyuli.ui.widgets.view.PageState
import id.RoleStarDreamState
import res.ResourceTexts
import com.calnonia.yuliyuli.utils.media.VideoPlayerHelper
import androidx.compose.runtime.State

/** Kinds of b_2.invoke that nothing in the built tree constructs (invoke keeps kinds 4 to 7 and 15). */
internal fun b_2.invokeUnusedKind(value: Any?): Any? = when (a) {
            // Kinds 1 and 0 pass b, c and value unchanged to static helpers and return their
            // results.
            1 -> EditProcessor.a(b as EditCommand, c as EditProcessor, value as EditCommand)
            0 -> TypefaceRequestCache.a(b as TypefaceRequestCache, c as TypefaceRequest, value as TypefaceResult)
            2 -> {
                // The cancellation signal is checked before HiddenActivity is launched with the
                // result's pending intent. It is checked again in the catch, so a launch failure
                // after cancellation is not reported.
                val callback = b as CancellationSignal
                val controller = c as CredentialProviderBeginSignInController
                val context = controller.e
                val resultData = value as BeginSignInResult
                if (!CancellationCheck.isCancelled(callback)) {
                    val intent = Intent(context, HiddenActivity::class.java)
                    CredentialProviderBaseController.a(controller.i_2, intent, "BEGIN_SIGN_IN")
                    intent.putExtra("EXTRA_FLOW_PENDING_INTENT", resultData.a)
                    try {
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        if (!CancellationCheck.isCancelled(callback)) {
                            // A failed startActivity is reported by running h(controller, 4) on
                            // the executor returned by controller.e().
                            controller.e().execute(h(controller, 4))
                        }
                    }
                }
                Unit
            }
            // Same flow as kind 2 for an already available PendingIntent. The intent is tagged
            // SIGN_IN_INTENT, and failure is reported with h(controller, 5) through
            // controller.f().
            3 -> {
                val callback = b as CancellationSignal
                val controller = c as CredentialProviderGetSignInIntentController
                val context = controller.e
                val pendingIntent = value as PendingIntent
                if (!CancellationCheck.isCancelled(callback)) {
                    val intent = Intent(context, HiddenActivity::class.java)
                    CredentialProviderBaseController.a(controller.i_2, intent, "SIGN_IN_INTENT")
                    intent.putExtra("EXTRA_FLOW_PENDING_INTENT", pendingIntent)
                    try {
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        if (!CancellationCheck.isCancelled(callback)) {
                            controller.f().execute(h(controller, 5))
                        }
                    }
                }
                Unit
            }
            8 -> {
                val entries = b as List<*>
                val onArchiveClick = c as MutableState<*>
                val listScope = value as LazyListScope
                // Emits one row per entry. Keys come from d_2(14) applied to each entry, content
                // types from ListGetDispatcher(entries, 0), and each row from
                // LazyIndexedItemContent with the captured MutableState.
                listScope.items(
                    entries.size,
                    { index: Int -> (androidx.compose.ui.text.d_2(14) as (Any?) -> Any).invoke((entries as List<*>)[index]) },
                    ListGetDispatcher(entries, 0),
                    composableLambdaInstance(2039820996, true, LazyIndexedItemContent(entries, onArchiveClick)),
                )
            }
            9 -> {
                val role = b as RegionCharacter
                val systemMinOffset = c as Long?
                val currentState = value as CityState
                // Switching the weather role stores role.id and the nullable offset c, and clears
                // isRoleSwitching in the same copy.
                currentState.copy(currentWeatherRoleId = role.id, roleLastReadOffset = systemMinOffset, isRoleSwitching = false)
            }
            10 -> {
                val weather = b as TimeWeather
                val minimumMonthBeforeRebirth = c as String?
                val currentState = value as CityState
                // Blank or null texts become null. A weather text of "  " therefore clears
                // weatherCondition instead of storing spaces, and the same applies to the
                // description from c.
                currentState.copy(weatherCondition = weather.weather.text.takeIf { !it.isNullOrBlank() }, weatherDescription = minimumMonthBeforeRebirth.takeIf { !it.isNullOrBlank() })
            }
            11 -> {
                val interactiveState = b as InteractiveState
                val profileState = c as Function1<Any?, Any?>
                val listScope = value as LazyListScope
                val allEntries = interactiveState.items
                // Rows are keyed by PlanetLambda(17) applied to each entry. The keyed footer below
                // is added only while hasMore is true, so the last page shows no loading row.
                listScope.items(
                    allEntries.size,
                    { index: Int -> (PlanetLambda(17) as (Any?) -> Any).invoke((allEntries as List<*>)[index]) },
                    ListGetDispatcher(allEntries, 3),
                    composableLambdaInstance(802480018, true, LazyItemsContent(profileState, allEntries)),
                )
                if (interactiveState.hasMore) {
                    listScope.item(key = "interaction_list_load_more_footer", content = composableLambdaInstance(-756249263, true, LoadingItemContent(interactiveState)))
                }
                Unit
            }
            12 -> {
                val focusManager = b as FocusManager
                val keyboardController = c as SoftwareKeyboardController?
                val offset = value as Offset
                // Focus is cleared with force set to true, and the keyboard is hidden only when a
                // controller was captured.
                focusManager.clearFocus(true)
                if (keyboardController != null) {
                    keyboardController.hide()
                }
                Unit
            }
            13 -> {
                val purchase = b as Purchase
                val productId = c as String?
                val state = value as MembershipOnboardingState
                // Records the value from purchase.c() and the product id c, which may be null and
                // is then stored as null.
                state.copy(purchasedMonths = purchase.c(), selectedProductId = productId)
            }
            14 -> {
                val density = b as Density
                val sheetHeight = c as MutableState<Dp>
                val size = value as IntSize
                // Converts the measured pixel height to Dp with the captured density and writes it
                // into the state. For example, 840 px at density 2.0 gives 420 dp.
                sheetHeight.value = with(density) { size.height.toDp() }
                Unit
            }
            16 -> {
                val state = b as MineState
                val onEvent = c as Function1<Any?, Any?>
                val listScope = value as LazyListScope
                // Rows come in a fixed order: membership card, a banner row only if bannerList is
                // non-empty, menu section, then singleton rows alternating with the balance and
                // archive rows.
                listScope.item(content = composableLambdaInstance(-1327854528, true, MembershipCardItem(state, onEvent)))
                if (state.bannerList.isNotEmpty()) {
                    listScope.item(content = MineComposableSingletons.lambda2)
                }
                listScope.item(content = composableLambdaInstance(1983827319, true, MenuListSection(state, onEvent)))
                listScope.item(content = MineComposableSingletons.lambda3)
                listScope.item(content = composableLambdaInstance(-711990919, true, BalanceMenuItem(state, onEvent)))
                listScope.item(content = MineComposableSingletons.lambda4)
                listScope.item(content = composableLambdaInstance(887158139, true, ArchiveMenuItem(onEvent)))
            }

            17 -> {
                val archiveItem = b as ArchiveItemUi
                val deviceId = c as String?
                val state = value as ArchiveManagerState
                // Removes any archive whose id is c or archiveItem's id, then appends archiveItem.
                // It ends up last and appears exactly once.
                state.copy(archives = state.archives.filterNot { it.id == deviceId || it.id == archiveItem.id } + archiveItem)
            }
            18 -> {
                val viewModel = b as SettingViewModel
                val event = c as SettingsPageData
                val current = value as SettingState
                // isLoading is cleared before the state and page data go to buildState, whose
                // result becomes the new state.
                SettingViewModel.buildState(viewModel, current.copy(isLoading = false), event)
            }
            19 -> {
                val viewModel = b as Function1<Any?, Any?>
                val initialSettings = c as ProfileQuestionnaire
                val state = value as String
                // Sends the questionnaire's key with the chosen option string to the callback b,
                // wrapped as QuestionnaireOptionSelected.
                viewModel.invoke(QuestionnaireOptionSelected(initialSettings.questionKey, state))
                Unit
            }
            20 -> {
                val questions = b as List<*>
                val viewModel = c as ProfileGuideViewModel
                val normalized = value as ProfileGuideState
                // The expected count is the larger of the list size and
                // questionnaireExpectedCount, turned into null when both are zero.
                val profileQuestionCount = maxOf(questions.size, normalized.questionnaireExpectedCount ?: 0).takeIf { it > 0 }
                val visibleTotal = profileQuestionCount ?: questions.size
                var stepIndex = normalized.currentStep
                // Past the intro steps, the step may not run beyond the last question
                if (stepIndex >= 2 && visibleTotal > 0 && stepIndex > visibleTotal + 1) {
                    // With 5 questions, a step of 8 is clamped to 6. Steps 0 and 1 are never
                    // clamped.
                    stepIndex = visibleTotal + 1
                }
                // The total never shrinks and is at least the question count plus 3, with a floor
                // of 1 question. For example, 5 questions and a previous total of 4 give 8, and no
                // questions give 4.
                val displayTotal = maxOf(normalized.questionTotal, visibleTotal.coerceAtLeast(1) + 3)
                val updated = normalized.copy(currentStep = stepIndex, questionTotal = displayTotal, questionnaireExpectedCount = profileQuestionCount, selectedQuestions = questions, errorMessage = null)
                // canGoNext is computed on the already updated copy, so it sees the clamped step
                // and the new question list.
                updated.copy(canGoNext = viewModel.isStepComplete(updated))
            }
            21 -> {
                val viewModel = b as Function1<Any?, Any?>
                val uiState = c as ProfileGuideViewModel
                val normalized = value as ProfileGuideState
                // Runs the transform b first and then recomputes canGoNext on its output, so the
                // flag never lags behind the transform.
                val updated = viewModel.invoke(normalized) as ProfileGuideState
                updated.copy(canGoNext = uiState.isStepComplete(updated))
            }

            22 -> {
                val placeholder = b as RoleAlbumPlaceholder
                val albumList = c as ArrayList<Any>
                val currentState = value as RoleAlbumState
                // The placeholder must be an InitIntent, or the cast throws. The new state is
                // built from the intent's bootstrap paging values and the list c, without reading
                // any field of the current state.
                val intent = placeholder as InitIntent
                val loadParams = intent.bootstrap
                RoleAlbumState(characterId = intent.characterId, albumList = albumList, hasMore = loadParams.hasMore, nextPage = loadParams.nextPage, pageSize = loadParams.pageSize, isLoading = false)
            }
            23 -> {
                val recallPageData = b as StarDreamRecallPageData
                val nextState = c as ArrayList<Any>
                val currentState = value as RoleStarDreamState
                // endBoundaryState is 2 while more pages exist and 1 otherwise. All loading and
                // error flags are cleared and the recall list is replaced by c.
                currentState.copy(recallList = nextState, isLoadingBefore = false, isLoadingAfter = false, isMoreLoadError = false, hasMore = recallPageData.hasMore, endBoundaryState = if (recallPageData.hasMore) 2 else 1)
            }
            24 -> {
                val currentEvent = b as StarDreamEventVo
                val leftoverTasks = c as Long?
                val currentState = value as SessionState
                // Stores the selected event together with the nullable position c; other session
                // fields are carried over.
                currentState.copy(selectedEvent = currentEvent, currentPosition = leftoverTasks)
            }
            25 -> {
                val shellState = b as ShellState2
                val onEvent = c as Function1<Any?, Any?>
                val listScope = value as LazyListScope
                // Emits exactly two rows in order, the first from the state alone and the second
                // also taking the event callback.
                listScope.item(content = composableLambdaInstance(-1074517850, true, ShellElement0Item(shellState)))
                listScope.item(content = composableLambdaInstance(565995215, true, ShellElement1Item(shellState, onEvent)))
            }
            26 -> {
                val detail = b as StarDreamDetail
                val roleId = c as String?
                val currentState = value as StarDreamDetailState
                // Marks the page successful, stores the detail and role id, and sets errorEvent to
                // the default error hint text.
                currentState.copy(loadingState = PageState.SUCCESS, errorEvent = ResourceTexts.fromRes(StringResources.page_state_default_error_hint), detail = detail, roleId = roleId)
            }
            27 -> {
                val viewModel = b as LLMModelState
                val event = c as Function1<Any?, Any?>
                val listScope = value as LazyListScope
                // A header singleton comes first, then one BestLLMModelCard per fallbackList entry
                // in list order, then a trailing singleton. An empty list leaves only the two
                // singletons.
                listScope.item(content = LLMModelComposableSingletons.LLMModelScreenLambda)
                viewModel.fallbackList.forEach {
                    listScope.item(content = composableLambdaInstance(-1536605003, true, BestLLMModelCard(it, viewModel, event)))
                }
                listScope.item(content = LLMModelComposableSingletons.LLMModelCardLambda)
            }
            28 -> {
                val scale = b as MutableFloatState
                val offsetState = c as MutableState<*>
                val scope = value as GraphicsLayerScope
                // Applies the same scale to both axes and translates by the stored Offset, with
                // the transform origin at the layer's centre.
                scope.scaleX = scale.floatValue
                scope.scaleY = scale.floatValue
                scope.translationX = (offsetState.value as Offset).x
                scope.translationY = (offsetState.value as Offset).y
                scope.transformOrigin = TransformOrigin(0.5f, 0.5f)
                Unit
            }
            else -> {
                val durationState = b as State<*>
                val playerState = c as State<*>
                val progress = value as Long
                // Seeks only when the duration is positive, clamping progress into 0 to duration.
                // For example, progress 9000 with duration 5000 seeks to 5000, and -10 seeks to 0.
                val currentTarget = (durationState.value as Number).toLong()
                if (currentTarget > 0L) {
                    (playerState.value as VideoPlayerHelper).seekTo(progress.coerceIn(0L, currentTarget))
                }
                Unit
            }
}
