package com.calnonia.yuliyuli.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.LifecycleCoroutineScope
import com.calnonia.yuliyuli.core.util.log.RouteLogTag
import com.calnonia.yuliyuli.data.stardream.repository.StarDreamRepositoryImpl
import com.calnonia.yuliyuli.ui.chat.ChatActivity
import com.calnonia.yuliyuli.ui.chat.StarDreamChatActivity
import com.calnonia.yuliyuli.ui.city.planet.PlanetActivity
import com.calnonia.yuliyuli.ui.main.MainActivity
import com.calnonia.yuliyuli.ui.roledetail.album.RoleAlbumActivity
import app.helper.AppUtils
import com.calnonia.yuliyuli.ui.webview.WebViewActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * 深度链接路由
 *
 * 根据 URL 的第一个路径段动态路由到不同的 Activity，支持的路由包括：
 * dreamChat、planet、dreamDetail、freshList、web、chat、rolePhoto
 *
 * URL 格式示例：
 * xting://open/chat?sessionId=123&characterName=Test&chatType=0&characterId=456
 *
 */
object DeepLinkRouter {

    // dreamChat 路由按 eventId 跳转时使用，未设置时该跳转失败
    var scope: LifecycleCoroutineScope? = null
    /**
     * Shared global state, set from outside. Both this and scope must be non-null at call time for
     * the eventId form of dreamChat; otherwise that route returns false.
     */
    var starDreamRepo: StarDreamRepositoryImpl? = null

    /**
     * 动态路由到目标界面
     *
     * @param context Android Context
     * @param url 深度链接 URL
     * @return true 如果成功路由，false 如果路由失败
     */
    @JvmStatic
    fun navigate(context: Context, url: String?): Boolean {
        val log = RouteLogTag.route

        // Null, empty and whitespace-only inputs are rejected before parsing, so an empty uri is
        // never inspected.
        if (url.isNullOrBlank()) {
            log.error("navigate: URL is null or blank")
            return false
        }

        log.info("navigate: url=$url")

        // Any exception from parsing becomes a false result instead of propagating to the caller.
        val uri = try {
            url.toUri()
        } catch (e: Exception) {
            log.warn("navigate: Failed to parse URL: ${e.message}")
            return false
        }

        // 验证 Scheme
        if (uri.scheme != "xting") {
            // The comparison is exact and case-sensitive, so a link starting with XTING is
            // rejected.
            log.error("navigate: Invalid scheme: ${uri.scheme}, expected: xting")
            return false
        }

        // 验证 Host
        if (uri.host != "open") {
            log.error("navigate: Invalid host: ${uri.host}, expected: open")
            return false
        }

        // 获取路由（第一个路径段）
        val path = uri.pathSegments.firstOrNull()
        if (path.isNullOrBlank()) {
            log.error("navigate: No route path found in URL")
            return false
        }

        log.debug("navigate: route $path")

        // 根据路径路由到不同的 Activity
        return when (path) {
            "web" -> navigateToWeb(context, uri)
            "chat" -> navigateToChat(context, uri)
            "planet" -> navigateToPlanet(context, uri)
            "dreamDetail" -> navigateToDreamDetail(context, uri)
            "freshList" -> navigateToFreshList(context, uri)
            "rolePhoto" -> navigateToRolePhoto(context, uri)
            "dreamChat" -> navigateToDreamChat(context, uri)
            else -> {
                // Route names are matched case-sensitively, so Chat or CHAT ends up here.
                log.error("navigate: Unsupported route: $path")
                false
            }
        }
    }

    /**
     * 跳转到网页页面
     *
     * URL 参数：
     * - extra_url: 网页地址（必需）
     */
    private fun navigateToWeb(context: Context, uri: Uri): Boolean {
        // 解析参数
        val extraUrl = uri.getQueryParameter("extra_url")

        // getQueryParameter returns the decoded value. A nested address that carries its own query
        // must therefore be percent-encoded inside extra_url, or its parameters split off.
        if (extraUrl.isNullOrBlank()) {
            RouteLogTag.route.error("navigateToWeb: extra_url parameter is required")
            return false
        }

        RouteLogTag.route.info("navigateToWeb: url=$extraUrl")

        // 跳转到 Activity
        val intent = Intent(context, WebViewActivity::class.java).apply {
            putExtra("extra_url", extraUrl)
        }

        // The flag must be added before startActivity, because starting an Activity from a
        // non-Activity context without NEW_TASK throws.
        addNewTaskFlag(context, intent)
        context.startActivity(intent)

        return true
    }

    /**
     * 跳转到通用聊天页面
     *
     * URL 参数：
     * - sessionId: 会话ID（必需）
     * - characterName: 角色名称（可选，默认空）
     * - characterId: 角色id（可选，默认0）
     * - chatType: 聊天类型（可选，默认0）
     *
     * 示例：xting://open/chat?sessionId=123&characterName=小月&chatType=0&characterId=456
     */
    private fun navigateToChat(context: Context, uri: Uri): Boolean {
        // 解析参数
        val sessionId = uri.getQueryParameter("sessionId")
        // Only sessionId is required. A missing characterName becomes an empty string, and a
        // missing or non-numeric chatType or characterId becomes 0, so chatType=abc opens with
        // type 0.
        val characterName = uri.getQueryParameter("characterName")?:""
        val chatType = uri.getQueryParameter("chatType")?.toIntOrNull() ?: 0
        val characterId = uri.getQueryParameter("characterId")?.toLongOrNull() ?: 0L

        // 验证 sessionId
        if (sessionId.isNullOrBlank()) {
            RouteLogTag.route.error("navigateToChat: sessionId is required but not provided")
            return false
        }

        RouteLogTag.route.info("navigateToChat: sessionId=$sessionId, characterName=$characterName, chatType=$chatType, characterId=$characterId")

        // 跳转到 ChatActivity
        ChatActivity.start(
            context = context,
            sessionId = sessionId,
            characterName = characterName,
            chatType = chatType,
            characterId = characterId
        )

        return true
    }

    /**
     * 跳转到星梦详情页面
     *
     * URL 参数：
     * - eventId: 星梦事件ID（必需）
     *
     * 示例：xting://open/dreamDetail?eventId=12345
     */
    internal fun navigateToDreamDetail(context: Context, uri: Uri): Boolean {

        // The whole uri is logged before validation, so rejected links still leave a trace.
        RouteLogTag.route.info("navigateToDreamDetail: Uri=$uri")

        // 解析参数
        val eventId = uri.getQueryParameter("eventId")

        // 验证 eventId
        if (eventId.isNullOrBlank()) {
            RouteLogTag.route.error("navigateToDreamDetail: eventId is required but not provided")
            return false
        }
        RouteLogTag.route.info("navigateToDreamDetail: eventId=$eventId")

        // Unlike planetId, eventId is passed through as a raw string without numeric parsing, so
        // any non-blank value is accepted.
        val intent = AppUtils.createStarDreamDetailIntent(context, eventId, "5")
        addNewTaskFlag(context, intent)
        context.startActivity(intent)
        return true
    }

    /**
     * 跳转到星球页面
     *
     * URL 参数：
     * - planetId: 星球ID（必需）
     *
     * 示例：xting://open/planet?planetId=12345
     */
    private fun navigateToPlanet(context: Context, uri: Uri): Boolean {
        // The value must parse as a Long and be positive. planetId=0, planetId=-3, planetId=abc
        // and values beyond Long range (toLongOrNull gives null) all return false.
        val planetId = uri.getQueryParameter("planetId")?.toLongOrNull()
        // 验证 planetId
        if (planetId == null || planetId <= 0) {
            RouteLogTag.route.error("navigateToPlanet: Invalid planetId: ${uri.getQueryParameter("planetId")}")
            return false
        }

        RouteLogTag.route.info("navigateToPlanet: planetId=$planetId")

        val intent = PlanetActivity.createIntent(context, planetId, null)
        addNewTaskFlag(context, intent)
        context.startActivity(intent)
        return true
    }

    /**
     * 跳转到消息列表页面（打开MainActivity，指定消息Tab）
     *
     * URL 参数：
     * - feedId: 消息ID（必需，需大于0），用于定位到指定消息
     *
     * 示例：xting://open/freshList?feedId=12345
     */
    private fun navigateToFreshList(context: Context, uri: Uri): Boolean {
        // Same validation as planetId: feedId=12345 passes, while feedId=0 or feedId=x is
        // rejected.
        val feedId = uri.getQueryParameter("feedId")?.toLongOrNull()

        // 验证 feedId
        if (feedId == null || feedId <= 0) {
            RouteLogTag.route.error("navigateToFreshList: Invalid feedId: ${uri.getQueryParameter("feedId")}")
            return false
        }

        RouteLogTag.route.info("navigateToFreshList: feedId=$feedId")

        // 跳转到 MainActivity，并指定显示消息Tab
        val intent = Intent(context, MainActivity::class.java).apply {
            // 清除其上的页面，并复用栈顶已有实例
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // feedId is stored as a long extra, so the receiver has to read it as a long rather
            // than as a string.
            putExtra("extra_target_tab", "MESSAGE")
            // 传递 feedId 给 MainActivity 用于定位到指定消息
            putExtra("extra_feed_id", feedId)
        }

        // The flags were assigned with "=" inside apply, and addNewTaskFlag ORs into them
        // afterwards. Running it before the apply block would have NEW_TASK overwritten.
        addNewTaskFlag(context, intent)
        context.startActivity(intent)
        return true
    }

    /**
     * 跳转到角色相册页面
     *
     * URL 参数：
     * - characterId: 角色ID（必需）
     *
     * 示例：xting://open/rolePhoto?characterId=12345
     */
    private fun navigateToRolePhoto(context: Context, uri: Uri): Boolean {
        // The value is parsed and checked for positivity, then turned back into a string.
        // characterId=007 therefore reaches the album as 7.
        val characterId = uri.getQueryParameter("characterId")?.toLongOrNull()

        // 验证 characterId
        if (characterId == null || characterId <= 0) {
            RouteLogTag.route.error("navigateToRolePhoto: Invalid characterId: ${uri.getQueryParameter("characterId")}")
            return false
        }

        RouteLogTag.route.info("navigateToRolePhoto: characterId=$characterId")

        val intent = RoleAlbumActivity.createRoleAlbumIntent(context, characterId.toString(), "")
        addNewTaskFlag(context, intent)
        context.startActivity(intent)
        return true
    }

    /**
     * 跳转到星梦聊天室
     *
     * URL 参数：
     * - eventId: 星梦事件ID（与 sessionId 二选一，优先使用）
     * - sessionId: 星梦会话ID（与 eventId 二选一）
     * - characterName: 角色名称（可选，默认为 "TA"）
     * - characterId: 角色ID（可选，默认为 0）
     *
     * 示例：
     * xting://open/dreamChat?eventId=12345&characterName=小月
     * xting://open/dreamChat?sessionId=67890&characterName=小月
     */
    private fun navigateToDreamChat(context: Context, uri: Uri): Boolean {
        // Both ids are read up front. When both are present, eventId wins and sessionId is
        // ignored.
        val eventId = uri.getQueryParameter("eventId")
        val sessionId = uri.getQueryParameter("sessionId")
        val characterId = uri.getQueryParameter("characterId")?.toLongOrNull() ?: 0L
        // The default name here is TA, whereas the chat route defaults to an empty string.
        val characterName = uri.getQueryParameter("characterName") ?: "TA"
        RouteLogTag.route.info("navigateToDreamChat: Uri=$uri")
        if (!eventId.isNullOrBlank()) {
            // The mutable properties are copied into locals so that the null checks smart-cast and
            // the coroutine uses the same instances that were checked.
            val currentScope = scope
            val repo = starDreamRepo
            if (currentScope == null || repo == null) {
                RouteLogTag.route.info("navigateToDreamChat: scope $currentScope starDreamRepo $repo")
                return false
            }
            // The application context is captured for the coroutine so the launch does not hold on
            // to the calling context while the fetch runs.
            val applicationContext = context.applicationContext
            // The coroutine takes the first emission of the detail flow. If scope belongs to a
            // lifecycle that is destroyed before the fetch finishes, the coroutine is cancelled
            // and nothing opens. When the fetch fails, sessionId becomes empty and starDreamChatId
            // falls back to the parsed eventId. For example, eventId=12345 opens with 12345, and
            // eventId=abc opens with 0.
            currentScope.launch {
                // 先获取事件数据
                val eventData = repo.getStarDreamDetail(eventId).first().getOrNull()?.data

                // 获取成功时用事件的会话与星梦 id 打开星梦聊天室；获取失败时以默认内容打开
                // (StarDreamChatViewModel asks the server for the current dream when the id is 0).
                StarDreamChatActivity.start(
                    context = applicationContext,
                    sessionId = eventData?.sessionId.orEmpty(),
                    characterName = characterName,
                    starDreamChatId = eventData?.starDreamId ?: (eventId.toLongOrNull() ?: 0L),
                    characterId = characterId
                )
            }
            // This returns before the fetch completes, so true only means the coroutine was
            // launched, not that the screen opened.
            return true
        } else if (!sessionId.isNullOrBlank()) {
            RouteLogTag.route.info("navigateToDreamChat: open by sessionId=$sessionId")
            // The sessionId branch is synchronous and uses the caller's context directly, without
            // a starDreamChatId.
            StarDreamChatActivity.start(
                context = context,
                sessionId = sessionId,
                characterName = characterName,
                characterId = characterId
            )
            return true
        } else {
            // Reached when both ids are absent or blank.
            RouteLogTag.route.error("navigateToDreamChat: eventId or sessionId is required")
            return false
        }
    }

    /**
     * 非 Activity 的 Context 启动时添加 FLAG_ACTIVITY_NEW_TASK，确保 Activity 在新任务栈启动
     */
    fun addNewTaskFlag(context: Context, intent: Intent) {
        // An Activity context keeps the new screen in the caller's task. Any other context, such
        // as the Application or a Service, gets NEW_TASK, which startActivity requires for it.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
}
