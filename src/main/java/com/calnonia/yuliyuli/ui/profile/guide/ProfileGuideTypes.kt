/*
 * Declares the profile guide's screen intents as GuideAction objects and its one-off effects as
 * GuideIntent subclasses. ProfileGuideAction subclasses each compute the next ProfileGuideState
 * from the current one. The aliases let the same types be named as intent, event or effect.
 */
package com.calnonia.yuliyuli.ui.profile.guide

/** Intents of the profile guide. */
typealias ProfileGuideIntent = GuideAction

/** One-off effects of the profile guide (sent by the view model, handled by the activity). */
typealias ProfileGuideEvent = GuideIntent
/**
 * This is the same type as ProfileGuideEvent, so a when over either name matches the same
 * subclasses.
 */
typealias ProfileGuideEffect = GuideIntent

object Back : GuideAction()

/** The primary button of the current step (save the profile, next question, finish). */
object PrimaryButton : GuideAction()

/** Back that may not return to the saved profile step. */
object BlockPrimaryBack : GuideAction()

/** Tap on the nickname row: opens the nickname editor. */
object EditNickname : GuideAction()

/** Opens ProfileNameEditActivity with the current nickname. */
data class AssistantMessageHolder(val nickname: String?) : GuideIntent()

/** State changes handed to ProfileGuideViewModel.dispatchAction by the guide's suspend blocks. */
sealed class ProfileGuideAction {
    /**
     * Returns a new state and never mutates the one passed in. Every subclass builds it with copy,
     * so fields it does not name keep their values.
     */
    abstract fun reduce(state: ProfileGuideState): ProfileGuideState

    /** Birthday prefilled by the launching screen. */
    data class UpdateCharacterResources(val year: Int, val month: Int, val day: Int) : ProfileGuideAction() {
        override fun reduce(state: ProfileGuideState) = state.copy(birthYear = year, birthMonth = month, birthDay = day)
    }

    /** The uploaded avatar's URL. */
    data class UpdateAvatar(val url: String) : ProfileGuideAction() {
        /**
         * Clears isAvatarUploading in the same step as storing the URL, so the state never shows a
         * URL while still uploading.
         */
        override fun reduce(state: ProfileGuideState) = state.copy(avatar = url, isAvatarUploading = false)
    }

    object MoveToNextStep : ProfileGuideAction() {
        /**
         * Adds one with no bound checked here, e.g. step 2 becomes 3.
         */
        override fun reduce(state: ProfileGuideState) = state.copy(currentStep = state.currentStep + 1)
    }
}
