/*
 * A ScrollView that, after each overscroll, reports its deltas, positions and its own computed
 * vertical scroll range to AboutUiState.overScrollBy along with the owning
 * PullToRefreshScrollView.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public final class InternalScrollView extends ScrollView {

	public final com.handmark.pulltorefresh.library.PullToRefreshScrollView pullToRefreshScrollView;

	@Override
	public final void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		int debug = com.handmark.pulltorefresh.library.PullToRefreshScrollView.DEBUG;
		pullToRefreshScrollView.getClass();
	}

	@Override
	public final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		boolean overScrolled = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
		int scrollRange;
		// The range is how far the child extends past the padded viewport, never negative. A child
		// of 1500 in a view of height 1000 with paddings 20 and 30 gives 550; with no child it is
		// 0.
		if (getChildCount() <= 0)
			scrollRange = 0;
		else
			scrollRange = Math.max(0, getChildAt(0).getHeight() - (getHeight() - getPaddingBottom() - getPaddingTop()));
		com.handmark.pulltorefresh.library.AboutUiState.overScrollBy(pullToRefreshScrollView, deltaX, scrollX, deltaY, scrollY, scrollRange, isTouchEvent);
		// Super's result is returned unchanged, so the framework's own overscroll handling stays
		// in effect.
		return overScrolled;
	}

	public InternalScrollView(com.handmark.pulltorefresh.library.PullToRefreshScrollView pulltorefreshscrollview, Context context, AttributeSet attributeset) {
		super(context, attributeset);
		pullToRefreshScrollView = pulltorefreshscrollview;
	}
}
