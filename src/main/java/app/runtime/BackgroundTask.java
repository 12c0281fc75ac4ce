/*
 * A single Runnable that switches on an integer kind to run one of several unrelated jobs, each
 * reading up to three untyped argument slots cast to the types that job expects. Callers must pair
 * the kind with the argument order its case assumes. The jobs are: acknowledging a cloud message,
 * billing callbacks, lifecycle replay, image compression, log writing, running a callable and
 * posting its result, broadcasting a key-value change, and a delayed crash-report send.
 */
package app.runtime;

import app.cache.memory.CacheAdapter;
import app.concurrent.ResultCallable;
import app.crashreport.ReportRateLimiter;
import app.dispatch.ContextHolder;
import app.holder.ConfigCache;
import app.imagecompress.CompressInputSource;
import app.imagecompress.CompressRequest;
import app.logarchive.ArchiveItem;
import app.logmonitor.LogMonitor;
import app.mmkv.MmkvValueOperation;
import app.tasks.SqliteWrapper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.c0_2;
import com.android.billingclient.api.f0_2;
import com.android.billingclient.api.y_2;
import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.internal.play_billing.zzjd;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.calnonia.yuliyuli.core.billing.BillingQueryCallback;
import com.calnonia.yuliyuli.core.billing.BillingTaskCallback;
import com.obratec.ting.android.im.imlog.data.LogItemModule;
import com.obratec.ting.android.im.imlog.savelog.BaseLogSaver;
import com.obratec.ting.android.xmlymmkv.action.MmkvAction;
import com.obratec.ting.android.xmlymmkv.aidlbean.ValueInfo;
import com.obratec.ting.android.xmutil.Logger;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

public final class BackgroundTask implements Runnable {
    /**
     * Selects the case in run: values 0 to 9 have their own cases, and any other value falls
     * through to the crash-report send.
     */
    public final int kind;
    /**
     * The slots are public and untyped. Each case casts them to its own types, so a mismatched
     * kind and argument order fails with a ClassCastException only when run executes.
     */
    public Object firstArg;
    public Object secondArg;
    public Object thirdArg;

    /**
     * Parameters are not stored in order: the second goes to thirdArg, the third to firstArg and
     * the fourth to secondArg. The boolean is ignored.
     */
    public BackgroundTask(int i, Object secondArg, Object thirdArg, Object firstArg, boolean flag) {
        this.kind = i;
        this.firstArg = thirdArg;
        this.secondArg = firstArg;
        this.thirdArg = secondArg;
    }

    public BackgroundTask(Object firstArg, Object secondArg, Object thirdArg, int i) {
        this.kind = i;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Kind 8 with every slot null; the callable, the consumer and the handler must be assigned to
     * firstArg, secondArg and thirdArg before run.
     */
    public BackgroundTask() {
        this.kind = 8;
    }

    @Override
    public final void run() {
        Integer valueOf;
        Object f = null;
        int i2 = 0;
        Message obtainMessage;
        Bundle bundle;
        Task forResult;
        switch (this.kind) {
            case 0:
                // The message id is taken from "google.message_id", falling back to "message_id".
                // If neither is present or the value is empty, a task that has already completed
                // with null replaces the request.
                CloudMessage cloudMessage = (CloudMessage) this.secondArg;
                String string = cloudMessage.a.getStringExtra("google.message_id");
                if (TextUtils.isEmpty(string == null ? cloudMessage.a.getStringExtra("message_id") : string)) {
                    forResult = Tasks.forResult(null);
                } else {
                    Bundle bundle2 = new Bundle();
                    Intent intent = cloudMessage.a;
                    String stringExtra = intent.getStringExtra("google.message_id");
                    bundle2.putString("google.message_id", stringExtra == null ? intent.getStringExtra("message_id") : stringExtra);
                    Intent intent2 = cloudMessage.a;
                    if (intent2.hasExtra("google.product_id")) {
                        valueOf = Integer.valueOf(intent2.getIntExtra("google.product_id", 0));
                    } else {
                        valueOf = null;
                    }
                    if (valueOf != null) {
                        bundle2.putInt("google.product_id", valueOf.intValue());
                    }
                    bundle2.putBoolean("supports_message_handled", true);
                    SessionLoader instance = SessionLoader.getInstance((Context) this.firstArg);
                    synchronized (instance) {
                        // Reading and incrementing the counter under the instance lock gives
                        // concurrent tasks distinct request ids. For example, a counter of 5 tags
                        // this request 5 and leaves 6 behind.
                        i2 = instance.refCount;
                        instance.refCount = i2 + 1;
                    }
                    forResult = instance.enqueue(new RpcRequest(i2, 2, bundle2, 0));
                }
                // The listener is attached in both branches and runs on the calling thread, so it
                // fires even when no request was sent.
                forResult.addOnCompleteListener(DirectExecutor.DIRECT, new SqliteWrapper((CountDownLatch) this.thirdArg, 10));
                return;
            case 1:
                // Kind 1 records a fixed result on the billing client with an async-timeout
                // reason, then reports that same result to the consume callback.
                com.android.billingclient.api.c_2 billingClient = (com.android.billingclient.api.c_2) this.firstArg;
                BillingTaskCallback billingTaskCallback = (BillingTaskCallback) this.secondArg;
                androidx.media3.container.a_2 request = (androidx.media3.container.a_2) this.thirdArg;
                com.android.billingclient.api.h result = f0_2.k;
                billingClient.D(4, result, zzjd.EXECUTE_ASYNC_TIMEOUT);
                billingTaskCallback.onConsumeResponse(result, request.a);
                return;
            case 2:
                // Kinds 2 to 4 only unpack the slots and forward them to static helpers in the
                // billing library.
                c0_2.P((c0_2) this.firstArg, (ConfigCache) this.secondArg, (BillingQueryCallback) this.thirdArg);
                return;
            case 3:
                c0_2.O((c0_2) this.firstArg, (androidx.media3.container.a_2) this.secondArg, (BillingTaskCallback) this.thirdArg);
                return;
            case 4:
                c0_2.N((c0_2) this.firstArg, (com.android.billingclient.api.a_2) this.secondArg, (BillingQueryCallback) this.thirdArg);
                return;
            case 5:
                com.google.android.gms.common.api.internal.l_2 callback = (com.google.android.gms.common.api.internal.l_2) this.firstArg;
                ContextHolder contextHolder = (ContextHolder) this.thirdArg;
                // Lifecycle calls are replayed cumulatively in order up to the holder's state; for
                // example, state 3 yields onCreate, onStart and onResume. Saved state is the
                // nested bundle keyed by secondArg, or null when the holder has none.
                if (contextHolder.state > 0) {
                    Bundle bundle3 = (Bundle) contextHolder.savedState;
                    Bundle bundle4 = null;
                    if (bundle3 != null) {
                        String str = (String) this.secondArg;
                        bundle4 = bundle3.getBundle(str);
                    }
                    callback.onCreate(bundle4);
                }
                if (contextHolder.state >= 2) {
                    callback.onStart();
                }
                if (contextHolder.state >= 3) {
                    callback.onResume();
                }
                if (contextHolder.state >= 4) {
                    callback.onStop();
                }
                if (contextHolder.state >= 5) {
                    callback.onDestroy();
                    return;
                }
                return;
            case 6:
                CompressInputSource compressInputSource = (CompressInputSource) this.secondArg;
                CompressRequest compressRequest = (CompressRequest) this.thirdArg;
                Handler handler = compressRequest.handler;
                try {
                    // Message 1 is sent before work starts. Success then sends message 0 carrying
                    // the size, the result file and the source path, while any exception,
                    // including one from the first send, sends message 2 with the size and path
                    // but no file.
                    handler.sendMessage(handler.obtainMessage(1));
                    Context context = (Context) this.firstArg;
                    File compressFile;
                    try {
                        compressFile = compressRequest.compress(context, compressInputSource);
                    } finally {
                        // The input cache is cleared whether compression returns or throws.
                        CompressInputSource.clearCache();
                    }
                    obtainMessage = handler.obtainMessage(0);
                    obtainMessage.arg1 = compressInputSource.getSize();
                    obtainMessage.obj = compressFile;
                    bundle = new Bundle();
                    bundle.putString("source", compressInputSource.getPath());
                    obtainMessage.setData(bundle);
                    handler.sendMessage(obtainMessage);
                    return;
                } catch (Exception e2) {
                    obtainMessage = handler.obtainMessage(2);
                    obtainMessage.arg1 = compressInputSource.getSize();
                    bundle = new Bundle();
                    bundle.putString("source", compressInputSource.getPath());
                    obtainMessage.setData(bundle);
                    handler.sendMessage(obtainMessage);
                    return;
                }
            case 7:
                // The class-wide lock makes this file lookup and write exclusive with other code
                // locking BaseLogSaver.class.
                synchronized (BaseLogSaver.class) {
                    try {
                        // An I/O failure is printed and treated like a missing file, so it takes
                        // the debug-log branch instead of propagating.
                        f = BaseLogSaver.getOrCreateLogFile((ArchiveItem) this.firstArg, (LogItemModule) this.secondArg);
                    } catch (IOException e3) {
                        e3.printStackTrace();
                        f = null;
                    }
                    if (f != null) {
                        ((BaseLogSaver) this.thirdArg).writeLog((File) f, ((LogItemModule) this.secondArg).toLogLine() + "\n", (ArchiveItem) this.firstArg, (LogItemModule) this.secondArg);
                    } else {
                        Log.d("BaseLogSaver", "WriteLog Fail! Produce LogFile == NULL! Log:" + ((LogItemModule) this.secondArg).toString());
                    }
                    // The entry is recorded with the monitor whether or not the write happened.
                    LogMonitor.INSTANCE.record((LogItemModule) this.secondArg);
                }
                return;
            case 8:
                // The callable runs on this thread. Its result, or null, is then posted to the
                // handler in thirdArg, so delivery happens on that handler's thread.
                try {
                    f = ((ResultCallable) this.firstArg).call();
                } catch (Exception e22) {
                    // the result stays null when the call fails
                }
                ((Handler) this.thirdArg).post(new androidx.recyclerview.widget.e_2(18, (y_2) this.secondArg, false, f));
                return;
            case 9:
                CacheAdapter cacheAdapter = (CacheAdapter) this.thirdArg;
                String str2 = (String) this.firstArg;
                MmkvAction mmkvAction = (MmkvAction) this.secondArg;
                // Builds the change notice: a fixed file name, the changed key and an action code.
                Bundle bundle5 = new Bundle();
                bundle5.putString("value_info_file_name", "mDefault_ting_data");
                bundle5.putString("value_info_key", str2);
                // SAVE, DELETE and UPDATE map to 1, 2 and 3; any other action leaves the action
                // code out of the bundle.
                if (MmkvAction.SAVE.equals(mmkvAction)) {
                    bundle5.putInt("value_info_action_type", 1);
                } else if (MmkvAction.DELETE.equals(mmkvAction)) {
                    bundle5.putInt("value_info_action_type", 2);
                } else if (MmkvAction.UPDATE.equals(mmkvAction)) {
                    bundle5.putInt("value_info_action_type", 3);
                }
                int type = ((androidx.media3.container.y_2) cacheAdapter.target).a;
                long currentTimeMillis = System.currentTimeMillis();
                ValueInfo valueInfo = new ValueInfo();
                valueInfo.type = type;
                valueInfo.time = currentTimeMillis;
                valueInfo.extras = bundle5;
                valueInfo.persistent = false;
                // A null key reaches no targets. Otherwise each registered name whose key set in
                // the second map contains this key receives the notice, and a failing target is
                // logged without stopping the loop.
                if (str2 != null) {
                    androidx.media3.container.y_2 registry = (androidx.media3.container.y_2) cacheAdapter.target;
                    for (Iterator iterator = ((ConcurrentHashMap) registry.e).keySet().iterator(); iterator.hasNext();) {
                        String str3 = (String) iterator.next();
                        if (str3 != null && ((ConcurrentHashMap) registry.f).containsKey(str3) && ((Set) ((ConcurrentHashMap) registry.f).get(str3)).contains(str2)) {
                            MmkvValueOperation mmkvValueOperation = (MmkvValueOperation) ((ConcurrentHashMap) registry.e).get(str3);
                            if (mmkvValueOperation != null) {
                                try {
                                    mmkvValueOperation.putValue(valueInfo);
                                } catch (Exception e4) {
                                    e4.printStackTrace();
                                    Logger.e(e4);
                                }
                            }
                        }
                    }
                }
                break;
            default:
                // The report is sent first and the counter reset to 0; the delay computed
                // afterwards holds this thread before it finishes.
                ReportRateLimiter reportRateLimiter = (ReportRateLimiter) this.thirdArg;
                com.google.firebase.crashlytics.internal.common.a_2 report = (com.google.firebase.crashlytics.internal.common.a_2) this.firstArg;
                reportRateLimiter.sendReport(report, (TaskCompletionSource) this.secondArg);
                ((AtomicInteger) reportRateLimiter.logger.counter).set(0);
                // Delay in ms is 60000 / maxQueueSize times decayRate raised to the level, capped
                // at one hour. For example, a queue size of 10 and decay rate 2 at level 3 give
                // 6000 × 8 = 48000 ms, logged as "48.00 s".
                double perMinute = 60000.0d / ((double) reportRateLimiter.maxQueueSize);
                double delay = Math.min(3600000.0d, Math.pow(reportRateLimiter.decayRate, (double) reportRateLimiter.computeLevel()) * perMinute);
                Object[] objArr = new Object[]{Double.valueOf(delay / 1000.0d)};
                String format = String.format(Locale.US, "%.2f", objArr);
                StringBuilder stringBuilder = new StringBuilder("Delay for: ");
                stringBuilder.append(format);
                stringBuilder.append(" s for report: ");
                stringBuilder.append(report.b);
                String stringBuilder2 = stringBuilder.toString();
                // Locale.US keeps a dot as the decimal separator; the line is logged only when
                // debug logging is enabled for the tag.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", stringBuilder2, null);
                }
                try {
                    // An interrupt ends the wait early and is swallowed, so the task still
                    // completes normally.
                    Thread.sleep((long) delay);
                } catch (InterruptedException unused) {
                }
                break;
        }
    }
}
