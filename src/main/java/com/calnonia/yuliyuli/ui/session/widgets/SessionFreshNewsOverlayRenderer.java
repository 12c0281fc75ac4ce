/*
 * Restarts SessionFreshNewsKt.SessionFreshNewsOverlay with the same arguments captured at
 * construction, in the composer-plus-int shape that Compose uses for a restart. Every captured
 * field is passed on unchanged and in the same order, so the fields here must follow the overlay's
 * parameter list exactly. The changed and changed1 masks go through updateChangedFlags before the
 * call, and defaults is passed as is.
 */
package com.calnonia.yuliyuli.ui.session.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import com.calnonia.yuliyuli.data.report.ReportPageUrlProvider;

public final class SessionFreshNewsOverlayRenderer implements Function2 {
    public final List items;
    public final boolean showRenewHeader;
    public final boolean showLoadingFooter;
    public final Function0 onRenewClick;
    public final boolean hasNoMore;
    public final boolean hasError;
    public final Function0 onRetry;
    public final Integer messageResId;
    public final Function1 onMomentClick;
    public final Function1 onAvatarClick;
    public final Function2 emptyContent;
    public final Function0 onLoadMore;
    public final Function3 headerContent;
    public final Function0 onDismiss;
    public final ReportPageUrlProvider reportRepository;
    public final Long roleId;
    public final Function0 onReportClick;
    public final Modifier modifier;
    /**
     * changed and changed1 are two separate change masks, each covering its own group of the
     * overlay's parameters.
     */
    public final int changed;
    public final int changed1;
    /**
     * Marks which parameters were left at their defaults. It is forwarded untouched, so omitted
     * arguments stay omitted on restart.
     */
    public final int defaults;

    public SessionFreshNewsOverlayRenderer(
            List items,
            boolean showRenewHeader,
            boolean showLoadingFooter,
            Function0 onRenewClick,
            boolean hasNoMore,
            boolean hasError,
            Function0 onRetry,
            Integer messageResId,
            Function1 onMomentClick,
            Function1 onAvatarClick,
            Function2 emptyContent,
            Function0 onLoadMore,
            Function3 headerContent,
            Function0 onDismiss,
            ReportPageUrlProvider reportRepository,
            Long roleId,
            Function0 onReportClick,
            Modifier modifier,
            int changed,
            int changed1,
            int defaults) {
        this.items = items;
        this.showRenewHeader = showRenewHeader;
        this.showLoadingFooter = showLoadingFooter;
        this.onRenewClick = onRenewClick;
        this.hasNoMore = hasNoMore;
        this.hasError = hasError;
        this.onRetry = onRetry;
        this.messageResId = messageResId;
        this.onMomentClick = onMomentClick;
        this.onAvatarClick = onAvatarClick;
        this.emptyContent = emptyContent;
        this.onLoadMore = onLoadMore;
        this.headerContent = headerContent;
        this.onDismiss = onDismiss;
        this.reportRepository = reportRepository;
        this.roleId = roleId;
        this.onReportClick = onReportClick;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // OR-ing in 1 sets the lowest bit, which Compose treats as a force-recompose bit, so the
        // restarted overlay does not skip. updateChangedFlags then adjusts the mask for a restart
        // call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // Only the first mask gets the force bit. The second is adjusted without it.
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
        SessionFreshNewsKt.SessionFreshNewsOverlay(
                items,
                showRenewHeader,
                showLoadingFooter,
                onRenewClick,
                hasNoMore,
                hasError,
                onRetry,
                messageResId,
                onMomentClick,
                onAvatarClick,
                emptyContent,
                onLoadMore,
                headerContent,
                onDismiss,
                reportRepository,
                roleId,
                onReportClick,
                modifier,
                composer,
                updateChangedFlags,
                updateChangedFlags1,
                defaults);
        return Unit.INSTANCE;
    }
}
