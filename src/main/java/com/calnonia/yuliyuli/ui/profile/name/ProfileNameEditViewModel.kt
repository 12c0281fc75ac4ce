/*
 * Turns editor intents into state and one-shot effects. Init fixes the bounds, the sanitizer and
 * the labels. DraftChanged re-sanitizes and caps each edit. SaveNameEvent checks the trimmed draft
 * and emits either a toast or the finished name. Init must come before any edits, because
 * DraftChanged reads maxLength and isArchiveRename from the current state; without it the defaults
 * 10, 2 and false apply.
 */
package com.calnonia.yuliyuli.ui.profile.name

import mvi.BaseViewModel
import com.calnonia.yuliyuli.StringResources
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.util.Utils

@HiltViewModel
class ProfileNameEditViewModel @Inject constructor() : BaseViewModel<ProfileNameEditState, ProfileNameEffect>() {

    override fun createInitialState() = ProfileNameEditState(
        draft = "",
        maxLength = 10,
        minLength = 2,
        toolbarTitleOverride = null,
        inputHintOverride = null,
        saveButtonLabelOverride = null,
        isArchiveRename = false,
    )

    fun handleIntent(intent: ProfileNameState) {
        when (intent) {
            is Init -> setState {
                // Forces the bounds into a usable pair. A maxLength of 0 becomes 1, and minLength
                // is clamped into 1..safeMax, so min 5 with max 3 becomes 3, and min 0 becomes 1.
                val safeMax = intent.maxLength.coerceAtLeast(1)
                val safeMin = intent.minLength.coerceIn(1, safeMax)
                val raw = if (intent.isArchiveRename) {
                    sanitizeArchiveNameInput(intent.nickname)
                } else {
                    sanitizeNicknameInput(intent.nickname)
                }
                ProfileNameEditState(
                    draft = raw.take(safeMax),
                    maxLength = safeMax,
                    minLength = safeMin,
                    toolbarTitleOverride = intent.toolbarTitleOverride,
                    inputHintOverride = intent.inputHintOverride,
                    saveButtonLabelOverride = intent.saveButtonLabelOverride,
                    isArchiveRename = intent.isArchiveRename,
                )
            }
            is DraftChanged -> setState { current ->
                val sanitized = if (current.isArchiveRename) {
                    sanitizeArchiveNameInput(intent.value)
                } else {
                    sanitizeNicknameInput(intent.value)
                }
                // Sanitizing runs before truncation, so a 12-character paste with maxLength 10
                // keeps the first 10 characters that survive sanitizing; take counts UTF-16 chars.
                current.copy(draft = sanitized.take(current.maxLength))
            }
            is SaveNameEvent -> {
                val s = uiState.value
                val min = s.minLength
                val max = s.maxLength
                // Trimming happens only here, and the stored draft keeps its spaces. With min 2
                // and max 10, a draft " a " trims to length 1 and raises the range toast.
                val value = s.draft.trim()
                // Trimmed nickname must fit within [minLength, maxLength]
                if (value.length < min || value.length > max) {
                    sendEffect(
                        ShowToastEvent(
                            Utils.getFormattedString(StringResources.text_length_invalid_range, min, max)
                        )
                    )
                } else {
                    sendEffect(FinishWithNickname(value))
                }
            }
            is CancelNameEvent -> sendEffect(CancelEdit)
        }
    }
}
