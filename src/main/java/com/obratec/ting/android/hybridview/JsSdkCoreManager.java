/*
 * Process-wide configuration for the JsSdk bridge. init stores the app context, the class that
 * registers providers and actions, and the network adapter. JsSdkBridge then calls
 * initProviderOrActions on each JavaScript call, which builds that class once by reflection. The
 * manager also holds the URL verification config, which defaults to DefaultVerifyConfig, and a
 * debug flag that setDebug pushes to JsSdkLogger and JsSdkEnv.
 */
package com.obratec.ting.android.hybridview;

import android.app.Application;
import android.content.Context;

import com.obratec.ting.android.hybridview.provider.JsSdkInitProviderOrActions;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class JsSdkCoreManager {
    private Context mContext;
    /**
     * Must declare a public constructor taking Application, which initProviderOrActions finds with
     * getConstructor and calls with mContext. It is null until init, and while it is null
     * initProviderOrActions does nothing.
     */
    private Class<? extends JsSdkInitProviderOrActions> mProviderOrActionsContainerClass;
    private IJsSdkNetworkAdapter mIJsSdkNetworkAdapter;
    /**
     * Set only after a successful construction; volatile so that threads calling through the
     * bridge see the update.
     */
    private volatile boolean hasInitProviderOrActions = false;
    private boolean isDebug = false;
    private IJsVerifyConfig mIJsVerifyConfig = new DefaultVerifyConfig();

    public static class Holder {
        private static JsSdkCoreManager instance = new JsSdkCoreManager();

        private Holder() {
        }
    }

    private JsSdkCoreManager() {
    }

    public static JsSdkCoreManager getInstance() {
        return Holder.instance;
    }

    public Context getContext() {
        return mContext;
    }

    public IJsSdkNetworkAdapter getIJsSdkNetworkAdapter() {
        return mIJsSdkNetworkAdapter;
    }

    public IJsVerifyConfig getIJsVerifyConfig() {
        return mIJsVerifyConfig;
    }

    public void init(Context applicationContext, Class<? extends JsSdkInitProviderOrActions> providerOrActionsContainerClass, IJsSdkNetworkAdapter iJsSdkNetworkAdapter) {
        mContext = applicationContext;
        mProviderOrActionsContainerClass = providerOrActionsContainerClass;
        mIJsSdkNetworkAdapter = iJsSdkNetworkAdapter;
    }

    /**
     * Only the constructor's side effects matter, because the new instance is not kept. On any
     * caught reflection failure the stack trace is printed and the flag stays false, so the next
     * call tries again.
     */
    public void initProviderOrActions() {
        if (!hasInitProviderOrActions && mProviderOrActionsContainerClass != null) {
            try {
                Constructor<? extends JsSdkInitProviderOrActions> constructor = mProviderOrActionsContainerClass.getConstructor(Application.class);
                constructor.newInstance(mContext);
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

    public boolean isDebug() {
        return isDebug;
    }

    /**
     * Also sets JsSdkLogger.isDebug and JsSdkEnv, so bridge logging follows this flag.
     */
    public void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
        JsSdkLogger.isDebug = this.isDebug;
        JsSdkEnv.setDebug(this.isDebug);
    }

    public void setIJsVerifyConfig(IJsVerifyConfig iJsVerifyConfig) {
        mIJsVerifyConfig = iJsVerifyConfig;
    }
}
