/*
 * Maps a selector to one two-argument action, reading target as the captured value and arg as the
 * call's argument, and returns that action's result. Selectors 0 to 4 hand both values to static
 * database helpers. Most of the rest build a new screen state by copying arg with fields taken
 * from target, and a few act on UI objects and return Unit. Each branch casts both values, so a
 * mismatch throws ClassCastException, and an unlisted selector throws IllegalArgumentException
 * naming it.
 */
package androidx.room

// Kinds of c_2.kt that nothing in the built tree constructs (moved whole, out of the build).
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.room.support.AutoClosingRoomOpenHelper
import app.chat2.FreshFeedBanner
import app.util.Utils
import coil3.compose.AsyncImagePainter.State.Error
import coil3.disk.e_2
import com.calnonia.yuliyuli.core.util.log.LogTagCoil
import com.calnonia.yuliyuli.data.bean.RegionCharacter
import com.calnonia.yuliyuli.data.bean.UserGender
import com.calnonia.yuliyuli.data.bean.UserInfo
import com.calnonia.yuliyuli.ui.city.chronicle.ApplyPlanetId
import com.calnonia.yuliyuli.ui.city.chronicle.ChronicleAction
import com.calnonia.yuliyuli.ui.city.chronicle.ChronicleState
import com.calnonia.yuliyuli.ui.city.planet.ApplyInitialSelection
import com.calnonia.yuliyuli.ui.city.planet.ListGetDispatcher
import com.calnonia.yuliyuli.ui.city.planet.PlanetState
import com.calnonia.yuliyuli.ui.city.planet.SwitchPlanetUiItem
import com.calnonia.yuliyuli.ui.city.tab.CityFragment
import com.calnonia.yuliyuli.ui.city.tab.CityState
import com.calnonia.yuliyuli.ui.city.tab.CityTabEvent2
import com.calnonia.yuliyuli.ui.city.tab.SelectOnsiteFarewellOption
import com.calnonia.yuliyuli.ui.city.tab.ToolbarSubTabChanged
import com.calnonia.yuliyuli.ui.mine.setting.SettingState
import com.calnonia.yuliyuli.ui.mine.setting.SettingViewModel
import com.calnonia.yuliyuli.ui.profile.edit.ProfileEditState
import com.calnonia.yuliyuli.ui.profile.guide.ProfileGuideState
import com.calnonia.yuliyuli.ui.roledetail.MomentItem
import com.calnonia.yuliyuli.ui.roledetail.viewmodel.RoleStateMapper
import com.calnonia.yuliyuli.ui.session.SelectSubTabAction
import com.calnonia.yuliyuli.ui.session.SessionAction
import com.calnonia.yuliyuli.ui.session.SessionViewModel
import com.calnonia.yuliyuli.ui.session.freshnews.FreshNewsEvent
import com.calnonia.yuliyuli.ui.session.freshnews.FreshNewsState
import com.calnonia.yuliyuli.ui.session.freshnews.NavigateToFeedDetail
import com.calnonia.yuliyuli.ui.session.group.GroupFieldEditState
import com.calnonia.yuliyuli.ui.session.sysmessage.LoadingItemContent
import com.calnonia.yuliyuli.ui.session.sysmessage.SysMessageItemsLambda
import com.calnonia.yuliyuli.ui.session.sysmessage.SysMessageState
import com.calnonia.yuliyuli.ui.widgets.dialog.FarewellOption
import com.calnonia.yuliyuli.ui.widgets.view.PageState
import id.RoleStarDreamState
import id.StarDreamInitWithPage
import j5.SqlStatement
import java.io.IOException
import java.time.Year
import java.util.Locale
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref

/** Selectors of c_2.invoke that nothing in the built tree constructs (invoke keeps selectors 20, 25 and else). */
internal fun c_2.invokeUnusedSelector(arg: Any?): Any? = when (selector) {
            0 -> CoroutinesRoom.a(target as Callable<Any?>, arg as j5.a_2)

            1 -> RoomConnectionManager.a(target as RoomConnectionManager, arg as k5.a_2)

            2 -> RoomDatabase.c(target as RoomDatabase, arg as DatabaseConfiguration)

            3 -> RoomSQLiteQuery.c(target as RoomSQLiteQuery, arg as SqlStatement)

            4 ->
                AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.h(
                    target as Locale,
                    arg as k5.a_2,
                )

            5 -> {
                // Sets the field y on target to true; arg is only cast, so any value that is not
                // an IOException throws.
                val e = target as e_2
                val t = arg as IOException
                e.y = true
                Unit
            }

            // Returns the counter as it was before the increment, followed by the value of a: with
            // element 3 the text starts with "3:" and element becomes 4.
            6 -> {
                val e = target as Ref.IntRef
                val t = arg as j6.a_2
                "${e.element++}:${t.a}"
            }

            // Casts target through ChronicleAction to ApplyPlanetId, so any other action throws
            // instead of being ignored.
            7 ->
                (arg as ChronicleState).copy(
                    planetId = (target as ChronicleAction as ApplyPlanetId).planetId,
                )

            // The fallback hint is used only when the message is null; an empty message is kept as
            // the hint.
            8 ->
                (arg as PlanetState).copy(
                    loadStatus = PageState.ERROR,
                    errorHint = (target as Throwable).message ?: Utils.getFormattedString(StringResources.request_failed_toast),
                )

            // After the first cast, target is known to be ApplyInitialSelection, so regionId is
            // read without a second cast.
            9 ->
                (arg as PlanetState).copy(
                    selectedPlanetId = (target as ApplyInitialSelection).planetId,
                    currentRegionId = target.regionId,
                )

            // Hides the layer while imageUrl is blank: "" and "  " both give alpha 0, and any
            // other text gives 1.
            10 -> {
                val item = target as SwitchPlanetUiItem
                (arg as GraphicsLayerScope).alpha = if (item.imageUrl.isBlank()) 0f else 1f
                Unit
            }

            // Sends the picked farewell option to the fragment's view model as an event and
            // returns Unit.
            11 -> {
                val fragment = target as CityFragment
                fragment.viewModel.onEvent(SelectOnsiteFarewellOption(arg as FarewellOption))
                Unit
            }

            // Choosing a character also clears any selected terrain in the same copy.
            12 ->
                (arg as CityState).copy(
                    selectedCharacterId = (target as RegionCharacter).id,
                    selectedTerrain = null,
                )

            13 ->
                (arg as CityState).copy(
                    toolbarSubTab = (target as CityTabEvent2 as ToolbarSubTabChanged).tab,
                )

            14 -> {
                // Hides the keyboard only when the field has lost focus and a controller exists;
                // gaining focus does nothing.
                val controller = target as SoftwareKeyboardController?
                val focusState = arg as FocusState
                if (!focusState.isFocused && controller != null) {
                    controller.hide()
                }
                Unit
            }

            // Turns loading off before the state reaches buildState, and returns whatever
            // buildState returns.
            15 ->
                (target as SettingViewModel).buildState(
                    (arg as SettingState).copy(loading = false),
                    null,
                )

            // Fills the edit form from the user info and drops values out of range. A year from
            // 1964 to the current year, a month from 1 to 12 and a day from 1 to 32 are kept;
            // others become null. With no info every field is set to null, replacing what the
            // state held.
            16 -> {
                val info = target as UserInfo?
                val curr = arg as ProfileEditState
                val year = Year.now().value
                val birthYear = info?.birthYear?.takeIf { it in 1964..year }
                val birthMonth = info?.birthMonth?.takeIf { it in 1..12 }
                val birthDay = info?.birthDay?.takeIf { it in 1..32 }
                // The MBTI is upper-cased with the root locale, cut to four characters and kept
                // only if four remain: intj gives INTJ, enfpx gives ENFP, and abc gives null.
                val mbti = info?.mbti?.uppercase(Locale.ROOT)?.take(4)?.takeIf { it.length == 4 }
                val nickname = info?.nickname
                val avatar = info?.avatar
                val g = info?.gender
                // Gender is converted to Int before the lookup; a missing gender stays null.
                val gender = g?.let { UserGender.from(it.toInt()) }
                curr.copy(
                    nickname = nickname,
                    avatar = avatar,
                    gender = gender,
                    birthYear = birthYear,
                    birthMonth = birthMonth,
                    birthDay = birthDay,
                    mbti = mbti,
                    worldIdentity = info?.worldIdentity,
                )
            }

            17 -> {
                val step = target as Int
                (arg as ProfileGuideState).copy(currentStep = step)
            }

            // The step comes from target and is written into arg, so target's step plus one wins
            // even if the two states differ.
            18 -> {
                val state = target as ProfileGuideState
                (arg as ProfileGuideState).copy(currentStep = state.currentStep + 1)
            }

            19 -> {
                val item = target as MomentItem
                val state = arg as coil3.compose.AsyncImagePainter.State
                if (state is Error) {
                    // The trimmed URL is used only in the log message. Only the Error state is
                    // logged; other load states do nothing.
                    val corrected = item.avatarUrl.trim()
                    LogTagCoil.warn("RoleAbout avatar load failed. url=$corrected, cause=${state.b.c.message}")
                }
                Unit
            }

            // Builds a fresh state from the character id alone; arg is not read.
            21 ->
                RoleStarDreamState(
                    characterId = (target as StarDreamInitWithPage).characterId,
                )

            22 ->
                (arg as SessionState).copy(subTab = (target as SessionAction as SelectSubTabAction).tab)

            23 ->
                (arg as SessionState).copy(freshFeedBanner = target as FreshFeedBanner)

            // Reads pushEnabled from the repository at the moment the reducer runs.
            24 ->
                (arg as SessionState).copy(isPushEnabled = (target as SessionViewModel).messageRepository.pushEnabled)

            26 ->
                (arg as FreshNewsState).copy(feedIdToOpen = (target as FreshNewsEvent as NavigateToFeedDetail).feedId)

            // Returns target as it is; arg is not read.
            27 -> target as GroupFieldEditState

            28 -> {
                val state = target as SysMessageState
                val scope = arg as LazyListScope
                val items = state.items
                // Adds one row per message, with keys and content types worked out per index.
                // Compose needs every key in the list to be unique, so the mapped item keys must
                // differ from one another and from footer_load.
                scope.items(
                    count = items.size,
                    key = { index: Int -> (RoleStateMapper(19) as (Any?) -> Any).invoke((items as List<*>)[index]) },
                    contentType = ListGetDispatcher(items, 9),
                    itemContent = composableLambdaInstance(802480018, true, SysMessageItemsLambda(items)),
                )
                // A loading footer follows the rows while older messages remain or a load is under
                // way; with neither, the list ends at its last message.
                if (state.hasMoreOlder || state.isLoadingMore) {
                    scope.item(
                        key = "footer_load",
                        content = composableLambdaInstance(-1420966821, true, LoadingItemContent(state)),
                    )
                }
                Unit
            }
            else -> throw IllegalArgumentException("selector $selector")
}
