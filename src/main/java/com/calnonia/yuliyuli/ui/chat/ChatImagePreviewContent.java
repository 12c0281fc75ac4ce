/*
 * Composable content that shows a full-screen image gallery whenever the activity's loadingState
 * holds true, and emits nothing otherwise. The gallery gets the activity's messagesState list and
 * inspirationsState list. ChatImagePreviewThemeHost wraps this content in the app theme, and the
 * generic Function2 invoke unwraps the composer and the change flags into the typed overload.
 */
package com.calnonia.yuliyuli.ui.chat;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.calnonia.yuliyuli.ui.widgets.compose.ImageGalleryFullScreenPreviewKt;

import java.util.List;

public final class ChatImagePreviewContent implements kotlin.jvm.functions.Function2 {
    public final BaseChatActivity activity;

    public ChatImagePreviewContent(BaseChatActivity baseChatActivity) {
        this.activity = baseChatActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Bridge for callers that hold this as a plain Function2: the second argument arrives
        // boxed and is narrowed to the int change flags.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // Low bits equal to 2 mean no input changed, so when the composer allows skipping, the
        // previous output is kept and the body does not run.
        if ((i & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-769334172, i, -1, "com.calnonia.yuliyuli.ui.chat.BaseChatActivity.setupChatImagePreviewHost.<anonymous>.<anonymous>.<anonymous> (BaseChatActivity.kt:372)");
        }
        BaseChatActivity activity = this.activity;
        if ((Boolean) activity.loadingState.getValue()) {
            List images = (List) activity.messagesState.getValue();
            List thumbnails = (List) activity.inspirationsState.getValue();
            composer.startReplaceGroup(-1319090277);
            // The gallery callback is cached in the composition and rebuilt only on first
            // composition or when a different activity instance arrives, so recompositions pass
            // the same object.
            boolean changed = composer.changedInstance(activity);
            Object callback = composer.rememberedValue();
            if (changed || callback == Composer.Companion.getEmpty()) {
                callback = new ChatCallbackAction(activity, 1);
                composer.updateRememberedValue(callback);
            }
            composer.endReplaceGroup();
            ImageGalleryFullScreenPreviewKt.ImageGalleryFullScreenPreview(images, thumbnails, 0, (kotlin.jvm.functions.Function0) callback, composer, 384, 0);
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
