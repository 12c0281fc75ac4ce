/*
 * Adapts one stored single-argument function to many call sites. The integer kind, fixed at
 * construction, picks on each invoke how the incoming value is cast, wrapped into a UI event or
 * state, and passed to that function. Most kinds build one event object from the argument, call
 * the function once and return Unit, discarding its result. Kinds 0, 2, 3 and 27 return a value
 * instead, and kind 1 never calls the function but records it on inspector info. Nothing changes
 * after construction, so one instance can be invoked any number of times.
 */
package androidx.compose.animation.core

import android.net.Uri
import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.runtime.snapshots.b
import androidx.compose.ui.platform.InspectorInfo
import androidx.room.RoomRawQuery
import com.calnonia.yuliyuli.ui.city.chronicle.TabSelectedAction
import com.calnonia.yuliyuli.ui.city.planet.ConfirmPlanetSelectionEvent
import com.calnonia.yuliyuli.ui.city.planet.ConfirmRegionSelectionEvent
import com.calnonia.yuliyuli.ui.city.tab.CharacterCardClicked
import com.calnonia.yuliyuli.ui.city.tab.ChangeRoleGenderFilter
import com.calnonia.yuliyuli.ui.city.tab.CityToolbarSubTab
import com.calnonia.yuliyuli.ui.city.tab.ClickCharacterChat
import com.calnonia.yuliyuli.ui.city.tab.ClickCharacterDetail
import com.calnonia.yuliyuli.ui.city.tab.ClickContinueStarDream
import com.calnonia.yuliyuli.ui.city.tab.ClickRoleListFindCharacter
import com.calnonia.yuliyuli.ui.city.tab.CommitRegionSelection
import com.calnonia.yuliyuli.ui.city.tab.MapPopupLocationIntelClicked
import com.calnonia.yuliyuli.ui.city.tab.TabIdSelection
import com.calnonia.yuliyuli.ui.city.tab.TabNameSelection
import com.calnonia.yuliyuli.ui.city.tab.ToolbarSubTabChanged
import com.calnonia.yuliyuli.ui.login.EmailChanged
import com.calnonia.yuliyuli.ui.login.SetPrivacyTermsCheckedEvent
import com.calnonia.yuliyuli.ui.login.VerifyCodeChanged
import com.calnonia.yuliyuli.ui.mine.ClickBannerIntent
import com.calnonia.yuliyuli.ui.profile.edit.MbtiChanged
import com.calnonia.yuliyuli.ui.profile.edit.ProfileEditState
import com.calnonia.yuliyuli.ui.profile.edit.ProfileEditViewModel
import com.calnonia.yuliyuli.ui.profile.edit.UpdateAvatar
import com.calnonia.yuliyuli.ui.widgets.view.HdMapMarker
import j5.SqlStatement
import java.time.Year

/**
 * Shared single-argument callback; [kind] selects how the argument is wrapped
 * before being handed to [callback].
 */
class CallbackAdapter(val callback: Function1<Any?, Any?>, val kind : Int) : Function1<Any?, Any?> {
    /**
     * The view model argument is neither stored nor read; it only picks kind 27, the profile-state
     * validation path.
     */
    constructor(callback: Function1<Any?, Any?>, viewModel: ProfileEditViewModel) : this(callback, 27)

    /**
     * Casting the argument to a kind's expected type throws when the value has another type, or is
     * null where the cast is non-nullable. The casts of callback itself are unchecked, so a
     * callback with the wrong parameter type fails only once it uses its argument.
     */
    override fun invoke(v: Any?): Any? = when(kind){
        // Returns the callback's result unchanged rather than Unit.
        0 -> (callback as Function1<Long, Any?>).invoke(v as Long)

        1 -> {
            // The callback is stored, not called, under the offset property, so the inspector
            // records the lambda itself.
            val info = v as InspectorInfo
            info.name = "offset"
            info.properties["offset"] = callback
            Unit
        }

        // Kinds 2 and 3 return whatever b returns for the callback and the cast argument.
        2 -> b(callback, v as SnapshotIdSet)
        3 -> RoomRawQuery.b(callback, v as SqlStatement)
        4 -> {
            val tabIndex = v as Int
            // The index is wrapped as given; no range check happens here.
            val action = TabSelectedAction(tabIndex)

            (callback as Function1<TabSelectedAction, Any?>).invoke(action)
            Unit
        }

        5 -> {
            val planetId = v as Long
            val event = ConfirmPlanetSelectionEvent(planetId)

            (callback as Function1<ConfirmPlanetSelectionEvent, Any?>).invoke(event)
            Unit
        }

        6 -> {
            val regionId = v as Long
            val event = ConfirmRegionSelectionEvent(regionId)

            (callback as Function1<ConfirmRegionSelectionEvent, Any?>).invoke(event)
            Unit
        }

        7 -> {
            val tab = v as CityToolbarSubTab
            val action = ToolbarSubTabChanged(tab)

            (callback as Function1<ToolbarSubTabChanged, Any?>).invoke(action)
            Unit
        }

        8 -> {
            val stationId = v as Long
            val action = MapPopupLocationIntelClicked(stationId)

            (callback as Function1<MapPopupLocationIntelClicked, Any?>).invoke(action)
            Unit
        }

        9 -> {
            // A null tab id is passed through inside the action rather than rejected; kind 10 does
            // the same for a null name.
            val tabId = v as Long?
            val action = TabIdSelection(tabId)

            (callback as Function1<TabIdSelection, Any?>).invoke(action)
            Unit
        }

        10 -> {
            val tabName = v as String?
            val action = TabNameSelection(tabName)

            (callback as Function1<TabNameSelection, Any?>).invoke(action)
            Unit
        }

        11 -> {
            val characterId = v as Long
            val action = CharacterCardClicked(characterId)

            (callback as Function1<CharacterCardClicked, Any?>).invoke(action)
            Unit
        }

        12 -> {
            val characterId = v as Long
            val action = ClickCharacterDetail(characterId)

            (callback as Function1<ClickCharacterDetail, Any?>).invoke(action)
            Unit
        }

        13 -> {
            val characterId = v as Long
            val action = ClickCharacterChat(characterId)

            (callback as Function1<ClickCharacterChat, Any?>).invoke(action)
            Unit
        }

        14 -> {
            val sceneId = v as Long
            val action = ClickContinueStarDream(sceneId)

            (callback as Function1<ClickContinueStarDream, Any?>).invoke(action)
            Unit
        }

        15 -> {
            val gender = v as Int
            val action = ChangeRoleGenderFilter(gender)

            (callback as Function1<ChangeRoleGenderFilter, Any?>).invoke(action)
            Unit
        }

        16 -> {
            // Builds the same action type as kind 12, and kind 18 likewise matches kind 13, so
            // either number gives the same result for a given id.
            val characterId = v as Long
            val action = ClickCharacterDetail(characterId)

            (callback as Function1<ClickCharacterDetail, Any?>).invoke(action)
            Unit
        }

        17 -> {
            val characterId = v as Long
            val action = ClickRoleListFindCharacter(characterId)

            (callback as Function1<ClickRoleListFindCharacter, Any?>).invoke(action)
            Unit
        }

        18 -> {
            val characterId = v as Long
            val action = ClickCharacterChat(characterId)

            (callback as Function1<ClickCharacterChat, Any?>).invoke(action)
            Unit
        }

        19 -> {
            val regionId = v as Long
            val action = CommitRegionSelection(regionId)

            (callback as Function1<CommitRegionSelection, Any?>).invoke(action)
            Unit
        }

        // A null marker sends null to the callback instead of skipping the call.
        20 -> {
            (callback as Function1<Long?, Any?>).invoke((v as HdMapMarker?)?.markerId)
            Unit
        }

        21 -> {
            val string = v as String
            // Verification codes are at most six digits
            if (string.length <= 6) {
                // For example, 123456 is forwarded, while 1234567 fails the length check and 12a4
                // fails this one, and both are dropped without calling back. An empty string
                // passes both checks because all is true when there are no characters. isDigit
                // also accepts non-ASCII digits.
                val isDigitsOnly = string.all { it.isDigit() }
                if (isDigitsOnly) (callback as Function1<VerifyCodeChanged, Any?>).invoke(VerifyCodeChanged(string))
            }
            Unit
        }

        22 -> {
            val checked = v as Boolean
            val event = SetPrivacyTermsCheckedEvent(checked)

            (callback as Function1<SetPrivacyTermsCheckedEvent, Any?>).invoke(event)
            Unit
        }

        23 -> {
            val action = EmailChanged(v as String)
            (callback as Function1<EmailChanged, Any?>).invoke(action)
            Unit
        }

        24 -> {
            val route = v as String
            val intent = ClickBannerIntent(route)

            (callback as Function1<ClickBannerIntent, Any?>).invoke(intent)
            Unit
        }

        25 -> {
            // A null Uri makes invoke return Unit early, so the callback is not called. Kind 28
            // does the same with the UpdateAvatar type from the guide package.
            val action = (v as Uri?)?.let { uri ->
                UpdateAvatar(uri.toString())
            } ?: return Unit
            (callback as Function1<UpdateAvatar, Any?>).invoke(action)
            Unit
        }

        26 -> {
            val action = MbtiChanged(v as String)
            (callback as Function1<MbtiChanged, Any?>).invoke(action)
            Unit
        }

        27 -> {
            val s = v as ProfileEditState
            // Here the callback is a state reducer. Its output is validated and returned with
            // isValid recomputed, so any isValid the callback set is overwritten. A blank or null
            // nickname, a null birth year, a year outside 1964 through the current year, or an
            // MBTI whose length is not four gives false. For example, a three-letter MBTI makes
            // the state invalid even if every other field is filled.
            val newState = (callback as Function1<ProfileEditState, ProfileEditState>).invoke(s)
            // The profile is valid once nickname, birth year and a four-letter MBTI are set
            val isValid = !newState.nickname.isNullOrBlank() &&
                    newState.birthYear?.let { it in 1964..Year.now().value } == true &&
                    newState.mbti?.length == 4
            newState.copy(isValid = isValid)
        }

        28 -> {
            val action = (v as Uri?)?.let { uri ->
                com.calnonia.yuliyuli.ui.profile.guide.UpdateAvatar(uri.toString())
            } ?: return Unit
            (callback as Function1<com.calnonia.yuliyuli.ui.profile.guide.UpdateAvatar, Any?>).invoke(action)
            Unit
        }

        else -> {
            // Any kind not listed above, including negative values, forwards the argument as a
            // String, and the callback's result is discarded.
            val code = v as String
            callback.invoke(code)
            Unit
        }
    }

}
