/*
 * Abstract FrameLayout base for hybrid web containers that delegates host-facing work to a
 * ContainerEventHandler supplied through attach. attach stores weak references to the fragment and
 * its activity, plus the handler, and lifecycle and activity lookups go through those references.
 * Delegating methods assume attach has run. close and getTitleView throw IllegalStateException
 * without a handler, setJsReady skips the call, and startPage, startPageForResult and postMessage
 * catch failures and log them. The tip view is built lazily and laid over the content.
 */
package com.obratec.ting.android.hybridview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import com.obratec.ting.android.hybridview.log.HybridViewLogger;
import com.obratec.ting.android.hybridview.view.TitleViewInterface;
import com.obratec.ting.android.hybridview.view.tipview.DefaultPageTipView;
import com.obratec.ting.android.hybridview.view.tipview.TipView;

import java.lang.ref.WeakReference;
import java.util.Set;

public abstract class HybridContainerView extends FrameLayout implements IHybridContainer {
    /**
     * True between attach and detach; getActivityContext uses it to choose between the attached
     * activity and the view's own Context.
     */
    private boolean mHasAttached = false;

    /**
     * Weak references, so the view does not keep the activity or fragment from being collected;
     * either may read back as null later.
     */
    private WeakReference<FragmentActivity> mAttachActivityWeakRef;
    private WeakReference<Fragment> mAttachFragmentWeakRef;
    private HybridContainerHelper.ContainerEventHandler mContainerEventHandler;
    protected boolean mIsDarkMode = false;

    @TargetApi(21)
    public HybridContainerView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    public HybridContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HybridContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HybridContainerView(Context context) {
        super(context);
    }

    /**
     * Both arguments are required. The activity reference is taken only if the fragment already
     * has an activity; otherwise getAttachActivity asks the fragment at call time.
     */
    public void attach(Fragment fragment, HybridContainerHelper.ContainerEventHandler containerEventHandler) {
        if(containerEventHandler == null || fragment == null){
            throw new IllegalArgumentException();
        }
        this.mAttachFragmentWeakRef = new WeakReference<Fragment>(fragment);
        FragmentActivity activity = fragment.getActivity();

        if(activity != null){
            this.mAttachActivityWeakRef = new WeakReference<FragmentActivity>(activity);
        }
        this.mContainerEventHandler = containerEventHandler;
        this.mHasAttached = true;
    }

    public void detach(){
        // Only clears the flag; the handler and weak references stay set, so delegating calls
        // still reach the same handler.
        this.mHasAttached = false;
    }

    public boolean isAttachHybridViewContext() {
        return mHasAttached;
    }

    /**
     * Prefers the activity captured at attach. If that was never set or has been collected, it
     * asks the fragment for its current activity, which may itself be null.
     */
    public FragmentActivity getAttachActivity(){
        if(this.mAttachActivityWeakRef != null){
            FragmentActivity activity = this.mAttachActivityWeakRef.get();
            if(activity != null){
                return activity;
            }
        }
        if(this.mAttachFragmentWeakRef != null){
            Fragment fragment = this.mAttachFragmentWeakRef.get();
            if(fragment != null){
                return fragment.getActivity();
            }
        }
        return null;
    }

    @Override
    public final boolean checkLifecycle() {
        return HybridContainerHelper.checkLifecycle(getAttachFragment());
    }

    @Override
    public final Fragment getAttachFragment() {
        if(this.mAttachFragmentWeakRef != null){
            Fragment fragment = this.mAttachFragmentWeakRef.get();
            if(fragment != null){
                return fragment;
            }
        }
        return null;
    }

    /**
     * When attached, returns the activity from getAttachActivity, which may be null. When not
     * attached, returns the view's Context if it is a FragmentActivity, and null otherwise.
     */
    @Override
    public final FragmentActivity getActivityContext() {
        if (mHasAttached) {
            return getAttachActivity();
        }
        if (getContext() instanceof FragmentActivity) {
            return (FragmentActivity) getContext();
        }
        return null;
    }

    /**
     * Requires attach first: with no handler this call throws NullPointerException.
     */
    @Override
    public View getContentView() {
        return mContainerEventHandler.getContentView();
    }

    @Override
    public final void registerLifeCycleListener(ILifeCycleListener listener) {
        mContainerEventHandler.registerLifeCycleListener(listener);
    }

    @Override
    public final void removeLifeCycleListener(ILifeCycleListener listener) {
        mContainerEventHandler.removeLifeCycleListener(listener);
    }

    @Override
    public final Set<ILifeCycleListener> getLifeCycleListeners() {
        return mContainerEventHandler.getLifeCycleListeners();
    }

    /**
     * Before attach this does nothing rather than failing.
     */
    public final void setJsReady(final boolean isFail) {
        if (mContainerEventHandler != null) {
            mContainerEventHandler.jsReadyEvent(isFail);
        }
    }

    @Override
    public void postMessage(String message) {
        // Any exception from the handler, including the NullPointerException from a missing
        // handler before attach, is logged and swallowed.
        try {
            mContainerEventHandler.postMessage(message);
        } catch (Exception e) {
            HybridViewLogger.e(HybridView.TAG, "post message error!!!");
        }
    }

    public abstract void reload();

    @Override
    public void close() {
        if (mContainerEventHandler != null) {
            mContainerEventHandler.close();
        } else {
            throw new IllegalStateException("attach ContainerEventHandler first!");
        }
    }

    /**
     * Unlike close, back and backWithPageKey have no handler check, and the handler's boolean
     * result is discarded.
     */
    @Override
    public final void back(boolean animation) {
        mContainerEventHandler.back(animation);
    }

    @Override
    public void backWithPageKey(boolean newPageAnim, String pageKey) {
        mContainerEventHandler.backWithPageKey(newPageAnim, pageKey);
    }

    @Override
    public NativeResponse startPage(Intent intent) {
        try {
            return mContainerEventHandler.startPage(intent);
        } catch (Exception e) {
            HybridViewLogger.e(HybridView.TAG, "start Activity error!!!");
        }
        // Reached only when startPage threw, so the caller gets a failure response with code -1
        // instead of an exception.
        return NativeResponse.fail(-1, "cannot open page");
    }

    @Override
    public void startPageForResult(Intent intent, IHybridContainer.PageCallback callback) {
        try {
            // On failure the callback is never called, because the exception is only logged.
            mContainerEventHandler.startPageForResult(intent, callback);
        } catch (Exception e) {
            HybridViewLogger.e(HybridView.TAG, "start new Page error!!!");
        }
    }

    @Override
    public final TitleViewInterface getTitleView() {
        if (mContainerEventHandler != null) {
            return mContainerEventHandler.getTitleView();
        }
        throw new IllegalStateException("attach ContainerEventHandler first!");
    }

    public boolean isDarkMode() {
        return mIsDarkMode;
    }

    public void setDarkMode(boolean isDarkMode) {
        mIsDarkMode = isDarkMode;
    }

    private TipView mTipView;

    /**
     * Created on first request using the current dark-mode flag and added as a full-size child.
     * Later setDarkMode calls do not change a tip view that already exists.
     */
    @Override
    public TipView getTipView() {
        if (mTipView == null) {
            mTipView = new DefaultPageTipView(getContext(), mIsDarkMode);
            addView(mTipView.getView(), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return mTipView;
    }

    @Override
    public void setTipView(TipView tipView) {
        mTipView = tipView;
    }
}
