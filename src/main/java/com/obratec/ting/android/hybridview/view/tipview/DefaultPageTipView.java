/*
 * Page-level tip container that creates a loading view, an error view and a component tip view as
 * children on demand, and shows one of them at a time. Each show method builds its child if
 * absent, hides the other visible children through hideOther, hands the work to that child,
 * records a numeric state code, and makes the container visible. hide records another code and
 * first passes the previous code to the listener. The error view variant is fixed when it is first
 * created, from the error code and a flag read from an MMKV store. hideLoading and hideCompLoading
 * re-post their work to the main thread when called from another thread.
 */
package com.obratec.ting.android.hybridview.view.tipview;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;


import com.tencent.mmkv.MMKV;
import com.obratec.ting.android.hybridview.R;
import com.obratec.ting.android.hybridview.component.CompPage;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.log.HybridViewLogger;
import com.obratec.ting.android.hybridview.utils.ViewUtils;
import com.obratec.ting.android.hybridview.view.ILoadingView;
import com.obratec.ting.android.hybridview.view.LottieLoadingView;
import com.obratec.ting.android.xmlymmkv.NoInitializeException;
import com.obratec.ting.android.xmlymmkv.util.BaseMMKVUtil2;
import com.obratec.ting.android.xmlymmkv.util.MmkvUtil;
import com.obratec.ting.android.xmutil.BaseDeviceUtil;
import com.obratec.ting.android.xmutil.Logger;

import java.util.concurrent.ConcurrentHashMap;

import app.mmkv.MmkvStore;
import com.obratec.ting.android.xmlymmkv.util.RemovedKeyDispatcher;

/**
 * 页面级提示视图: 按需创建错误提示、加载视图和组件提示视图, 同一时间只显示其中一个
 */
public class DefaultPageTipView extends FrameLayout implements TipView {
    private static final String TAG = DefaultPageTipView.class.getSimpleName();
    private ITipErrorViewCallback mDefaultTipErrorView;
    private ComponentTipView mComponentTipView;
    private ILoadingView mLoadingView;
    /**
     * Last state code written by the show and hide methods; in this class it is read only by hide,
     * which passes it to the listener.
     */
    private int mCurrentState;
    private ITipViewListener mTipViewListener;
    /**
     * Read only when each child is first created, so a later setDarkMode does not restyle children
     * that already exist.
     */
    private boolean mIsDarkMode;

    public DefaultPageTipView(Context context) {
        this(context, false);
    }

    /**
     * Starts hidden with state 0; the background colour is fixed here from the dark flag.
     */
    public DefaultPageTipView(Context context, boolean darkMode) {
        super(context);
        mIsDarkMode = darkMode;
        setBackgroundResource(darkMode ? R.color.component_background_dark : R.color.component_background);
        mCurrentState = 0;
        setVisibility(GONE);
    }

    /**
     * Hides every visible child except allowVisible; a null argument leaves all children
     * unchanged.
     */
    private void hideOther(View allowVisible) {
        if (allowVisible != null) {
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                if (view != allowVisible && view.getVisibility() == View.VISIBLE) {
                    view.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Created once, centred with an 18 dp top margin; later calls reuse it.
     */
    private void initCompTipView() {
        if (mComponentTipView == null) {
            mComponentTipView = new ComponentTipView(getContext(), mIsDarkMode);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            layoutParams.setMargins(0, ViewUtils.dpToPx(getContext(), 18), 0, 0);
            layoutParams.gravity = Gravity.CENTER;

            addView(mComponentTipView, layoutParams);
        }
    }

    /**
     * Only the first call chooses the error view type. Later calls keep the view already created,
     * even when the error kind differs.
     */
    private void initErrorTipView(boolean netWorkErr) {
        if (mDefaultTipErrorView == null) {
            // The detail view is used only when the stored flag is false and the error is flagged
            // as a network error.
            if (!useOldTipVersion() && netWorkErr) {
                // 新版: 联网错
                mDefaultTipErrorView = new DefaultTipDetailErrorView(getContext(), mIsDarkMode);

                LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                int screenHeight = (BaseDeviceUtil.getScreenHeight(getContext()));
                if (screenHeight > 0) {
                    // Places the view 20% of the screen height down: a 2000 px tall screen gives a
                    // 400 px top margin. If the height is not positive, the view is centred
                    // instead.
                    layoutParams.topMargin = (int) (screenHeight * 0.2);
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                } else {
                    layoutParams.gravity = Gravity.CENTER;
                }
                addView(mDefaultTipErrorView.getView(), layoutParams);
            } else {
                // 旧版或非联网错
                mDefaultTipErrorView = new DefaultTipErrorView(getContext(), mIsDarkMode);
                LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                addView(mDefaultTipErrorView.getView(), layoutParams);
            }
        }
    }

    /**
     * The default loader fills the whole container.
     */
    private void initLoading() {
        if (mLoadingView == null) {
            mLoadingView = new LottieLoadingView(getContext(), mIsDarkMode);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            addView(mLoadingView.getView(), layoutParams);
        }
    }

    private boolean isViewShow(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * Reads use_old_tip_version from the store named mDefault_ting_data, defaulting to false. On
     * first use it creates the store and a MmkvUtil wrapper and caches both in the shared maps, so
     * later calls reuse them. It throws NoInitializeException when the utility has no application
     * context. It returns false when the store or its MMKV instance is null.
     */
    private boolean useOldTipVersion() {
        if (MmkvUtil.appContext == null) {
            throw new NoInitializeException("MMKVUtil hasn't been initialized, call MMKVUtil.initialize() first!");
        }
        ConcurrentHashMap utilMap = MmkvUtil.instances;
        if (!utilMap.containsKey("mDefault_ting_data")) {
            ConcurrentHashMap mmkvMap = BaseMMKVUtil2.cache;
            // A new store is created only when the shared cache has none under this name, so an
            // existing cached store is reused.
            if (!mmkvMap.containsKey("mDefault_ting_data") || mmkvMap.get("mDefault_ting_data") == null) {
                Context context = MmkvUtil.appContext;
                mmkvMap.put("mDefault_ting_data", new MmkvStore(context, "mDefault_ting_data", null, new RemovedKeyDispatcher(context)));
            }
            Context context = MmkvUtil.appContext;
            if (context == null) {
                throw new NoInitializeException("MMKVUtil hasn't been initialized, call MMKVUtil.initialize() first!");
            }
            MmkvUtil util = new MmkvUtil(context);
            util.b = (MmkvStore) mmkvMap.get("mDefault_ting_data");
            utilMap.put("mDefault_ting_data", util);
        }
        MmkvStore store = (MmkvStore) ((MmkvUtil) utilMap.get("mDefault_ting_data")).b;
        if (store == null) {
            Logger.e("XmMMKV_BaseMMKVUtil",
                    "The mmkv is null, the operation On mmkv is invalid.\n 内部mmkv初始化失败");
            return false;
        }
        MMKV mmkv = store.store;
        if (mmkv == null) {
            Logger.i("XmMMKV_BaseMMKV", "Error: mmkv is null!!!");
            return false;
        }
        return mmkv.decodeBool("use_old_tip_version", false);
    }

    @Override
    public View getView() {
        return this;
    }


    /**
     * 缺省隐藏 (只隐藏顶级TipView, 组件级别view不层级关联)
     */
    @Override
    public void hide() {
        // Returns early when already gone, so the listener is not notified twice and the state
        // code is not overwritten.
        if (this.getVisibility() == View.GONE) {
            return;
        }
        if (null != mTipViewListener) {
            mTipViewListener.onHide(mCurrentState, this);
        }
        HybridViewLogger.d(TAG, "hide");
        setVisibility(View.GONE);
        // State code recorded after hiding; the listener above received the code from before the
        // hide.
        mCurrentState = 300;
    }

    /**
     * 隐藏组件提示, 错误提示未显示时同时隐藏整个提示视图
     */
    @Override
    public void hideCompLoading() {
        // Nothing to hide if the component tip was never created.
        if (mComponentTipView == null) {
            return;
        }
        // 切换到主线程
        if (Looper.getMainLooper() != Looper.myLooper()) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (mComponentTipView != null) {
                        mComponentTipView.hide();
                    }
                    // The whole tip is hidden unless an error view exists and is showing.
                    // If none was ever created, the whole tip hides as well.
                    if (mDefaultTipErrorView == null || !isViewShow(mDefaultTipErrorView.getView())) {
                        hide();
                        return;
                    }
                    if (mComponentTipView != null) {
                        mComponentTipView.hide();
                    }
                }
            });
        } else {
            if (mComponentTipView != null) {
                mComponentTipView.hide();
            }
            // Hides the whole container unless an error view exists and is visible, so an error
            // stays on screen after component loading ends.
            if (mDefaultTipErrorView == null || !isViewShow(mDefaultTipErrorView.getView())) {
                hide();
                return;
            }
            if (mComponentTipView != null) {
                mComponentTipView.hide();
            }
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingView != null) {
            // 切换到主线程
            if (Looper.getMainLooper() != Looper.myLooper()) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoadingView != null) {
                            mLoadingView.hideLoading();
                        }
                    }
                });
            } else {
                if (mLoadingView != null) {
                    mLoadingView.hideLoading();
                }
            }
        }
    }


    @Override
    public void publishProcess(int progress, long total) {
        // Builds the component tip if needed, makes it the only visible child, and forwards the
        // progress to it.
        initCompTipView();
        hideOther(mComponentTipView);
        mComponentTipView.publishProcess(progress, total);
        mCurrentState = 500;
        setVisibility(View.VISIBLE);
    }

    public void setDarkMode(boolean darkMode) {
        mIsDarkMode = darkMode;
    }

    /**
     * 自定义loading View
     */
    @Override
    public boolean setLoadingView(ILoadingView loadingView) {
        // Rejects a null loader, or one without a view, by returning false and keeping the current
        // loader.
        if (loadingView == null || loadingView.getView() == null) {
            return false;
        }
        // Detaches the previous loader's view from whichever parent holds it before replacing it.
        if (mLoadingView != null && mLoadingView.getView() != null
                && mLoadingView.getView().getParent() != null) {
            ((ViewGroup) mLoadingView.getView().getParent()).removeView(mLoadingView.getView());
        }
        mLoadingView = loadingView;
        View view = loadingView.getView();
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        // Inserted at index 0, so in this FrameLayout it is drawn beneath the other children.
        addView(view, 0, layoutParams);
        return true;
    }

    /**
     * 设置提示信息的监听
     */
    @Override
    public void setTipViewListener(ITipViewListener tipViewListener) {
        mTipViewListener = tipViewListener;
    }

    /**
     * 显示组件加载
     */
    @Override
    public void showCompLoading(String loadingTip) {
        HybridViewLogger.d(TAG, "showCompLoading");
        initCompTipView();
        hideOther(mComponentTipView);
        mComponentTipView.showProgressLoading(loadingTip);
        mCurrentState = 700;
        setVisibility(View.VISIBLE);
    }

    /**
     * 显示 error
     */
    @Override
    public void showError(int errCode, String errMessage, OnClickListener onButtonClick, OnClickListener onRetryClick) {
        // An error code of -2 is passed as the network-error flag; it matters only if the error
        // view does not exist yet.
        initErrorTipView(errCode == -2);
        if (mDefaultTipErrorView != null) {
            hideOther(mDefaultTipErrorView.getView());
        }
        // The listener is notified before the error view is filled in.
        if (null != mTipViewListener) {
            mTipViewListener.onShowError(errCode, errMessage, this);
        }

        if (mDefaultTipErrorView != null) {
            mDefaultTipErrorView.showError(errCode, errMessage, onButtonClick, onRetryClick);
        }

        setVisibility(View.VISIBLE);
        mCurrentState = 400;
    }

    /**
     * 显示 loading
     */
    @Override
    public void showLoading() {
        // initLoading guarantees a loader, so the calls below need no null check.
        initLoading();
        hideOther(mLoadingView.getView());
        mLoadingView.showLoading();
        if (null != mTipViewListener) {
            mTipViewListener.onShowLoading(this);
        }
        mCurrentState = 200;
        setVisibility(View.VISIBLE);
    }

    /**
     * 显示旧版组件入口
     */
    @Override
    public void showOldCompEntrance(Component component, CompPage page, OnClickListener onClickListener) {
        // Reuses the component tip view, so the direct-entry button appears in the same block as
        // any upgrade progress.
        initCompTipView();
        hideOther(mComponentTipView);
        mComponentTipView.showOldCompEntrance(component, page, onClickListener);
        mCurrentState = 600;
        setVisibility(View.VISIBLE);
    }


}
