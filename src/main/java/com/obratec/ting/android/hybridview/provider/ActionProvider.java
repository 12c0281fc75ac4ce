/*
 * Keeps a per-provider table from action name to action and dispatches JavaScript calls to those
 * actions. An action is registered either as a class, which is created on first lookup and then
 * cached, or as a ready instance stored with its class. Both kinds go into the same map, so a
 * later registration under the same name replaces the earlier one. exec looks the action up and
 * runs it asynchronously, throwing ActionNotExistException when the lookup yields null. execAsync
 * only adds a null check on the parsed command before calling exec.
 */
package com.obratec.ting.android.hybridview.provider;

import com.obratec.ting.android.hybridview.IJsSdkContainer;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.NoProguard;
import com.obratec.ting.android.hybridview.exceptions.ActionNotExistException;
import com.obratec.ting.android.hybridview.exceptions.JsCallArgsException;
import com.obratec.ting.android.hybridview.model.JsCmdArgs;

import java.util.HashMap;

import org.json.JSONObject;

public class ActionProvider implements NoProguard {

    private static final String TAG = "ActionProvider";

    protected String providerName;
    /**
     * Each value pairs the action class with its cached instance; a null instance means the class
     * has not been instantiated yet.
     */
    private HashMap<String, Ability<BaseJsSdkAction>> abilityHashMap = new HashMap<String, Ability<BaseJsSdkAction>>();

    public void addAction(String actionName, Class<? extends BaseJsSdkAction> actionCls) {
        abilityHashMap.put(actionName, new Ability<BaseJsSdkAction>(actionCls, null));
    }

    public void addAction(String actionName, BaseJsSdkAction action) {
        setAction(actionName, action);
    }
    
    /**
     * 
     *
     * @Title: addAction
     * @Description: 新增action
     * @param actionName
     * @param action
     * @param reserve  预留字段
     */
    public void addAction(String actionName, BaseJsSdkAction action , String reserve) {
    	// The reserve value is dropped, so this behaves exactly like the two-argument form.
    	addAction(actionName, action);
    }

    public void exec(IJsSdkContainer container, String action, JSONObject jsonArgs, String baseUrl,
                     BaseJsSdkAction.AsyncCallback callback) throws Throwable {
        BaseJsSdkAction ability = getAction(action);
        if (ability != null) {
            ability.doAction(container, jsonArgs, callback, baseUrl);
        } else {
            // Also reached when the name is registered but instantiation failed, because getAction
            // then returns null.
            throw new ActionNotExistException(providerName, action);
        }
    }

    public void execAsync(IJsSdkContainer container, JsCmdArgs jsCmdArgs, String baseUrl,
                          BaseJsSdkAction.AsyncCallback callback) throws Throwable {
        if (jsCmdArgs == null) {
            throw new JsCallArgsException(new NullPointerException("jsCmdArgs is null"));
        }
        exec(container, jsCmdArgs.action, jsCmdArgs.actionArgs, baseUrl, callback);
    }

    @Deprecated
    public NativeResponse execSync(IJsSdkContainer container, JsCmdArgs jsCmdArgs, String baseUrl) {
        if (jsCmdArgs != null) {
            BaseJsSdkAction ability = getAction(jsCmdArgs.action);
            if (ability != null) {
                return ability.doActionSync(container, jsCmdArgs, baseUrl);
            }
        }
        // Returned for a null command or an unknown action; otherwise the result comes from the
        // action's doActionSync.
        return NativeResponse.fail();
    }

    public BaseJsSdkAction getAction(String actionName) {
        BaseJsSdkAction actionImpl = null;
        try {
            Ability<BaseJsSdkAction> ability = abilityHashMap.get(actionName);
            if (ability != null && ability.abilityCls != null) {
                if (ability.abilityImpl != null) {
                    return (BaseJsSdkAction) ability.abilityImpl;
                }
                // Needs an accessible no-argument constructor; any failure is caught below,
                // printed, and yields null. The new instance is stored, so every later call from
                // any container shares it.
                actionImpl = (BaseJsSdkAction) ability.abilityCls.newInstance();
                ability.abilityImpl = actionImpl;
                return actionImpl;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return actionImpl;

    }

    public String getProviderName() {
        return providerName;
    }

    public void setAction(String actionName, BaseJsSdkAction action) {
        // Storing the runtime class lets the entry pass getAction's non-null class check.
        Ability<BaseJsSdkAction> ability = new Ability<BaseJsSdkAction>(action.getClass(), action);
        abilityHashMap.put(actionName, ability);
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public static final String SERVICE = "service";
    public static final String ACTION = "action";
    public static final String ARGS = "args";
    public static final String VERSION = "apiVersion";
    public static final String CMD = "cmd";
    public static final String KEY = "key";
    public static final String JSSDK_VERSION = "version";

}
