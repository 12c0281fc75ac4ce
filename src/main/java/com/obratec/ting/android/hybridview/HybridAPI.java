/*
 * Process-wide entry point for the hybrid layer. It is a lazily created singleton that, when
 * constructed, stores the Application in HybridEnv, installs a provider policy and presets
 * components. Static methods forward component update, reset and debug download to CompManager.
 * They route permission, login and refresh queries to host-supplied listeners kept on the
 * singleton. setInitData records the Application and initializer class so getInstance can build
 * the instance later, and initProviderOrActions then instantiates that class once by reflection.
 * Listener setters and queries act only once the instance exists, so init or getInstance must come
 * first.
 */
package com.obratec.ting.android.hybridview;

import android.app.Application;

import com.obratec.ting.android.hybridview.compmanager.CompManager;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.ActionProvider;
import com.obratec.ting.android.hybridview.provider.ActionProviderProxy;
import com.obratec.ting.android.hybridview.provider.ProviderManager;
import com.obratec.ting.android.hybridview.provider.ProviderProxyPolicy;
import com.obratec.ting.android.hybridview.service.StatService;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class HybridAPI {
    /**
     * Set only after the initializer class has been constructed successfully; volatile, so other
     * threads see the change.
     */
    private volatile boolean hasInitProviderOrActions = false;
    private ICheckPermissionListener checkPermissionListener; //check app有无SD卡权限的
    private IGetLoginStateListener mGetLoginStateListener; // 有无登录的
    private ToRefreshCompListener mToRefreshCompListener;

    /**
     * Runs once per process, from the first init call: the Application goes into HybridEnv before
     * the provider policy and component preset.
     */
    private HybridAPI(Application application) {
        HybridEnv.init(application);
        // 默认策略，不使用代理模式
        ProviderManager.init(new ProviderProxyPolicy() {
            @Override
            public ActionProviderProxy proxy(String providerName, ActionProvider provider) {
                return null;
            }
        });
        CompManager.getInstance().presetComp();
    }

    private static volatile HybridAPI instance;
    private static Application mApplication;
    /**
     * Written by both init and setInitData, so the last writer wins; initProviderOrActions and
     * getInstance read it.
     */
    private static Class<? extends InitProviderOrActionsHelper> mProviderOrActionsContainer;

    /**
     * 初始化HybridAPI实例，并记录provider/action的初始化类
     */
    public static void init(Application application, Class<? extends InitProviderOrActionsHelper> providerOrActionsContainer) {
        // Only the first call builds the instance and fixes its Application. Later calls keep both
        // but still replace the initializer class.
        if (instance == null) {
            instance = new HybridAPI(application);
        }
        mProviderOrActionsContainer = providerOrActionsContainer;
    }

    /**
     * 读取jsVersion的信息
     */
    public static String jsVersion() {
        return HybridEnv.jsVersion();
    }

    /**
     * Hybrid的资源更新
     */
    public static void updateComp(List<Component> components) {
        CompManager.getInstance().refreshComp(components);
    }

    /**
     * Hybrid资源的重置
     */
    public static void resetHybrid() {
        CompManager.getInstance().reset();
    }

    /**
     * 用来调试Hybrid的组件
     */
    public static void debugComponent(String compId, String debugZipPath) {
        CompManager.getInstance().downloadDebugComponent(compId, debugZipPath);
    }

    /**
     * Calls the recorded class's public constructor that takes an Application, passing HybridEnv's
     * Application. The new object is not kept, so any effect must come from the constructor
     * itself.
     */
    public void initProviderOrActions() {
        if (!hasInitProviderOrActions && mProviderOrActionsContainer != null) {
            try {
                Constructor constructor = mProviderOrActionsContainer.getConstructor(Application.class);
                constructor.newInstance(HybridEnv.getAppContext());
                // Reached only if construction succeeded. After any caught exception the flag
                // stays false and the next call tries again. Exceptions thrown inside the
                // constructor arrive wrapped as InvocationTargetException.
                hasInitProviderOrActions = true;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 得到HybridAPI的实例，未初始化时先用setInitData的数据初始化
     */
    public static HybridAPI getInstance() {
        // Double-checked creation under the class lock, using the values from setInitData. If
        // neither init nor setInitData ran, HybridEnv ends up holding a null Application.
        if (instance == null) {
            synchronized (HybridAPI.class) {
                if (instance == null) {
                    init(mApplication, mProviderOrActionsContainer);
                }
            }
        }
        return instance;
    }

    /**
     * 设置checkPermissionListener的Listener对象
     */
    public static void setCheckPermissionListener(ICheckPermissionListener listener) {
        // Before the instance exists the listener is dropped silently, unlike
        // setToRefreshCompListener, which throws.
        if (instance != null) {
            instance.checkPermissionListener = listener;
        }
    }

    public static void setIGetLoginStateListener(IGetLoginStateListener listener) {
        if (instance != null) {
            instance.mGetLoginStateListener = listener;
        }
    }

    /**
     * Only stores values; nothing is built until getInstance finds no instance. If init already
     * ran, the Application passed here is never used.
     */
    public static void setInitData(Application application, Class<? extends InitProviderOrActionsHelper> providerOrActionsContainer) {
        mApplication = application;
        mProviderOrActionsContainer = providerOrActionsContainer;
    }

    public static void getSDPermission(ICheckPermissionCallback callback) {
        // With no instance or no listener, the callback is never invoked.
        if (instance != null && instance.checkPermissionListener != null) {
            instance.checkPermissionListener.applySdPermission(callback);
        }
    }

    public static boolean hasPermission(String permissionTag) {
        // Returns false when no instance or listener is set; isLogin below does the same.
        if (instance != null && instance.checkPermissionListener != null) {
            return instance.checkPermissionListener.hasPermission(permissionTag);
        }
        return false;
    }

    /**
     * 判断用户有没有登录
     */
    public static boolean isLogin() {
        if (instance != null && instance.mGetLoginStateListener != null) {
            return instance.mGetLoginStateListener.isLogin();
        }
        return false;
    }

    public static void refresh(RefreshResultListener callback) {
        if (instance != null && instance.mToRefreshCompListener != null) {
            instance.mToRefreshCompListener.refresh(callback);
        }
    }

    public static void setToRefreshCompListener(ToRefreshCompListener toRefreshCompListener) {
        if (instance == null) {
            throw new NullPointerException("HybridAPI must be inited first!");
        }
        instance.mToRefreshCompListener = toRefreshCompListener;
    }

    /**
     * 设置统计数据的监听接口
     */
    public static void setStatListener(StatService.StatListener listener) {
        StatService.getInstance().setStatListener(listener);
    }
}
