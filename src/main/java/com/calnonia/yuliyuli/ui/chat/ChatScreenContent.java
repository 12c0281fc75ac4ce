/*
 * Compose content for the chat activity's group-settings host: it wraps
 * GroupChatSettingsDrawerContent in XinYuTheme and remembers that inner lambda, so it is not
 * rebuilt on every recomposition.
 */
package com.calnonia.yuliyuli.ui.chat;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

import app.ui.theme.ThemeKt;

public final class ChatScreenContent implements kotlin.jvm.functions.Function2 {
	public final ChatActivity activity;

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// Bridge from the untyped Function2 call: unboxes the change flags, delegates, and returns
		// Unit.
		invoke((Composer) obj, ((Number) obj2).intValue());
		return Unit.INSTANCE;
	}

	@Composable
	@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
	public final void invoke(Composer composer, int changed) {
		// Low bits equal to 2 mean no inputs changed, so when the composer allows skipping, the
		// whole group is reused as is.
		if ((changed & 3) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
			return;
		}
		if (ComposerKt.isTraceInProgress())
			ComposerKt.traceEventStart(-2108458295, changed, -1, "com.calnonia.yuliyuli.ui.chat.ChatActivity.attachGroupChatSettingsDrawerComposeHost.<anonymous>.<anonymous> (ChatActivity.kt:142)");

		// The remembered lambda captures activity, and its key matches the trace key that
		// GroupChatSettingsDrawerContent reports.
		ThemeKt.XinYuTheme(false, false, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(193704874, true, new GroupChatSettingsDrawerContent(activity), composer, 54), composer, 384, 3);

		if (ComposerKt.isTraceInProgress())
			ComposerKt.traceEventEnd();
	}

	public ChatScreenContent(ChatActivity activity) {
		this.activity = activity;
	}
}
