/*
 * A WebView that, after each overscroll, computes the page's vertical scroll range and reports it
 * with the scroll deltas and positions to AboutUiState.overScrollBy.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public final class InternalWebView extends WebView {

	public final com.handmark.pulltorefresh.library.PullToRefreshWebView pullToRefreshWebView;

	@Override
	public final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		boolean overScrolled = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
		com.handmark.pulltorefresh.library.PullToRefreshWebView pulltorefreshwebview = pullToRefreshWebView;
		// Content height is read from the owner's refreshable view and multiplied by its scale. A
		// height of 2000 at scale 1.5 gives 3000, which a 1200-pixel unpadded view turns into a
		// range of 1800.
		float contentHeight = ((WebView) pullToRefreshWebView.mRefreshableView).getContentHeight();
		float scale = ((WebView) pulltorefreshwebview.mRefreshableView).getScale();
		float scaledHeight = scale * contentHeight;
		double flooredHeight = Math.floor(scaledHeight);
		int height = getHeight();
		int paddingTop = getPaddingTop();
		int paddingBottom = getPaddingBottom();
		int visibleHeight = height - paddingTop - paddingBottom;
		double overflow = flooredHeight - visibleHeight;
		double scrollRange = Math.max(0.0D, overflow);
		// The floored range is truncated to int. The two extra arguments select a different
		// overload from the one InternalScrollView calls.
		com.handmark.pulltorefresh.library.AboutUiState.overScrollBy(pulltorefreshwebview, deltaX, scrollX, deltaY, scrollY, (int) scrollRange, 2, 1.5F, isTouchEvent);
		return overScrolled;
	}

	public InternalWebView(com.handmark.pulltorefresh.library.PullToRefreshWebView pulltorefreshwebview, Context context, AttributeSet attributeset) {
		super(context, attributeset);
		pullToRefreshWebView = pulltorefreshwebview;
	}
}
