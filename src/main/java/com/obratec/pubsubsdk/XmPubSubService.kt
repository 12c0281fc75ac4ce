package com.obratec.pubsubsdk

import android.app.Application
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import applifecycle.AppLifecycleManager
import applifecycle.RejectedTaskHandler
import callbackwrapper.LoginCallbackWrapper
import com.obratec.pubsubsdk.constants.ClientType
import com.obratec.pubsubsdk.http.AddressInfo
import com.obratec.pubsubsdk.http.LoginResponse
import com.obratec.pubsubsdk.http.RequestResult
import com.obratec.pubsubsdk.model.RtcLoginInfo
import com.obratec.ting.android.im.core.constants.IMConnectionStatus
import com.obratec.ting.android.im.core.utils.output.ErrorMessages
import com.obratec.ting.android.im.imlog.savelog.XmIMLogWriter
import com.obratec.ting.android.xmutil.Logger
import com.obratec.ting.android.xmutil.NetworkType
import connectionmonitor.ConnectionMonitor
import connectionregistry.ConnectionRegistry
import envconfig.EnvConfig
import httpcallback.ContinuationCallback
import httpclient.HttpClient
import httpclient.HttpTask
import imconfig.ConnectionOptions
import imconfig.ServerAddress
import imconnection.IMConnection
import imlog.IMLogManager
import listenerregistry.ListenerRegistry
import logconfig.LogConfig
import loginapi.LoginApi
import settings.RequestSuccess
import messagedispatch.MessageDispatcher
import messagesender.MessageSender
import pubsubcallback.LoginCallback
import pushhandler.PushHandler
import requestmanager.RequestManager
import responseparser.ResponseParser
import serverconfig.ServerConfig
import socketconnect.SocketConnector
import threadfactory.DefaultThreadFactory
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

const val KEY_COMMON_CONNECTION = "IM_Pub_Sub_Connection"//连接key

suspend fun PubSubService.login(loginInfo: RtcLoginInfo, callback: LoginCallback) {
    if (loginInfo.context.applicationContext is Application) {
        val application = loginInfo.context.applicationContext as Application
        val logManager = IMLogManager.instance
        // Once the flag is set, later logins only re-run LogConfig. The first login also fills in
        // the manager and creates the log writer.
        if (logManager.a) {
            LogConfig.application = application
            LogConfig.init()
        } else {
            LogConfig.application = application
            logManager.b = application
            logManager.d = XmIMLogWriter(application)
            logManager.a = true
            LogConfig.init()
        }
    }
    logInfo("login:loginInfo=$loginInfo")
    this.loginInfo = loginInfo
    // The connection and everything wired into it are built only once. Later logins reuse it and
    // only re-send the login request.
    if (connection == null) {
        this.loginInfo?.let { info ->
            val appId = info.appId.toString()
            // 心跳间隔最小 60 秒，未设置时使用 210 秒
            val (heartBreakTime, pingTime) = if (info.hbInterval > 0) {
                // A positive interval below 60 is raised to 60 and written back to loginInfo. Zero
                // or less becomes 210. For example, 30 gives 60 000 ms and 90 gives 90 000 ms for
                // both pings.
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
            // KEY_COMMON_CONNECTION is a non-empty constant, so only an empty appId string leaves
            // connection null.
            connection = if (TextUtils.isEmpty(KEY_COMMON_CONNECTION) || TextUtils.isEmpty(appId)) {
                null
            } else {
                IMConnection(info.context).apply {
                    val options = ConnectionOptions().apply {
                        isRetry = true
                        isSendFailWhenDisconnect = false
                        if (heartBreakTime > 0) writePingInterval = heartBreakTime
                        if (pingTime > 0) readPingInterval = pingTime
                        // Only the last assignments count: isRetry ends false, and
                        // isSendFailWhenDisconnect is true only when the login info sets
                        // sendFailWhenDisconnect.
                        isRetry = false
                        if (sendFailWhenDisconnect) isSendFailWhenDisconnect = true
                    }
                    // 首次使用时初始化线程池并监听 Activity 生命周期
                    if (!AppLifecycleManager.initialized) {
                        val application = this.context.applicationContext as Application?
                        if (AppLifecycleManager.executor == null) {
                            // The pool has 2 core threads and at most 30. With a SynchronousQueue
                            // nothing waits: a task gets a thread or, when all 30 are busy, goes
                            // to RejectedTaskHandler.
                            AppLifecycleManager.executor = ThreadPoolExecutor(
                                2, 30, 0L, TimeUnit.SECONDS,
                                SynchronousQueue<Runnable>(), DefaultThreadFactory(0), RejectedTaskHandler()
                            )
                        }
                        if (AppLifecycleManager.application == null) {
                            if (application == null) {
                                // 通过 ActivityThread 反射获取当前 Application
                                val currentApplication: Application = try {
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
                                AppLifecycleManager.application = currentApplication
                            } else {
                                AppLifecycleManager.application = application
                            }
                            AppLifecycleManager.application!!.registerActivityLifecycleCallbacks(
                                AppLifecycleManager.activityCallbacks
                            )
                        } else if (application != null
                            && application.javaClass != AppLifecycleManager.application!!.javaClass
                        ) {
                            // When an Application of another class is passed, the callbacks move
                            // to it and the tracked activities are cleared, so none from the old
                            // Application are kept.
                            val oldApplication = AppLifecycleManager.application!!
                            val activityCallbacks = AppLifecycleManager.activityCallbacks
                            oldApplication.unregisterActivityLifecycleCallbacks(activityCallbacks)
                            activityCallbacks.activities.clear()
                            AppLifecycleManager.application = application
                            application.registerActivityLifecycleCallbacks(activityCallbacks)
                        }
                        AppLifecycleManager.initialized = true
                    }
                    // mConnectionOptions must be set before it is read into connectionOptions for
                    // the request manager.
                    mConnectionOptions = options
                    socketConnector = SocketConnector(this.context, connectionKey, options)
                    val key = connectionKey
                    val connectionOptions = mConnectionOptions
                    val messageDispatcher = MessageDispatcher()
                    messageDispatcher.listeners = ArrayList()
                    val status = IMConnectionStatus.IM_IDLE
                    messageDispatcher.status = status
                    messageDispatcher.connectionKey = key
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
                    // At most 500 messages can wait to be sent.
                    messageSender.sendQueue = LinkedBlockingDeque(500)
                    messageSender.pendingMessages = CopyOnWriteArraySet()
                    messageSender.isRunning = AtomicBoolean(false)
                    messageSender.sendTask = androidx.appcompat.app.k0_2(messageSender, 24)
                    messageSender.connectionKey = key
                    messageSender.registry = listenerRegistry
                    listenerRegistry.register(messageSender)
                    // The contains checks keep each component registered once, so none of them is
                    // notified twice for one event.
                    if (!sendListeners.contains(messageSender)) {
                        sendListeners.add(messageSender)
                    }
                    if (!writeListeners.contains(messageSender)) {
                        writeListeners.add(messageSender)
                    }
                    messageDispatcher.messageSender = messageSender

                    // This is the same ListenerRegistry set on the dispatcher above, so the
                    // sender, request manager, push handler and dispatcher all share one registry.
                    val requestRegistry = messageDispatcher.registry
                    val requestManager = RequestManager()
                    // 500 is only an initial capacity; pending requests are not capped by it.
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
                    val connectionMonitor = ConnectionMonitor(7)
                    connectionMonitor.connectionKey = key
                    connectionMonitor.registry = pushRegistry
                    messageDispatcher.connectionMonitor = connectionMonitor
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
                    // dispatcher must be assigned before the dispatcher?.let below adds this
                    // connection as its listener.
                    dispatcher = messageDispatcher

                    socketConnector?.let { connector ->
                        val connectorListeners = connector.connectionListeners
                        if (!connectorListeners.contains(this)) {
                            connectorListeners.add(this)
                        }
                    }
                    dispatcher?.let { currentDispatcher ->
                        val dispatcherListeners = currentDispatcher.listeners
                        if (!dispatcherListeners.contains(this)) {
                            dispatcherListeners.add(this)
                        }
                    }
                    // The first connection stored under a key stays; a later one with the same key
                    // is not stored.
                    val connectionMap = ConnectionRegistry.connections
                    if (!connectionMap.containsKey(connectionKey)) {
                        connectionMap.put(connectionKey, this)
                    }
                }
            }
            // The shared status, message and event listeners are attached only when the connection
            // is first built.
            val statusListeners = connection!!.connectionStatusListeners
            if (statusListeners != null && !statusListeners.contains(connectionStatusListener)) {
                statusListeners.add(connectionStatusListener)
            }
            val messageListeners = connection!!.messageListeners
            messageListener?.let { listener ->
                if (!messageListeners.contains(listener)) {
                    messageListeners.add(listener)
                }
            }
            val eventListeners = connection!!.eventListeners
            eventListener?.let { listener ->
                if (!eventListeners.contains(listener)) {
                    eventListeners.add(listener)
                }
            }
        }
        // The socket listener is created once and linked to the current connection.
        if (socketListener == null) {
            socketListener = sessionCallback.createSocketListener()
        }
        socketListener?.let { socket ->
            connection?.let { conn ->
                socket.b = conn
            }
        }
    }
    val info = this.loginInfo
    // A missing loginInfo is reported as a failure with no result.
    if (info == null) {
        runCallback { callback.onLoginFailed(null) }
        return
    }

    val apiContext = info.context
    // Double-checked locking creates the LoginApi instance once, even across threads.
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
    // The coroutine suspends until ContinuationCallback is completed. Both the oversized-URL
    // failure and the HTTP task report through that same callback.
    val result = suspendCoroutine<RequestResult<LoginResponse>> { continuation ->
        val params = LinkedHashMap<String, String>()
        params["protocolType"] = "1"
        params["appId"] = appId
        params["ts"] = System.currentTimeMillis().toString()
        params["userId"] = requestUserId.toString()
        params["clientType"] = ClientType.CLIENT_TYPE_ANDROID.value.toString()
        if (!TextUtils.isEmpty(cookie)) {
            params["cookies"] = cookie!!
        }
        var baseUrl = ServerConfig.baseUrl ?: "http://login.pubsub.example/"
        // 非线上环境时给域名加上环境前缀
        if (1 != EnvConfig.environment && !TextUtils.isEmpty(baseUrl)) {
            var host: String? = null
            // A URL without a host makes host!! throw, which is caught here and leaves the base
            // URL unchanged.
            val hostParts: Array<String>? = try {
                host = Uri.parse(baseUrl).host
                host!!.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (hostParts != null) {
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
                    // For a two-label host the prefix goes in front, so "pubsub.example" in
                    // environment 4 becomes "test.pubsub.example"; a one-label host is left
                    // unchanged.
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
                    // For three or more labels the second-to-last label gets the prefix, so
                    // "login.pubsub.example" in environment 4 becomes "login.test.pubsub.example".
                    baseUrl = Regex(host!!).replace(baseUrl, host.replace(domain, prefix + '.' + domain))
                }
            }
        }
        // The current time is appended to the path, and a separate ts parameter is also sent.
        val url = "${baseUrl}xmc-pub-sub-login/v1/login/${System.currentTimeMillis()}"
        val requestCallback = ContinuationCallback(continuation)
        val parser = ResponseParser(6)
        val maxUrlLength = HttpClient.maxUrlLength
        if (url.length > maxUrlLength) {
            Log.d("d", "请求失败，URL 超过" + maxUrlLength + "b")
            // A URL longer than HttpClient.maxUrlLength fails with code 4096 and sends no request.
            HttpClient.resultDelivery.postFailure(4096, "请求失败，URL 超过${maxUrlLength}b", requestCallback)
        } else {
            // The cookie is taken out of the parameter map and handed to HttpTask on its own, so
            // it is never sent as an ordinary parameter.
            val requestCookie = if (params.containsKey("cookies")) params.remove("cookies") else null
            HttpClient.executor.execute(HttpTask(url, params, requestCookie, requestCallback, parser))
        }
    }
    // Any result other than RequestSuccess is passed to onLoginFailed as it is.
    if (result is RequestSuccess) {
        val data = (result.data as LoginResponse?)?.data
        val userId = (result.data as LoginResponse?)?.userId
        val servers = ArrayList<ServerAddress>()
        // A userId returned by the server replaces the one in loginInfo.
        if (userId != null) {
            this.loginInfo?.userId = userId
        }
        data?.forEach { address: AddressInfo ->
            servers.add(ServerAddress().apply {
                this.host = address.host
                // An address without a port is given port 0.
                this.port = address.port ?: 0
            })
        }
        // With no connection, this success path calls neither callback method.
        connection?.let { conn ->
            val handler = authHandler
            val resultCallback = LoginResultCallback(this, callback)
            val connector = conn.socketConnector
            if (connector == null) {
                // Code 10001 means the connection has no socket connector.
                resultCallback.onError(10001, ErrorMessages.getMessage(10001))
            } else {
                val loginCallback = LoginCallbackWrapper(resultCallback, 24)
                if (!NetworkType.isConnectTONetWork(connector.context.applicationContext)) {
                    // Code 10002 means there is no network; no connect is attempted.
                    loginCallback.onError(10002, "No Available NetWork Can't Start Login!")
                } else {
                    val addressManager = connector.addressManager
                    // The server list from this login replaces the connector's address list before
                    // connecting.
                    addressManager.addresses = servers
                    val connectThread = connector.connectThread
                    connectThread.authHandler = handler
                    connectThread.connect(
                        true,
                        true,
                        com.google.common.reflect.j_2(connector, handler, loginCallback)
                    )
                }
            }
        }

    } else {
        runCallback { callback.onLoginFailed(result) }
    }

}
