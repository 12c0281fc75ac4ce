/*
 * Logs a client into a publish/subscribe service and then sends channel messages and subscriptions
 * over the resulting socket connection. On its first call, loginSession builds the connection:
 * options, thread pool, session, request sender and that sender's listener registry. It then asks
 * an HTTP login endpoint for server addresses and hands them to the session's connect task.
 * XmPubSubService holds the shared state: the connection, login info, status, per-model subscriber
 * lists and the coroutine scope that login runs in. sendChannelMessage and subscribe first check
 * canConnect, so a login must have connected before either can reach the server.
 */
package com.obratec.pubsubsdk

import android.app.Application
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import lifecycle.RejectedTaskLogger
import lifecycle.Threads
import app.im.core.LoginCallbackWrapper
import com.obratec.pubsubsdk.constants.ClientType
import com.obratec.pubsubsdk.http.AddressInfo
import com.obratec.pubsubsdk.http.LoginResponse
import com.obratec.pubsubsdk.http.RequestResult
import com.obratec.pubsubsdk.model.RtcLoginInfo
import com.obratec.ting.android.im.core.constants.IMConnectionStatus
import com.obratec.ting.android.im.imlog.savelog.XmIMLogWriter
import com.obratec.ting.android.xmutil.Logger
import com.obratec.ting.android.xmutil.NetworkType
import app.im.sender.ConnectionMonitor
import app.im.registry.ConnectionRegistry
import envconfig.EnvConfig
import app.net.HttpResultCallback
import app.net.HttpUtils
import app.net.HttpRequestTask
import app.im.session.ConnectOptions
import app.im.session.ServerAddress
import im.connection.ImConnectionManager
import com.obratec.ting.android.im.imlog.IMLogManager
import app.im.sender.ListenerRegistry
import com.obratec.ting.android.im.imlog.LogConfig
import com.obratec.pubsubsdk.http.LoginApi
import com.obratec.pubsubsdk.http.RequestSuccess
import app.im.sender.ImRequestSender
import app.im.sender.MessageSender
import app.im.sender.PushHandler
import app.im.sender.RequestManager
import app.net.ResponseParser
import serverconfig.ServerConfig
import app.queue.NamedThreadFactory
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.suspendCoroutine
import kotlin.text.Regex
import app.im.callback.ImCallbackHandler
import callback2.ChannelCallback
import com.obratec.pubsubsdk.model.ChannelMessage
import com.obratec.pubsubsdk.socketconn.ConnectionCoroutines
import com.obratec.pubsubsdk.socketconn.SocketCallback
import com.obratec.ting.android.im.core.utils.output.IMCoreOutputUtil
import app.im.message.ImRequestOptions
import protocol.ImRequest
import com.obratec.pubsubsdk.http.ErrorResult
import kotlinx.coroutines.launch
import XMC.PubSub.Interface.StartSubscribeReq
import XMC.PubSub.Interface.StartSubscribeRsp
import XMC.PubSub.Model.StartSubscribeModel
import com.calnonia.yuliyuli.pubsub.ChannelSubscription
import com.calnonia.yuliyuli.pubsub.ConnectionStatusHandler
import com.obratec.pubsubsdk.model.SubModel
import com.obratec.pubsubsdk.util.SubscribeRequests
import XMC.Base.Interface.UserLoginRsp
import XMC.PubSub.Interface.BatchStopSubscribeRsp
import XMC.PubSub.Interface.BatchSubscribeRsp
import XMC.PubSub.Interface.ClearSubscribeRsp
import XMC.PubSub.Interface.SignalMessage
import XMC.PubSub.Interface.StopSubscribeRsp
import callback2.ConnectivityCallback
import callback2.SignalCallback
import com.obratec.pubsubsdk.constants.BizType
import app.im.core.ImPubSubConnection
import com.obratec.pubsubsdk.constants.PubSubConnStatus
import com.obratec.pubsubsdk.socketconn.ConnectionCache
import com.obratec.pubsubsdk.stream.ConfigFactory
import com.obratec.pubsubsdk.stream.ConfigFactoryHolder
import com.obratec.pubsubsdk.util.NetWorkChangeReceiver
import com.obratec.ting.android.xmutil.app.AppHelper
import com.obratec.pubsubsdk.stream.XmIMStreamService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import android.content.IntentFilter

const val KEY_COMMON_CONNECTION = "IM_Pub_Sub_Connection"//连接key

/**
 * Runs one login. It sets up logging, builds the connection on the first call only, posts the HTTP
 * login request, and on success passes the returned addresses to the connect task. Failures reach
 * callback either directly on the main context or through the connect callbacks.
 */
suspend fun XmPubSubService.loginSession(loginInfo: RtcLoginInfo, callback: ConnectivityCallback) {
    // Logging is configured only when the context's application context is an Application. The
    // first setup gives IMLogManager its application and writer and marks it initialized, so later
    // logins only refresh LogConfig.
    if (loginInfo.context.applicationContext is Application) {
        val application = loginInfo.context.applicationContext as Application
        val logManager = IMLogManager.instance
        if (logManager.initialized) {
            LogConfig.application = application
            LogConfig.init()
        } else {
            LogConfig.application = application
            logManager.application = application
            logManager.logWriter = XmIMLogWriter(application)
            logManager.initialized = true
            LogConfig.init()
        }
    }
    logInfo("login:loginInfo=$loginInfo")
    // The passed RtcLoginInfo becomes the stored instance. The heartbeat clamping below therefore
    // writes into the caller's own object, and onNetworkChanged later reuses it to log in again.
    this.loginInfo = loginInfo
    // Only the first login builds the connection and attaches the service's listeners. Later
    // logins reuse the existing connection and go straight to the HTTP request.
    if (connection == null) {
        this.loginInfo?.let { info ->
            val appId = info.appId.toString()
            // 心跳间隔最小 60 秒，未设置时使用 210 秒
            val (heartBreakTime, pingTime) = if (info.hbInterval > 0) {
                // Worked cases: hbInterval 300 gives 300000 ms; hbInterval 45 is raised to 60 and
                // gives 60000 ms; hbInterval 0 or below is set to 210 and gives 210000 ms. The
                // same value is used for both intervals.
                if (info.hbInterval >= 60) {
                    Pair(
                        info.hbInterval * 1000,
                        info.hbInterval * 1000
                    )
                } else {
                    this.loginInfo?.hbInterval = 60
                    Pair(
                        60 * 1000, 60 * 1000
                    )
                }
            } else {
                this.loginInfo?.hbInterval = 210
                Pair(
                    210 * 1000, 210 * 1000
                )
            }
            val sendFailWhenDisconnect = info.sendFailWhenDisconnect
            connection = if (TextUtils.isEmpty(KEY_COMMON_CONNECTION) || TextUtils.isEmpty(appId)) {
                null
            } else {
                ImPubSubConnection(info.context).apply {
                    val options = ConnectOptions().apply {
                        isRetry = true
                        isSendFailWhenDisconnect = false
                        // A non-positive interval leaves the ConnectOptions default in place.
                        // isSendFailWhenDisconnect ends up true only when the login info asks for
                        // it.
                        if (heartBreakTime > 0) frontInterval = heartBreakTime
                        if (pingTime > 0) backInterval = pingTime
                        isRetry = false
                        if (sendFailWhenDisconnect) isSendFailWhenDisconnect = true
                    }
                    // 首次使用时初始化线程池并监听 Activity 生命周期
                    if (!Threads.initialized) {
                        // Threads setup runs once per process, guarded by Threads.initialized. The
                        // cast gives null when the application context is not an Application,
                        // which triggers the reflection fallback below.
                        val application = this.context.applicationContext as Application?
                        if (Threads.ioExecutor == null) {
                            // The pool has 2 core threads and at most 30. With a SynchronousQueue
                            // nothing waits: a task gets a thread or, when all 30 are busy, goes
                            // to RejectedTaskLogger.
                            Threads.ioExecutor = ThreadPoolExecutor(
                                2, 30, 0L, TimeUnit.SECONDS,
                                SynchronousQueue<Runnable>(), NamedThreadFactory(0), RejectedTaskLogger()
                            )
                        }
                        if (Threads.appContext == null) {
                            if (application == null) {
                                // 通过 ActivityThread 反射获取当前 Application
                                val currentApplication: Application = try {
                                    // Reads the current Application through ActivityThread. A null
                                    // result or any reflection failure ends in a
                                    // NullPointerException with the message "u should init first",
                                    // which aborts this login.
                                    val activityThreadClass = Class.forName("android.app.ActivityThread")
                                    val activityThread = activityThreadClass.getMethod("currentActivityThread")
                                        .invoke(null)
                                    val app = activityThreadClass.getMethod("getApplication").invoke(activityThread)
                                        ?: throw NullPointerException("u should init first")
                                    app as Application
                                } catch (e: Exception) {
                                    Logger.i("c", e.message)
                                    throw NullPointerException("u should init first")
                                }
                                Threads.appContext = currentApplication
                            } else {
                                Threads.appContext = application
                            }
                            // The activity tracker is registered only on the first Application
                            // stored, so lifecycle events start reaching Threads.activityTracker
                            // from here on.
                            Threads.appContext!!.registerActivityLifecycleCallbacks(
                                Threads.activityTracker
                            )
                        } else if (application != null
                            && application.javaClass != Threads.appContext!!.javaClass
                        ) {
                            // When a different Application class shows up, the tracker moves to
                            // it. It is unregistered from the old one and its activity stack is
                            // cleared first, so activities recorded under the old Application are
                            // not kept.
                            val oldApplication = Threads.appContext!!
                            val activityCallbacks = Threads.activityTracker
                            oldApplication.unregisterActivityLifecycleCallbacks(activityCallbacks)
                            activityCallbacks.activityStack.clear()
                            Threads.appContext = application
                            application.registerActivityLifecycleCallbacks(activityCallbacks)
                        }
                        Threads.initialized = true
                    }
                    // messageDispatcher (the connection options) must be set before it is read into
                    // connectionOptions for the request manager.
                    messageDispatcher = options
                    // The session gets the same options object and the connection tag, so its
                    // heartbeat settings match those chosen above.
                    session = ImConnectionManager(this.context, tag, options)
                    val key = tag
                    val connectionOptions = messageDispatcher
                    // From here, messageDispatcher names this local ImRequestSender, not the
                    // connection property assigned the options two lines earlier;
                    // connectionOptions still holds those options.
                    val messageDispatcher = ImRequestSender()
                    messageDispatcher.listeners = ArrayList()
                    // The sender, MessageSender, RequestManager and PushHandler all start in
                    // IM_IDLE and share the connection tag as their key, so they all refer to this
                    // one connection.
                    val status = IMConnectionStatus.IM_IDLE
                    messageDispatcher.status = status
                    messageDispatcher.connectionKey = key
                    messageDispatcher.config.tag = key
                    // Every registry list is a CopyOnWriteArrayList, so it can be iterated to
                    // notify listeners while other threads add to it, because iteration works on a
                    // snapshot.
                    val listenerRegistry = ListenerRegistry()
                    listenerRegistry.connectListeners = CopyOnWriteArrayList()
                    listenerRegistry.statusListeners = CopyOnWriteArrayList()
                    val sendListeners = CopyOnWriteArrayList<Any>()
                    listenerRegistry.sendListeners = sendListeners
                    listenerRegistry.receiveListeners = CopyOnWriteArrayList()
                    listenerRegistry.stateChangeListeners = CopyOnWriteArrayList()
                    listenerRegistry.pushListeners = CopyOnWriteArrayList()
                    listenerRegistry.errorListeners = CopyOnWriteArrayList()
                    val writeListeners = CopyOnWriteArrayList<Any>()
                    listenerRegistry.writeListeners = writeListeners
                    listenerRegistry.closeListeners = CopyOnWriteArrayList()
                    messageDispatcher.registry = listenerRegistry

                    val messageSender = MessageSender()
                    messageSender.status = status
                    // The send queue is bounded at 500 entries. MessageSender listens for both
                    // send and write events.
                    messageSender.sendQueue = LinkedBlockingDeque(500)
                    messageSender.pendingMessages = CopyOnWriteArraySet()
                    messageSender.isRunning = AtomicBoolean(false)
                    messageSender.sendTask = app.im.task.ImTask(messageSender, 24)
                    messageSender.connectionKey = key
                    messageSender.registry = listenerRegistry
                    // The contains checks keep one entry per list, whether or not register already
                    // added messageSender.
                    listenerRegistry.register(messageSender)
                    if (!sendListeners.contains(messageSender)) {
                        sendListeners.add(messageSender)
                    }
                    if (!writeListeners.contains(messageSender)) {
                        writeListeners.add(messageSender)
                    }
                    messageDispatcher.messageSender = messageSender

                    val requestRegistry = messageDispatcher.registry
                    // RequestManager shares the registry and the ConnectOptions. It is added to
                    // the receive, push and state-change lists so it sees replies, pushes and
                    // connection state.
                    val requestManager = RequestManager()
                    requestManager.pendingRequests = ConcurrentHashMap(500)
                    requestManager.status = status
                    requestManager.connectionKey = key
                    requestManager.registry = requestRegistry
                    requestManager.options = connectionOptions
                    requestRegistry.register(requestManager)
                    val requestReceiveListeners = requestRegistry.receiveListeners
                    if (!requestReceiveListeners.contains(requestManager)) {
                        requestReceiveListeners.add(requestManager)
                    }
                    val requestPushListeners = requestRegistry.pushListeners
                    if (!requestPushListeners.contains(requestManager)) {
                        requestPushListeners.add(requestManager)
                    }
                    val requestStateChangeListeners = requestRegistry.stateChangeListeners
                    if (!requestStateChangeListeners.contains(requestManager)) {
                        requestStateChangeListeners.add(requestManager)
                    }
                    messageDispatcher.requestManager = requestManager

                    val pushRegistry = messageDispatcher.registry
                    // The monitor gets the same key and registry and is attached to the
                    // dispatcher, but this code adds it to no listener list.
                    val connectionMonitor = ConnectionMonitor(7)
                    connectionMonitor.connectionKey = key
                    connectionMonitor.registry = pushRegistry
                    messageDispatcher.connectionMonitor = connectionMonitor
                    // PushHandler receives both receive and push events, with its own handler map
                    // starting empty.
                    val pushHandler = PushHandler()
                    pushHandler.handlers = ConcurrentHashMap()
                    pushHandler.status = status
                    pushHandler.connectionKey = key
                    pushHandler.registry = pushRegistry
                    pushRegistry.register(pushHandler)
                    val pushReceiveListeners = pushRegistry.receiveListeners
                    if (!pushReceiveListeners.contains(pushHandler)) {
                        pushReceiveListeners.add(pushHandler)
                    }
                    val pushPushListeners = pushRegistry.pushListeners
                    if (!pushPushListeners.contains(pushHandler)) {
                        pushPushListeners.add(pushHandler)
                    }
                    messageDispatcher.pushHandler = pushHandler

                    // The dispatcher listens to its own registry for state change, error, status
                    // and close events.
                    val dispatcherStateChangeListeners = messageDispatcher.registry.stateChangeListeners
                    if (!dispatcherStateChangeListeners.contains(messageDispatcher)) {
                        dispatcherStateChangeListeners.add(messageDispatcher)
                    }
                    val dispatcherErrorListeners = messageDispatcher.registry.errorListeners
                    if (!dispatcherErrorListeners.contains(messageDispatcher)) {
                        dispatcherErrorListeners.add(messageDispatcher)
                    }
                    val dispatcherStatusListeners = messageDispatcher.registry.statusListeners
                    if (!dispatcherStatusListeners.contains(messageDispatcher)) {
                        dispatcherStatusListeners.add(messageDispatcher)
                    }
                    val dispatcherCloseListeners = messageDispatcher.registry.closeListeners
                    if (!dispatcherCloseListeners.contains(messageDispatcher)) {
                        dispatcherCloseListeners.add(messageDispatcher)
                    }
                    // requestSender must be assigned before the requestSender?.let below adds this
                    // connection as its listener.
                    requestSender = messageDispatcher

                    // The connection registers itself with both the session and the dispatcher, so
                    // events from either part reach it.
                    session?.let { connector ->
                        val connectorListeners = connector.listeners
                        if (!connectorListeners.contains(this)) {
                            connectorListeners.add(this)
                        }
                    }
                    requestSender?.let { currentDispatcher ->
                        val dispatcherListeners = currentDispatcher.listeners
                        if (!dispatcherListeners.contains(this)) {
                            dispatcherListeners.add(this)
                        }
                    }
                    // The connection is published in the process-wide map under its tag; an entry
                    // already under that tag is kept and not replaced.
                    val connectionMap = ConnectionRegistry.connections
                    if (!connectionMap.containsKey(tag)) {
                        connectionMap.put(tag, this)
                    }
                }
            }
            // Adds the service's status, message and event listeners to the new connection, each
            // at most once.
            val statusListeners = connection!!.statusListeners
            if (statusListeners != null && !statusListeners.contains(connectionStatusListener)) {
                statusListeners.add(connectionStatusListener)
            }
            val messageListeners = connection!!.messageListeners
            messageListener?.let { listener ->
                if (!messageListeners.contains(listener)) {
                    messageListeners.add(listener)
                }
            }
            val eventListeners = connection!!.logListeners
            eventListener?.let { listener ->
                if (!eventListeners.contains(listener)) {
                    eventListeners.add(listener)
                }
            }
        }
        // The stream service is created once and linked to the current connection.
        if (sessionCallback == null) {
            sessionCallback = streamHandler.create()
        }
        sessionCallback?.let { socket ->
            connection?.let { conn ->
                socket.b = conn
            }
        }
    }
    // Reports a missing login info through LoginNullInfoLambda on the main context and ends the
    // login.
    val info = this.loginInfo
    if (info == null) {
        runOnMainContext(LoginNullInfoLambda(callback))
        return
    }

    val apiContext = info.context
    // Double-checked locking: the second null check inside LoginApi.lock stops two concurrent
    // logins from each creating a LoginApi.
    if (LoginApi.instance == null) {
        synchronized(LoginApi.lock) {
            if (LoginApi.instance == null) {
                val api = LoginApi()
                apiContext.applicationContext
                LoginApi.instance = api
            }
        }
    }
    val appId = info.appId.toString()
    val requestUserId = info.userId
    val cookie = info.cookie
    // The coroutine suspends until the HttpResultCallback is completed. Both the oversized-URL
    // failure and the HTTP task report through that same callback.
    val result = suspendCoroutine<RequestResult<LoginResponse>> { continuation ->
        val params = LinkedHashMap<String, String>()
        // ts is the current time in milliseconds as a string. The cookie entry is added only when
        // the cookie is non-empty, and it is removed again before sending.
        params["protocolType"] = "1"
        params["appId"] = appId
        params["ts"] = System.currentTimeMillis().toString()
        params["userId"] = requestUserId.toString()
        params["clientType"] = ClientType.CLIENT_TYPE_ANDROID.value.toString()
        if (!TextUtils.isEmpty(cookie)) {
            params["cookies"] = cookie!!
        }
        // The default base URL applies when ServerConfig.baseUrl is null. The path below is
        // appended directly, so the base URL has to end in a slash.
        var baseUrl = ServerConfig.baseUrl ?: "http://login.pubsub.example/"
        // 非线上环境时给域名加上环境前缀
        if (1 != EnvConfig.environment && !TextUtils.isEmpty(baseUrl)) {
            var host: String? = null
            // A URL with no host makes host!! throw; that exception is caught and turns hostParts
            // to null, which leaves baseUrl unchanged.
            val hostParts: Array<String>? = try {
                host = Uri.parse(baseUrl).host
                host!!.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (hostParts != null) {
                // Two-part host: with environment 4, "pubsub.example" becomes
                // "test.pubsub.example".
                if (hostParts.size == 2) {
                    var prefix = ""
                    val env = EnvConfig.environment
                    if (1 != env) {
                        if (4 == env) {
                            prefix = "test"
                        } else if (6 == env) {
                            prefix = "uat"
                        }
                    }
                    baseUrl = Regex(host!!).replace(baseUrl, prefix + '.' + host)
                } else if (hostParts.size >= 3) {
                    val domain = hostParts[hostParts.size - 2]
                    var prefix = ""
                    val env = EnvConfig.environment
                    if (1 != env) {
                        if (4 == env) {
                            prefix = "test"
                        } else if (6 == env) {
                            prefix = "uat"
                        }
                    }
                    baseUrl = Regex(host!!).replace(baseUrl, host.replace(domain, prefix + '.' + domain))
                }
            }
        }
        val url = "${baseUrl}xmc-pub-sub-login/v1/login/${System.currentTimeMillis()}"
        val requestCallback = HttpResultCallback(continuation)
        val parser = ResponseParser(6)
        val maxUrlLength = HttpUtils.bufferSize
        if (url.length > maxUrlLength) {
            Log.d("d", "请求失败，URL 超过" + maxUrlLength + "b")
            // A URL longer than HttpUtils.bufferSize fails with code 4096 and sends no request.
            HttpUtils.uiExecutor.postError(4096, "请求失败，URL 超过${maxUrlLength}b", requestCallback)
        } else {
            // The cookie is taken out of the parameter map and handed to HttpRequestTask on its own, so
            // it is never sent as an ordinary parameter.
            val requestCookie = if (params.containsKey("cookies")) params.remove("cookies") else null
            HttpUtils.executor.execute(HttpRequestTask(url, params, requestCookie, requestCallback, parser))
        }
    }
    // Any result other than RequestSuccess is passed to onError as it is.
    if (result is RequestSuccess) {
        // A missing address list leaves servers empty. A returned userId replaces the stored one
        // before connecting.
        val data = (result.data as LoginResponse?)?.data
        val userId = (result.data as LoginResponse?)?.userId
        val servers = ArrayList<ServerAddress>()
        if (userId != null) {
            this.loginInfo?.userId = userId
        }
        data?.forEach { address: AddressInfo ->
            servers.add(ServerAddress().apply {
                this.ip = address.host
                // An address without a port gets port 0.
                this.port = address.port ?: 0
            })
        }
        connection?.let { conn ->
            val handler = authHandler
            // The connect outcome goes to BuildConnectionCallback, which wraps this service and
            // the caller's callback.
            val resultCallback = BuildConnectionCallback(this, callback)
            val connector = conn.session
            if (connector == null) {
                // With no session, the login fails with 10001 and the message IMCoreOutputUtil
                // gives for that code.
                resultCallback.onError(10001, IMCoreOutputUtil.getErrorMessage(10001))
            } else {
                val loginCallback = LoginCallbackWrapper(resultCallback, 24)
                // Without network the login fails with 10002 before any connect attempt.
                if (!NetworkType.isConnectTONetWork(connector.context.applicationContext)) {
                    loginCallback.onError(10002, "No Available NetWork Can't Start Login!")
                } else {
                    val addressManager = connector.statusInfo
                    // The login servers replace the connector's address list. authHandler is given
                    // to the connect task so it can run the join once the socket is up.
                    addressManager.ipList = servers
                    val connectThread = connector.connectTask
                    connectThread.pubSubClient = handler
                    connectThread.connect(
                        true,
                        true,
                        app.im.core.LoginEventCallback(connector, handler, loginCallback)
                    )
                }
            }
        }

    } else {
        // Passes the non-success HTTP result to LoginErrorCallbackLambda on the main context.
        runOnMainContext(LoginErrorCallbackLambda(callback, result))
    }

}

/**
 * Holds the state of one PubSub client: its connection, login info, status, subscribers per model
 * and the coroutine scope that logins run in. It also offers channel sending, subscribing and the
 * connect-result callbacks.
 */
class XmPubSubService {
    var connection: ImPubSubConnection? = null
    var networkReceiver: NetWorkChangeReceiver? = null
    var loginInfo: RtcLoginInfo? = null
    var started = false
    var sessionCallback: XmIMStreamService? = null
    @Volatile
    var networkType: NetworkType.NetWorkType? = null

    /** 按订阅模型保存的监听者列表（同一监听者不重复添加） */
    val listenersByModel = HashMap<SubModel, ArrayList<ChannelSubscription>>()

    val pendingList = ArrayList<ConnectionStatusHandler>()

    val callbacks = HashMap<BizType, MutableSet<SignalCallback>>()

    /**
     * Starts at IM_IDLE. canConnect and onNetworkChanged read it to decide whether the connection
     * is usable or needs a new login.
     */
    var status: PubSubConnStatus = PubSubConnStatus.IM_IDLE
    @JvmField
    val connName = "XmPubSubService"
    /**
     * Factory that loginSession uses to create the stream service on the first login.
     */
    var streamHandler: ConfigFactory = ConfigFactoryHolder.defaultFactory
    /**
     * SupervisorJob keeps one failed login coroutine from cancelling the others, and
     * ExceptionHandler receives the exceptions they do not catch. Work runs on the IO dispatcher.
     */
    @JvmField
    val scope = CoroutineScope(
        Dispatchers.IO + SupervisorJob() + ExceptionHandler(this)
    )

    init {
        // 注册各回包类型的解析器，按类名查找
        val adapters = ConnectionCache.cache
        // Each construction writes these entries again under the same class-name keys, so a second
        // instance changes nothing in the cache.
        adapters[UserLoginRsp::class.java.name] = UserLoginRsp.ADAPTER
        adapters[BatchStopSubscribeRsp::class.java.name] = BatchStopSubscribeRsp.ADAPTER
        adapters[BatchSubscribeRsp::class.java.name] = BatchSubscribeRsp.ADAPTER
        adapters[ClearSubscribeRsp::class.java.name] = ClearSubscribeRsp.ADAPTER
        adapters[StartSubscribeRsp::class.java.name] = StartSubscribeRsp.ADAPTER
        adapters[StopSubscribeRsp::class.java.name] = StopSubscribeRsp.ADAPTER
        adapters[SignalMessage::class.java.name] = SignalMessage.ADAPTER
        AppHelper.getApplication()
    }

    /**
     * These listeners are created after the init block, in declaration order, and loginSession
     * attaches them to the connection.
     */
    val messageListener = ApmUploadCallback(this)
    val eventListener = PubSubLogger()
    val connectionStatusListener = PubSubEventHandler(this)
    val networkListener = ServiceHolder(this)
    /** Runs the join (UserLoginReq) once the socket is up; handed to the connect task. */
    val authHandler = CallbackDispatcher(this, 0)

    /** 把监听者加入该订阅模型的列表，已存在则忽略 */
    fun addSubscriber(model: SubModel, listener: ChannelSubscription) {
        // Uses List.contains, so duplicates are judged by the listener's equals; the model lookup
        // depends on SubModel's equals and hashCode.
        val list = listenersByModel.getOrPut(model) { ArrayList() }
        if (!list.contains(listener)) {
            list.add(listener)
        }
    }

    /** 没有连接，或连接既未建立也不在建立中时返回 true */
    fun canConnect() = connection == null || (status != PubSubConnStatus.CONNECTED && status != PubSubConnStatus.CONNECTING)

    //当网络发生更改时，{@param hasNet}是否有网络连接{@param isWifi}是否为 WiFi
    fun onNetworkChanged(hasNet: Boolean, isWifi: Boolean) {
        // Both IDLE and CONNECTING count as not connected here, so each network-up event can start
        // a new login. Nothing happens before the first login has stored loginInfo.
        if (hasNet && status != PubSubConnStatus.CONNECTED) {
            loginInfo?.let {
                login(it, NetChangeReconnectCallback(this, hasNet, isWifi))
            }
        }
    }

    /** 在主线程执行 block */
    suspend fun <T> withMainContext(block: suspend CoroutineScope.() -> T): T {
        return withContext(Dispatchers.Main) { block() }
    }

    /** 打印日志并写入 IM 日志 */
    fun logInfo(msg: String) {
        Logger.d(connName, msg)
        IMLogManager.instance.write(IMLogManager.instance.newItem().apply {
            module = "PubSub"
            timeStamp = System.currentTimeMillis()
            level = "INFO"
            submodule = connName
            position = connName + ""
            content = msg
        })
    }

    //在协程中登录 PubSub 服务,{@param loginInfo}登录信息。{@param callback}登录结果回调
    fun login(loginInfo: RtcLoginInfo, callback: ConnectivityCallback) {
        // Returns at once. The outcome reaches the caller only through callback.
        scope.launch {
            loginSession(loginInfo, callback)
        }
    }

    /**
     * 发送频道消息
     * @param message 频道消息实体
     * @param callback 消息回调
     */
    fun sendChannelMessage(message: ChannelMessage, callback: ChannelCallback) {
        // Runs in ConnectionCoroutines.scope, not this service's scope. The checks run in this
        // order: connection ready (100003), topic (104000), channel (104001).
        ConnectionCoroutines.scope.launch {
            logInfo("sendChannelMessage:message=$message")
            if (canConnect()) {
                runOnMainContext {
                    callback.onLocalError(100003, "连接未建立")
                }
                return@launch
            }
            val topic = message.topic ?: ""
            if (TextUtils.isEmpty(topic)) {
                runOnMainContext {
                    callback.onLocalError(104000, "topic不能为空")
                }
                return@launch
            }
            if (TextUtils.isEmpty(message.channel ?: "")) {
                runOnMainContext {
                    callback.onLocalError(104001, "channel不能为空")
                }
                return@launch
            }
            // The message name defaults to empty when null.
            val request = ImRequest()
            request.messageName = message.messageName ?: ""
            request.contentData = message.content
            // Topic and channel go in as UTF-8 header bytes. externInfo is added afterwards, so
            // its own "topic" or "channel" entries overwrite these.
            val map = mutableMapOf<String, ByteArray>()
            map["topic"] = topic.toByteArray()
            map["channel"] = (message.channel ?: "").toByteArray()
            message.externInfo?.let {
                map.putAll(it)
            }
            request.headers = map
            val connection = connection!!
            // 等待socket回调返回发送结果
            val result = suspendCoroutine<RequestResult<Any?>> { continuation ->
                val resumed = AtomicBoolean(false)
                // A new resumed flag and SocketCallback are made for each send, and every branch
                // below reports through socketCallback, so the coroutine resumes the same way on
                // local and remote errors.
                val socketCallback = SocketCallback(resumed, continuation, 3)
                if (connection.requestSender == null) {
                    // A missing sender fails with 10001; a kicked-out connection fails with 10008
                    // without sending.
                    socketCallback.onError(10001, IMCoreOutputUtil.getErrorMessage(10001))
                } else if (connection.getConnectionStatus() == IMConnectionStatus.KICK_OUT) {
                    socketCallback.onError(10008, IMCoreOutputUtil.getErrorMessage(10008))
                } else {
                    connection.requestSender.send(
                        request,
                        ImRequestOptions.DEFAULT,
                        ImCallbackHandler(socketCallback, 11)
                    )
                }
            }
            if (result is RequestSuccess) {
                runOnMainContext {
                }
            } else {
                runOnMainContext {
                    // A non-ErrorResult failure is reported as code 0 with an empty message.
                    val code = if (result is ErrorResult) result.code else 0
                    val msg = if (result is ErrorResult) result.message else ""
                    callback.onLocalError(code, msg)
                }
            }
        }
    }

    /**
     * 订阅频道
     *
     * Subscribes a topic/channel pair on the server and reports each outcome to the listener on the
     * main context.
     *
     * @param model    订阅信息（包含topic和channel）
     * @param listener 订阅回调
     */
    suspend fun subscribe(
        service: XmPubSubService,
        model: SubModel,
        listener: ChannelSubscription
    ) {
        service.logInfo("subscribe:model=$model")
        // The readiness check comes before the duplicate check, so even a repeat subscription
        // fails while disconnected.
        if (service.canConnect()) {
            service.runOnMainContext({
                listener.onFailure(100003, "连接未建立")
            })
            return
        }
        val submodels: List<ChannelSubscription?>? = service.listenersByModel.get(model)
        // When the model already has listeners, the new listener is added and succeeds at once
        // with no server request; topic and channel are not checked again on this path.
        if ((submodels?.size ?: 0) > 0) {
            service.addSubscriber(model, listener)
            service.runOnMainContext({
                listener.onSuccess()
            })
            service.logInfo("重复订阅，直接回调成功:model=$model");
            return
        }
        if (TextUtils.isEmpty(model.topic)) {
            service.runOnMainContext({
                listener.onFailure(104000, "topic不能为空")
            })
            return
        }
        if (TextUtils.isEmpty(model.channel)) {
            service.runOnMainContext({
                listener.onFailure(104001, "channel不能为空")
            })
            return
        }
        if (service.loginInfo == null) {
            //未登录
            service.runOnMainContext({
                listener.onFailure(100002, "登录信息为空")
            })
            return
        }
        // The same timestamp goes into the subscribe model and the request's ts field.
        val currentTimeMillis: Long = System.currentTimeMillis()
        val loginInfo = service.loginInfo!!
        val subscribe: StartSubscribeModel = SubscribeRequests.buildSubscribeRequest(
            model, loginInfo,
            currentTimeMillis
        )
        val req = StartSubscribeReq.Builder()
            .subscribe(subscribe)
            .ts(currentTimeMillis)
            .build()
        // The request is named by the StartSubscribeReq class name and carries the encoded
        // protobuf bytes.
        val request =
            ImRequest(StartSubscribeReq::class.java.name, req.encode())

        val result = ConnectionCoroutines.sendAndAwait(service.connection!!, request)
        when (result) {
            is RequestSuccess<*> -> {
                when (val response = result.data) {
                    is StartSubscribeRsp -> {
                        // Only code 0 counts as success. Code 5 gives onFailure(5, message), and a
                        // null code gives onFailure(0, message).
                        if (response.code == null || response.code!! != 0) {
                            service.runOnMainContext({
                                listener.onFailure(
                                    response.code ?: 0,
                                    response.message
                                )
                            })
                            return
                        }

                        // The listener is recorded only after the server accepts, so later
                        // subscriptions to the same model take the short path.
                        service.addSubscriber(model, listener)
                        service.runOnMainContext({
                            listener.onSuccess()
                        })
                        return
                    }

                    else -> {}
                }
            }

            else -> {}
        }

        // Reached for ErrorResult and for a success whose data is not a StartSubscribeRsp; the
        // latter reports code 0 with an empty message.
        service.runOnMainContext({
            val code = if (result is ErrorResult) result.code else 0
            val msg = if (result is ErrorResult) result.message else ""
            listener.onFailure(code, msg)
        })
    }

    suspend fun onSuccess(
        service: XmPubSubService,
        callback: ConnectivityCallback
    )  {
        // Reports the connection first, then sets up network watching, and only when login info
        // has a context.
        service.runOnMainContext {
            callback.onConnected()
        }
        service.loginInfo?.context?.let { context ->
            if (service.networkReceiver == null) {
                service.networkReceiver = NetWorkChangeReceiver()
                val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
                context.registerReceiver(service.networkReceiver, filter)
            }
            NetWorkChangeReceiver.receivers.let {
                val networkListener = service.networkListener
                if (networkListener != null && !it.contains(networkListener)) {
                    it.add(networkListener)
                }
            }
            // Stores the network type at connect time; networkType is volatile, so reads on other
            // threads see this write.
            service.networkType = NetworkType.getNetWorkType(context)
        }
    }

    suspend fun onGetLinkTimeOut(
        service: XmPubSubService,
        callback: ConnectivityCallback
    ) = service.runOnMainContext {
        // A link timeout always reaches the caller as code -1.
        callback.onError(-1, "连接超时" )
    }

    suspend fun onGetLocalError(
        service: XmPubSubService,
        callback: ConnectivityCallback,
        errorCode: Int,
        errorMessage: String
    ) = service.runOnMainContext {
        // Local connect errors pass code and message to the caller unchanged, on the main context.
        callback.onError(errorCode, errorMessage)
    }

    suspend fun onGetRemoteFail(
        service: XmPubSubService,
        callback: ConnectivityCallback,
        errorCode: Int,
        errorMessage: String
    ) = service.runOnMainContext {
        // Server-side failures also reach onError unchanged, so the caller cannot tell them from
        // local errors except by code.
        callback.onError(errorCode, errorMessage)
    }
}
