/*
 * Holds the state of a single-field editor for a group name or topic and turns intents into state
 * updates or effects. An InitFromExtras intent is expected first: it stores edit mode and field
 * type in private fields and replaces the whole state with the limits and labels for that field.
 * Later TextChanged intents clip input to the chosen maxLength, and the save intent reads both the
 * state and the stored flags to send either a toast or a SaveResult.
 */
package com.calnonia.yuliyuli.ui.session.group

import app.util.Utils
import com.calnonia.yuliyuli.StringResources
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import mvi.BaseViewModel

/**
 * 组字段编辑视图模型 负责MVI逻辑。
 *
 * **Architecture / 架构**：
 * - Pattern: MVI (Model-View-Intent)
 *
 * @property fieldType 字段类型。
 */
@HiltViewModel
class GroupFieldEditViewModel @Inject constructor() : BaseViewModel<GroupFieldEditState, Any>() {
    /**
     * This is set from isEditMode on init; when true, a blank name cannot be saved.
     */
    private var nameRequired: Boolean = false
    private var fieldType: GroupFieldType = GroupFieldType.NAME

    /**
     * Initial 状态。
     *
     * @return 状态。
     */
    private fun sendAction(action: Any) = sendEffect(action)

    /**
     * Defaults to the name layout, so the screen has a usable state before InitFromExtras arrives.
     */
    override fun createInitialState(): GroupFieldEditState {
        return GroupFieldEditState(
            title = Utils.getFormattedString(StringResources.group_edit_label_name),
            text = "",
            maxLength = 20,
            singleLine = true,
            placeholder = Utils.getFormattedString(StringResources.group_edit_placeholder_name),
        )
    }

    /**
     * Handle Intent。
     *
     * @param intent Intent。
     */
    fun handleIntent(intent: GroupFieldIntent) {
        when (intent) {
            is InitFromExtras -> {
                nameRequired = intent.isEditMode
                fieldType = intent.type
                // NAME gets a 20-character single-line field; every other type gets the
                // 200-character multi-line topic layout.
                val next = if (fieldType == GroupFieldType.NAME) {
                    GroupFieldEditState(
                        title = Utils.getFormattedString(StringResources.group_edit_label_name),
                        text = intent.initialValue.orEmpty(),
                        maxLength = 20,
                        singleLine = true,
                        placeholder = if (nameRequired) {
                            Utils.getFormattedString(StringResources.group_edit_placeholder_name_required)
                        } else {
                            Utils.getFormattedString(StringResources.group_edit_placeholder_name)
                        },
                    )
                } else {
                    GroupFieldEditState(
                        title = Utils.getFormattedString(StringResources.group_edit_label_topic),
                        text = intent.initialValue.orEmpty(),
                        maxLength = 200,
                        singleLine = false,
                        placeholder = Utils.getFormattedString(StringResources.group_field_edit_placeholder_topic),
                    )
                }
                updateState { next }
            }

            is TextChanged -> {
                // Clipping uses the current maxLength, so a 25-character paste into a name field
                // keeps only its first 20 characters.
                val limited = intent.value.take(state.value.maxLength)
                updateState { it.copy(text = limited) }
            }

            is GroupFieldEditBackIntent -> {
                sendAction(CloseScreenEffect)
            }

            is GroupFieldEditSaveIntent -> {
                val current = state.value
                // Blank includes whitespace: in edit mode, a name of three spaces raises the
                // required toast and returns before any SaveResult is sent.
                if (nameRequired && fieldType == GroupFieldType.NAME && current.text.isBlank()) {
                    sendAction(
                        ShowToastMessage(
                            message = Utils.getFormattedString(StringResources.group_edit_placeholder_name_required),
                        )
                    )
                    return
                }
                sendAction(SaveResult(current.text))
            }
        }
    }
}
