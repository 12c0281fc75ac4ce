/*
 * Hides a dialog and then starts background work that uses the report URL provider, the context,
 * the overlay flag and the news list. Calling invoke sets isShowing to false and launches a block
 * built from the captured values in coroutineScope, then returns Unit. The flag change always
 * happens before the launch.
 */
package com.calnonia.yuliyuli.ui.session.widgets;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;

import com.calnonia.yuliyuli.data.report.ReportPageUrlProvider;

public final class DismissAndReportAction implements Function0 {
    public final CoroutineScope coroutineScope;
    public final MutableState isShowing;
    public final ReportPageUrlProvider reportRepository;
    public final Context context;
    public final MutableState overlayVisible;
    public final List newsItems;

    public DismissAndReportAction(CoroutineScope coroutineScope, MutableState isShowing, ReportPageUrlProvider reportRepository, Context context, MutableState overlayVisible, List newsItems) {
        this.coroutineScope = coroutineScope;
        this.isShowing = isShowing;
        this.reportRepository = reportRepository;
        this.context = context;
        this.overlayVisible = overlayVisible;
        this.newsItems = newsItems;
    }

    @Override
    public final Object invoke() {
        Boolean falseValue = Boolean.FALSE;
        // The flag is set synchronously, so hiding does not wait for the launched work or depend
        // on how it ends.
        this.isShowing.setValue(falseValue);
        SessionFreshNewsKt$SessionFreshNewsOverlay$6$4$1$2$1$1 block = new SessionFreshNewsKt$SessionFreshNewsOverlay$6$4$1$2$1$1(reportRepository, context, overlayVisible, newsItems, null);
        // EmptyCoroutineContext adds nothing, so the block runs on the scope's own context and is
        // cancelled with that scope. CoroutineStart.DEFAULT schedules it instead of running it
        // inline.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, block);
        return Unit.INSTANCE;
    }
}
