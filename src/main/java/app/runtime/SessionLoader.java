/*
 * Serves as one callback object whose four shared fields hold different things depending on which
 * constructor built it. As a lazily created singleton, it queues IPC requests on a replaceable
 * OpenStatementPage connection backed by a one-thread scheduled executor. It also serves as a
 * reference-counted owner that quits a HandlerThread, and as a step in a chain that loads a list
 * of image URLs into a view one after another. It handles the outcome of a billing override
 * lookup, reporting the result and then calling either a listener or a fallback. As a pub/sub
 * callback, it decodes a session-list page and resumes a coroutine with success or failure.
 */
package app.runtime;

import connection.MessageUtils;
import connection.SanitizedLoggable;
import callback2.MessageCallback;

import android.content.Context;
import android.os.HandlerThread;
import android.util.Log;
import android.widget.ImageView;

import androidx.compose.foundation.layout.q2_2;

import com.android.billingclient.api.c0_2;
import com.android.billingclient.api.f0_2;
import com.android.billingclient.api.v_2;
import com.google.android.gms.internal.cloudmessaging.zze;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzcv;
import com.google.android.gms.internal.play_billing.zzjd;
import com.google.android.gms.tasks.Task;
import com.calnonia.yuliyuli.core.repository.XinYuResult;
import com.calnonia.yuliyuli.core.util.log.LogTagMessageCenter;
import com.calnonia.yuliyuli.core.util.log.LogTagPubSub;
import com.calnonia.yuliyuli.core.util.log.AppLogger;
import com.calnonia.yuliyuli.data.message.source.remote.MessageRemoteDataSourceImpl;
import com.calnonia.yuliyuli.pubsub.model.bean.ChatSession;
import com.calnonia.yuliyuli.pubsub.model.correspond.SessionListRsp;
import com.calnonia.yuliyuli.pubsub.model.correspond.UnifiedSessionItemVO;
import com.calnonia.yuliyuli.ui.city.tab.FindCharacterDialog;
import com.calnonia.yuliyuli.ui.widgets.view.CoilImageKt;
import com.obratec.pubsubsdk.model.ChannelMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;
import kotlin.collections.EmptyList;

// The shared fields take a different role depending on the constructor that filled them.
public final class SessionLoader implements zzcv, MessageCallback, coil3.request.f_2 {
   /**
    * Filled only by getInstance, under that method's class lock.
    */
   public static SessionLoader instance;
   /**
    * Holds the executor, the billing fallback Runnable, the target ImageView or the coroutine
    * continuation, depending on the constructor.
    */
   public Object callback;
   /**
    * Holds the application context, the billing Consumer, a private monitor for release, the
    * dialog or the data source; it is final, so the role is fixed at construction.
    */
   public final Object lock;
   /**
    * Holds the current connection, the billing client, a HandlerThread, the URL list or the
    * AtomicBoolean handed to resumeOnce.
    */
   public Object queue;
   /**
    * Used as the initial count 1 for the IPC client, the billing call type, a reference count, the
    * index of the image now shown, or the page number used in log text.
    */
   public int refCount;

   /**
    * Keeps only the application context, so a long-lived singleton does not retain a shorter-lived
    * context such as an Activity.
    */
   public SessionLoader(Context context, ScheduledExecutorService executor) {
      this.queue = new OpenStatementPage(this);
      this.refCount = 1;
      this.callback = executor;
      this.lock = context.getApplicationContext();
   }

   /**
    * Billing override role: zzb handles a returned value and zza handles a thrown error, and each
    * path ends in the listener or the fallback.
    */
   public SessionLoader(c0_2 billingClient, int callType, androidx.core.util.Consumer listener, Runnable fallback) {
      this.refCount = callType;
      this.lock = listener;
      this.callback = fallback;
      this.queue = billingClient;
   }

   /**
    * Reference-count role: the fresh monitor object in lock is what release synchronizes on, and
    * the count starts at zero.
    */
   public SessionLoader() {
      this.lock = new Object();
      this.callback = null;
      this.queue = null;
      this.refCount = 0;
   }

   /**
    * Image-chain role: index is the position of the image already shown, so a() moves on to index
    * + 1.
    */
   public SessionLoader(FindCharacterDialog dialog, ImageView imageView, List urls, int index) {
      this.lock = dialog;
      this.callback = imageView;
      this.queue = urls;
      this.refCount = index;
   }

   /**
    * Page-load role: onMessage and onFail both pass the same resumed flag to resumeOnce together
    * with the continuation.
    */
   public SessionLoader(int page, MessageRemoteDataSourceImpl dataSource, kotlinx.coroutines.CancellableContinuation continuation, AtomicBoolean resumed) {
      this.refCount = page;
      this.lock = dataSource;
      this.callback = continuation;
      this.queue = resumed;
   }

   /**
    * Being static synchronized keeps two threads from each creating an instance. The pool is
    * wrapped as unconfigurable so holders of it cannot resize or reconfigure it.
    */
   public static synchronized SessionLoader getInstance(Context context) {
      if(instance == null) {
         zze.zza();
         ScheduledExecutorService executor = Executors.newScheduledThreadPool(1, new v_2("MessengerIpcClient"));
         instance = new SessionLoader(context, Executors.unconfigurableScheduledExecutorService(executor));
      }

      return instance;
   }

   // Loads the next image of the list into the view, or clears it when the list is exhausted.
   @Override
   public final void a() {
      FindCharacterDialog dialog = (FindCharacterDialog)this.lock;
      ImageView imageView = (ImageView)this.callback;
      List urls = (List)this.queue;
      // Example: with two URLs and refCount 0, index 1 is loaded. A later step built with index 1
      // asks for index 2, getOrNull returns null, and the view is cleared.
      int nextIndex = this.refCount + 1;
      String url = (String)kotlin.collections.CollectionsKt.getOrNull(urls, nextIndex);
      if(url == null) {
         imageView.setImageDrawable(null);
      } else {
         CoilImageKt.loadImageWithBlock(imageView, url, false, new q2_2(dialog, imageView, urls, nextIndex, 2));
      }
   }

   // Quits the handler thread once the last reference is released.
   public final void release() {
      // Decrement and quit happen under one lock, so two concurrent releases cannot both see a
      // count of one.
      synchronized(this.lock) {
         z2.b_2.j(this.refCount > 0);
         // Example: a count of 2 drops to 1 and nothing stops; a count of 1 drops to 0 and the
         // thread is quit.
         if(--this.refCount == 0) {
            HandlerThread thread = (HandlerThread)this.queue;
            if(thread != null) {
               thread.quit();
               // Dropping both references after quit lets the stopped thread and its companion
               // object be collected.
               this.queue = null;
               this.callback = null;
            }
         }
      }
   }

   /**
    * Synchronized so that checking, replacing and reusing the connection in queue happens as one
    * step against other enqueue calls.
    */
   public final synchronized Task enqueue(RpcRequest request) {
      // Level 3 is Log.DEBUG, so the request text is built only when debug logging is on for this
      // tag.
      boolean loggable = Log.isLoggable("MessengerIpcClient", 3);
      if(loggable) {
         Log.d("MessengerIpcClient", "Queueing ".concat(request.toString()));
      }

      // A connection that no longer accepts requests is replaced by a fresh one.
      if(!((OpenStatementPage)this.queue).enqueue(request)) {
         OpenStatementPage connection = new OpenStatementPage(this);
         this.queue = connection;
         ((OpenStatementPage)this.queue).enqueue(request);
      }

      // The caller gets the task from the request's own source, whichever connection accepted it.
      return request.taskSource.getTask();
   }

   @Override
   public final void onMessage(ChannelMessage message) {
      AtomicBoolean resumed = (AtomicBoolean)this.queue;
      kotlinx.coroutines.CancellableContinuation continuation = (kotlinx.coroutines.CancellableContinuation)this.callback;
      MessageRemoteDataSourceImpl dataSource = (MessageRemoteDataSourceImpl)this.lock;
      int page = this.refCount;
      LogTagPubSub pubSubLog = LogTagPubSub.INSTANCE;
      Object decoded;
      try {
         // The message bytes are read as UTF-8 and decoded into a SessionListRsp. Any exception
         // from decoding or logging leaves decoded as null, and the failure branch below handles
         // it.
         decoded = MessageUtils.converter.a(new String(message.getContent(), kotlin.text.Charsets.UTF_8), (kotlinx.serialization.KSerializer)SessionListRsp.Companion.serializer());
         String logText;
         // A sanitized form is logged when the response offers one, and otherwise its plain string
         // value is logged.
         if(decoded instanceof SanitizedLoggable) {
            logText = ((SanitizedLoggable)decoded).toSanitizedLog();
         } else {
            logText = String.valueOf(decoded);
         }

         StringBuilder logBuilder = new StringBuilder();
         logBuilder.append("rspFromChannelMessage(");
         logBuilder.append(message.getMessageName());
         logBuilder.append("): ");
         logBuilder.append(logText);
         pubSubLog.a(logBuilder.toString(), false);
      } catch (Exception e) {
         StringBuilder errorBuilder = new StringBuilder();
         errorBuilder.append("decodeFromString<");
         errorBuilder.append(message.getMessageName());
         errorBuilder.append("> error: ");
         errorBuilder.append(Log.getStackTraceString(e));
         pubSubLog.c(errorBuilder.toString());
         decoded = null;
      }

      SessionListRsp response = (SessionListRsp)decoded;
      AppLogger messageLog = LogTagMessageCenter.INSTANCE;
      // Only a decoded response with code 0 counts as success; a null response or any other code
      // falls to the failure branch.
      if(response != null && response.getCode() == 0) {
         List<UnifiedSessionItemVO> rawSessions = response.getSessions();
         // This count is raw and used only in the log, so it can exceed the number of sessions
         // actually kept.
         int count = rawSessions != null ? rawSessions.size() : 0;
         Boolean hasMore = response.getHasMore();
         StringBuilder successBuilder = new StringBuilder("loadSessionsPage(");
         successBuilder.append(page);
         successBuilder.append("): 成功，获取到 ");
         successBuilder.append(count);
         successBuilder.append(" 个会话，hasMore=");
         successBuilder.append(hasMore);
         messageLog.e(successBuilder.toString(), false);

         Iterable<UnifiedSessionItemVO> sessionItems = response.getSessions();
         Object sessions;
         if(sessionItems != null) {
            ArrayList<ChatSession> sessionList = new ArrayList<>();
            sessions = sessionList;
            for(UnifiedSessionItemVO item : sessionItems) {
               // Items that convert to null are skipped. Example: five items with one
               // unconvertible item give four sessions, while the log says five.
               ChatSession session = org.slf4j.helpers.i.U(item);
               if(session != null) {
                  sessionList.add(session);
               }
            }
         } else {
            // A null session list becomes an empty list, so success always carries a list.
            sessions = EmptyList.a;
         }

         Boolean hasMoreRaw = response.getHasMore();
         // A missing hasMore is treated as false.
         Boolean hasMoreValue = hasMoreRaw != null ? hasMoreRaw.booleanValue() : false;
         Pair pair = new Pair(sessions, hasMoreValue);
         MessageRemoteDataSourceImpl.resumeOnce(dataSource, continuation, new XinYuResult.Success(pair, ""), resumed);
      } else {
         int logCode;
         if(response != null) {
            logCode = response.getCode();
         } else {
            // -1 marks the case where nothing was decoded.
            logCode = -1;
         }

         String logMessage;
         if(response != null) {
            logMessage = response.getMessage();
         } else {
            logMessage = null;
         }

         StringBuilder errorBuilder = new StringBuilder("loadSessionsPage(");
         errorBuilder.append(page);
         errorBuilder.append("): 请求返回错误 (");
         errorBuilder.append(logCode);
         errorBuilder.append(") ");
         errorBuilder.append(logMessage);
         messageLog.c(errorBuilder.toString());
         int failureCode;
         if(response != null) {
            failureCode = response.getCode();
         } else {
            failureCode = -1;
         }

         String failureMessage;
         if(response != null) {
            failureMessage = response.getMessage();
         } else {
            failureMessage = null;
         }

         // A missing server message is replaced by a fixed fallback text, so the Failure always
         // carries a message.
         if(failureMessage == null) {
            failureMessage = "未知错误";
         }

         MessageRemoteDataSourceImpl.resumeOnce(dataSource, continuation, new XinYuResult.Failure(failureCode, failureMessage), resumed);
      }

   }

   @Override
   public final void onFail(int code, String message) {
      // Transport-level failure: the raw code is logged, and the user-facing text comes from
      // MessageUtils.errorMessage, with the same fallback text when that returns null.
      StringBuilder logBuilder = new StringBuilder("loadSessionsPage(");
      logBuilder.append(this.refCount);
      logBuilder.append("): 请求失败 (");
      logBuilder.append(code);
      logBuilder.append(") ");
      logBuilder.append(message);
      String logText = logBuilder.toString();
      LogTagMessageCenter.INSTANCE.error(logText);
      MessageRemoteDataSourceImpl dataSource = (MessageRemoteDataSourceImpl)this.lock;
      kotlinx.coroutines.CancellableContinuation continuation = (kotlinx.coroutines.CancellableContinuation)this.callback;
      String errorMessage = MessageUtils.errorMessage(dataSource.networkUtil, code, message);
      if(errorMessage == null) {
         errorMessage = "未知错误";
      }

      MessageRemoteDataSourceImpl.resumeOnce(dataSource, continuation, new XinYuResult.Failure(code, errorMessage), (AtomicBoolean)this.queue);
   }

   @Override
   public final void zza(Throwable error) {
      // In the billing role, queue holds the billing client.
      Object billingClient = this.queue;
      // A timeout and any other error differ only in the reason and log text passed on; both
      // report with call type 28 and f0_2.s, and both then run the fallback.
      if(error instanceof TimeoutException) {
         zzjd timeoutReason = zzjd.BILLING_OVERRIDE_SERVICE_CALL_TIMEOUT;
         ((c0_2)billingClient).L(28, f0_2.s, timeoutReason);
         zzc.zzp("BillingClientTesting", "Asynchronous call to Billing Override Service timed out.", error);
      } else {
         zzjd exceptionReason = zzjd.BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION;
         ((c0_2)billingClient).L(28, f0_2.s, exceptionReason);
         zzc.zzp("BillingClientTesting", "An error occurred while retrieving billing override.", error);
      }

      ((Runnable)this.callback).run();
   }

   @Override
   public final void zzb(Object result) {
      Integer overrideValue = (Integer)result;
      c0_2 billingClient = (c0_2)this.queue;
      int value = overrideValue.intValue();
      // A positive value means a license tester forced a billing response.
      if(value > 0) {
         // The call type given at construction is what is reported here, not a fixed value.
         int callType = this.refCount;
         int responseCode = overrideValue.intValue();
         // Example: a value of 3 builds a result with response code 3 and the tester message,
         // reports it and passes it to the listener; 0 or a negative value only runs the fallback.
         com.android.billingclient.api.h billingResult = f0_2.a(responseCode, "Billing override value was set by a license tester.");
         billingClient.L(callType, billingResult, zzjd.LICENSE_TESTER_BILLING_OVERRIDE);
         ((androidx.core.util.Consumer)this.lock).accept(billingResult);
      } else {
         ((Runnable)this.callback).run();
      }

   }
}
