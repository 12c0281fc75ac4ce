/*
 * Stacks a loading header and a subclass-built refreshable view in a LinearLayout, and turns pulls
 * at the start of that view into a refresh. onInterceptTouchEvent decides when a drag begins.
 * onTouchEvent maps the drag distance to the header's top margin and walks mState through
 * PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING. onReset and onRefreshComplete hide the
 * header again. AboutUiState drives the separate OVERSCROLLING state through overScrollHeader and
 * endOverScroll, and the mode and subclass data are kept in a Bundle across instance-state saves.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.handmark.pulltorefresh.library.internal.XmLoadingLayout;

/**
 * A LinearLayout holding a header LoadingLayout and the refreshable view. While the mode allows
 * it and the view is at its start, dragging pulls the header in; letting go past the header's
 * size starts refreshing until onRefreshComplete.
 */
public abstract class PullToRefreshBase extends LinearLayout {
    /**
     * Divides the raw finger travel, so the header moves half as far as the finger.
     */
    static final float FRICTION = 2.0f;
    /**
     * Keys in the saved Bundle. State and mode are stored by enum ordinal, so reordering the enums
     * changes what a saved Bundle restores to.
     */
    static final String STATE_STATE = "ptr_state";
    static final String STATE_MODE = "ptr_mode";
    static final String STATE_SUPER = "ptr_super";

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        /**
         * Any mode except DISABLED allows pulls; the touch handling here only checks the start
         * side.
         */
        boolean permitsPullToRefresh() {
            return this != DISABLED;
        }
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, OVERSCROLLING
    }

    public View mRefreshableView;
    private Mode mMode = Mode.PULL_FROM_START;
    private State mState = State.RESET;
    private LoadingLayout mHeaderLayout;
    /**
     * Minimum move, in pixels scaled for the display, before a gesture counts as a pull.
     */
    private final int mTouchSlop;
    private boolean mIsBeingDragged;
    /**
     * Y of the ACTION_DOWN, which is the base for the pull distance; mLastMotion is the Y last
     * accepted.
     */
    private float mInitialMotion;
    private float mLastMotion;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Called from the constructor, so subclasses must answer getPullToRefreshScrollDirection
        // without relying on their own fields.
        setOrientation(getPullToRefreshScrollDirection() == Orientation.HORIZONTAL ? HORIZONTAL : VERTICAL);
        mHeaderLayout = createLoadingLayout(context, Mode.PULL_FROM_START, null);
        mRefreshableView = createRefreshableView(context, attrs);
        // The header is added first so it sits before the refreshable view; updateHeaderVisibility
        // then tucks it away with a negative margin.
        addView(mHeaderLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mRefreshableView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        updateHeaderVisibility();
    }

    public LoadingLayout createLoadingLayout(Context context, Mode mode, TypedArray attrs) {
        return new XmLoadingLayout(context, mode, getPullToRefreshScrollDirection(), attrs);
    }

    public abstract View createRefreshableView(Context context, AttributeSet attrs);

    public abstract boolean isReadyForPullStart();

    public abstract boolean isReadyForPullEnd();

    public abstract Orientation getPullToRefreshScrollDirection();

    public final View getRefreshableView() {
        return mRefreshableView;
    }

    public final LoadingLayout getHeaderLayout() {
        return mHeaderLayout;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
        updateHeaderVisibility();
    }

    public final State getState() {
        return mState;
    }

    public final boolean isRefreshing() {
        return mState == State.REFRESHING;
    }

    private void updateHeaderVisibility() {
        if (mHeaderLayout != null) {
            mHeaderLayout.setVisibility(mMode.permitsPullToRefresh() ? View.VISIBLE : View.GONE);
            setHeaderScroll(0);
        }
    }

    /** The header starts hidden: a negative top margin of its height. */
    private void setHeaderScroll(int pulled) {
        if (mHeaderLayout == null || !(mHeaderLayout.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
            return;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderLayout.getLayoutParams();
        int size = headerSize();
        // The margin is -size when nothing is pulled and reaches 0 once pulled equals size. For
        // example, a 120-pixel header pulled 50 gets -70, and a negative pull counts as 0.
        lp.topMargin = -size + Math.max(0, pulled);
        mHeaderLayout.setLayoutParams(lp);
    }

    private int headerSize() {
        // Before the first layout the height is 0, so the header is measured unconstrained to get
        // a usable size.
        if (mHeaderLayout.getHeight() == 0) {
            mHeaderLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            return mHeaderLayout.getMeasuredHeight();
        }
        return mHeaderLayout.getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // No pulls are tracked while refreshing or when pulls are disabled, so children get every
        // event.
        if (!mMode.permitsPullToRefresh() || isRefreshing()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mIsBeingDragged = false;
                mInitialMotion = mLastMotion = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float diff = event.getY() - mLastMotion;
                // Only a downward move past the slop, while the view is at its start, begins a
                // drag; from then on the events go to onTouchEvent.
                if (diff > mTouchSlop && isReadyForPullStart()) {
                    mLastMotion = event.getY();
                    mIsBeingDragged = true;
                }
                break;
            default:
                // UP, CANCEL and any other action end a drag.
                mIsBeingDragged = false;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mMode.permitsPullToRefresh() || isRefreshing()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialMotion = mLastMotion = event.getY();
                // Claims the gesture only when the view is at its start, so later moves reach this
                // view.
                return isReadyForPullStart();
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    return false;
                }
                mLastMotion = event.getY();
                // Distance from the down point, halved by FRICTION; for example, a finger 300
                // pixels below the down point pulls 150.
                int pulled = Math.round(Math.max(0f, mLastMotion - mInitialMotion) / FRICTION);
                setHeaderScroll(pulled);
                // At least 1, so the pull ratio never divides by zero.
                int size = Math.max(1, headerSize());
                mHeaderLayout.onPull((float) pulled / size);
                // The header callbacks fire only on a change of state, not on every move.
                State next = pulled >= size ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
                if (next != mState) {
                    mState = next;
                    if (next == State.RELEASE_TO_REFRESH) {
                        mHeaderLayout.releaseToRefresh();
                    } else {
                        mHeaderLayout.pullToRefresh();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mIsBeingDragged) {
                    return false;
                }
                mIsBeingDragged = false;
                // Releasing past the header's size starts the refresh; anything shorter springs
                // back through onReset.
                if (mState == State.RELEASE_TO_REFRESH) {
                    mState = State.REFRESHING;
                    onRefreshing(true);
                } else {
                    onReset();
                }
                return true;
            default:
                return false;
        }
    }

    /** A fling past the refreshable view's start shows that much of the header (AboutUiState). */
    final void overScrollHeader(int pulled) {
        // This state lets endOverScroll tell a fling-driven reveal apart from a drag or a refresh.
        mState = State.OVERSCROLLING;
        setHeaderScroll(pulled);
    }

    /** Ends an over-scroll started by overScrollHeader; other states are left alone. */
    final void endOverScroll() {
        if (mState == State.OVERSCROLLING) {
            onReset();
        }
    }

    public void onRefreshing(boolean doScroll) {
        // Shows the whole header while refreshing; it stays shown until onRefreshComplete.
        setHeaderScroll(headerSize());
        mHeaderLayout.refreshing();
    }

    public final void onRefreshComplete() {
        if (isRefreshing()) {
            onReset();
        }
    }

    public void onReset() {
        // Clearing the drag flag here means a reset in the middle of a gesture stops later moves
        // from pulling.
        mIsBeingDragged = false;
        mState = State.RESET;
        mHeaderLayout.reset();
        setHeaderScroll(0);
    }

    public void onPtrSaveInstanceState(Bundle saveState) {
    }

    public void onPtrRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    protected final Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // Subclass data goes into the Bundle first, so the base keys written after it win over any
        // subclass entry of the same name.
        onPtrSaveInstanceState(bundle);
        bundle.putInt(STATE_STATE, mState.ordinal());
        bundle.putInt(STATE_MODE, mMode.ordinal());
        bundle.putParcelable(STATE_SUPER, super.onSaveInstanceState());
        return bundle;
    }

    @Override
    protected final void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // A Bundle without a mode falls back to ordinal 0, which is DISABLED.
            setMode(Mode.values()[bundle.getInt(STATE_MODE, 0)]);
            super.onRestoreInstanceState(bundle.getParcelable(STATE_SUPER));
            onPtrRestoreInstanceState(bundle);
            return;
        }
        super.onRestoreInstanceState(state);
    }
}
