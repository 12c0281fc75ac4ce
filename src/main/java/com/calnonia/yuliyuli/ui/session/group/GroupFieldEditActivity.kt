/*
 * Hosts the screen for editing one group field, either name or topic, and hands the edited value
 * back to the caller. onCreate reads the field type, initial value and edit-mode flag from the
 * launching intent and passes them to the view model as one init intent. It then collects one-off
 * effects from the view model, which can finish with a result, close the screen or show a toast.
 * The Compose screen draws the view model's ui state and sends user actions back through
 * handleIntent.
 */
package com.calnonia.yuliyuli.ui.session.group

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 群聊字段编辑页 Activity（群名/主题编辑）。
 */
@AndroidEntryPoint
class GroupFieldEditActivity : Hilt_GroupFieldEditActivity() {

    val viewModelDelegate: GroupFieldEditViewModel by viewModels()

    private var fieldType: GroupFieldType = GroupFieldType.NAME

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fieldTypeStr = intent.getStringExtra("group_field_type") ?: "NAME"
        // Only the exact string "TOPIC" selects the topic field; a missing extra or any other
        // value, such as "topic", falls back to NAME.
        fieldType = if (fieldTypeStr == GroupFieldType.TOPIC.name) GroupFieldType.TOPIC else GroupFieldType.NAME

        val initialValue = intent.getStringExtra("initial_value") ?: ""
        val isEditMode = intent.getBooleanExtra("is_edit_mode", false)
        // This runs on every onCreate, so after a configuration change the retained view model
        // from viewModels() gets the init intent again.
        viewModelDelegate.handleIntent(InitFromExtras(fieldType, initialValue, isEditMode))

        lifecycleScope.launch {
            // Effects are collected only while the activity is at least STARTED; collection stops
            // when it stops and restarts when it starts again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModelDelegate.effects.collectLatest { effect ->
                    when (effect) {
                        is SaveResult -> {
                            val intent = Intent().apply {
                                putExtra("result_value", effect.value)
                                // The field type is returned with the value so the caller can tell
                                // whether the result is a name or a topic.
                                putExtra("group_field_type", fieldType.name)
                            }
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                        CloseScreenEffect -> finish()
                        is ShowToastMessage -> Toast.makeText(
                            this@GroupFieldEditActivity,
                            effect.message,
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                }
            }
        }

        setContent {
            val uiStateValue by viewModelDelegate.uiState.collectAsState()
            // Keying on the view model keeps the same function reference across recompositions.
            val onIntent = remember(viewModelDelegate) { viewModelDelegate::handleIntent }
            GroupFieldEditScreen(uiStateValue, onIntent)
        }
    }
}
