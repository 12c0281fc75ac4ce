/*
 * Base for a JavaScript-callable action that tracks, per container, the callbacks it was given, so
 * a container reset can silence pending replies. doAction registers the action as a lifecycle
 * listener on the container and records the callback. reset disables those callbacks and forgets
 * them, while onDestroy only forgets them.
 */
package com.obratec.ting.android.hybridview.provider;

import com.obratec.ting.android.hybridview.IJsSdkContainer;
import com.obratec.ting.android.hybridview.ILifeCycleListener;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.NoProguard;
import com.obratec.ting.android.hybridview.model.JsCmdArgs;

import java.util.LinkedList;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseJsSdkAction  extends ILifeCycleListener.DefaultLifeCycleListener implements NoProguard {

    /**
     * Weak keys let a container's entry drop once the container is otherwise unreachable; one
     * action instance can serve many containers.
     */
    private WeakHashMap<IJsSdkContainer, LinkedList<AsyncCallback>> callbackRecord = new WeakHashMap<>();

    /**
     * Subclasses that override this need to call super, or their callback is never recorded and
     * reset cannot disable it.
     */
    public void doAction(IJsSdkContainer container, JSONObject args, AsyncCallback callback, String baseUrl) throws JSONException {
        container.registerLifeCycleListener(this);
        LinkedList<AsyncCallback> callbacks = callbackRecord.get(container);
        if (callbacks == null) {
            callbacks = new LinkedList<>();
            callbackRecord.put(container, callbacks);
        }
        callbacks.add(callback);
    }

    @Deprecated
    public NativeResponse doActionSync(IJsSdkContainer container, JsCmdArgs jsCmdArgs, String baseUrl) {
        return NativeResponse.fail();
    }

    public boolean isUploadLogWhenCallH5() {
        return true;
    }

    @Override
    public void onDestroy(IJsSdkContainer container) {
        callbackRecord.remove(container);
    }

    @Override
    public void reset(IJsSdkContainer container) {
        LinkedList<AsyncCallback> callbacks = callbackRecord.remove(container);
        if (callbacks != null && callbacks.size() > 0) {
            for (AsyncCallback callback : callbacks) {
                if (callback != null) {
                    callback.disable();
                }
            }
        }
    }

    public static abstract class AsyncCallback {

        private boolean enable = true;

        /**
         * Final so the enable check cannot be bypassed; nothing re-enables a callback after
         * disable(), so later responses are dropped.
         */
        public final void callback(NativeResponse nativeResponse) {
            if (isEnable()) {
                doCallback(nativeResponse);
            }
        }

        public abstract void doCallback(NativeResponse nativeResponse);

        public void disable() {
            enable = false;
        }

        public boolean isEnable() {
            return enable;
        }
    }


}
