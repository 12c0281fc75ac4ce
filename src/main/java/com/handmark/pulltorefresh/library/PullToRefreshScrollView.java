/*
 * Wraps a vertical ScrollView built as InternalScrollView and tells the base class when it sits at
 * its top or bottom.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Pull-to-refresh around a ScrollView.
 */
public class PullToRefreshScrollView extends PullToRefreshBase {
    public static final int DEBUG = 0;

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    public View createRefreshableView(Context context, AttributeSet attrs) {
        return new InternalScrollView(this, context, attrs);
    }

    @Override
    public boolean isReadyForPullStart() {
        return mRefreshableView.getScrollY() == 0;
    }

    @Override
    public boolean isReadyForPullEnd() {
        ScrollView scrollView = (ScrollView) mRefreshableView;
        View child = scrollView.getChildAt(0);
        if (child == null) {
            return false;
        }
        // At the bottom once the scroll offset covers the child's extra height; for example, a
        // 2000-pixel child in an 800-pixel view is at the end from offset 1200. Without a child it
        // never counts as at the end.
        return scrollView.getScrollY() >= child.getHeight() - scrollView.getHeight();
    }
}
