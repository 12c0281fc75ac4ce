/*
 * Tests creating and editing group chats through GroupEditActivity and the pages it starts for a
 * result, checking the backend store after each save. Every test clears the app store and logs in
 * first. The editor's view model receives intents directly; answer then launches the started page
 * from the editor's recorded intent, drives it, waits for it to finish and hands its result code
 * and intent back to the editor, which is how the picked friends and typed fields reach the
 * editor's state. Groups a test needs in advance are written straight into the store, and
 * ChatActivity is opened from the intent the app builds so its menu actions can open the editor or
 * disband the group.
 */
package com.calnonia.yuliyuli.ui.session.group

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.toast.ToastManager
import com.calnonia.yuliyuli.StandInBackend
import com.calnonia.yuliyuli.clickText
import com.calnonia.yuliyuli.XinyuApplication
import com.calnonia.yuliyuli.clearAppStore
import com.calnonia.yuliyuli.idleUntil
import com.calnonia.yuliyuli.logIn
import com.calnonia.yuliyuli.screenTexts
import com.calnonia.yuliyuli.ui.chat.ChatActionRunner
import com.calnonia.yuliyuli.ui.chat.ChatActivity
import com.calnonia.yuliyuli.ui.chat.ChatState
import com.calnonia.yuliyuli.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.Store
import java.time.Duration

/**
 * Group chats: created from the message tab's editor (friends picked on their own page, name and topic on the field page), the
 * new group's chat opened; then the two-friend minimum and maximum, friends already in a group, editing name and topic from the
 * chat's menu with the chat showing the new name, disbanding from the chat's menu, and a save the server refuses.
 */
@RunWith(RobolectricTestRunner::class)
class GroupChatTest {
    @get:Rule val server = StandInBackend()
    /**
     * Read again on each access; used both to build intents and to pick up activities started from
     * the application context.
     */
    private val app get() = ApplicationProvider.getApplicationContext<XinyuApplication>()

    private var userId = 0L

    @Before fun logIn() {
        server.clearAppStore()
        // The id is kept so groupOf can create sessions owned by this user.
        userId = server.logIn()
    }

    /** The message tab opens the group editor with a plain intent (SessionFragment, NavigateToTeam). */
    private fun openEditor(intent: Intent = Intent(app, GroupEditActivity::class.java)) =
        Robolectric.buildActivity(GroupEditActivity::class.java, intent).setup().get()

    /** Runs the page [edit] started for a result with [drive] and hands its result back to [edit]. */
    private fun <A : Activity> answer(edit: GroupEditActivity, page: Class<A>, drive: (A) -> Unit) {
        // Waits for the editor to start a page for a result, then takes that start off the queue
        // so a later call sees the next one.
        idleUntil { shadowOf(edit).peekNextStartedActivityForResult() != null }
        val started = shadowOf(edit).nextStartedActivityForResult
        // Fails at once if the editor opened a different page than the one this call drives.
        assertEquals(page.name, started.intent.component!!.className)
        val activity = Robolectric.buildActivity(page, started.intent).setup().get()
        drive(activity)
        // Pages finish after setting their result, so once isFinishing is true the result code and
        // intent can be read.
        idleUntil { activity.isFinishing }
        // Delivers the result to the editor the way onActivityResult would, paired with the same
        // intent.
        shadowOf(edit).receiveResult(started.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
    }

    /**
     * Sends the click intent that opens the field page, types the text and saves, leaving the
     * saved value in the editor's state.
     */
    private fun editField(edit: GroupEditActivity, click: GroupIntent, text: String) {
        edit.viewModel.handleIntent(click)
        answer(edit, GroupFieldEditActivity::class.java) { page ->
            val vm = ViewModelProvider(page)[GroupFieldEditViewModel::class.java]
            vm.handleIntent(TextChanged(text))
            vm.handleIntent(GroupFieldEditSaveIntent)
        }
    }

    @Test
    fun aGroupOfTwoFriendsWithNameAndTopicIsCreatedAndItsChatOpens() {
        // the message tab's header entry opens the editor
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        main.binding.tabMessage.performClick()
        idleUntil { "创建群聊" in screenTexts(main.window.decorView) }
        clickText(main.window.decorView, "创建群聊")
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        // Builds the editor from the very intent the message tab started, not from a fresh one.
        val edit = openEditor(shadowOf(main).nextStartedActivity)
        idleUntil { "创建群聊" in screenTexts(edit.window.decorView) }
        edit.viewModel.handleIntent(SelectFriendsClick)
        answer(edit, SelectGroupFriendsActivity::class.java) { page ->
            idleUntil { page.viewModel.state.value.friends.size >= 2 }
            // Toggles the first two friends on; RemoveMemberClick then makes the page finish with
            // the picked friends as its result.
            page.viewModel.state.value.friends.take(2).forEach { page.viewModel.handleIntent(ToggleFriend(it.id)) }
            page.viewModel.handleIntent(RemoveMemberClick)
        }
        editField(edit, EditNameClick, "港口茶会")
        editField(edit, EditTopicClick, "聊聊灯塔")
        // invitedUsers holds string ids; they are turned into Long to compare with the store's
        // character ids.
        val picked = edit.viewModel.state.value.invitedUsers.map { it.id.toLong() }
        assertEquals(2, picked.size)

        edit.viewModel.handleIntent(SaveClick)
        idleUntil { edit.isFinishing }
        // chatType 1 marks a group in the store; single also proves that just one group was
        // created.
        val group = server.backend.store.sessions.values.single { it.chatType == 1 }
        assertEquals(picked.sorted(), group.characterIds.sorted())
        assertEquals("港口茶会", group.name)
        assertEquals("聊聊灯塔", group.topic)
        // After the save the editor has started the new group's chat, and its own result is
        // RESULT_OK with the created session id.
        val chat = shadowOf(edit).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals(group.id, chat.getStringExtra("sessionId"))
        assertEquals(1, chat.getIntExtra("chatType", 0))
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        assertEquals(group.id, shadowOf(edit).resultIntent.getStringExtra("created_session_id"))
        // the message tab lists it under its own name, not a member's
        idleUntil { "港口茶会" in screenTexts(main.window.decorView) }
    }

    /** A group the user already has on the server. */
    private fun groupOf(vararg ids: Long, name: String = "旧群", topic: String? = "旧话题") = server.backend.store.let { st ->
        synchronized(st) { st.createSession(st.users[userId]!!, 1, ids.toList(), name, topic, 1, true).first }
    }

    /**
     * A toast can be drawn inside the page's own views or through the platform toast, and either
     * one passes.
     */
    private fun toastShown(page: Activity, text: String) = idleUntil { text in screenTexts(page.window.decorView) || ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun aGroupNeedsTwoFriendsAndTakesNoMore() {
        val edit = openEditor()
        // Saving with no friends picked is refused.
        edit.viewModel.handleIntent(SaveClick)
        toastShown(edit, "请至少邀请两位好友")
        edit.viewModel.handleIntent(SelectFriendsClick)
        answer(edit, SelectGroupFriendsActivity::class.java) { page ->
            val vm = page.viewModel
            // The backend offers four friends here, ids 1001 to 1004.
            idleUntil { vm.state.value.friends.size == 4 }
            vm.handleIntent(ToggleFriend("1001"))
            vm.handleIntent(RemoveMemberClick)
            toastShown(page, "请至少邀请两位好友")
            // Confirming with a single friend is refused and the page stays open.
            assertFalse(page.isFinishing)
            vm.handleIntent(ToggleFriend("1002"))
            vm.handleIntent(ToggleFriend("1003"))
            toastShown(page, "最多选择2位")
            // The third toggle is past the maximum of two and is refused, leaving 1001 and 1002
            // selected.
            assertEquals(setOf("1001", "1002"), vm.state.value.selectedIds)
            vm.handleIntent(RemoveMemberClick)
        }
        assertEquals(listOf("1001", "1002"), edit.viewModel.state.value.invitedUsers.map { it.id })
        // Picking friends alone saves no group; the store gets one only after SaveClick.
        assertTrue(server.backend.store.sessions.values.none { it.chatType == 1 })
    }

    @Test
    fun aToastAskedForWhileTheLastOneSlidesOutStaysOnScreen() {
        val page = Robolectric.buildActivity(SelectGroupFriendsActivity::class.java, Intent(app, SelectGroupFriendsActivity::class.java)).setup().get()
        page.viewModel.handleIntent(RemoveMemberClick)
        idleUntil { "请至少邀请两位好友" in screenTexts(page.window.decorView) }
        // swiped away once in; the same refusal again while it slides out
        idleUntil { ToastManager.pendingDismiss != null }
        // Dismisses the toast now, the way a swipe would.
        ToastManager.dismissToast(ToastManager.toastContainer!!)
        page.viewModel.handleIntent(RemoveMemberClick)
        // A second of main-looper time lets the slide-out finish; the second refusal must still be
        // on screen afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue("请至少邀请两位好友" in screenTexts(page.window.decorView))
    }

    @Test
    fun friendsAlreadyInAGroupCannotBePicked() {
        // 1001 and 1002 are put in a group beforehand, so the picker shows them disabled.
        groupOf(1001, 1002)
        val edit = openEditor()
        edit.viewModel.handleIntent(SelectFriendsClick)
        answer(edit, SelectGroupFriendsActivity::class.java) { page ->
            val vm = page.viewModel
            idleUntil { vm.state.value.friends.size == 4 }
            // Only 1001 and 1002 are disabled; sorting makes the check ignore the list's order.
            assertEquals(listOf("1001", "1002"), vm.state.value.friends.filter { it.isDisabled }.map { it.id }.sorted())
            vm.handleIntent(ToggleFriend("1001"))
            // Toggling a disabled friend is refused with a toast, and the selection stays empty,
            // as the next assertion shows.
            toastShown(page, "该好友已在群聊中")
            listOf("1003", "1004").forEach { vm.handleIntent(ToggleFriend(it)) }
            assertEquals(setOf("1003", "1004"), vm.state.value.selectedIds)
            vm.handleIntent(RemoveMemberClick)
        }
        assertEquals(listOf("1003", "1004"), edit.viewModel.state.value.invitedUsers.map { it.id }.sorted())
    }

    /** The group's chat, opened as GroupEditActivity opens it after creating the group. */
    private fun openChat(group: Store.Session): ChatActivity {
        // The chat is started from the application context, so Robolectric records it on the
        // application's shadow, where the next line reads it.
        ChatActivity.openChat(app, group.id, group.name!!, 1)
        val chat = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Waits for the group's two members to load before any menu action runs.
        idleUntil { (chat.viewModel.state.value as ChatState).groupMembers.size == 2 }
        return chat
    }

    @Test
    fun theChatsMenuEditsNameAndTopicOnTheServerAndTheChatShowsTheNewName() {
        val group = groupOf(1001, 1002)
        val chat = openChat(group)
        // Runs action 2 of the chat's menu; the intent it starts for a result opens the editor and
        // carries the group's current name.
        ChatActionRunner(chat, 2).invoke()
        val started = shadowOf(chat).nextStartedActivityForResult
        assertEquals("旧群", started.intent.getStringExtra("group_name"))
        val edit = openEditor(started.intent)
        idleUntil { "旧话题" in screenTexts(edit.window.decorView) }
        edit.viewModel.handleIntent(EditNameClick)
        answer(edit, GroupFieldEditActivity::class.java) { page ->
            val vm = ViewModelProvider(page)[GroupFieldEditViewModel::class.java]
            assertEquals("旧群", vm.state.value.text)
            vm.handleIntent(TextChanged("   "))
            vm.handleIntent(GroupFieldEditSaveIntent)
            // A name of only spaces is refused with a toast and the page stays open.
            toastShown(page, "群名称不能为空")
            assertFalse(page.isFinishing)
            vm.handleIntent(TextChanged("灯塔守望者们的茶会与夜谈以及星空下的故事"))
            vm.handleIntent(GroupFieldEditSaveIntent)
        }
        editField(edit, EditTopicClick, "新话题")
        edit.viewModel.handleIntent(SaveClick)
        idleUntil { edit.isFinishing }
        // The expected name is the first 20 characters of the typed text, which here is the whole
        // 20-character string.
        val name = "灯塔守望者们的茶会与夜谈以及星空下的故事".take(20)
        assertEquals(name to "新话题", group.name to group.topic)
        assertEquals(listOf(1001L, 1002L), group.characterIds)
        // Editing an existing group must not open a new chat; every started activity is drained
        // and checked.
        assertTrue(generateSequence { shadowOf(edit).nextStartedActivity }.none { it.component!!.className == ChatActivity::class.java.name })
        // Hands the editor's result to the chat as onActivityResult would; the chat must then show
        // the new name.
        shadowOf(chat).receiveResult(started.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        idleUntil { name in screenTexts(chat.window.decorView) }
    }

    @Test
    fun disbandingFromTheChatsMenuRemovesTheGroupAndClosesTheChat() {
        val group = groupOf(1001, 1002)
        val chat = openChat(group)
        // Menu action 4 brings up a confirm dialog.
        ChatActionRunner(chat, 4).invoke()
        val dialog = ShadowDialog.getLatestDialog()
        // Depth-first search for a TextView whose text is exactly 解散.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == "解散") v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(dialog.window!!.decorView)!!.performClick()
        idleUntil { chat.isFinishing }
        // The chat closing together with the session gone from the store shows that the disband
        // took effect on both sides.
        assertFalse(server.backend.store.sessions.containsKey(group.id))
    }

    @Test
    fun savingAGroupThatIsGoneShowsTheServersReasonAndStays() {
        val group = groupOf(1001, 1002)
        val chat = openChat(group)
        ChatActionRunner(chat, 2).invoke()
        val edit = openEditor(shadowOf(chat).nextStartedActivityForResult.intent)
        // The group is removed after the editor has opened, so the save goes to a server that no
        // longer has it.
        server.backend.store.sessions.remove(group.id)
        edit.viewModel.handleIntent(SaveClick)
        toastShown(edit, "群聊不存在")
        assertFalse(edit.isFinishing)
        // isSubmitting is back to false after the refusal, so the editor does not stay in its
        // submitting state.
        assertFalse(edit.viewModel.state.value.isSubmitting)
    }
}
