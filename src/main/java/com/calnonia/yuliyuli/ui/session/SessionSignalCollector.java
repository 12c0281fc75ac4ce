/*
 * Flow collector for two star dream signals on the session view model: kind 0 takes Boolean live
 * signals, and any other kind takes StarDreamFreshFeedSignalContent. A signal is acted on only
 * while sessionTabVisible is true; otherwise it is only logged at debug level and nothing is
 * launched. When acted on, a coroutine is launched in the view model's scope. For the live signal,
 * the repository's starDreamLiveSignal is set to false first. For fresh-feed content, its
 * lookupType and lookupId are logged before the fetch coroutine starts.
 */
package com.calnonia.yuliyuli.ui.session;

import com.calnonia.yuliyuli.pubsub.model.bean.content.StarDreamFreshFeedSignalContent;

public final class SessionSignalCollector implements kotlinx.coroutines.flow.FlowCollector {
    /**
     * Selects the branch in emit: 0 for Boolean live signals, and any other value for fresh-feed
     * content.
     */
    public final int kind;
    public final SessionViewModel viewModel;

    public SessionSignalCollector(SessionViewModel sessionViewModel, int i) {
        this.kind = i;
        this.viewModel = sessionViewModel;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        int i = this.kind;
        SessionViewModel sessionViewModel = this.viewModel;

        switch (i) {
            case 0:
                // A false value is ignored without logging; only true goes on to the visibility
                // check.
                if (((Boolean) obj).booleanValue()) {
                    if (!sessionViewModel.sessionTabVisible.get()) {
                        sessionViewModel.logger.debug("星梦现场信号已入队，待消息 Tab 可见后再拉 stardream/events", true);
                    } else {
                        sessionViewModel.logger.info("消费星梦现场信号，刷新星梦大卡", true);
                        // The live signal is set back to FALSE in the same call that consumes it,
                        // before the refresh is launched.
                        sessionViewModel.messageRepository.starDreamLiveSignal.k(null, Boolean.FALSE);
                        // launch returns at once, so emit does not wait for the refresh and the
                        // collector is free for the next value.
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(sessionViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SessionViewModel$2$1$1(sessionViewModel, null));
                    }
                }
                return kotlin.Unit.INSTANCE;
            default:
                StarDreamFreshFeedSignalContent starDreamFreshFeedSignalContent = (StarDreamFreshFeedSignalContent) obj;
                // A null content is dropped without logging.
                if (starDreamFreshFeedSignalContent != null) {
                    if (!sessionViewModel.sessionTabVisible.get()) {
                        sessionViewModel.logger.debug("星梦新鲜事信号已入队，待消息 Tab 可见后再加载横幅", true);
                    } else {
                        sessionViewModel.logger.info(("消费星梦新鲜事信号，拉取横幅详情: lookupType=" + starDreamFreshFeedSignalContent.lookupType() + ", lookupId=" + starDreamFreshFeedSignalContent.lookupId()), true);
                        // The content object is handed to the launched coroutine, which does the
                        // fetch after emit has returned.
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(sessionViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SessionViewModel$3$1$1(sessionViewModel, starDreamFreshFeedSignalContent, null));
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
