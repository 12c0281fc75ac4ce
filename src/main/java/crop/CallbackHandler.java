/*
 * One class serves as many unrelated callbacks. Which interface method runs decides the role, the
 * type tag picks a branch in onError, and target holds the object that role needs, cast on each
 * call. Heartbeat sends report through onSuccess and onFail with a HeartBeatCheckTask target, and
 * connection steps log through an ImTask target that leads to a ConnectionManager. IM responses
 * forward to a wrapped ImResponseCallback, popup placement reads an offset from a Function0
 * target, and then continues a Task by executing a stored RecaptchaAction. Calling a method whose
 * cast does not match the target throws ClassCastException.
 */
package crop;

import android.util.Log;

import app.im.task.ImTask;
import androidx.appcompat.app.l0_2;
import androidx.appcompat.widget.z_2;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntRect;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.window.PopupPositionProvider;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.google.firebase.auth.internal.zzbu;
import com.obratec.ting.android.im.core.constants.IMConnectionStatus;
import com.obratec.ting.android.im.core.utils.output.IMCoreOutputUtil;
import com.obratec.ting.android.xmutil.app.AppHelper;
import com.obratec.pubsubsdk.CallbackDispatcher;

import app.callbacks.ImEventCallback;
import app.im.session.ServerAddress;
import app.im.session.ImSendCallback;
import connection2.ConnectionManager;
import kotlin.jvm.functions.Function0;
import app.im.heartbeat.ConnStateNotifyTask;
import app.im.heartbeat.HeartBeatCheckTask;
import app.im.heartbeat.HeartBeatModule;
import lifecycle.Threads;
import app.logging.ImLogger;
import app.serialization.BaseRemoteDataSource;
import protocol.ImRequest;
import app.im.callback.ImResponseCallback;
import app.im.task.CallbackTask;

import java.util.Objects;

public final class CallbackHandler implements Continuation, ImEventCallback, ImSendCallback, PopupPositionProvider, ImResponseCallback {
    /**
     * Set at construction. onError branches on 7 and the int-only constructor on 8; any other
     * value takes the default paths.
     */
    public final int type;
    public Object target;

    public CallbackHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * The Continuation form used by then(): target becomes the action to execute. owner is only
     * null-checked and never stored, so passing null throws NullPointerException.
     */
    public CallbackHandler(z_2 owner, RecaptchaAction action) {
        this.type = 3;
        this.target = action;
        Objects.requireNonNull(owner);
    }

    /**
     * Only type 8 gets a target, a new l0_2 used by onConnectionResult. Any other type leaves
     * target null, so every method that reads target would throw NullPointerException.
     */
    public CallbackHandler(int type) {
        this.type = type;
        switch (type) {
            case 8:
                this.target = new l0_2();
                return;
            default:
                return;
        }
    }

    @Override
    public void onSuccess() {
        HeartBeatModule heartBeatModule = ((HeartBeatCheckTask) this.target).module;
        ImLogger.info(heartBeatModule.logTag, "Send Heart Check Msg Success!");
        Threads.cancelTask(heartBeatModule.timeoutTask);
        HeartBeatCheckTask timeoutTask = heartBeatModule.timeoutTask;
        if (timeoutTask != null) {
            AppHelper.runOnOnWorkThreadDelayed(timeoutTask, 5000L);
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        switch (this.type) {
            case 7:
                ImLogger.logLogin(((ConnectionManager) ((ImTask) this.target).b).logTag, "onGetLocalError Fail!", false);
                return;
            default:
                ((ImResponseCallback) this.target).onError(errorCode, IMCoreOutputUtil.getErrorMessage(errorCode));
                return;
        }
    }

    /**
     * Passes value to the l0_2 target's h method only on success. On failure, getClass just
     * dereferences the target, so a null target throws in both branches.
     */
    public void onConnectionResult(int value, boolean success) {
        l0_2 callback = (l0_2) this.target;
        if (success) {
            callback.h(value);
            return;
        }
        callback.getClass();
    }

    @Override
    public long calculatePosition_llwVHH4(IntRect anchorBounds, long windowSize, LayoutDirection layoutDirection, long popupContentSize) {
        long offset = ((IntOffset) ((Function0) this.target).invoke()).unbox_impl();
        return IntOffset.constructor_impl((((long) BaseRemoteDataSource.positionAlongAxis(IntOffset.getX_impl(offset) + anchorBounds.getLeft(), (int) (popupContentSize >> 32), (int) (windowSize >> 32), layoutDirection == LayoutDirection.Ltr)) << 32) | (BaseRemoteDataSource.positionAlongAxis(IntOffset.getY_impl(offset) + anchorBounds.getTop(), (int) (popupContentSize & 4294967295L), (int) (windowSize & 4294967295L), true) & 4294967295L));
    }

    @Override
    public void onMessageReceived(ImRequest imRequest) {
        ((ImResponseCallback) this.target).onMessageReceived(imRequest);
    }

    @Override
    public void onNotice(String message) {
        ImLogger.logLogin(((ConnectionManager) ((ImTask) this.target).b).logTag, "onGetLinkTimeOut Fail!".concat(message), false);
    }

    @Override
    public void onMessage(ServerAddress chatMessage) {
        ConnectionManager connectionManager = (ConnectionManager) ((ImTask) this.target).b;
        CallbackDispatcher callbackDispatcher = connectionManager.pubSubClient;
        if (callbackDispatcher != null) {
            callbackDispatcher.joinProcess(new CallbackTask(this, 20));
        } else {
            connectionManager.setConnectionStatus(IMConnectionStatus.CONNECTED);
        }
    }

    @Override
    public void onSendFailed(String message) {
        ((ImResponseCallback) this.target).onSendFailed(IMCoreOutputUtil.getErrorMessage(10014));
    }

    @Override
    public void onResult(int errorCode, String message) {
        ImLogger.logLogin(((ConnectionManager) ((ImTask) this.target).b).logTag, "onGetRemoteFail Fail!", false);
    }

    @Override
    public void onFail(int errorCode, String message) {
        HeartBeatModule heartBeatModule = ((HeartBeatCheckTask) this.target).module;
        ImLogger.info(heartBeatModule.logTag, "SendHeartCheckMsg Fail ! ErrCode=" + errorCode + ", ErrMsg:" + message);
        // inChecking is cleared before any branch, so every error code, including the early return
        // for 10001, leaves it false.
        heartBeatModule.inChecking.set(false);
        // 10001 is logged as an exception and returns. 10010 posts a ConnStateNotifyTask to the
        // main thread, 10020 logs a second info line, and any other code gets only the first log
        // line.
        if (errorCode == 10001) {
            ImLogger.logException(null, heartBeatModule.logTag, "c".concat("SendHeartCheckMsg IM_system init faile!"));
            return;
        }
        if (errorCode == 10010) {
            Threads.runOnMain(new ConnStateNotifyTask(heartBeatModule, true, errorCode, message));
        } else if (errorCode == 10020) {
            ImLogger.info(heartBeatModule.logTag, "SendHeartCheckMsg Fail! ErrCode=" + errorCode + ", ErrMsg:" + message);
        }
    }

    @Override
    public Object then(Task task) {
        if (task.isSuccessful()) {
            return ((RecaptchaTasksClient) task.getResult()).executeTask((RecaptchaAction) this.target);
        }
        Exception exception = task.getException();
        com.google.android.gms.common.internal.Preconditions.checkNotNull(exception);
        if (!(exception instanceof zzbu)) {
            return Tasks.forException(exception);
        }
        if (Log.isLoggable("RecaptchaHandler", 4)) {
            Log.i("RecaptchaHandler", "Ignoring error related to fetching recaptcha config - " + exception.getMessage());
        }
        return Tasks.forResult("");
    }
}
