/*
 * Handles a JS SDK action from a hybrid web container by opening a redeem dialog and passing its
 * outcome back to the page's async callback. doAction gets the activity from the container. With
 * no activity it posts a failure reply; otherwise it posts openRedeemDialog. openRedeemDialog
 * registers a result listener on the dialog's companion and then shows the dialog. The listener
 * turns success into a response carrying memberDays, and failure into a fail response with the
 * dialog's message.
 */
package com.calnonia.xinyu.ui.webview.action;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import com.calnonia.yuliyuli.ui.member.onboarding.MembershipOnboardingRedeemDialogFragment;
import com.obratec.ting.android.hybridview.IHybridContainer;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public final class JsSdkExchangeCardCodeAction extends BaseAction {
    /**
     * Bound to the main looper, so the dialog work and every reply run on the UI thread whatever
     * thread doAction is called on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(IHybridContainer container, JSONObject paramsIn,
                         BaseJsSdkAction.AsyncCallback callback, Component component, String key) throws JSONException {
        super.doAction(container, paramsIn, callback, component, key);
        FragmentActivity activity;
        if (container != null) {
            activity = container.getActivityContext();
        } else {
            activity = null;
        }
        if (activity == null) {
            // The failure reply is posted too, not sent inline, so replies reach the callback from
            // the main thread in both branches.
            mainHandler.post(() -> sendReply(callback));
            return;
        }
        final FragmentActivity finalActivity = activity;
        mainHandler.post(() -> openRedeemDialog(finalActivity, callback));
    }

    public static void sendReply(BaseJsSdkAction.AsyncCallback callback) {
        if (callback != null) {
            callback.callback(NativeResponse.fail(-1L, "activity context is null"));
        }
    }

    private static void openRedeemDialog(FragmentActivity activity, BaseJsSdkAction.AsyncCallback callback) {
        // The listener is registered before show, so a result the dialog reports after it appears
        // reaches this callback.
        MembershipOnboardingRedeemDialogFragment.Companion.setOnRedeemResult(
                (success, message, memberDays) -> handleRedeemResult(callback, success, message, memberDays));
        new MembershipOnboardingRedeemDialogFragment().show(activity.getSupportFragmentManager(), "redeem_h5");
    }

    private static Unit handleRedeemResult(BaseJsSdkAction.AsyncCallback callback, boolean success, String message,
            Integer memberDays) {
        try {
            if (success) {
                JSONObject responseParams = new JSONObject();
                // A missing day count is reported as 0. For example, success with null memberDays
                // sends {"memberDays":0}.
                responseParams.put("memberDays", memberDays != null ? memberDays : 0);
                if (callback != null) {
                    callback.callback(NativeResponse.success(responseParams));
                }
            } else if (callback != null) {
                callback.callback(NativeResponse.fail(-1L, message != null ? message : "redeem failed"));
            }
            // Returns Unit because the listener is a Kotlin function type that must return Unit.
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // JSONObject.put declares the checked JSONException, which this listener cannot
            // declare, so rethrow passes it on unchecked and unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and does nothing at runtime, so the original throwable is thrown
        // as is. The RuntimeException return type only lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
