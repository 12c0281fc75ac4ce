/*
 * Composes the group-chat settings drawer by reading the activity's visibility state and passing
 * it, with four remembered ChatActionRunner callbacks of kinds 1 to 4, to GroupChatSettingsDrawer.
 * Each callback sits in its own replace group so its remembered slot stays stable. A callback is
 * rebuilt only when the activity instance changes or its slot is still empty.
 */
package com.calnonia.yuliyuli.ui.chat;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.calnonia.yuliyuli.ui.widgets.view.side.SideDrawerKt;

import kotlin.Unit;

public final class GroupChatSettingsDrawerContent implements kotlin.jvm.functions.Function2 {
	public final ChatActivity activity;

	@Override
	public final Object invoke(Object obj, Object obj2) {
		invoke((Composer) obj, ((Number) obj2).intValue());
		return Unit.INSTANCE;
	}

	@Composable
	@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
	public final void invoke(Composer composer, int changed) {
		// When no inputs changed and skipping is allowed, the previous output is kept and nothing
		// below runs.
		if ((changed & 3) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
			return;
		}
		if (ComposerKt.isTraceInProgress())
			ComposerKt.traceEventStart(193704874, changed, -1, "com.calnonia.yuliyuli.ui.chat.ChatActivity.attachGroupChatSettingsDrawerComposeHost.<anonymous>.<anonymous>.<anonymous> (ChatActivity.kt:143)");

		ChatActivity activity = this.activity;
		// Reading the state value during composition subscribes this group to it, so a change in
		// visibility recomposes the drawer.
		boolean visible = ((Boolean) activity.getComposeVisibleState().getValue()).booleanValue();
		composer.startReplaceGroup(1960565512);
		boolean changedInstance1 = composer.changedInstance(activity);
		Object rememberedValue1 = composer.rememberedValue();
		// Reuses the stored runner unless the activity changed or the slot holds the empty marker
		// on first composition; building a fresh lambda on every pass would hand the drawer a new
		// callback each time.
		if (changedInstance1 || rememberedValue1 == Composer.Companion.getEmpty()) {
			rememberedValue1 = new ChatActionRunner(activity, 1);
			composer.updateRememberedValue(rememberedValue1);
		}

		kotlin.jvm.functions.Function0 callback1 = (kotlin.jvm.functions.Function0) rememberedValue1;
		composer.endReplaceGroup();
		// Same pattern for kind 2; the group keys and their order must stay fixed, because
		// remembered values are found by position within each group.
		composer.startReplaceGroup(1960569282);
		boolean changedInstance2 = composer.changedInstance(activity);
		Object rememberedValue2 = composer.rememberedValue();
		if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
			rememberedValue2 = new ChatActionRunner(activity, 2);
			composer.updateRememberedValue(rememberedValue2);
		}

		kotlin.jvm.functions.Function0 callback2 = (kotlin.jvm.functions.Function0) rememberedValue2;
		composer.endReplaceGroup();
		composer.startReplaceGroup(1960597739);
		boolean changedInstance3 = composer.changedInstance(activity);
		Object rememberedValue3 = composer.rememberedValue();
		if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
			rememberedValue3 = new ChatActionRunner(activity, 3);
			composer.updateRememberedValue(rememberedValue3);
		}

		kotlin.jvm.functions.Function0 callback3 = (kotlin.jvm.functions.Function0) rememberedValue3;
		composer.endReplaceGroup();
		composer.startReplaceGroup(1960604668);
		boolean changedInstance4 = composer.changedInstance(activity);
		Object rememberedValue4 = composer.rememberedValue();
		if (changedInstance4 || rememberedValue4 == Composer.Companion.getEmpty()) {
			rememberedValue4 = new ChatActionRunner(activity, 4);
			composer.updateRememberedValue(rememberedValue4);
		}

		kotlin.jvm.functions.Function0 callback4 = (kotlin.jvm.functions.Function0) rememberedValue4;
		composer.endReplaceGroup();
		// Callbacks are passed in kind order 1, 2, 3, 4; swapping them would rewire the drawer's
		// actions.
		SideDrawerKt.GroupChatSettingsDrawer(visible, callback1, callback2, callback3, callback4, composer, 0);

		if (ComposerKt.isTraceInProgress())
			ComposerKt.traceEventEnd();
	}

	public GroupChatSettingsDrawerContent(ChatActivity activity) {
		this.activity = activity;
	}
}
