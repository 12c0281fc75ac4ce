/*
 * Wraps another ActionProvider and forwards execution, lookup and registration to it, so the
 * proxy's own action map stays empty. Inherited execAsync and execSync reach the wrapped provider
 * through the overridden exec and getAction. getProviderName and setProviderName are not forwarded
 * and use the proxy's own field.
 */
package com.obratec.ting.android.hybridview.provider;

import com.obratec.ting.android.hybridview.IJsSdkContainer;
import com.obratec.ting.android.hybridview.NoProguard;

import org.json.JSONObject;

public class ActionProviderProxy extends ActionProvider implements NoProguard {
    /**
     * Protected so subclasses can delegate to the wrapped provider directly.
     */
    protected final ActionProvider provider;

    public ActionProviderProxy(ActionProvider provider) {
        this.provider = provider;
    }

    @Override
    public void exec(IJsSdkContainer container, String action, JSONObject jsonArgs, String baseUrl, BaseJsSdkAction.AsyncCallback callback) throws Throwable {
        provider.exec(container, action, jsonArgs, baseUrl, callback);
    }

    @Override
    public BaseJsSdkAction getAction(String actionName) {
        return provider.getAction(actionName);
    }

    @Override
    public void setAction(String actionName, BaseJsSdkAction action) {
        provider.setAction(actionName, action);
    }

	@Override
	public void addAction(String actionName, BaseJsSdkAction action) {
		provider.addAction(actionName, action);
	}

	@Override
	public void addAction(String actionName, Class<? extends BaseJsSdkAction> actionCls) {
		provider.addAction(actionName, actionCls);
	}

	@Override
	public void addAction(String actionName, BaseJsSdkAction action, String reserve) {
		provider.addAction(actionName, action, reserve);
	}
}
