package com.obratec.pubsubsdk

import XMC.Base.Interface.UserLoginRsp
import XMC.PubSub.Interface.BatchStopSubscribeRsp
import XMC.PubSub.Interface.BatchSubscribeRsp
import XMC.PubSub.Interface.ClearSubscribeRsp
import XMC.PubSub.Interface.SignalMessage
import XMC.PubSub.Interface.StartSubscribeRsp
import XMC.PubSub.Interface.StopSubscribeRsp

import callback2.ConnectivityCallback
import app.im.core.ImPubSubConnection
import com.calnonia.yuliyuli.pubsub.ChannelSubscription
import com.obratec.pubsubsdk.constants.PubSubConnStatus
import com.obratec.pubsubsdk.model.RtcLoginInfo
import com.obratec.pubsubsdk.model.SubModel
import com.obratec.pubsubsdk.socketconn.ConnectionCache
import com.obratec.pubsubsdk.stream.ConfigFactory
import com.obratec.pubsubsdk.stream.ConfigFactoryHolder
import com.obratec.pubsubsdk.util.NetWorkChangeReceiver
import com.obratec.ting.android.xmutil.Logger
import com.obratec.ting.android.xmutil.NetworkType
import com.obratec.ting.android.xmutil.app.XmAppHelper
import logmodule.LogModuleFactory
import logwriter.LogWriter
import top.zibin.luban.io.a_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds one pub/sub connection's state. Listener lists and status live in plain fields, and login
 * work runs on IO-dispatcher coroutines.
 */
class XmPubSubService {
    private var connection: ImPubSubConnection? = null
    private var networkReceiver: NetWorkChangeReceiver? = null
    private var loginInfo: RtcLoginInfo? = null
    private var started = false
    private var sessionCallback: a_2? = null
    @Volatile
    private var networkType: NetworkType.NetWorkType? = null

    /** 按订阅模型保存的监听者列表（同一监听者不重复添加） */
    private val listenersByModel = HashMap<SubModel, ArrayList<ChannelSubscription>>()

    private val pendingList = ArrayList<ChannelSubscription>()

    private val callbacks = HashMap<Any, Any>()

    private var status: PubSubConnStatus = PubSubConnStatus.IM_IDLE
    private val connName = "XmPubSubService"
    private var streamHandler: ConfigFactory = ConfigFactoryHolder.DEFAULT_FACTORY
    /**
     * SupervisorJob keeps one failed login coroutine from cancelling the scope, so later login()
     * calls can still launch.
     */
    private val scope = CoroutineScope(
        Dispatchers.IO + SupervisorJob() + ExceptionHandler(this)
    )

    /**
     * Kotlin runs initializers in declaration order. These adapters are registered before the
     * handlers declared below are built.
     */
    init {
        // 注册各回包类型的解析器，按类名查找
        val adapters = ConnectionCache.cache
        adapters[UserLoginRsp::class.java.name] = UserLoginRsp.ADAPTER
        adapters[BatchStopSubscribeRsp::class.java.name] = BatchStopSubscribeRsp.ADAPTER
        adapters[BatchSubscribeRsp::class.java.name] = BatchSubscribeRsp.ADAPTER
        adapters[ClearSubscribeRsp::class.java.name] = ClearSubscribeRsp.ADAPTER
        adapters[StartSubscribeRsp::class.java.name] = StartSubscribeRsp.ADAPTER
        adapters[StopSubscribeRsp::class.java.name] = StopSubscribeRsp.ADAPTER
        adapters[SignalMessage::class.java.name] = SignalMessage.ADAPTER
        XmAppHelper.getApplication()
    }

    /**
     * These are built after init and receive `this` while construction is still running.
     */
    private val socketListener = SocketListener(this, 0)
    private val heartbeat = PubSubHeartbeat(this)
    private val connectionConfig = ConnectionConfig()
    private val transHandler = TransHandler(this)
    private val connectivityHandler = PubSubConnectivityHandler(this)

    /** 把监听者加入该订阅模型的列表，已存在则忽略 */
    fun addSubscriber(model: SubModel, listener: ChannelSubscription) {
        // Duplicates are judged by the listener's equals. The check scans the list linearly.
        val list = listenersByModel.getOrPut(model) { ArrayList() }
        if (!list.contains(listener)) {
            list.add(listener)
        }
    }

    /** 没有连接，或连接既未建立也不在建立中时返回 true */
    fun canConnect() = connection == null || (status != PubSubConnStatus.CONNECTED && status != PubSubConnStatus.CONNECTING)

    //当网络发生更改时，{@param hasNet}是否有网络连接{@param isWifi}是否为 WiFi
    fun onNetworkChanged(hasNet: Boolean, isWifi: Boolean) {
        // Does nothing when the network is gone, when already CONNECTED, or while loginInfo is
        // null. A CONNECTING status still starts another login.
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
        LogWriter.instance.write(LogModuleFactory.instance.create().apply {
            module = "PubSub"
            timeStamp = System.currentTimeMillis()
            level = "INFO"
            submodule = connName
            position = connName + ""
            content = msg
        })
    }

    //在协程中登录 PubSub 服务,{@param loginInfo}登录信息。{@param callback}登录结果回调
    fun login(loginInfo: RtcLoginInfo, callback: ConnectivityCallback?) {
        // Returns at once. The outcome reaches the caller only through callback, which may be
        // null.
        scope.launch {
            loginSession(loginInfo, this@XmPubSubService, callback)
        }
    }
}
