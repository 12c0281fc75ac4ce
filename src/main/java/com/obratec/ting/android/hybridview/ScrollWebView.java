/*
 * WebView that reports scroll and overscroll changes to listeners and can animate its own scroll
 * position. Listeners come from the single deprecated setOnScrollListener slot and from a list
 * filled by addOnScrollListener, and both are called before the superclass handles each event.
 * smoothScrollTo starts a Scroller that computeScroll steps on each frame. mTouchFromUser records
 * whether the latest scroll came from a touch or from that animation. destroy detaches the view
 * from its parent before the WebView is torn down.
 */
package com.obratec.ting.android.hybridview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class ScrollWebView extends WebView {
    private OnScrollListener mScrollListener;
    private List<OnScrollListener> mScrollListenerArrays;
    private Scroller mScroller;
    private boolean mTouchFromUser;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyle,
                         boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
    }

    public void addOnScrollListener(OnScrollListener l) {
        // Null and already added listeners are ignored, so the list holds each listener once; the
        // list is created on the first add.
        if (l != null && (mScrollListenerArrays == null || !mScrollListenerArrays.contains(l))) {
            if (mScrollListenerArrays == null) {
                mScrollListenerArrays = new ArrayList<>();
            }
            mScrollListenerArrays.add(l);
        }
    }

    @Override
    public void computeScroll() {
        // While the Scroller is running, each frame scrolls to its current position and requests
        // another redraw; once it finishes, or before any smoothScrollTo, the default scrolling
        // handles the frame.
        if (mScroller != null && mScroller.computeScrollOffset()) {
            getView().scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        } else {
            super.computeScroll();
        }
    }

    @Override
    public void destroy() {
        // The view is removed from its parent first, so it is out of the hierarchy when
        // WebView.destroy runs; the parent is cast to ViewGroup.
        ViewParent parent = getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(this);
        }
        super.destroy();
    }

    /**
     * 获取 WebView 滚动的 View
     */
    public View getView() {
        // Scroll reads and writes in this class go through this method, which returns this view.
        return this;
    }

    public boolean isScrollByUser() {
        return mTouchFromUser;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Down and move events mark the scroll as user driven until the next smoothScrollTo clears
        // the flag; the event is still passed on to the superclass.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                mTouchFromUser = true;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        if (mScrollListener != null) {
            mScrollListener.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }
        if (mScrollListenerArrays != null) {
            for (OnScrollListener listener : mScrollListenerArrays) {
                if (listener != null) {
                    listener.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
                }
            }
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (mScrollListener != null) {
            mScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
        if (mScrollListenerArrays != null) {
            for (OnScrollListener listener : mScrollListenerArrays) {
                if (listener != null) {
                    listener.onScrollChanged(l, t, oldl, oldt);
                }
            }
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP) {
            // When the finger lifts, ancestors are allowed to intercept touches again.
            requestDisallowInterceptTouchEvent(false);
        }
        return super.onTouchEvent(ev);
    }

    public void removeOnScrollListener(OnScrollListener l) {
        if (mScrollListenerArrays != null) {
            // Removes only from the list; a listener set through setOnScrollListener stays.
            mScrollListenerArrays.remove(l);
        }
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rectangle, boolean immediate) {
        return super.requestChildRectangleOnScreen(child, rectangle, immediate);
    }

    @Deprecated
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    public void smoothScrollTo(int x, int y) {
        // Uses a 1000 ms duration.
        smoothScrollTo(x, y, 1000);
    }

    public void smoothScrollTo(int x, int y, int time) {
        if (mScroller == null) {
            mScroller = new Scroller(getContext());
        }
        // Clears the user flag so isScrollByUser reports false during the animation. The Scroller
        // gets deltas from the current position; for example, going from y 200 to y 500 gives a dy
        // of 300 over time milliseconds. invalidate starts the computeScroll loop.
        mTouchFromUser = false;
        int scrollX = getView().getScrollX();
        int scrollY = getView().getScrollY();
        mScroller.startScroll(scrollX, scrollY, x - scrollX, y - scrollY, time);
        invalidate();
    }

    public interface OnScrollListener {
        void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY);

        void onScrollChanged(int l, int t, int oldl, int oldt);

    }
}
