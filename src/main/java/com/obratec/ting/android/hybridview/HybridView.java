/*
 * Hosts a WebView inside a vertical LinearLayout, with an optional warning-tip strip above it,
 * configures it, and routes every load by URL shape. Non-web schemes become external ACTION_VIEW
 * intents. component.xm URLs go through ComponentLoader to an installed local file page. http(s)
 * and local PDF URLs load directly. The inner HybridWebViewClient and HybridWebChromeClient
 * forward callbacks to optional third-party clients, track history and errors, inject the JS
 * bridge, and handle fullscreen video and geolocation and camera permissions. They share the
 * mLastLoadUrl/mLastLoadCompId pair replayed by reload and crash recovery, the
 * component-or-website identity fields, and the jsInject/jsReady/injectJsAtPageFinish flags;
 * destroy() must be the last call.
 */
package com.obratec.ting.android.hybridview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebViewRenderProcess;
import android.webkit.WebViewRenderProcessClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import com.obratec.prerequest.PreRequest;
import com.obratec.ting.android.encryptservice.EncryptUtil;
import com.obratec.ting.android.hybridview.compmanager.CompManager;
import com.obratec.ting.android.hybridview.component.CompPage;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.component.ComponentLoader;
import com.obratec.ting.android.hybridview.log.HybridViewLogger;
import com.obratec.ting.android.hybridview.log.LogUploader;
import com.obratec.ting.android.hybridview.monitor.IPageLoadMonitor;
import com.obratec.ting.android.hybridview.monitor.PageSpeedMonitor;
import com.obratec.ting.android.hybridview.nest.NestedScrollWebView;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.hybridview.resource.ResourceParser;
import com.obratec.ting.android.hybridview.utils.ViewUtils;
import com.obratec.ting.android.hybridview.utils.WebUtils;
import com.obratec.ting.android.hybridview.view.LottieLoadingView;
import com.obratec.ting.android.hybridview.view.TitleViewInterface;
import com.obratec.ting.android.hybridview.view.WarnTipViewManager;
import com.obratec.ting.android.xmlymmkv.NoInitializeException;
import com.obratec.ting.android.xmlymmkv.util.MmkvUtil;
import com.obratec.ting.android.xmutil.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import encryption.EncryptHelper;

public class HybridView extends HybridContainerView implements IWebView {
    public static final String TAG = "HybridView";
    /**
     * 是否为全屏,默认为全屏，{@link #fullLandscape(boolean)}
     */
    private boolean fullLandscape = true;
    /**
     * 是否允许拦截重定向,默认为false, {@link #setInterceptRelocation(boolean)}
     */
    private boolean interceptRelocation = false;
    /**
     * 是否重定向,默认为false, {@link #setRelocationController(boolean)}
     */
    private boolean relocationController = false;
    /**
     * 允许保存地址信息，默认为true. {@link #setRetainLocation(boolean)}
     */
    private boolean retainLocation = true;
    /**
     * use nested scroll webview
     */
    private boolean enableNest = false;
    /**
     * True once the JS bridge has been injected into the current page. loadUrlInner and
     * loadDataWithBaseUrl clear it, and setInjectJavaScript refuses changes while it is true.
     */
    protected boolean jsInject = false;
    /**
     * 是否等待attach的时候将js注入成功
     */
    protected boolean jsInjectWaitForAttach = false;
    /**
     * Set by showLoadPageError and cleared in onPageStarted. While set, onPageFinished leaves the
     * title alone and hides only the loading indicator, so the error view stays visible.
     */
    private boolean mLoadPageError = false;
    /**
     * Master switch for bridge injection, seeded from HybridInjecter.rejectOldYaJs. Both injection
     * paths, onPageFinished and onProgressChanged, are skipped entirely when it is false.
     */
    private boolean injectJavascript = HybridInjecter.rejectOldYaJs;
    /**
     * Set by setJsReady and cleared whenever a new load or navigation starts. setJSBridgeStatus
     * sends nothing while it is false.
     */
    private boolean jsReady = false; //ya._setStatus
    /**
     * One-shot "inject when the page finishes" flag. It is always read and replaced through
     * setInjectJsAtPageFinish, which returns the previous value, so reading it also resets it.
     */
    private boolean injectJsAtPageFinish = false;
    /**
     * Non-empty only for remote pages. Every path that sets it clears mCompPageName, and the
     * reverse also holds, so the two never name a page at the same time.
     */
    private String mWebsiteUrl;
    private String mUserAgentDefault;
    private String mCompPageName;
    /**
     * The URL that reload() and the render-crash rebuild replay. For component file pages,
     * onPageStarted rewrites it back into component.xm scheme form so a replay re-runs the
     * component loader instead of reopening the file.
     */
    private String mLastLoadUrl;
    private String mLastLoadCompId;
    private Component mComponent;
    /**
     * Cached by doUpdateVisitedHistory. isCanGoBack also asks the live WebView, so a stale true
     * here cannot by itself allow goBack.
     */
    private boolean mCanGoBack = false;
    private boolean mCanGoForward = false;
    private boolean mFixPageMonitorCancelOnStop;
    /**
     * When true and a geolocation permission result has already been recorded, later site prompts
     * are answered from that result without asking the system again.
     */
    public boolean fixLocationRequestLoop;

    public static final int REQUEST_CODE_LOCATION = 100;
    private static final int REQUEST_CAMERA_PERMISSION = 101;

    private String permissionRequestUrl;
    private GeolocationPermissions.Callback geolocationPermissionsCallback;

    /**
     * Null until onRequestPermissionsResult first handles a location request, then holds whether
     * fine or coarse location was granted.
     */
    private Boolean geolocationPermissionsResult;
    /**
     * Set when the component loader reports an error state. reload() then calls loadUrl to re-run
     * the loader instead of WebView.reload, and onBack dismisses the error tip. onPageStarted
     * clears it.
     */
    private boolean mErrorBecauseOfLocal = false;
    private LinearLayout mParentLayout;
    private WebView mWebView;
    private ThirdWebChromeClient mThirdWebChromeClient = null;
    private WebViewClient mThirdWebViewClient = null;
    private boolean mShowLoadingWhenStart = true;
    /**
     * Last URL and the highest progress seen for it in onProgressChanged. A lower progress for the
     * same URL means the page restarted, which arms injection at page finish.
     */
    private LocalPair mUrlProgress = null;
    private boolean enableProvidedWebView = false;
    private PreRequest preRequestManager;
    /**
     * Intent extra read once by initProvideWebViewAbility and then overwritten with false, so the
     * pooled-WebView request applies only to the first HybridView built from that Intent.
     */
    public final static String KEY_HYBRID_VIEW_ENABLE_PROVIDED_WEBVIEW_HOSTS = "KEY_HYBRID_VIEW_ENABLE_PROVIDED_WEBVIEW_HOSTS";

    public IPageLoadMonitor mPageLoadMonitor;
    public PageSpeedMonitor pageSpeedMonitor = new PageSpeedMonitor();

    //whether request camera
    private boolean mIsCameraPermissionRequestEnable = false;
    //保存camera权限请求回调请待用户同意后使用
    private PermissionRequest mCameraPermissionRequest = null;

    private InterceptBeforeLoadUrl mInterceptBeforeLoadUrl;
    private ICameraPermissionRequest mCameraPermissionRequestCallback;
    private IHybridPermissionRequestInterceptor mHybridSystemPermissionRequest;
    //webView 初始化耗时
    public long mWebViewInitCostTime;
    //页面创建的时间
    public long mPageCreateTime;
    //页面开始加载时间
    public long mPageLoadStartTime;

    public PageSpeedMonitor getPageSpeedMonitor() {
        return pageSpeedMonitor;
    }

    // 渲染进程无响应是否已上报
    private boolean mHasUploadRenderUnResponse = false;

    private WarnTipViewManager mWarnTipViewManager;

    public HybridView(Context context) {
        this(context, null);
    }

    public HybridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void setJSBridgeStatus(boolean status) {
        setJSBridgeStatus(status, false);
    }

    /**
     * Builds a javascript: URL calling window.YA._setStatus with true or false and hands it to
     * JsSdkBridge. Unless forced, nothing is sent before the page has called setJsReady.
     */
    private void setJSBridgeStatus(boolean status, boolean needForce) {
        if (!jsReady && !needForce) {
            return;
        }
        if (status) {
            JsSdkBridge.instance().loadJavascript(this, "javascript:window.YA._setStatus(true)");
        } else {
            JsSdkBridge.instance().loadJavascript(this, "javascript:window.YA._setStatus(false)");
        }
    }

    /**
     * Acts only on an actual change. It detaches the current WebView from mParentLayout and builds
     * one of the other kind through resetAndInit, which applies settings but loads nothing, so the
     * caller must load a page again.
     */
    public void setEnableNest(boolean enable) {
        if (this.enableNest != enable) {
            this.enableNest = enable;
            if (mWebView != null && mParentLayout != null) {
                mParentLayout.removeView(mWebView);
            }
            resetAndInit();
        }
    }

    /**
     * Every constructor funnels here, so init, and with it the WebView and its clients, exists
     * before any public method can be called.
     */
    public HybridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Points MmkvUtil.appContext at the application context, gives the shared EncryptUtil an
     * application context, and loads the native "encrypt" library once per process. It then builds
     * the views, applies WebView settings, and registers with CompManager. A null context throws
     * NoInitializeException.
     */
    private void init() {
        Context context = getContext();
        if (context == null) {
            throw new NoInitializeException("MMKVUtil hasn't been initialized, the context in method \"initialize\" is null.");
        }
        Context appContext = MmkvUtil.appContext;
        // Replaces a missing or different stored context. It falls back to the raw context only
        // when getApplicationContext returns null.
        if (appContext == null || !appContext.equals(context.getApplicationContext())) {
            if (context.getApplicationContext() != null) {
                MmkvUtil.appContext = context.getApplicationContext();
            } else {
                MmkvUtil.appContext = context;
            }
        }
        // 初始化加密库
        EncryptUtil encryptUtil;
        synchronized (EncryptUtil.class) {
            encryptUtil = EncryptHelper.encryptUtil;
        }
        Context encryptContext = MmkvUtil.appContext;
        if (encryptContext != null) {
            if (!(encryptContext instanceof Application)) {
                encryptUtil.context = encryptContext.getApplicationContext();
            } else {
                encryptUtil.context = encryptContext;
            }
            // Double-checked under the EncryptUtil class lock, so concurrent constructions load
            // the native library only once and set ready only after loading succeeds.
            if (!EncryptUtil.ready) {
                synchronized (EncryptUtil.class) {
                    if (!EncryptUtil.ready) {
                        System.loadLibrary("encrypt");
                        EncryptUtil.ready = true;
                        try {
                            encryptUtil.context.getSharedPreferences("encrypt_sdk_share_data", 0)
                                    .getBoolean("use_java_device_token", true);
                            encryptUtil.context.getSharedPreferences("encrypt_sdk_share_data", 0)
                                    .getBoolean("use_java_android_id", true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        // Order matters: setupView creates mWebView, which setupWebSettings and the log call below
        // both dereference.
        setupView();
        setupWebSettings(mWebView);
        CompManager.getInstance().onHybridViewCreated(this);
        HybridViewLogger.i(TAG, "init ua" + mWebView.getSettings().getUserAgentString());
    }

    public void setHandleSSLError(boolean handleSSLError) {
        this.handleSSLError = handleSSLError;
    }

    private boolean handleSSLError;

    /**
     * Runs inside setupView before the WebView is chosen, so an Activity Intent carrying the extra
     * switches getScrollWebView to the WebViewProvider pool. Exceptions from reading or writing
     * the extra are swallowed.
     */
    private void initProvideWebViewAbility() {
        if (getContext() instanceof Activity) {
            Intent intent = ((Activity) getContext()).getIntent();
            if (intent != null) {
                try {
                    if (intent.getBooleanExtra(KEY_HYBRID_VIEW_ENABLE_PROVIDED_WEBVIEW_HOSTS, false)) {
                        enableProvidedWebView(true);
                        intent.putExtra(KEY_HYBRID_VIEW_ENABLE_PROVIDED_WEBVIEW_HOSTS, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Finishes an injection that onProgressChanged deferred because no hybrid context was attached
     * yet, then runs the base attach and registers lifecycleListener for pause, resume, back and
     * reset handling.
     */
    @Override
    public void attach(Fragment fragment, HybridContainerHelper.ContainerEventHandler handler) {
        if (jsInjectWaitForAttach) {
            HybridInjecter.injectJavascript(HybridView.this);
            if (HybridEnv.isDebug()) {
                HybridViewLogger.i(TAG, "timeline inject js interface completely on attach");
            }
            jsInject = true;
            jsInjectWaitForAttach = false;
        }
        super.attach(fragment, handler);
        registerLifeCycleListener(lifeCycleListener);
    }

    /**
     * True shows the tip view's loading overlay while pages and components load. False uses the
     * title bar's progress bar instead, which onProgressChanged then feeds.
     */
    public void configHybridUi(boolean showLoadingWhenStart) {
        mShowLoadingWhenStart = showLoadingWhenStart;
    }

    /*
     * mWebView的创建、设置、初始化
     */
    public void setupView() {
        // Builds the layout: a vertical parent holding the warning-tip stub, 35 dp high when
        // WarnTipViewManager supplies one, followed by the WebView filling the rest. The parent is
        // added to this container and kept in mParentLayout so the WebView can later be swapped.
        LinearLayout parentLayout = new LinearLayout(getContext());
        parentLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams wrapContentLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        mWarnTipViewManager = new WarnTipViewManager(getContext());
        if (mWarnTipViewManager.getWarnTipStubView() != null) {
            parentLayout.addView(mWarnTipViewManager.getWarnTipStubView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(getContext(), 35)));
        }
        initProvideWebViewAbility();

        WebView webView;
        // enableNest picks NestedScrollWebView. Otherwise getScrollWebView may return a pooled
        // instance.
        if (enableNest) {
            webView = new NestedScrollWebView(getContext());
        } else {
            webView = getScrollWebView();
        }
        FrameLayout.LayoutParams wrapContentParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        parentLayout.addView(webView, wrapContentParams);
        addView(parentLayout, wrapContentLayoutParams);
        mParentLayout = parentLayout;
        mWebView = webView;
        // The renderer watchdog client exists only on API 29 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            webView.setWebViewRenderProcessClient(new WebViewRenderProcessClient() {
                @Override
                public void onRenderProcessUnresponsive(WebView view, WebViewRenderProcess renderer) {
                    if (HybridEnv.isDebug()) {
                        HybridViewLogger.e(TAG, "onRenderProcessUnresponsive");
                    }

                    // Reports once through the XDCS reporter with the current URL, and kills the
                    // renderer only when HybridEnv asks for termination and a renderer handle was
                    // given.
                    if (!mHasUploadRenderUnResponse) {
                        if (HybridEnv.getXdcsReporter() != null) {
                            HybridEnv.getXdcsReporter().report("hybrid_render_unresponsive", "render_unresponsive: " + getWebViewLoadedUrl());
                            if (HybridEnv.isTerminalWhenProcessUnresponsive() && renderer != null) {
                                renderer.terminate();
                                HybridEnv.getXdcsReporter().report("hybrid_unresponsive_terminal", "terminate: " + getWebViewLoadedUrl());
                            }
                        }
                    }
                    mHasUploadRenderUnResponse = true;
                }

                @Override
                public void onRenderProcessResponsive(WebView view, WebViewRenderProcess renderer) {

                }
            });
        }
    }

    /**
     * Uses the WebViewProvider instance only when provided WebViews are enabled and the instance
     * is a ScrollWebView. Otherwise, or when the pool returns anything else, it creates a fresh
     * ScrollWebView.
     */
    private ScrollWebView getScrollWebView() {
        if (enableProvidedWebView) {
            WebView webView = WebViewProvider.getInstance().getWebView(getContext());
            if (webView instanceof ScrollWebView) {
                return (ScrollWebView) webView;
            }
        }
        return new ScrollWebView(getContext());
    }

    /**
     * Registered in attach and removed in destroy. It ties WebView pause, resume, back-key and
     * title reset to the host's lifecycle.
     */
    private ILifeCycleListener lifeCycleListener = new ILifeCycleListener.DefaultLifeCycleListener() {

        private long onStartTime = -1;

        @Override
        public void onStart() {
            onStartTime = SystemClock.elapsedRealtime();
        }

        // Records component usage time in CompManager when a component page is showing. Failures
        // are printed and ignored so stopping never throws.
        public void onStop() {
            try {
                if (mComponent != null) {
                    CompManager.getInstance().updateUsedTime(mComponent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @SuppressLint("ObsoleteSdkInt")
        public void onPause() {
            // Skips WebView.onPause while the Activity is finishing on devices WebViewPatch flags
            // for the Blink thread stall. Everywhere else the WebView is paused normally.
            try {
                if (mWebView != null) {
                    Activity activity = getAttachActivity();
                    if (activity != null && activity.isFinishing() && WebViewPatch.shouldFixBlinkThreadStuckBug(mWebView.getContext())) {
                        if (HybridEnv.isDebug()) {
                            HybridViewLogger.d(TAG, "shouldFixBlinkThreadStuckBug true");
                        }
                    } else {
                        mWebView.onPause();
                    }
                }
            } catch (Exception e) {
                if (HybridEnv.isDebug()) {
                    HybridViewLogger.e(TAG, "暂停webView失败");
                }
                e.printStackTrace();
            }
            onPageStop();
        }

        @SuppressLint("ObsoleteSdkInt")
        public void onResume() {
            try {
                if (mWebView != null) {
                    mWebView.onResume();
                }
            } catch (Exception e) {
                if (HybridEnv.isDebug()) {
                    HybridViewLogger.e(TAG, "暂停webView失败");
                }
                e.printStackTrace();
            }
            onPageStart();
        }

        // After a local component load error, if the WebView still has history, the first back
        // press only hides the error tip and is consumed. The flag is cleared, so the next press
        // reaches the default handling.
        public boolean onBack() {
            if (mErrorBecauseOfLocal && mWebView != null) {
                mErrorBecauseOfLocal = false;
                WebBackForwardList list = mWebView.copyBackForwardList();
                if (list != null && list.getSize() > 0 && list.getCurrentIndex() >= 0) {
                    getTipView().hide();
                    return true;
                }
            }
            return super.onBack();
        }

        // Clears the title text and its tag. The tag matters because onPageFinished writes the
        // page title only while the tag is null.
        @Override
        public void reset(IJsSdkContainer container) {
            super.reset(container);
            // 重置title
            if (container instanceof IHybridContainer) {
                TitleViewInterface titleViewInterface = ((IHybridContainer) container).getTitleView();
                if (titleViewInterface != null) {
                    titleViewInterface.setTitle("");
                    titleViewInterface.titleView().setTag(null);
                }
            }
        }
    };

    private void onPageStart() {

    }

    private void onPageStop() {

    }

    public String getLoadUrl() {
        return getWebView().getUrl();
    }

    /**
     * Public entry for a fresh page. It notifies the load monitor, restarts speed timing, and arms
     * injectJsAtPageFinish so the bridge is injected when the page finishes, then routes through
     * loadUrl with no component id.
     */
    @Override
    public void loadPage(String schemeUrl) {
        if (HybridEnv.isDebug()) {
            HybridViewLogger.i(TAG, "loadPage:" + schemeUrl);
        }
        if (mPageLoadMonitor != null) {
            mPageLoadMonitor.onPageStart(this, schemeUrl);
        }
        getPageSpeedMonitor().reset();
        setInjectJsAtPageFinish(true);
        loadUrl(schemeUrl, null);
    }

    @TargetApi(11)
    public void loadUrl(String schemeUrl, String compId) {
        // Loads are ignored once checkLifecycle fails, and an empty URL throws
        // IllegalArgumentException. The URL and component id are stored before routing so reload
        // can replay them.
        if (!checkLifecycle()) {
            return;
        }

        if (TextUtils.isEmpty(schemeUrl)) {
            throw new IllegalArgumentException("url is null");
        }

        HybridViewLogger.i(TAG, "loadUrl url:" + schemeUrl + ",compId:" + compId);

        mLastLoadUrl = schemeUrl;
        mLastLoadCompId = compId;
        // 如果不是hybrid scheme，用系统的外应用浏览器打开
        boolean isPdfLocalUrl = WebUtils.isLocalPdfUrl(schemeUrl);
        Uri uri = Uri.parse(schemeUrl);
        if (!isPdfLocalUrl && (uri.isOpaque()
                || !(TextUtils.equals("http", uri.getScheme())
                || TextUtils.equals("https", uri.getScheme())
                || TextUtils.equals("component.xm", uri.getHost())))) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startPage(intent);
            String url = getWebViewLoadedUrl();
            // If the WebView never loaded anything, the container would be left blank after
            // handing off to another app, so it is closed instead.
            if (TextUtils.isEmpty(url)
                    || TextUtils.equals("about:blank", url)) {
                back(false);
            }
            return;
        }

        // What remains here are component.xm URLs. compId plus compPage loads a local component,
        // with a missing degradeUrl filled from CompManager. A lone url parameter recurses with
        // compId attached. Anything else reports error 413, which redirects when a degradeUrl was
        // given.
        if (!schemeUrl.toLowerCase().startsWith("http") && !isPdfLocalUrl) {// 本地组件
            if (mWarnTipViewManager != null) {
                mWarnTipViewManager.initInjectDev();
            }
            String compIdScheme = uri.getQueryParameter("compId");
            String compPageScheme = uri.getQueryParameter("compPage");
            String degrageUrl = uri.getQueryParameter("degradeUrl");
            String urlScheme = uri.getQueryParameter("url");
            if (!TextUtils.isEmpty(compIdScheme) && !TextUtils.isEmpty(compPageScheme)) {
                if (TextUtils.isEmpty(degrageUrl)) {
                    degrageUrl = CompManager.getInstance().getDegradeUrl(compIdScheme);
                }
                loadLocalComp(compIdScheme, compPageScheme, degrageUrl);
            } else if (!TextUtils.isEmpty(urlScheme)) {
                loadUrl(urlScheme, compIdScheme);
            } else {
                showCompError(413, "comp is null", 0, degrageUrl);
            }
        } else {// 远程页面
            mWebsiteUrl = schemeUrl;
            mCompPageName = null;
            loadUrlInner(schemeUrl);
        }
    }

    public void fullLandscape(boolean fullLandscape) {
        this.fullLandscape = fullLandscape;
    }

    public void setInterceptRelocation(boolean intercept) {
        interceptRelocation = intercept;
    }

    public void setRelocationController(boolean relocationController) {
        this.relocationController = relocationController;
    }

    public boolean isRelocationController() {
        return relocationController;
    }

    /**
     * 设置是否保存定位授权
     */
    public void setRetainLocation(boolean retain) {
        retainLocation = retain;
    }

    public boolean isRetainLocation() {
        return retainLocation;
    }

    public void enableProvidedWebView(boolean enable) {
        this.enableProvidedWebView = enable;
    }

    public boolean isProvidedWebViewEnabled() {
        return this.enableProvidedWebView;
    }

    /**
     * After a local component error there may be no WebView page to reload, so the stored URL and
     * component id are replayed through loadUrl to re-run the component loader.
     */
    @Override
    public void reload() {
        HybridViewLogger.i(TAG, "reload mLastLoadUrl:" + mLastLoadUrl);
        getPageSpeedMonitor().reset();
        if (mPageLoadMonitor != null) {
            mPageLoadMonitor.onPageReload(this, mLastLoadUrl);
        }
        if (mErrorBecauseOfLocal) {
            loadUrl(mLastLoadUrl, mLastLoadCompId);
        } else {
            mWebView.reload();
        }
    }

    @Override
    public String getWebViewLastLoadUrl() {
        return mLastLoadUrl;
    }

    @Override
    public Component getComp() {
        return mComponent;
    }

    /**
     * Returns the component page name when one is set, otherwise the remote URL, or null when
     * neither is set.
     */
    @Override
    public String getCompPage() {
        return !TextUtils.isEmpty(mCompPageName) ? mCompPageName : mWebsiteUrl;
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }

    @Override
    public String getWebViewLoadedUrl() {
        return getWebView().getUrl();
    }

    @Override
    public void onCompPageLoaded() {
        getPageSpeedMonitor().end();
    }

    @Override
    public boolean isCanGoBack() {
        return mCanGoBack && getWebView() != null && getWebView().canGoBack();
    }

    @Override
    public boolean isCanGoForward() {
        return mCanGoForward;
    }

    @Override
    public void goBack() {
        // mComponent is cleared so onPageStarted re-resolves the component from the compId of the
        // file URL being returned to. jsReady drops until that page reports ready again.
        if (isCanGoBack()) {
            if (mWebView != null) {
                mComponent = null;
                jsReady = false;
                mWebView.goBack();
            }
        }
    }

    @Override
    public void goForward() {
        if (isCanGoForward()) {
            if (mWebView != null) {
                mComponent = null;
                mWebView.goForward();
            }
        }
    }

    /**
     * While a fullscreen custom view is showing, the back key leaves fullscreen and is consumed.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // 全屏播放时返回键先退出全屏
        if (keyCode == KeyEvent.KEYCODE_BACK && mHybridWebChromeClient.mCustomView != null) {
            mHybridWebChromeClient.onHideCustomView();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private HybridWebChromeClient mHybridWebChromeClient;

    /*
     * 设置WebView的WebSetting属性
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setupWebSettings(WebView webView) {
        // mUserAgentDefault is captured only from the first WebView. Replacement WebViews
        // therefore get "default + space + HybridEnv.getUserAgent()" again instead of appending
        // the token twice. loadLocalCompDone later overrides this string per component.
        if (webView == null) {
            return;
        }
        WebSettings webSettings = webView.getSettings();
        if (mUserAgentDefault == null) {
            mUserAgentDefault = webSettings.getUserAgentString();
        }
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        long t = System.currentTimeMillis();
        String stoken = HybridEnv.getUserAgent();
        webSettings.setUserAgentString(mUserAgentDefault + " " + stoken); // 设置自定义userAgent

        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // Remote Chrome devtools debugging is turned on only in debug environments.
        if (HybridEnv.isDebug()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // A new chrome client is built for every WebView and stored in mHybridWebChromeClient, so
        // onKeyUp always consults the client attached to the current WebView.
        mHybridWebChromeClient = new HybridWebChromeClient();
        webView.setWebChromeClient(mHybridWebChromeClient);
        webView.setWebViewClient(new HybridWebViewClient());
    }

    public void setInVisibleTimeThreshold(int millSecond) {
    }

    /**
     * Central WebViewClient. It lets the JS SDK client and then the optional third-party client
     * act first, and then applies hybrid routing, component identity tracking, error display and
     * bridge injection timing.
     */
    public class HybridWebViewClient extends WebViewClient {

        /**
         * startMillis is used only for the debug elapsed log. errorMillis feeds the window in
         * onPageFinished that keeps a just-shown error view from being hidden.
         */
        private long startMillis = 0; // 加载开始的时间
        private long errorMillis = 0; // 发生错误的时间

        /**
         * Previous history URL, used to skip the close-button update when a page re-enters itself.
         */
        private String mOldUrl = "";
        private JsSdkWebViewClient mJsSdkWebViewClient = new JsSdkWebViewClient(HybridView.this);

        private boolean notAllowLoadByLoadPage(String url) {
            return false;
        }

        @Override
        public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
            super.doUpdateVisitedHistory(webView, url, isReload);

            if (HybridEnv.isDebug()) {
                HybridViewLogger.i(TAG, "doUpdateVisitedHistory:" + url);
            }
            if (mThirdWebViewClient != null) {
                mThirdWebViewClient.doUpdateVisitedHistory(webView, url, isReload);
            }
            mCanGoBack = webView.canGoBack();
            mCanGoForward = webView.canGoForward();
            if (!TextUtils.isEmpty(mOldUrl)) {
                WebBackForwardList list = webView.copyBackForwardList();
                if (mOldUrl.equals(url) && webView.canGoBack() && list != null && list.getSize() == 2) {
                    return;
                }
            }
            mOldUrl = url;
            TitleViewInterface titleViewInterface = getTitleView();
            if (mCanGoBack) {
                if (titleViewInterface != null) {
                    titleViewInterface.setShowClose();
                }
            } else {
                if (titleViewInterface != null) {
                    titleViewInterface.hideShowClose();
                }
            }
        }

        @Override
        public void onPageFinished(WebView webView, final String url) {
            if (mThirdWebViewClient != null) {
                mThirdWebViewClient.onPageFinished(webView, url);
            }
            if (mPageLoadMonitor != null) {
                mPageLoadMonitor.onPageLoadFinished(HybridView.this, url);
            }
            if (!checkLifecycle()) {
                return;
            }
            mUrlProgress = null;
            if (HybridEnv.isDebug()) {
                HybridViewLogger.i(TAG, "onPageFinished:" + url);
            }
            if (getTitleView() != null && getTitleView().getProgressBar() != null) {
                getTitleView().getProgressBar().setVisibility(View.GONE);
            }
            // Example: an error at uptime 10,000 ms followed by a finish at 10,150 gives d = 150,
            // so the method returns and the error view stays. A finish at 10,300 proceeds
            // normally. A value of 0 or less, such as no error since start, also proceeds.
            long d = SystemClock.uptimeMillis() - errorMillis;
            if (d > 0 && d < 200) {
                return;
            } else {
                if (HybridEnv.isDebug()) {
                    HybridViewLogger.i(TAG, "onPageFinished time over 200");
                }
            }
            TitleViewInterface titleViewInterface = getTitleView();
            if (titleViewInterface != null && webView != null) {
                View view = titleViewInterface.titleView();
                if (view != null && view.getTag() == null) {
                    if (!mLoadPageError) {
                        titleViewInterface.setTitle(webView.getTitle());
                    }
                }
            }

            // 是否要注入js
            boolean injectJsInterface = false;

            if (injectJavascript) {
                injectJsInterface = setInjectJsAtPageFinish(false) || (!jsInject && !jsInjectWaitForAttach);
            }

            if (injectJsInterface) {
                HybridInjecter.injectJavascript(HybridView.this);
                jsInject = true;
                if (HybridEnv.isDebug()) {
                    HybridViewLogger.i(TAG, "timeline inject js interface completely on pagefinish");
                }
            }
            setInjectJsAtPageFinish(injectJsInterface);
            if (mLoadPageError) {
                getTipView().hideLoading();
            } else {
                getTipView().hide();
            }

            // 如果加载的是远程页面，统计加载时间
            if (!TextUtils.isEmpty(url) && url.toLowerCase().startsWith("http")) {
                onCompPageLoaded();
                if (mWarnTipViewManager != null) {
                    mWarnTipViewManager.showWarnTipViewIfNecessary();
                }
            }
            if (HybridEnv.isDebug()) {
                long elapse = SystemClock.uptimeMillis() - startMillis;
                HybridViewLogger.i(TAG, "WEB ELAPSE: " + elapse + "ms");
            }
            super.onPageFinished(webView, url);
        }

        /**
         * Serves a local file from the current component through ResourceParser first, then asks
         * the third-party client. Returning null lets the WebView fetch from the network.
         */
        @Override
        @TargetApi(21)
        public WebResourceResponse shouldInterceptRequest(WebView view,
                                                          WebResourceRequest request) {
            WebResourceResponse response = ResourceParser.getWebResourceResponse(mComponent, request);
            if (response == null && mThirdWebViewClient != null) {
                response = mThirdWebViewClient.shouldInterceptRequest(view, request);
            }
            HybridViewLogger.d(TAG, "shouldInterceptRequest request, url:" + request.getUrl() + ",intercept:" + (response != null));
            return response;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse response = ResourceParser.getWebResourceResponse(mComponent, url);
            if (response == null && mThirdWebViewClient != null) {
                response = mThirdWebViewClient.shouldInterceptRequest(view, url);
            }
            HybridViewLogger.d(TAG, "shouldInterceptRequest url, url:" + url + ",intercept:" + (response != null));
            return response;
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (mThirdWebViewClient != null) {
                mThirdWebViewClient.onReceivedError(view, request, error);
            }
        }

        /**
         * Decision order: the JS SDK client, then the third-party client, then the hybrid rules.
         * Returning true means this class handled the URL itself. Returning false lets the WebView
         * navigate.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String schemeUrl) {
            if (HybridEnv.isDebug()) {
                HybridViewLogger.i(TAG, "shouldOverrideUrlLoading:" + schemeUrl);
            }
            if (mJsSdkWebViewClient != null && mJsSdkWebViewClient.shouldOverrideUrlLoading(view, schemeUrl)) {
                return true;
            }
            if (mThirdWebViewClient != null && mThirdWebViewClient.shouldOverrideUrlLoading(view, schemeUrl)) {
                return true;
            }
            // 处理loadPage拦截问题
            if (notAllowLoadByLoadPage(schemeUrl)) {
                return false;
            }
            if (!checkLifecycle()) {
                return true;
            }
            if (schemeUrl.startsWith("about:blank")) {
                return true;
            } else if (schemeUrl.startsWith("file://")) {
                setInjectJsAtPageFinish(true);
                loadUrlInner(schemeUrl);
                return true;
            } else if (!schemeUrl.startsWith("http://") && !schemeUrl.startsWith("https://")) {
                openExternalUrl(schemeUrl);
                return true;
            } else if (schemeUrl.startsWith("http://maps.google.com/") ||
                    schemeUrl.startsWith("http://www.youtube.com/") ||
                    schemeUrl.toLowerCase().startsWith("http://market.android.com/") ||
                    isDownloadApkUrl(schemeUrl)) {
                openExternalUrl(schemeUrl);
                return true;
            }
            else if (schemeUrl.contains("&tag=external") || schemeUrl.contains("?tag=external")) {
                openExternalUrl(schemeUrl);
                return true;
            } else if (schemeUrl.startsWith("http://") || schemeUrl.startsWith("https://")) {

                // The interceptor may rewrite the URL. If it also reports that https conversion is
                // needed, the rewritten URL is loaded through the container's loadUrl instead of
                // letting the WebView follow the original.
                boolean isNeedCovertToHttps = false;
                if (mInterceptBeforeLoadUrl != null) {
                    isNeedCovertToHttps = mInterceptBeforeLoadUrl.isNeedCovertToHttps(schemeUrl);
                    schemeUrl = mInterceptBeforeLoadUrl.intercept(schemeUrl);
                }

                if (isNeedCovertToHttps) {
                    loadUrl(schemeUrl, null);
                    return true;
                }
                // 发生重定向时交给容器重新加载
                if (interceptRelocation && view.getOriginalUrl() != null && view.getUrl() != null
                        && !view.getUrl().equals(view.getOriginalUrl())) {
                    loadUrl(schemeUrl, null);
                    return true;

                } else if (relocationController) {
                    loadUrl(schemeUrl, null);
                    return true;

                } else {
                    return super.shouldOverrideUrlLoading(view, schemeUrl);
                }

            } else {
                return super.shouldOverrideUrlLoading(view, schemeUrl);
            }
        }

        /**
         * sdk 级别高于21 的方法
         */
        @Override
        @TargetApi(21)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The default implementation of this overload hands the request's URL to the String
            // overload, so the routing above also applies on API levels that call this one.
            return super.shouldOverrideUrlLoading(view, request);
        }


        /**
         * 页面加载开始
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Clears error flags and starts timing for the new page. It also decides the page
            // identity, which later drives resource interception, error reports and reload.
            if (!checkLifecycle()) {
                return;
            }
            if (mJsSdkWebViewClient != null) {
                mJsSdkWebViewClient.onPageStarted(view, url, favicon);
            }
            if (mThirdWebViewClient != null) {
                mThirdWebViewClient.onPageStarted(view, url, favicon);
            }
            mLoadPageError = false;
            mErrorBecauseOfLocal = false;
            startMillis = SystemClock.uptimeMillis();
            if (HybridEnv.isDebug()) {
                HybridViewLogger.i(TAG, "onPageStarted:" + url);
            }
            Uri hybridUri = Uri.parse(url);
            // 更新URL
            if (!hybridUri.isOpaque() &&
                    TextUtils.equals("file", hybridUri.getScheme())) {
                if (mComponent == null) {
                    String compId = hybridUri.getQueryParameter("compId");
                    String compPage = hybridUri.getQueryParameter("compPage");
                    if (!TextUtils.isEmpty(compId)) {
                        mComponent = CompManager.getInstance().queryComp(compId);
                    }
                    mCompPageName = null != mComponent ? compPage : null;
                    mLastLoadUrl = null == mComponent ? url : "iting://component.xm?" + hybridUri.getEncodedQuery();
                    mWebsiteUrl = null;
                }
            } else {
                mComponent = null;
                mCompPageName = null;
                mWebsiteUrl = url;
                mLastLoadUrl = url;
            }
            // jsReady is cleared for every page that will need a new bridge handshake. An http URL
            // ending in .apk keeps the current state because it is a download, not a page.
            if (url.startsWith("file://") || url.contains("//component.xm") || (url.startsWith("http") && !url.endsWith(".apk")) || url.startsWith("about:blank")) {
                jsReady = false;
            }
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Always notifies the third-party client and the monitor. Debug builds log the failure,
         * while release builds upload it unless LogUploader's ignore pattern matches. The error
         * view appears only when the failing request is the main document, meaning its URL equals
         * the WebView's URL. Without a response, code -1 and a generic message are used.
         */
        @TargetApi(23)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                        WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            if (mThirdWebViewClient != null) {
                mThirdWebViewClient.onReceivedHttpError(view, request, errorResponse);
            }
            if (request != null) {
                if (mPageLoadMonitor != null) {
                    mPageLoadMonitor.onReceivedHttpError(HybridView.this, mLastLoadUrl, request, errorResponse);
                }
                String requestUrl = request.getUrl() != null ? request.getUrl().toString() : "";
                int errorCode = -1;
                String errorMessage = "页面有些问题，请稍后再试";
                if (errorResponse != null) {
                    errorCode = errorResponse.getStatusCode();
                    if (!TextUtils.isEmpty(errorResponse.getReasonPhrase())) {
                        errorMessage = errorResponse.getReasonPhrase();
                    }
                }
                if (HybridEnv.isDebug()) {
                    HybridViewLogger.e(TAG, "资源请求报错:" + requestUrl + ",response code:" + errorCode);
                } else if (!LogUploader.getInstance().isMatchHttpErrorIgnoreFile(requestUrl)) {// 不能被正则表达式匹配
                    HashMap<String, Object> errorData = new HashMap<String, Object>();
                    errorData.put("note", "资源请求报错:" + requestUrl + ",response code:" + errorCode);
                    LogUploader.getInstance().sendHttpError(requestUrl, errorData);
                }

                // 请求报错了，并且为当前页面
                if (view.getUrl() != null && view.getUrl().equals(requestUrl)) {
                    showLoadPageError(errorCode, errorMessage, mReloadOnClickListener, mCloseOnClickListener);
                }
            }
        }

        /**
         * With render-process catching on, the dead WebView is detached, destroyed and dropped,
         * and a rebuild is scheduled. Returning true tells the system the app handled the loss, so
         * the process is not killed.
         */
        @Override
        @TargetApi(26)
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            if (!HybridEnv.catchRenderProcess()) {
                return super.onRenderProcessGone(view, detail);
            }
            super.onRenderProcessGone(view, detail);
            Logger.d("hybrid_test", "HybridView: onRenderProcessGone: crash " +
                    detail.didCrash() + ", client: " + this + ", hybridView: " + HybridView.this);
            if (mWebView != null) {
                Logger.d("hybrid_test", "HybridView: onRenderProcessGone: remove webview 1");
                mParentLayout.removeView(mWebView);
                Logger.d("hybrid_test", "HybridView: onRenderProcessGone: remove webview 2");
                mWebView.destroy();
                Logger.d("hybrid_test", "HybridView: onRenderProcessGone: remove webview 3");
                mWebView = null;
                Logger.d("hybrid_test", "HybridView: onRenderProcessGone: remove webview 4");
            }
            Logger.d("hybrid_test", "HybridView: onRenderProcessGone: remove webview 5");
            reloadNewWebView();
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            if (mThirdWebViewClient != null) {
                mThirdWebViewClient.onReceivedSslError(view, handler, error);
            } else if (handleSSLError) {
                if (null != view && null != view.getContext()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                    builder.setMessage("SSL认证失败，是否继续访问？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            handler.proceed();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            } else {
                handler.cancel();
            }
        }

        /**
         * Legacy error callback. It stamps errorMillis for the window in onPageFinished and hides
         * loading. Debug builds always show the error view. Release builds always upload the
         * error, but show the view only when LogUploader.filter returns false.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (mThirdWebViewClient != null) {
                mThirdWebViewClient.onReceivedError(view, errorCode, description,
                        failingUrl);
            }
            if (mPageLoadMonitor != null) {
                mPageLoadMonitor.onReceivedError(HybridView.this, mLastLoadUrl, errorCode, description);
            }
            if (!checkLifecycle()) {
                return;
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
            errorMillis = SystemClock.uptimeMillis();
            getTipView().hideLoading();
            if (HybridEnv.isDebug()) {
                HybridViewLogger.e(TAG, "errorCode:" + errorCode + ",description:" + description + ",failingUrl:" + failingUrl);
                showLoadPageError(errorCode, description, mReloadOnClickListener, mCloseOnClickListener);
            } else {
                if (LogUploader.getInstance().filter(failingUrl)) {
                    HashMap<String, Object> errorData = new HashMap<String, Object>();
                    errorData.put("note", "errorCode:" + errorCode + ",description:" + description + ",failingUrl:" + failingUrl);
                    errorData.put("pageid", failingUrl);
                    LogUploader.getInstance().sendPageError(failingUrl, errorData);
                } else {
                    HashMap<String, Object> errorData = new HashMap<String, Object>();
                    errorData.put("note", "errorCode:" + errorCode + ",description:" + description + ",failingUrl:" + failingUrl);
                    errorData.put("pageid", failingUrl);
                    LogUploader.getInstance().sendPageError(failingUrl, errorData);
                    showLoadPageError(errorCode, description, mReloadOnClickListener, mCloseOnClickListener);
                }

            }
        }

        /**
         * A component.xm host re-enters loadPage, even from a non-http scheme. Anything else goes
         * to an ACTION_VIEW intent. A parse or start failure shows a toast with the URL.
         */
        private void openExternalUrl(String schemeUrl) {
            try {
                Uri uri = Uri.parse(schemeUrl);
                if (TextUtils.equals("component.xm", uri.getHost())) {
                    loadPage(schemeUrl);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startPage(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getContext(), "无法打开链接\n" + schemeUrl, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Caller hook for URL rewriting. intercept is applied in shouldOverrideUrlLoading,
     * loadUrlInner and loadDataWithBaseUrl. isNeedCovertToHttps forces a container reload, and
     * isNeedRemoveRequestedInfo adds an empty X-Requested-With header to loads.
     */
    public interface InterceptBeforeLoadUrl extends NoProguard {
        String intercept(String url);

        String covertToHttps(String url);

        boolean isNeedCovertToHttps(String url);

        boolean isNeedRemoveRequestedInfo();
    }

    public void interceptBeforeLoadUrl(InterceptBeforeLoadUrl interceptBeforeLoadUrl) {
        mInterceptBeforeLoadUrl = interceptBeforeLoadUrl;
    }

    /**
     * Base class for callers' chrome clients. HybridWebChromeClient forwards progress, titles,
     * alerts and file choosers to it after doing its own work.
     */
    public static class ThirdWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {

        }

        @Override
        @TargetApi(21)
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    }

    public void setCameraPermissionCallback(ICameraPermissionRequest cameraPermissionRequestCallback) {
        mCameraPermissionRequestCallback = cameraPermissionRequestCallback;
    }

    public void setRequestCameraPermissionEnable(boolean enable) {
        mIsCameraPermissionRequestEnable = enable;
    }

    /**
     * Chrome client for the hybrid container. It carries the JS prompt bridge, early bridge
     * injection, progress display, fullscreen video, and geolocation and camera permission flows.
     */
    public class HybridWebChromeClient extends WebChromeClient {

        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;
        private JsSdkWebChromeClient mJsSdkWebChromeClient = new JsSdkWebChromeClient(HybridView.this);
        /**
         * Registered only while a custom view is showing, so the host's back press leaves
         * fullscreen and is consumed.
         */
        private ILifeCycleListener lifeCycleListener = new ILifeCycleListener.DefaultLifeCycleListener() {
            @Override
            public boolean onBack() {
                if (mCustomViewCallback != null && mCustomView != null) {
                    onHideCustomView();
                    return true;
                }
                return false;
            }
        };

        /**
         * Returns true in every case, so the WebView's own console logging is suppressed. Debug
         * builds log by level, while release builds upload only ERROR messages tagged with the
         * current page URL.
         */
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            if (HybridEnv.isDebug()) {
                switch (consoleMessage.messageLevel()) {
                    case ERROR:
                        HybridViewLogger.e(TAG, "[console]:" + consoleMessage.message() + ",source:"
                                + consoleMessage.sourceId() + "(" + consoleMessage.lineNumber() + ")");
                        break;
                    case WARNING:
                        HybridViewLogger.w(TAG, "[console]:" + consoleMessage.message() + ",source:"
                                + consoleMessage.sourceId() + "(" + consoleMessage.lineNumber() + ")");
                        break;
                    default:
                        HybridViewLogger.d(TAG, "[console]:" + consoleMessage.message() + ",source:"
                                + consoleMessage.sourceId() + "(" + consoleMessage.lineNumber() + ")");
                        break;
                }
            } else if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                String note = consoleMessage.message() + ",source:" + consoleMessage.sourceId() + "(" + consoleMessage.lineNumber() + ")";
                HashMap<String, Object> errorData = new HashMap<String, Object>();
                errorData.put("note", note);
                errorData.put("pageid", getWebViewLoadedUrl());
                LogUploader.getInstance().sendConsoleError(getWebViewLoadedUrl(), errorData);
            }
            return true;
        }

        /**
         * JS prompts are the bridge's transport. HybridAPI providers are initialised first so the
         * JsSdkWebChromeClient can dispatch. Unhandled prompts fall back to the default dialog.
         */
        @Override
        public boolean onJsPrompt(WebView view, final String url, final String message, String defaultValue,
                                  JsPromptResult result) {
            if (HybridEnv.isDebug()) {
                HybridViewLogger.i(TAG, "onJsPrompt:" + url);
            }
            if (HybridAPI.getInstance() != null) {
                HybridAPI.getInstance().initProviderOrActions();
            }
            return (mJsSdkWebChromeClient != null
                    && mJsSdkWebChromeClient.onJsPrompt(view, url, message, defaultValue, result))
                    || super.onJsPrompt(view, url, message, defaultValue, result);
        }

        /**
         * Once the lifecycle has ended, alerts are swallowed. Alerts from local PDF pages are
         * confirmed silently. The third-party client may handle the rest, and otherwise the
         * default dialog shows.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            if (!checkLifecycle()) {
                return true;
            }
            if (WebUtils.isLocalPdfUrl(url)) {
                result.confirm();
                return true;
            }

            if (mThirdWebChromeClient != null && mThirdWebChromeClient.onJsAlert(view, url, message, result)) {
                return true;
            }
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (HybridEnv.isDebug()) {
                HybridViewLogger.i(TAG, "onProgressChanged 加载进度条：" + newProgress + "," + view.getUrl());
            }
            // Early injection past 10% progress, at most once per page. If injection was already
            // armed for page finish, nothing happens here and the flag is restored. Otherwise the
            // bridge is injected now, or, without an attached hybrid context, deferred to
            // attach().
            if (injectJavascript && !jsInject && newProgress > 10) {
                boolean injectJsInterface = setInjectJsAtPageFinish(false);

                if ((!injectJsInterface)) {
                    if (!isAttachHybridViewContext()) {
                        jsInjectWaitForAttach = true;
                        if (HybridEnv.isDebug()) {
                            HybridViewLogger.i(TAG, "timeline inject js interface wait for attach" + newProgress);
                        }
                    } else {
                        HybridInjecter.injectJavascript(HybridView.this);
                        jsInject = true;
                        if (HybridEnv.isDebug()) {
                            HybridViewLogger.i(TAG, "timeline inject js interface completely on progress " + newProgress);
                        }
                    }
                }
                setInjectJsAtPageFinish(injectJsInterface);
            }

            if (!mShowLoadingWhenStart) {
                if (getTitleView() != null && getTitleView().getProgressBar() != null) {
                    getTitleView().getProgressBar().setProgress(newProgress);
                }
            }
            if (mThirdWebChromeClient != null) {
                mThirdWebChromeClient.onProgressChanged(view, newProgress);
            }
            // Tracks per-URL progress. Example: URL X reported at 80 then at 30 means the page
            // restarted, so injection is re-armed for page finish. A different URL starts a new
            // record. An empty URL is ignored.
            if (TextUtils.isEmpty(view.getUrl()) || (mUrlProgress != null && TextUtils.equals(mUrlProgress.url, view.getUrl()))) {
                if (!TextUtils.isEmpty(view.getUrl())) {
                    if (mUrlProgress.progress > newProgress) {
                        setInjectJsAtPageFinish(true);
                    } else {
                        mUrlProgress.progress = newProgress;
                    }
                }
            } else {
                mUrlProgress = new LocalPair();
                mUrlProgress.url = view.getUrl();
                mUrlProgress.progress = newProgress;
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (mThirdWebChromeClient != null) {
                mThirdWebChromeClient.onReceivedTitle(view, title);
            }
        }

        // 扩展浏览器上传文件
        @Override
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            if (mThirdWebChromeClient != null) {
                mThirdWebChromeClient.openFileChooser(uploadFile, acceptType, capture);
            }
        }

        /**
         * Returns true whenever a third-party client exists, whatever that client does with the
         * callback. Without one, the default behaviour applies.
         */
        @TargetApi(21)
        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            if (mThirdWebChromeClient != null) {
                mThirdWebChromeClient.onShowFileChooser(view, filePathCallback, fileChooserParams);
                return true;
            }
            return super.onShowFileChooser(view, filePathCallback, fileChooserParams);
        }

        /**
         * Fullscreen video: a second request while one is showing only hides the current one.
         * Otherwise the view goes onto the Activity's decor view on black, the WebView is hidden,
         * and landscape is forced when fullLandscape is set. Nothing happens without an Activity
         * window.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (!checkLifecycle()) {
                return;
            }
            // html 全屏播放视频的回调。
            if (mCustomViewCallback != null) {
                mCustomViewCallback.onCustomViewHidden();
                mCustomViewCallback = null;
                mCustomView = null;
                return;
            }
            Activity activity = getActivityContext();
            Window window = null;
            if (activity != null) {
                window = activity.getWindow();
            }
            if (window == null) {
                return;
            }
            if (fullLandscape) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            mCustomView = view;
            mCustomView.setBackgroundColor(0xff000000);
            mCustomViewCallback = callback;
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            decorView.addView(mCustomView, params);
            mWebView.setVisibility(View.GONE);

            registerLifeCycleListener(lifeCycleListener);
        }

        /**
         * Reverses onShowCustomView: portrait when fullLandscape is set, the view is removed from
         * the decor, the WebView is shown, the callback is told, and the back listener is
         * unregistered. It does nothing when no custom view is showing.
         */
        @Override
        public void onHideCustomView() {
            if (!checkLifecycle()) {
                return;
            }
            if (mCustomView == null) {
                return;
            }

            Activity activity = getActivityContext();
            Window window = null;
            if (activity != null) {
                window = activity.getWindow();
            }
            if (window != null) {
                if (fullLandscape) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                ViewGroup decorView = (ViewGroup) window.getDecorView();
                decorView.removeView(mCustomView);
            }
            mWebView.setVisibility(View.VISIBLE);
            if (mCustomViewCallback != null) {
                mCustomViewCallback.onCustomViewHidden();
            }
            mCustomView = null;
            mCustomViewCallback = null;
            removeLifeCycleListener(lifeCycleListener);
        }

        /**
         * Answers at once if fine or coarse location is already granted, passing retainLocation.
         * Otherwise it uses the cached result when fixLocationRequestLoop is set. Next it tries
         * the permission interceptor, then the fragment or Activity. Only those last two store
         * origin and callback for onRequestPermissionsResult. No Activity means no answer.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            Activity activity = getActivityContext();
            if (null != activity) {
                boolean isFineLocationGranted = ContextCompat.checkSelfPermission(activity.getApplicationContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

                boolean isApproximatelyLocationGranted = ContextCompat.checkSelfPermission(activity.getApplicationContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

                if (isFineLocationGranted || isApproximatelyLocationGranted) {
                    callback.invoke(origin, true, retainLocation);
                } else {
                    HybridViewLogger.e("locationRequest", "fixLocationRequestLoop: " + fixLocationRequestLoop + ", geolocationPermissionsResult: " + geolocationPermissionsResult);
                    if (fixLocationRequestLoop && geolocationPermissionsResult != null) {
                        callback.invoke(origin, geolocationPermissionsResult, retainLocation);
                        return;
                    }

                    if (mHybridSystemPermissionRequest != null) {
                        mHybridSystemPermissionRequest.requestPermissions(new String[]{
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_LOCATION, callback);
                        return;
                    }

                    if (getAttachFragment() != null) {
                        permissionRequestUrl = origin;
                        geolocationPermissionsCallback = callback;
                        getAttachFragment().requestPermissions(new String[]{
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_LOCATION);
                    } else if (getAttachActivity() != null) {
                        permissionRequestUrl = origin;
                        geolocationPermissionsCallback = callback;
                        getAttachActivity().requestPermissions(new String[]{
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_LOCATION);
                    }
                }
            }
        }

        /**
         * Only when camera requests are enabled. The request is stored on the UI thread so
         * havePermissionOrUseAgree and userReject can answer it later.
         */
        @TargetApi(21)
        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            if (mIsCameraPermissionRequestEnable) {
                FragmentActivity currentActivity = getActivityContext();
                if (null != currentActivity) {
                    currentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mCameraPermissionRequest = request;
                            requestCameraPermission(request);
                        }
                    });
                }
            }
        }
    }

    /**
     * If the app lacks CAMERA, the caller's callback is asked to obtain it and is expected to
     * answer through havePermissionOrUseAgree or userReject. If CAMERA is already held, the web
     * request is granted immediately and cleared.
     */
    @TargetApi(21)
    private void requestCameraPermission(PermissionRequest request) {
        Activity activity = HybridView.this.getActivityContext();
        if (activity != null) {
            //get permission
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                if (mCameraPermissionRequestCallback != null) {
                    mCameraPermissionRequestCallback.doCameraPermissionRequest();
                }
            } else {
                if (request != null) {
                    grantCameraResources(request);
                    mCameraPermissionRequest = null;
                }
            }
        }
    }

    /**
     * Grants only the first video-capture resource and denies everything else. Example: resources
     * [audio, video] become grant([video]). With no video resource, or a null list, the whole
     * request is denied.
     */
    @TargetApi(21)
    private static void grantCameraResources(PermissionRequest request) {
        String[] resources = request.getResources();
        if (resources != null) {
            for (String resource : resources) {
                if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)) {
                    request.grant(new String[]{resource});
                    return;
                }
            }
        }
        request.deny();
    }

    /**
     * Mutable URL and progress pair held in mUrlProgress.
     */
    public class LocalPair {
        String url;
        int progress;
    }

    /**
     * Handles only REQUEST_CODE_LOCATION while a callback is pending. Any granted fine or coarse
     * entry counts as granted. Example: fine denied and coarse granted gives true. Retain is
     * passed only when granted. The result is cached for fixLocationRequestLoop, and the callback
     * and origin are cleared so they answer once.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {

        if (geolocationPermissionsCallback != null) {
            if (requestCode == REQUEST_CODE_LOCATION) {
                boolean granted = false;
                // 检查用户是否同意定位权限
                for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED &&
                            (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[i])
                                    || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[i]))) {
                        granted = true;
                        break;
                    }
                }

                geolocationPermissionsResult = granted;

                geolocationPermissionsCallback.invoke(permissionRequestUrl, granted, granted && retainLocation);
                geolocationPermissionsCallback = null;
                permissionRequestUrl = null;
            }
        }
    }

    private boolean isHtml5Page() {
        return !TextUtils.isEmpty(mWebsiteUrl);
    }

    /**
     * Looks only at the URL path, so "/files/app.apk?x=1" matches while ".apk" in the query alone
     * does not. Empty or unparsable URLs return false.
     */
    private boolean isDownloadApkUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            String path = Uri.parse(url).getPath();
            if (!TextUtils.isEmpty(path) && path.contains(".apk")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setPreRequestManager(PreRequest manager) {
    }

    public void setPageLoadMonitor(IPageLoadMonitor pageLoadMonitor) {
        mPageLoadMonitor = pageLoadMonitor;
    }

    public void setE2EStartTime(long startTime) {
        getPageSpeedMonitor().setCompE2EStartTS(startTime);
    }

    public void setFixPageMonitorCancelOnStop(boolean fixPageMonitorCancelOnStop) {
        mFixPageMonitorCancelOnStop = fixPageMonitorCancelOnStop;
    }

    public void setHybridSystemPermissionRequest(IHybridPermissionRequestInterceptor hybridSystemPermissionRequest) {
        mHybridSystemPermissionRequest = hybridSystemPermissionRequest;
    }

    public void setThirdWebChromeClient(ThirdWebChromeClient thirdWebChromeClient) {
        mThirdWebChromeClient = thirdWebChromeClient;
    }

    public void setThirdWebViewClient(WebViewClient thirdWebViewClient) {
        mThirdWebViewClient = thirdWebViewClient;
    }

    public void setReloadOnClickListener(View.OnClickListener reloadOnClickListener) {
        mReloadOnClickListener = reloadOnClickListener;
    }

    public void setCloseOnClickListener(View.OnClickListener closeOnClickListener) {
        mCloseOnClickListener = closeOnClickListener;
    }

    /**
     * Swaps the tip view's loading indicator for a transparent wave Lottie animation that follows
     * dark mode. Returns whatever the tip view reports.
     */
    public boolean useWaveLoading() {
        LottieLoadingView loadingView = new LottieLoadingView.Builder().context(getContext()).isDarkMode(mIsDarkMode)
                .setBackgroundTransparent(true).setNormalLottiePath("lottie/wave_loading.json").build();
        return getTipView().setLoadingView(loadingView);
    }

    /**
     * Throws IllegalArgumentException without both ids. It optionally shows loading, then starts a
     * fresh ComponentLoader.
     */
    private void loadLocalComp(String compId, String compPage, String degradeUrl) {
        if (TextUtils.isEmpty(compId) || TextUtils.isEmpty(compPage)) {
            throw new IllegalArgumentException("compId or compPage is null");
        }
        if (mShowLoadingWhenStart) {
            getTipView().showLoading();
        }

        ComponentLoader loader = new ComponentLoader();
        doNormalLoadComp(loader, compId, compPage, degradeUrl);
    }


    /**
     * Maps loader states to actions. 1 loads the page and ends handling. 2 and 4 show download
     * progress. 512 offers an old-version entrance while progress continues. 32768 shows a toast
     * and loads the old page. Other known states map to error codes; 8 gives 404 without a reload
     * button, and unknown states give 412.
     */
    private void doNormalLoadComp(ComponentLoader loader, String compId, String compPage, String degradeUrl) {
        loader.load(compId, compPage, new ComponentLoader.LoadingStateCallback() {

            boolean loadDone = false;

            @Override
            public void onCallback(final Component component,
                                   CompPage page,
                                   @ComponentLoader.LoaderState int state,
                                   int progress,
                                   long downloadSize,
                                   long contentLength) {
                if (!checkLifecycle()) {
                    return;
                }
                // After a successful load, or the old-version entrance was taken, later loader
                // callbacks are ignored.
                if (loadDone) {
                    return;
                }

                int errorCode = 0;
                boolean hasReloadBtn = true;
                // Any state other than immediate success marks the load as not direct for speed
                // reporting.
                if (state != 1) {
                    getPageSpeedMonitor().setDirectLoad(false);
                }
                switch (state) {
                    case 1:
                        if (mShowLoadingWhenStart) {
                            getTipView().showLoading();
                        }
                        loadLocalCompDone(component, page, degradeUrl);
                        loadDone = true;

                        break;

                    case 2:
                        getTipView().publishProcess(progress, contentLength);
                        break;

                    case 4:
                        getTipView().publishProcess(progress, contentLength);
                        break;
                    case 8:
                        hasReloadBtn = false;
                        errorCode = 404;
                        break;
                    case 32:
                        errorCode = 410;
                        break;
                    case 64:
                        errorCode = 409;
                        break;
                    case 128:
                        errorCode = 405;
                        break;
                    case 256:
                        errorCode = 411;
                        break;
                    case 512:
                        // 提供旧版本入口
                        getTipView().showOldCompEntrance(component, page, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getTipView().showLoading();
                                loadLocalCompDone(component, page, degradeUrl);
                                loadDone = true;
                            }
                        });
                        getTipView().publishProcess(progress, contentLength);
                        break;
                    case 1024:
                        errorCode = 408;
                        break;
                    case 2048:
                        errorCode = 413;
                        break;
                    case 4096:
                        errorCode = 406;
                        break;
                    case 8192:
                        errorCode = 407;
                        break;

                    case 32768:
                        // 更新失败，进入旧版页面
                        Toast.makeText(getContext(), "更新失败，进入旧版页面...", Toast.LENGTH_SHORT).show();
                        loadLocalCompDone(component, page, degradeUrl);
                        break;

                    default:
                        errorCode = 412;
                        break;
                }
                // Every error state marks the failure as local, so reload re-runs the loader and
                // back dismisses the tip. It then reports and shows the error or redirects.
                if (errorCode > 0) {
                    mErrorBecauseOfLocal = true;
                    showCompError(errorCode, "页面有些问题，请稍后再试", hasReloadBtn ? 1 : 0, degradeUrl);
                }
            }
        });
    }

    /**
     * Uploads scheme, type and note, adding redirect=1 when a degrade URL exists. With a degrade
     * URL, speed timing is reset and that URL is loaded instead of showing an error. An
     * enableReloadAction of 0 shows the error without a reload button.
     */
    private void showCompError(int type, String note, int enableReloadAction, String degradeUrl) {
        if (!checkLifecycle()) {
            return;
        }

        HashMap<String, Object> errorData = new HashMap<String, Object>();
        errorData.put("scheme", mLastLoadUrl);
        errorData.put("type", type);
        errorData.put("note", note);

        if (!TextUtils.isEmpty(degradeUrl)) {
            errorData.put("redirect", 1);
        }
        uploadCompError(errorData);

        if (!TextUtils.isEmpty(degradeUrl)) {
            getPageSpeedMonitor().reset();
            loadUrl(degradeUrl, null);
        } else {
            showLoadPageError(type, note, enableReloadAction != 0 ? mReloadOnClickListener : null
                    , mCloseOnClickListener);
        }
    }

    /**
     * Tags the report with component id, page and version when a component page is known,
     * otherwise with the website URL. The JS SDK version is always added.
     */
    private void uploadCompError(HashMap<String, Object> errorData) {
        if (errorData == null) {
            errorData = new HashMap<String, Object>();
        }
        if (getComp() != null && !TextUtils.isEmpty(mCompPageName)) {
            errorData.put("compid", getComp().getID());
            errorData.put("pageid", mCompPageName);
            errorData.put("compv", getComp().getVersion());
        } else if (!TextUtils.isEmpty(mWebsiteUrl)) {
            errorData.put("pageid", mWebsiteUrl);
        }
        errorData.put("jsv", HybridAPI.jsVersion());
        LogUploader.getInstance().sendCompError(getWebViewLoadedUrl(), errorData);
    }


    private void loadLocalCompDone(Component component, CompPage page, String degradeUrl) {
        if (!checkLifecycle()) {
            return;
        }
        if (component == null || page == null) {
            showCompError(413, "页面有些问题，请稍后再试", 1, degradeUrl);
        } else {
            mComponent = component;
            mCompPageName = page.getName();
            mWebsiteUrl = null;
            String pageFileUrl = page.getInstaledlFileUrl();
            final String inNewUrl = pageFileUrl + "?" + Uri.parse(mLastLoadUrl).getEncodedQuery();
            if (mComponent != null) {
                // Unless the component asks for the default user agent, the WebView's default UA
                // is kept before the HybridEnv token. When it does ask, the UA becomes just a
                // space plus the token.
                String usertag = !mComponent.useDefaultUserAgent() ? mUserAgentDefault + " " : " ";
                HybridViewLogger.i("domain", "Stoken set cookie when comp is load");
                final WebView webView = getWebView();
                if (null != webView) {
                    webView.getSettings().setUserAgentString(usertag + HybridEnv.getUserAgent());
                }
            }
            // Login-gated pages first call the native account/login action. Only errno 0 with data
            // whose isLogin is true resets the end-to-end start time and loads the page. Any other
            // reply, parse failure or thrown error falls back to backFromLogin.
            if (page.needLogin() && !HybridAPI.isLogin()) {
                try {
                    if (HybridAPI.getInstance() != null) {
                        HybridAPI.getInstance().initProviderOrActions();
                    }
                    JsSdkBridge.instance().callNative(HybridView.this, "account", "login", null, new BaseJsSdkAction.AsyncCallback() {
                        @Override
                        public void doCallback(NativeResponse nativeResponse) {
                            if (nativeResponse.getErrno() == 0L) {
                                try {
                                    Object data = nativeResponse.getData();
                                    if (data != null) {
                                        JSONObject dataJsonObject = null;
                                        if (data instanceof JSONObject) {
                                            dataJsonObject = (JSONObject) data;
                                        } else {
                                            dataJsonObject = new JSONObject(data.toString().trim());
                                        }
                                        if (dataJsonObject.getBoolean("isLogin")) {
                                            setE2EStartTime(System.currentTimeMillis());
                                            loadUrlInner(inNewUrl);
                                            return;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            backFromLogin();
                        }
                    });
                } catch (Throwable e) {
                    e.printStackTrace();
                    backFromLogin();
                }
            } else {
                loadUrlInner(inNewUrl);
            }
        }
    }

    /**
     * Closes the container when nothing was ever loaded. Otherwise it leaves the current page
     * under a loading indicator.
     */
    private void backFromLogin() {
        if (!checkLifecycle()) {
            return;
        }
        String url = getWebViewLoadedUrl();
        if (TextUtils.isEmpty(url) || "about:blank".equals(url)) {
            back(false);
        } else {
            getTipView().showLoading();
        }
    }

    /**
     * Loads inline data with the base URL treated as a remote page identity for reload and
     * reports. The interceptor may rewrite the base URL, and the bridge flags are reset so the new
     * document gets a fresh injection.
     */
    public void loadDataWithBaseUrl(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (!checkLifecycle()) {
            return;
        }
        mLastLoadUrl = baseUrl;
        mLastLoadCompId = null;
        if (mShowLoadingWhenStart) {
            getTipView().showLoading();
        } else {
            if (getTitleView() != null && getTitleView().getProgressBar() != null) {
                getTitleView().getProgressBar().setVisibility(View.VISIBLE);
            }
        }
        mWebsiteUrl = baseUrl;
        mCompPageName = null;
        String newUrl = baseUrl;
        if (mInterceptBeforeLoadUrl != null) {
            newUrl = mInterceptBeforeLoadUrl.intercept(baseUrl);
        }
        mWebView.stopLoading();
        jsReady = false;
        jsInject = false;
        mWebView.loadDataWithBaseURL(newUrl, data, mimeType, encoding, historyUrl);
    }

    /**
     * Shared final step for every real load. It starts the loading UI and speed timing for the
     * current identity, stops any in-flight load and resets the bridge flags, then calls
     * WebView.loadUrl with headers chosen by URL kind.
     */
    private void loadUrlInner(String newUrl) {
        if (!checkLifecycle()) {
            return;
        }
        mPageLoadStartTime = System.currentTimeMillis();
        HybridViewLogger.i(TAG, "doLoadUrl url:" + newUrl);
        if (mShowLoadingWhenStart) {
            getTipView().showLoading();
        } else {
            if (getTitleView() != null && getTitleView().getProgressBar() != null) {
                getTitleView().getProgressBar().setVisibility(View.VISIBLE);
            }
        }
        boolean isNeedRemoveRequestedInfo = false;
        if (mInterceptBeforeLoadUrl != null) {
            newUrl = mInterceptBeforeLoadUrl.intercept(newUrl);
            isNeedRemoveRequestedInfo = mInterceptBeforeLoadUrl.isNeedRemoveRequestedInfo();
        }

        if (!TextUtils.isEmpty(mCompPageName)) {
            getPageSpeedMonitor().startLoadUrl(getComp(), mCompPageName);
        } else if (!TextUtils.isEmpty(mWebsiteUrl)) {
            getPageSpeedMonitor().startLoadUrl(null, mWebsiteUrl);
        }
        mWebView.stopLoading();
        jsReady = false;
        jsInject = false;
        // http(s) loads clear the component so ResourceParser no longer serves local files. The
        // current history item becomes the Referer only when it is itself http(s).
        if (newUrl.toLowerCase().startsWith("http")) {
            mComponent = null;

            // 以当前页面地址作为Referer
            String refererUrl = null;
            WebBackForwardList backForwardList = mWebView.copyBackForwardList();
            if (backForwardList != null) {
                WebHistoryItem webHistoryItem = backForwardList.getCurrentItem();
                if (null != webHistoryItem) {
                    refererUrl = webHistoryItem.getUrl();
                }
            }
            if (!TextUtils.isEmpty(refererUrl) && refererUrl.startsWith("http")) {
                HashMap<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", refererUrl);
                if (isNeedRemoveRequestedInfo) {
                    extraHeaders.put("X-Requested-With", "");
                }
                mWebView.loadUrl(newUrl, extraHeaders);
            } else {
                if (isNeedRemoveRequestedInfo) {
                    HashMap<String, String> mUrlExtraHeaders = new HashMap<>();
                    mUrlExtraHeaders.put("X-Requested-With", "");
                    mWebView.loadUrl(newUrl, mUrlExtraHeaders);
                } else {
                    mWebView.loadUrl(newUrl);
                }
            }
        } else {
            // Non-http loads, meaning component files and local PDFs, always carry a fixed Referer
            // header.
            HashMap<String, String> extraHeaders = new HashMap<String, String>();
            extraHeaders.put("Referer", "http://m.app.example");
            if (isNeedRemoveRequestedInfo) {
                extraHeaders.put("X-Requested-With", "");
            }
            mWebView.loadUrl(newUrl, extraHeaders);
        }
    }

    /**
     * Marks the page as failed so onPageFinished keeps the error view, then shows it. A null
     * reload listener gives an error view without a reload action.
     */
    private void showLoadPageError(int type, String note, OnClickListener reloadOnClickListener,
                                   OnClickListener closeOnClickListener) {
        mLoadPageError = true;
        getTipView().showError(type, note, reloadOnClickListener, closeOnClickListener);
    }

    /**
     * Debounced: removing any pending task first means repeated renderer deaths within one second
     * schedule a single rebuild.
     */
    private void reloadNewWebView() {
        removeCallbacks(mReloadNewWebViewTask);
        postDelayed(mReloadNewWebViewTask, 1000);
    }

    /**
     * Builds and configures a replacement WebView, resets speed timing, tells the monitor about
     * the reload, then replays the last URL and component id. With nothing loaded yet, only the
     * empty WebView is left.
     */
    private Runnable mReloadNewWebViewTask = new Runnable() {
        @Override
        public void run() {
            Logger.d("hybrid_test", "HybridView: mReloadNewWebViewTask: start " +
                    this + ", hybridView: " + HybridView.this);
            resetAndInit();
            getPageSpeedMonitor().reset();
            if (mPageLoadMonitor != null) {
                mPageLoadMonitor.onPageReload(HybridView.this, mLastLoadUrl);
            }
            if (TextUtils.isEmpty(mLastLoadUrl)) {
                return;
            }
            loadUrl(mLastLoadUrl, mLastLoadCompId);
            Logger.d("hybrid_test", "HybridView: mReloadNewWebViewTask: reload success end");
        }
    };

    /**
     * Used after the old WebView has been detached. It builds the replacement, applies settings
     * and clients, and registers the new instance with CompManager.
     */
    private void resetAndInit() {
        changeNewWebView();
        setupWebSettings(mWebView);
        CompManager.getInstance().onHybridViewCreated(this);
        HybridViewLogger.i(TAG, "resetAndInit ua" + mWebView.getSettings().getUserAgentString());
    }

    /**
     * Appends the new WebView after the warning-tip stub in mParentLayout. Callers must remove the
     * previous WebView first, as setEnableNest and onRenderProcessGone do.
     */
    private void changeNewWebView() {
        WebView webView;
        if (enableNest) {
            webView = new NestedScrollWebView(getContext());
        } else {
            webView = getScrollWebView();
        }
        FrameLayout.LayoutParams wrapContentParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mParentLayout.addView(webView, wrapContentParams);
        mWebView = webView;
    }

    /**
     * Reload button on error views: shows loading, then uses reload(), which re-runs the component
     * loader after local errors.
     */
    private OnClickListener mReloadOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            getTipView().showLoading();
            reload();
        }
    };

    private OnClickListener mCloseOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            close();
        }
    };

    /**
     * Scroll listeners reach only ScrollWebView instances. For any other WebView type these calls
     * do nothing.
     */
    @Override
    public void setOnScrollListener(ScrollWebView.OnScrollListener onScrollListener) {
        WebView innerWebView = getWebView();
        if (innerWebView instanceof ScrollWebView) {
            ((ScrollWebView) innerWebView).setOnScrollListener(onScrollListener);
        }
    }

    public void addOnScrollListener(ScrollWebView.OnScrollListener onScrollListener) {
        WebView innerWebView = getWebView();
        if (innerWebView instanceof ScrollWebView) {
            ((ScrollWebView) innerWebView).addOnScrollListener(onScrollListener);
        }
    }

    public void removeOnScrollListener(ScrollWebView.OnScrollListener onScrollListener) {
        WebView innerWebView = getWebView();
        if (innerWebView instanceof ScrollWebView) {
            ((ScrollWebView) innerWebView).removeOnScrollListener(onScrollListener);
        }
    }

    /**
     * Teardown order: report the bridge as stopped, drop the geolocation callback, then swap in
     * clients that destroy the WebView once about:blank has loaded on Blink-stall devices and that
     * fail any late bridge prompt. After loading about:blank, other devices destroy the WebView
     * now or 500 ms later. Listeners and CompManager registration are released last.
     */
    @Override
    public void destroy() {
        setJSBridgeStatus(false);
        permissionRequestUrl = null;
        geolocationPermissionsCallback = null;
        if (mWebView != null) {
            // Array holder so the anonymous clients and delayed runnables can reach and null the
            // WebView after mWebView itself is cleared below.
            final WebView[] tempWebView = new WebView[]{mWebView};
            mWebView.stopLoading();
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    if (tempWebView[0] != null &&
                            WebViewPatch.shouldFixBlinkThreadStuckBug(tempWebView[0].getContext())) {
                        if (!TextUtils.isEmpty(url) && url.contains("about:blank")) {
                            if (HybridEnv.isFixHybridWhiteBug()) {
                                try {
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (tempWebView[0] != null) {
                                                tempWebView[0].destroy();
                                            }
                                            tempWebView[0] = null;
                                        }
                                    }, 500);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    if (tempWebView[0] != null) {
                                        tempWebView[0].destroy();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }


                @Override
                @TargetApi(26)
                public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                    if (!HybridEnv.catchRenderProcess()) {
                        return super.onRenderProcessGone(view, detail);
                    }
                    Logger.d("hybrid_test", "HybridView: onRenderProcessGone: " + detail.didCrash());
                    super.onRenderProcessGone(view, detail);
                    if (view != null) {
                        if (view.getParent() != null) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                        view.destroy();
                        mWebView = null;
                    }
                    return true;
                }
            });
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                          JsPromptResult result) {
                    // Late JS bridge prompts during teardown get an immediate failure response
                    // instead of a dialog or a hanging call.
                    result.confirm(NativeResponse.fail().toString());
                    return true;
                }
            });
            mWebView.removeAllViews();

            try {
                mWebView.loadUrl("about:blank");
                WebView refWebView = tempWebView[0];
                if (refWebView != null) {
                    if (!WebViewPatch.shouldFixBlinkThreadStuckBug(mWebView.getContext())) {
                        // With the white-screen fix on, destruction is delayed 500 ms so
                        // about:blank can take effect first. Otherwise the WebView is destroyed
                        // immediately.
                        if (HybridEnv.isFixHybridWhiteBug()) {
                            final WebView[] myTempWebView = new WebView[]{mWebView};
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (myTempWebView[0] != null) {
                                        myTempWebView[0].destroy();
                                    }
                                    myTempWebView[0] = null;
                                }
                            }, 500);
                        } else {
                            mWebView.destroy();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mWebView = null;
        }
        removeAllViews();
        if (lifeCycleListener != null) {
            removeLifeCycleListener(lifeCycleListener);
        }
        CompManager.getInstance().onHybridViewDestroyed(this);
        if (mCameraPermissionRequest != null) {
            mCameraPermissionRequest = null;
        }
        if (mCameraPermissionRequestCallback != null) {
            mCameraPermissionRequestCallback = null;
        }
    }

    @Override
    public View webView() {
        return getWebView();
    }

    @Override
    public String getUrl() {
        return getWebView().getUrl();
    }

    @Override
    public String getOriginUrl() {
        return getWebView().getOriginalUrl();
    }

    /**
     * Refused once the bridge is already in the current page. The return value tells the caller
     * whether the new setting took effect.
     */
    @Override
    public boolean setInjectJavaScript(boolean injectJavascript) {
        if (jsInject) {
            return false;
        }
        this.injectJavascript = injectJavascript;
        return true;
    }

    /**
     * Swap operation: stores the new value and returns the old one, so callers can test and reset
     * the flag in one step.
     */
    private boolean setInjectJsAtPageFinish(boolean injectJsAtPageFinish) {
        boolean oldStatus = this.injectJsAtPageFinish;
        this.injectJsAtPageFinish = injectJsAtPageFinish;
        return oldStatus;
    }

    /**
     * The user declined the camera, so the pending web request is denied and cleared. The map
     * argument is not read.
     */
    @TargetApi(21)
    public void userReject(Map<String, Integer> map) {
        if (mCameraPermissionRequest != null) {
            mCameraPermissionRequest.deny();
            mCameraPermissionRequest = null;
        }
    }

    /**
     * Grants the pending web camera request's video resource and clears it. With nothing pending
     * it does nothing.
     */
    @TargetApi(21)
    public void havePermissionOrUseAgree() {
        if (mCameraPermissionRequest != null) {
            grantCameraResources(mCameraPermissionRequest);
            mCameraPermissionRequest = null;
        }
    }

    /**
     * Marks the page's bridge as ready, which lets setJSBridgeStatus send status updates, then
     * passes readiness on to the boolean overload.
     */
    @Override
    public void setJsReady() {
        jsReady = true;
        setJsReady(true);
    }
}
