/*
 * Builds a group-creation or group-editing screen from the launching intent's name, topic and
 * parallel member lists, then passes them to GroupEditViewModel. The Compose screen sends user
 * actions back to the view model. Two collectors run only while the activity is at least STARTED.
 * One turns one-shot effects into navigation, toasts and a finish with a result. The other shows
 * or hides a loading dialog as the submitting flag changes. Results from the field editor and
 * friend picker come back through launchers registered as fields, which the Activity Result API
 * needs before the activity starts.
 */
package com.calnonia.yuliyuli.ui.session.group

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.calnonia.yuliyuli.ui.chat.ChatActivity
import com.calnonia.yuliyuli.ui.widgets.dialog.LoadingDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@AndroidEntryPoint
class GroupEditActivity : Hilt_GroupEditActivity() {

    /**
     * Shared with GroupEditContent, which reads its state and forwards screen intents to
     * handleIntent.
     */
    val viewModel: GroupEditViewModel by viewModels()

    /**
     * Created the first time submitting turns true, then kept and reused for later submits.
     */
    internal var loadingDialog: LoadingDialog? = null

    /**
     * Hands each field-edit result to GroupEditResultCallback with 0, while the friend picker
     * passes 1, so both results go through one callback type.
     */
    private val fieldEditLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        GroupEditResultCallback(this, 0).onActivityResult(result)
    }

    private val friendsSelectLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        GroupEditResultCallback(this, 1).onActivityResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 获取启动参数
        val isEditMode = intent.getBooleanExtra("is_edit_mode", false)
        // Missing extras fall back to empty strings or lists, so the view model never receives
        // null arguments.
        val sessionId = intent.getStringExtra("session_id") ?: ""
        val groupName = intent.getStringExtra("group_name") ?: ""
        val groupTopic = intent.getStringExtra("group_topic") ?: ""
        val memberIds = intent.getStringArrayListExtra("member_ids") ?: arrayListOf()
        val memberNames = intent.getStringArrayListExtra("member_names") ?: arrayListOf()
        // The three lists are joined by index. Names and avatars that are too short yield empty
        // strings, so ids [a, b] with names [A] give a second member named "". Extra names or
        // avatars are ignored.
        val memberAvatars = intent.getStringArrayListExtra("member_avatars") ?: arrayListOf()

        // 构建初始成员列表
        val initialMembers = memberIds.mapIndexed { index, id ->
            InviteUserItem(
                id = id,
                avatarUrl = memberAvatars.getOrNull(index) ?: "",
                name = memberNames.getOrNull(index) ?: ""
            )
        }

        // This call runs on every onCreate, including after the activity is recreated.
        viewModel.handleIntent(
            InitFromIntent(isEditMode, sessionId, groupName, groupTopic, initialMembers)
        )

        // 收集副作用
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so no effects are handled
            // while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effects.collectLatest { effect -> handleEffect(effect) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only changes of isSubmitting reach the dialog, not every state emission.
                viewModel.state.map { it.isSubmitting }.distinctUntilChanged().collect { loading ->
                    if (loading) {
                        if (loadingDialog == null) {
                            loadingDialog = LoadingDialog(this@GroupEditActivity, "", false)
                        }
                        loadingDialog?.show()
                    } else {
                        loadingDialog?.dismiss()
                    }
                }
            }
        }

        setContent { GroupEditContent(this) }
    }

    private fun handleEffect(effect: GroupEffect) {
        when (effect) {
            is FinishWithoutResult -> finish()
            is OpenGroupNameEdit -> {
                val intent = Intent(this, GroupFieldEditActivity::class.java).apply {
                    putExtra("group_field_type", "NAME")
                    putExtra("initial_value", effect.initialValue)
                    // The edit-mode flag comes from this activity's own launching intent and is
                    // forwarded unchanged.
                    putExtra("is_edit_mode", getIntent().getBooleanExtra("is_edit_mode", false))
                }
                fieldEditLauncher.launch(intent)
            }
            is OpenGroupTopicEdit -> {
                val intent = Intent(this, GroupFieldEditActivity::class.java).apply {
                    putExtra("group_field_type", "TOPIC")
                    putExtra("initial_value", effect.initialValue)
                    putExtra("is_edit_mode", getIntent().getBooleanExtra("is_edit_mode", false))
                }
                fieldEditLauncher.launch(intent)
            }
            is OpenSelectGroupFriends -> {
                val intent = Intent(this, SelectGroupFriendsActivity::class.java).apply {
                    // The ArrayList copy is needed because putStringArrayListExtra accepts only an
                    // ArrayList.
                    putStringArrayListExtra("extra_preselected_ids", ArrayList(effect.preselectedIds))
                }
                friendsSelectLauncher.launch(intent)
            }
            is FinishWithCreateResult -> {
                // 创建群成功：直接进入会话，再把 session_id 回传给来源页面
                ChatActivity.openChat(this, effect.sessionId, effect.sessionName, 1)
                // The result is set before finish so the caller receives created_session_id after
                // the chat screen has been opened.
                setResult(RESULT_OK, Intent().putExtra("created_session_id", effect.sessionId))
                finish()
            }
            is FinishWithEditResult -> {
                // Returns the edited name and topic so the caller can update its own copy.
                setResult(RESULT_OK, Intent()
                    .putExtra("result_group_name", effect.groupName)
                    .putExtra("result_group_topic", effect.groupTopic))
                finish()
            }
            is ShowToastEvent -> {
                Toast.makeText(this, effect.message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
