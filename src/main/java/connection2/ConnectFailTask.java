/*
 * Applies a failed connect attempt on the main thread. It turns the attempt's result code into a
 * connection status and an error code, tells the caller, and reports the failure to the registered
 * listeners. SocketConnector creates it with the sequence the attempt started with. The task acts
 * only if ConnectionManager still shows that same attempt in progress.
 */
package connection2;


import com.obratec.ting.android.im.core.constants.IMConnectionStatus;
import com.obratec.ting.android.im.core.model.errinfo.IMErrUploadInfo;

import app.callbacks.ImEventCallback;
import app.im.listener.ConnectListener;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ConnectFailTask implements Runnable {

    public final ConnectContext context;

    /**
     * Timestamp taken by ConnectionManager.connect when the attempt began; compared with the
     * manager's current connectSeq to drop results of superseded attempts.
     */
    public final long connectSeq;

    public final ConnectResult result;

    public ConnectFailTask(ConnectContext connectContext, long connectSeq, ConnectResult connectResult) {
        this.context = connectContext;
        this.connectSeq = connectSeq;
        this.result = connectResult;
    }

    @Override
    public final void run() {
        ConnectContext ctx = context;
        long seq = connectSeq;
        ConnectResult res = result;
        IMConnectionStatus retryStatus = IMConnectionStatus.TOKEN_INCORRECT;
        IMConnectionStatus failStatus = IMConnectionStatus.IM_IDLE;
        ConnectionManager manager = (ConnectionManager) ctx.d;
        // Skips stale results: if a newer connect has replaced connectSeq or the status already
        // left CONNECTING, nothing is changed or reported.
        if (manager.connState.status == IMConnectionStatus.CONNECTING && manager.connectSeq == seq) {
            int failCode = res.a;
            int errorCode;
            // Result codes come from SocketConnector: 33 (no network) becomes NO_NETWORK and
            // 10002, 38 (bad or error frame) becomes IM_IDLE and 10005, and 34 and 35 (TCP
            // failures) become TOKEN_INCORRECT and 10007.
            if (failCode == 33) {
                ((ConnectionManager) ctx.d).setInputStream(IMConnectionStatus.NO_NETWORK, res.c);
                errorCode = 10002;
            } else if (failCode == 38) {
                ((ConnectionManager) ctx.d).setInputStream(failStatus, res.c);
                errorCode = 10005;
            } else if (failCode == 34 || failCode == 35) {
                ((ConnectionManager) ctx.d).setInputStream(retryStatus, res.c);
                errorCode = 10007;
            } else if (failCode != 36 && failCode != 37) {
                errorCode = 0;
            } else {
                // Handshake failures (36, 37) are counted: retryCount going 0→1 or 1→2 keeps
                // TOKEN_INCORRECT with 10006, and the failure that brings it to 3 falls back to
                // IM_IDLE with 10005.
                ConnectionManager retryManager = (ConnectionManager) ctx.d;
                if (++retryManager.connState.retryCount < 3) {
                    retryManager.setInputStream(retryStatus, res.c);
                    errorCode = 10006;
                } else {
                    retryManager.setInputStream(failStatus, res.c);
                    errorCode = 10005;
                }
            }
            // With the notify flag set, 10002 goes to onError, 10007 to onNotice, and every other
            // code, 0 included, goes to onResult. Without the flag the code is passed only to the
            // hub's i method.
            if (ctx.b) {
                ImEventCallback callback = (ImEventCallback) ctx.c;
                if (errorCode == 10002) {
                    callback.onError(errorCode, "");
                } else if (errorCode != 10005 && errorCode != 10006) {
                    if (errorCode == 10007) {
                        callback.onNotice("");
                    } else {
                        callback.onResult(errorCode, "");
                    }
                } else {
                    callback.onResult(errorCode, "");
                }
            } else {
                ((ConnectionManager) ctx.d).moduleHub.i(errorCode);
            }
            // The upload record is built and sent for every handled attempt, whichever branch ran,
            // so listeners also receive code 0.
            IMErrUploadInfo imErrUploadInfo = new IMErrUploadInfo();
            imErrUploadInfo.errModule = "IMCore";
            imErrUploadInfo.errProcess = "IM_Login";
            imErrUploadInfo.errCode = errorCode;
            imErrUploadInfo.hasHttpError = false;
            imErrUploadInfo.httpErrorCode = 0;
            imErrUploadInfo.errDescription = "";
            CopyOnWriteArrayList errorCallbacks = (CopyOnWriteArrayList) ((ConnectionManager) ctx.d).moduleHub.w;
            if (!errorCallbacks.isEmpty()) {
                for (ConnectListener listener : (CopyOnWriteArrayList<ConnectListener>) errorCallbacks) {
                    listener.reportError(imErrUploadInfo);
                }
            }
        }
    }
}
