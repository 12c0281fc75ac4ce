// Backend stand-in: the HTTP side (com.sun.net.httpserver). Serves every path the app's remote
// data sources call (list in stubs/backend/ENDPOINTS.md) under "/api" or at the root, the web
// container's "/app-web" calls, uploaded files, and the pubsub login dispatcher. Answers are the
// app's ApiResponse {code, msg, data}; code 0 is success.
package stubs.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

class Http(private val store: Store, private val shapes: Shapes, private val pubsub: PubSub, private val host: String) {

    class Req(val method: String, val path: String, val query: Map<String, String>, val body: ByteArray,
              val contentType: String, val headers: Map<String, String>, val user: Store.User?, val token: String?) {
        val json: JsonObject by lazy {
            val t = String(body, Charsets.UTF_8)
            if (contentType.startsWith("multipart")) JsonObject(emptyMap()) else (runCatching { parse(t) }.getOrNull() as? JsonObject) ?: JsonObject(emptyMap())
        }
        val bodyJson: JsonElement by lazy { runCatching { parse(String(body, Charsets.UTF_8)) }.getOrDefault(JsonNull) }
        fun q(k: String) = query[k]
        val parts: Map<String, Triple<String?, String?, ByteArray>> by lazy { multipart(body, contentType) }
    }

    class Out(val status: Int, val body: ByteArray, val type: String = "application/json; charset=utf-8")

    private class Route(val method: String, val pattern: Regex, val auth: Boolean, val handle: (Req, List<String>) -> Out)

    private val routes = ArrayList<Route>()
    private var server: HttpServer? = null
    var port = 0; private set

    private fun get(p: String, auth: Boolean = true, h: (Req, List<String>) -> Out) { routes += Route("GET", Regex(p), auth, h) }
    private fun post(p: String, auth: Boolean = true, h: (Req, List<String>) -> Out) { routes += Route("POST", Regex(p), auth, h) }
    private fun put(p: String, h: (Req, List<String>) -> Out) { routes += Route("PUT", Regex(p), true, h) }
    private fun delete(p: String, h: (Req, List<String>) -> Out) { routes += Route("DELETE", Regex(p), true, h) }

    fun ok(bean: String?, data: Any? = null): Out {
        val d = if (bean == null) j(data) else if (data is List<*>) JsonArray(data.map { shapes.fit(bean, j(it)) }) else shapes.fit(bean, j(data))
        return Out(200, obj("code" to 0, "msg" to "ok", "data" to d).toString().toByteArray())
    }
    fun fail(code: Int, msg: String, status: Int = 200) = Out(status, obj("code" to code, "msg" to msg).toString().toByteArray())

    private val Req.u get() = user!!
    private fun page(list: List<Any>, pageNum: Int, pageSize: Int) = list.drop((pageNum.coerceAtLeast(1) - 1) * pageSize).take(pageSize)

    fun start(port: Int): Int {
        val s = HttpServer.create(InetSocketAddress(host, port), 0)
        s.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend-stand-in-http").apply { isDaemon = true } }
        s.createContext("/") { ex -> runCatching { serve(ex) }.onFailure { it.printStackTrace(); runCatching { send(ex, fail(500, it.toString(), 500)) } } }
        s.start()
        server = s
        this.port = s.address.port
        return this.port
    }

    fun stop() { server?.stop(0); server = null }

    private fun send(ex: HttpExchange, out: Out) {
        ex.responseHeaders.add("Content-Type", out.type)
        ex.sendResponseHeaders(out.status, if (out.body.isEmpty()) -1 else out.body.size.toLong())
        if (out.body.isNotEmpty()) ex.responseBody.use { it.write(out.body) }
        ex.close()
    }

    private fun serve(ex: HttpExchange) {
        // the request line's path as sent: a base URL that ends with '/' doubles the slash, which URI would read as an authority
        var path = "/" + ex.requestURI.toString().substringBefore('?').trim('/')
        for (prefix in listOf("/api", "/app-web")) if (path.startsWith("$prefix/")) path = path.removePrefix(prefix)
        path = path.removePrefix("/")
        val query = (ex.requestURI.rawQuery ?: "").split('&').filter { it.contains('=') }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to (it.value.firstOrNull() ?: "") }
        val token = headers["authorization"]?.removePrefix("Bearer ")?.trim()?.takeIf { it.isNotEmpty() }
        val req = Req(ex.requestMethod, path, query, ex.requestBody.readBytes(), headers["content-type"] ?: "", headers, store.userByToken(token), token)
        for (r in routes) {
            if (r.method != req.method) continue
            val m = r.pattern.matchEntire(path) ?: continue
            if (r.auth && req.user == null) return send(ex, fail(401, "未登录", 401))
            return send(ex, synchronized(store) { r.handle(req, m.groupValues.drop(1)) })
        }
        send(ex, fail(404, "no such path: ${req.method} /$path", 404))
    }

    init {
        // ---------- pubsub login dispatcher ----------
        routes += Route("GET", Regex("xmc-pub-sub-login/v1/login/(\\d+)"), false) { r, _ ->
            val uid = r.q("userId")?.toLongOrNull()
            Out(200, obj("code" to 0, "data" to listOf(obj("host" to pubsub.advertisedHost, "port" to pubsub.port)), "userId" to uid).toString().toByteArray())
        }
        routes += Route("POST", Regex("xmc-pub-sub-login/v1/login/(\\d+)"), false, routes.last().handle)

        // ---------- login ----------
        post("auth/email/send-code", false) { r, _ ->
            val email = r.json.s("email")?.trim()
            if (email.isNullOrEmpty() || !email.contains('@')) return@post fail(400, "邮箱格式不正确")
            // Unlike an email login service, which mails the code to the address, this stub sends
            // no mail. It prints the six-digit code to the console and keeps it in store.codeLog,
            // where the email login route looks it up.
            val code = (100000 + java.util.Random().nextInt(900000)).toString()
            store.codeLog += email to code
            println("[backend stand-in] email code for $email: $code")
            ok(null)
        }
        post("auth/email/login", false) { r, _ ->
            val email = r.json.s("email")?.trim() ?: ""
            val code = r.json.s("code") ?: r.json.s("password")
            if (code == null || store.lastCode(email) != code) return@post fail(1001, "验证码错误")
            store.codeLog.removeIf { it.first == email }
            loginAnswer(store.login("email:$email", email))
        }
        post("auth/firebase/login", false) { r, _ ->
            // The sign-in stand-in's ID token; the account is its last ':'-separated part.
            val idToken = r.json.s("idToken") ?: r.json.s("firebase_token")
            if (idToken.isNullOrBlank()) return@post fail(1002, "登录凭证无效")
            // A Firebase ID token is a signed JWT that a server checks for signature, expiry and
            // project before trusting the account in it. This stub checks none of that. Any
            // non-blank string passes, and the account is whatever follows its last ':'.
            val account = idToken.substringAfterLast(':')
            loginAnswer(store.login("firebase:$account", account.takeIf { it.contains('@') }))
        }
        post("token/refresh") { r, _ ->
            store.logout(r.token!!)
            val t = "tk-" + java.util.UUID.randomUUID(); store.tokens[t] = r.u.id
            ok("TokenResponse", obj("token" to t, "expireTime" to store.now() + 30L * 86_400_000))
        }
        post("logout") { r, _ -> store.logout(r.token!!); ok(null) }
        post("user/cancel") { r, _ -> store.cancel(r.u); ok(null) }

        // ---------- user, onboarding ----------
        get("user/info") { r, _ -> ok("UserInfo", userInfo(r.u, r.token)) }
        post("user/info/edit") { r, _ -> editUser(r.u, r.json); ok(null) }
        get("user/onboarding/status") { r, _ -> ok("ProfileGuideStatusRsp", guideStatus(r.u)) }
        get("user/onboarding/questionnaire/config") { _, _ -> ok("ProfileQuestionnaireRsp", store.seed["questionnaire"]) }
        put("user/onboarding/questionnaire/draft") { r, _ -> r.u.draft = r.bodyJson; ok(null) }
        post("user/onboarding/questionnaire") { r, _ ->
            r.u.draft = r.bodyJson; r.u.questionnaireDone = true
            ok("ProfileQuestionnaireSetRsp", obj("conchGranted" to 0, "recommendCharacter" to recommend(r.u)))
        }
        post("user/onboarding/profile") { r, _ ->
            if (r.json.s("nickname").isNullOrBlank()) return@post fail(400, "昵称不能为空")
            editUser(r.u, r.json); r.u.profileDone = true; ok(null)
        }
        get("user/onboarding/character/recommend") { r, _ -> ok("ProfileRecommendCharacter", recommend(r.u)) }
        post("user/onboarding/character/choose") { r, _ ->
            val id = r.json.l("characterId")
            if (store.character(id) == null) return@post fail(404, "角色不存在")
            r.u.firstCharacterId = id; ok(null)
        }
        get("user/onboarding/identity-card") { r, _ -> ok("ProfileIdentityCardRsp", identityCard(r.u)) }
        post("user/onboarding/identity-card/claim") { r, _ ->
            if (!r.u.profileDone) return@post fail(409, "请先完善资料")
            r.u.identityClaimDone = true; ok(null)
        }
        get("user/onboarding/identity-card/status") { r, _ ->
            ok("ProfileIdentityCardStatusRsp", obj("identityClaimDone" to r.u.identityClaimDone, "needIdentityClaim" to !r.u.identityClaimDone,
                "profileDone" to r.u.profileDone, "identityClaimStep" to (r.u.profileDone && !r.u.identityClaimDone)))
        }
        get("user/onboarding/data-consent") { r, _ ->
            val need = !r.u.dataConsentDone && (r.q("storeCountry")?.uppercase() in EEA)
            ok("DataConsentRsp", obj("needShow" to need, "region" to r.q("storeCountry"), "title" to "数据使用说明",
                "content" to "我们会按隐私政策处理你的数据。", "disagreeButton" to "不同意", "agreeButton" to "同意"))
        }
        post("trade/member/card/redeem") { r, _ ->
            val days = store.memberCards.remove(r.json.s("cardCode") ?: "") ?: return@post fail(4004, "卡密无效")
            val first = r.u.memberFirstOpen
            grantMember(r.u, days)
            ok("MemberCardRedeemRsp", obj("memberDays" to days, "firstOpen" to first, "status" to obj("status" to 1, "statusText" to "会员")))
        }
        post("user/avatars/batch") { r, _ ->
            val ids = r.json.longs("uids").ifEmpty { r.json.longs("userIds") }
            ok("BatchUserAvatarsData", obj("items" to ids.mapNotNull { store.users[it] }.map { obj("userId" to it.id, "avatar" to (it.avatar ?: "")) }))
        }
        // Asked once: a new user who used no code gets the popup the first time the app asks.
        get("user/invite/popup-need") { r, _ ->
            val need = r.u.inviteCodeUsed == null && !r.u.invitePopupAsked
            r.u.invitePopupAsked = true
            ok("InviteCodeDialogRsp", obj("needShowInviteCodePopup" to need))
        }
        post("user/invite/fill") { r, _ ->
            val code = r.json.s("inviteCode") ?: ""
            if (r.u.inviteCodeUsed != null) return@post fail(4005, "已填写过邀请码")
            val reward = store.inviteCodes[code] ?: return@post fail(4006, "邀请码无效")
            r.u.inviteCodeUsed = code; ok("InviteCodeConsumeRsp", obj("inviteRewardMsg" to reward))
        }
        get("user/me/page") { r, _ ->
            val u = r.u
            ok("MinePageData", obj("user" to obj("userId" to u.id, "uid" to u.id.toString(), "nickname" to u.nickname, "avatar" to u.avatar,
                "defaultAvatar" to (u.avatar == null), "gender" to u.gender, "birthYear" to u.birthYear, "mbti" to u.mbti),
                "memberSummary" to memberStatus(u), "balance" to u.shells.toString()))
        }
        get("user/static/settings", false) { _, _ ->
            val st = store.seed["settings"]!!.jsonObject
            val items = (st["items"] as JsonArray).map { it.jsonObject }.map { i -> i.s("url")?.let { JsonObject(i + ("url" to JsonPrimitive("http://$host:$port$it"))) } ?: i }
            ok("SettingsPageData", JsonObject(st + ("items" to JsonArray(items))))
        }
        // The web container's pages (member, shell statement, relation, privacy and terms pages, the report page).
        get("(web/[\\w.-]+|xfe-[\\w-]+|privacy|userAgreement|privacy\\.html|terms\\.html|web)", false) { _, g -> Out(200, "<!doctype html><html><head><meta charset=\"utf-8\"><title>${g[0]}</title></head><body><h1>${g[0]}</h1></body></html>".toByteArray(), "text/html; charset=utf-8") }
        get("user/client-copy", false) { _, _ -> ok(null, obj("clientCopy" to store.seed["clientCopy"])) }
        get("report/url-config", false) { _, _ -> ok("ReportUrlConfigData", obj("reportPageUrl" to "http://$host:$port/web/report")) }

        // ---------- city ----------
        get("planets", false) { _, _ -> ok("PlanetSummary", store.planets) }
        get("planets/(\\d+)/regions", false) { _, g ->
            ok("PlanetRegion", store.regions.filter { it.l("planetId") == g[0].toLong() }.map {
                JsonObject(it + ("enabled" to JsonPrimitive(true)) + ("regionMapImage" to JsonPrimitive("http://$host:$port/media/map-${it.l("id")}.png")))
            })
        }
        get("planets/(\\d+)/regions/click", false) { r, g ->
            val x = r.q("x")?.toDoubleOrNull() ?: 0.0; val y = r.q("y")?.toDoubleOrNull() ?: 0.0
            val hit = store.regions.filter { it.l("planetId") == g[0].toLong() || g[0] == "0" }.firstOrNull { inShape(it, x, y) }
            ok("PlanetRegionClickResult", obj("regionId" to hit?.l("id")))
        }
        get("planets/(\\d+)/regions/(\\d+)/locations", false) { _, g ->
            ok("PlanetLocation", store.locations.filter { it.l("regionId") == g[1].toLong() }.map { locJson(it) })
        }
        get("planets/locations/(\\d+)", false) { _, g -> store.location(g[0].toLong())?.let { ok("PlanetLocationDetail", locJson(it)) } ?: fail(404, "地点不存在") }
        get("planets/(\\d+)/everything-books", false) { _, g ->
            val p = store.planets.firstOrNull { it.l("id") == g[0].toLong() } ?: return@get fail(404, "星球不存在")
            ok("ChronicleItem", (p["chronicles"] as JsonArray).map { JsonObject(it.jsonObject + ("planetId" to p["id"]!!)) })
        }
        get("time-weather", false) { _, _ -> ok("TimeWeather", obj("serverTime" to store.now(), "weather" to obj("iconBaseUri" to "http://$host:$port/media/weather-sunny", "text" to "晴"))) }
        get("character/list", false) { r, _ ->
            ok("RegionCharacter", store.characters.values.filter { c ->
                (r.q("planetId") == null || c.l("planetId") == r.q("planetId")!!.toLong()) && (r.q("regionId") == null || c.l("regionId") == r.q("regionId")!!.toLong())
            }.map { JsonObject(charJson(it) + ("currentStarDream" to j(currentDream(r.user, it)))) })
        }

        // ---------- characters ----------
        get("character/select") { r, _ ->
            ok("CharacterSelectItemDto", store.characters.values.map { c ->
                val id = c.l("id")!!
                obj("id" to id.toString(), "nickname" to c.s("nickname"), "avatarUrl" to "", "status" to 0,
                    "isInGroupChat" to store.sessionsOf(r.u).any { it.chatType == 1 && id in it.characterIds },
                    "isInStarDream" to (store.ongoing(r.u)?.characterIds?.contains(id) == true))
            })
        }
        get("character/api/query") { r, _ -> store.character(r.q("characterId")?.toLongOrNull())?.let { ok("RoleInfo", roleInfo(it)) } ?: fail(404, "角色不存在") }
        post("character/api/batch") { r, _ -> ok("RoleInfo", r.json.longs("characterIds").ifEmpty { store.characters.keys.toList() }.mapNotNull { store.character(it) }.map { roleInfo(it) }) }
        post("character/voice-preview/tts") { r, _ ->
            val id = r.json.l("characterId") ?: r.json.l("voiceId")
            // A TTS service answers with synthesized speech for the text. This stub links every
            // voice preview to the same one-second silent WAV, and ignores the text and voice.
            ok("RoleVoicePreviewTtsData", obj("audioUrl" to "http://$host:$port/media/tts-$id.wav?r=${store.nextId()}", "cacheHit" to false, "contentType" to "audio/wav", "byteSize" to SILENCE.size))
        }
        get("character/(\\d+)/albums") { r, g -> ok("RoleDetailAlbum", album(g[0].toLong(), r.q("pageNum")?.toIntOrNull() ?: 1, r.q("pageSize")?.toIntOrNull() ?: 20)) }
        post("character/(\\d+)/role-relation-change/expose") { _, _ -> ok(null) }
        post("character/role-relation-upgrade-popup/claim") { r, _ ->
            // "0" (on entering a chat): the latest unclaimed notice of the current save; else the named one, once.
            val id = r.json.s("noticeId")
            val n = store.relationNotices.filter { it.userId == r.u.id && it.saveId == r.u.saveId && !it.claimed && (id == "0" || it.id.toString() == id) }.maxByOrNull { it.at }
            n?.claimed = true
            Out(200, shapes.fit("ClaimRoleRelationUpgradePopupResp", obj("code" to if (n != null) 0 else 4040, "msg" to if (n != null) "ok" else "通知不存在",
                "timestamp" to store.now().toString(), "success" to (n != null), "data" to n?.let {
                    obj("noticeId" to it.id.toString(), "fromRoleId" to it.fromId.toString(), "toRoleId" to it.toId.toString(), "fromRoleName" to store.charName(it.fromId),
                        "toRoleName" to store.charName(it.toId), "oldTagName" to it.oldTag, "newTagName" to it.newTag, "createdAtMillis" to it.at.toString(),
                        "jumpCharacterId" to it.fromId.toString(), "highlightTargetRoleId" to it.toId.toString(), "primaryActionText" to "去看看")
                })).toString().toByteArray())
        }
        get("character/(\\d+)") { r, g ->
            val c = store.character(g[0].toLong()) ?: return@get fail(1002, "角色不存在")
            val loc = store.location(c.l("locationId"))
            ok("RoleDetailData", obj("id" to c.l("id").toString(), "nickname" to c.s("nickname"), "gender" to c.i("gender"), "oneLineIntro" to c.s("oneLineIntro"),
                "tags" to c["tags"], "introduction" to c.s("introduction"), "publicBio" to c.s("introduction"), "planetId" to c.l("planetId").toString(),
                "regionId" to c.l("regionId").toString(), "regionName" to loc?.s("regionName"), "locationId" to c.l("locationId").toString(),
                "locationName" to loc?.s("name"), "mbti" to c.s("mbti"), "occupation" to c.s("occupation"), "avatarUrl" to "", "backgroundImageUrl" to "",
                "customInfo" to listOf(obj("label" to "职业", "value" to c.s("occupation"))), "genreTags" to c["tags"],
                "currentStarDream" to currentDream(r.u, c), "voicePreviewText" to "我是${c.s("nickname")}，${c.s("oneLineIntro")}。",
                "albums" to album(c.l("id")!!, 1, 20), "unlockedPhotoCount" to store.feeds.count { it.characterId == c.l("id") }))
        }

        // ---------- membership, shells ----------
        get("trade/member/status") { r, _ -> ok("MemberStatusResponse", memberStatus(r.u)) }
        post("trade/member/trial/claim") { r, _ ->
            if (!r.u.trialAvailable) return@post fail(403, "暂无可领取的试用")
            if (r.u.trialClaimed) return@post ok("TrialClaimData", obj("alreadyClaimed" to true, "memberDays" to 0, "expireTimeMs" to r.u.memberUntil))
            r.u.trialClaimed = true; grantMember(r.u, 3)
            ok("TrialClaimData", obj("alreadyClaimed" to false, "memberDays" to 3, "expireTimeMs" to r.u.memberUntil))
        }
        get("trade/member/popup") { r, _ ->
            ok("MemberPopupResponse", obj("needPopup" to !r.u.isMember, "title" to "开通会员", "subtitle" to "解锁更多星梦", "defaultPlanCode" to "member_month",
                "subscribeAgreementText" to "会员服务协议", "closable" to true, "showCardCode" to true,
                // The trial page: offered once, to a non-member the test enabled it for (enableTrial); a member needs none.
                "pageType" to when { r.u.isMember -> "none"; r.u.trialAvailable && !r.u.trialClaimed -> "trial"; else -> "subscribe" },
                "trialEligible" to (r.u.trialAvailable && !r.u.trialClaimed), "trialClaimed" to r.u.trialClaimed, "trialDays" to 3, "trialCtaText" to "免费领取3天会员",
                "trialBenefits" to obj("conversationBonus" to 100, "starDreamBonus" to 3, "shellBonus" to 0, "benefitText" to "首开福利")))
        }
        post("trade/google/subscription/verify") { r, _ ->
            val token = r.json.s("purchaseToken") ?: ""; val product = r.json.s("productId") ?: ""
            // Google Play subscriptions are verified by asking the Google Play Developer API about
            // the purchase token. This stub asks no one. It only checks that the token was
            // registered for this product in store.sales and has not been used yet.
            if (store.sales[token] != product || token in store.consumedPurchases) return@post fail(4010, "购买校验失败")
            val days = store.seed["memberPlans"]!!.let { it as JsonArray }.map { it.jsonObject }.firstOrNull { it.s("productId") == product }?.i("days")
                ?: return@post fail(4011, "商品不存在")
            store.consumedPurchases += token; grantMember(r.u, days)
            ok("SubscriptionVerifyResponse", obj("subscriptionOrderNo" to "sub-${store.nextId()}", "productId" to product, "status" to "ACTIVE", "expiresDate" to r.u.memberUntil.toString()))
        }
        get("trade/google/iap/products") { _, _ -> ok("ShellProductsData", obj("items" to store.seed["shellProducts"], "source" to "stand-in")) }
        get("trade/wallet/balance") { r, _ ->
            ok("WalletBalanceData", obj("totalBalance" to r.u.shells.toString(), "frozenBalance" to "0", "freeShellBalance" to "0", "rechargeShellBalance" to r.u.shells.toString()))
        }
        post("trade/iap/pending/order") { r, _ ->
            val no = "po-${store.nextId()}"; pendingOrders[no] = r.u.id to r.json.s("storeProductId")
            val amount = (store.seed["shellProducts"] as JsonArray).map { it.jsonObject }.firstOrNull { it.s("productId") == r.json.s("storeProductId") }?.i("shellAmount")
            ok(null, obj("rechargeOrderNo" to no, "shellAmount" to (amount ?: 0)))
        }
        post("trade/google/iap/verify/purchase") { r, _ ->
            val token = r.json.s("purchaseToken") ?: ""; val product = r.json.s("productId") ?: ""
            val order = pendingOrders[r.json.s("pendingRechargeOrderNo") ?: ""]
            if (order?.first != r.u.id) return@post fail(4012, "订单不存在")
            // As with subscriptions, there is no call to Google Play here. A one-time purchase
            // counts as valid when store.sales maps the token to this product and the token is not
            // yet in store.consumedPurchases.
            if (store.sales[token] != product || token in store.consumedPurchases) return@post fail(4010, "购买校验失败")
            val amount = (store.seed["shellProducts"] as JsonArray).map { it.jsonObject }.firstOrNull { it.s("productId") == product }?.i("shellAmount")
                ?: return@post fail(4011, "商品不存在")
            store.consumedPurchases += token; pendingOrders.remove(r.json.s("pendingRechargeOrderNo")); r.u.shells += amount
            ok("VerifyPurchaseData", obj("orderId" to "o-${store.nextId()}", "purchaseToken" to token, "productId" to product, "purchaseTimeMillis" to store.now(),
                "purchaseState" to 0, "consumptionState" to 1, "acknowledgementState" to 1, "purchaseType" to 0, "shellAmount" to amount,
                "rechargeCode" to 0, "rechargeMsg" to "ok", "rechargeOrderNo" to r.json.s("pendingRechargeOrderNo"), "balanceAfter" to r.u.shells.toDouble()))
        }

        // ---------- logs, uploads, tracking, push ----------
        // A log-upload task exists only when a test asks for one (BackendStandIn.requestLogUpload).
        post("app/task/check") { r, _ -> val t = logTasks[r.u.id]; ok(null, obj("exists" to (t != null), "taskId" to (t ?: 0L))) }
        post("upload/log") { r, _ -> logTasks.remove(r.u.id); uploaded(r, "log")?.let { (url, name, size, type) -> ok("LogUploadData", obj("url" to url, "fileName" to name, "fileSize" to size, "contentType" to type)) } ?: fail(400, "缺少文件") }
        post("upload/image") { r, _ -> uploaded(r, "img")?.let { ok(null, it.url) } ?: fail(400, "缺少文件") }
        post("short-chat/api/v1/image/cache/upload") { r, _ ->
            val up = uploaded(r, "chat") ?: return@post fail(400, "缺少文件")
            store.uploadUrls[up.url.substringAfterLast('/')] = up.url
            ok("ShortChatImageUploadData", obj("objectKey" to up.url.substringAfterLast('/'), "originalUrl" to up.url, "thumbnailUrl" to up.url))
        }
        get("files/([\\w.-]+)", false) { _, g -> store.uploads[g[0]]?.let { Out(200, it.second, it.first) } ?: fail(404, "文件不存在", 404) }
        get("media/([\\w.-]+)", false) { _, g ->
            when {
                // a region's map: its own colour, so that two regions' maps tell apart
                g[0].startsWith("map-") -> Out(200, solidPng(256, if (g[0].filter(Char::isDigit).toLong() % 2 == 0L) 0x2E6B5E else 0x3D4F7A), "image/png")
                g[0].endsWith(".png") -> Out(200, PHOTO, "image/png")
                // the weather icon of time-weather's text (晴): a sun
                g[0].endsWith(".svg") -> Out(200, SUN.toByteArray(), "image/svg+xml")
                else -> Out(200, SILENCE, "audio/wav")
            }
        }
        post("tracking/report") { r, _ -> store.tracking += r.bodyJson; ok("EventTrackingResponse", obj("code" to 0, "msg" to "ok")) }
        post("app/presence/report") { r, _ -> store.presence += r.bodyJson; ok(null) }
        post("app/push/token/register") { r, _ ->
            if (r.json.s("push_token").isNullOrBlank()) return@post fail(400, "push_token 为空")
            r.u.pushToken = r.json; ok(null)
        }

        // ---------- feeds ----------
        get("app/feed/list") { r, _ ->
            val size = r.q("pageSize")?.toIntOrNull() ?: 20
            val cursor = r.q("cursor")?.toLongOrNull()
            val all = store.feeds.filter { f -> r.q("characterId")?.let { f.characterId == it.toLong() } ?: true }
                .filter { f -> r.q("planetId")?.let { store.character(f.characterId)?.l("planetId") == it.toLong() } ?: true }
                .filter { cursor == null || it.pushedAt < cursor }
            val pageItems = all.take(size)
            ok("RoleMomentsListData", obj("list" to pageItems.map { feedJson(it, r.u) }, "hasMore" to (all.size > size), "nextCursor" to pageItems.lastOrNull()?.pushedAt))
        }
        post("app/feed/(\\d+)/like") { r, g -> like(r.u, g[0].toLong(), true) }
        post("app/feed/(\\d+)/unlike") { r, g -> like(r.u, g[0].toLong(), false) }
        post("app/feed/(\\d+)/comments") { r, g ->
            val f = store.feeds.firstOrNull { it.id == g[0].toLong() } ?: return@post fail(404, "动态不存在")
            val text = r.json.s("content")?.trim()
            if (text.isNullOrEmpty()) return@post fail(400, "评论不能为空")
            val c = Store.Comment(store.nextId(), f.id, r.json.l("parentId") ?: 0, r.u.id, null, text, store.now())
            f.comments += c
            // The character answers the comment; the answer shows in the user's interactions.
            val answer = Store.Comment(store.nextId(), f.id, c.id, null, f.characterId, store.reply(f.characterId, text), store.now())
            f.comments += answer
            r.u.interactions.add(0, obj("type" to "COMMENT_REPLY", "feedId" to f.id, "commentId" to answer.id,
                "character" to obj("characterId" to f.characterId, "name" to store.charName(f.characterId), "avatar" to ""),
                "summary" to answer.content, "pushedAt" to answer.at, "createdAt" to answer.at.toString(), "read" to false))
            ok("FeedCommentCreatedVo", obj("commentId" to c.id, "feedId" to f.id, "parentId" to c.parentId, "content" to c.content, "createdAt" to c.at.toString()))
        }
        get("app/feed/interactions/list") { r, _ ->
            val size = r.q("pageSize")?.toIntOrNull() ?: 20
            val from = r.q("cursor")?.toIntOrNull() ?: 0
            val items = r.u.interactions.drop(from).take(size)
            ok("FeedInteractionListPageVo", obj("list" to items, "nextCursor" to (from + items.size).toString(), "hasMore" to (from + items.size < r.u.interactions.size)))
        }
        // The moment posted from the star dream or invitation the signal named (Store.addMoment), linked as the app opens moments.
        get("app/feed/fresh-banner/detail") { r, _ ->
            val f = store.feeds.firstOrNull { (r.q("starDreamId") != null && it.starDreamId?.toString() == r.q("starDreamId")) || (r.q("inviteId") != null && it.inviteId == r.q("inviteId")) }
            ok("FreshBannerDetailRsp", obj("hasDetail" to (f != null), "feedId" to f?.id?.toString(), "characterId" to f?.characterId?.toString(),
                "starDreamId" to f?.starDreamId?.toString(), "title" to f?.let { "${store.charName(it.characterId)}发布了新动态" }, "subtitle" to f?.content,
                "primaryCta" to "去看看", "primaryActionUrl" to f?.let { "xting://open/freshList?feedId=${it.id}" }, "refreshable" to false))
        }

        // ---------- inbox ----------
        get("inbox/api/v1/messages/history") { r, _ ->
            val size = r.q("pageSize")?.toIntOrNull() ?: 20; val cursor = r.q("cursor")?.toLongOrNull() ?: Long.MAX_VALUE
            val all = r.u.inbox.filter { it.i("inboxType") == (r.q("inboxType")?.toIntOrNull() ?: 1) && it.l("id")!! < cursor }.sortedByDescending { it.l("id") }
            val items = all.take(size)
            ok("SysMessageHistoryPageData", obj("messages" to items, "nextCursor" to items.lastOrNull()?.l("id"), "hasMore" to (all.size > size), "serverTime" to store.now()))
        }
        get("inbox/api/v1/messages/new") { r, _ ->
            val size = r.q("pageSize")?.toIntOrNull() ?: 20; val after = r.q("afterId")?.toLongOrNull() ?: 0
            val all = r.u.inbox.filter { it.i("inboxType") == (r.q("inboxType")?.toIntOrNull() ?: 1) && it.l("id")!! > after }.sortedBy { it.l("id") }
            val items = all.take(size)
            ok("SysMessageNewPageData", obj("messages" to items, "nextAfterId" to (items.lastOrNull()?.l("id") ?: after), "hasMore" to (all.size > size), "serverTime" to store.now()))
        }

        // ---------- sessions over HTTP ----------
        for (p in listOf("chat", "short-chat", "group-chat")) get("$p/api/v1/session/detail") { r, _ ->
            val s = store.sessions[r.q("sessionId") ?: ""]?.takeIf { it.userId == r.u.id } ?: return@get fail(404, "会话不存在")
            ok("ChatSessionDetailRsp", store.sessionDetail(s))
        }
        post("group-chat/api/v1/session/create") { r, _ ->
            val ids = r.json.longs("memberCharacterIds").filter { store.character(it) != null }
            if (ids.size < 2) return@post fail(400, "群聊至少需要两个角色")
            val (s, _) = store.createSession(r.u, 1, ids, r.json.s("sessionName") ?: ids.joinToString("、") { store.charName(it) }, r.json.s("topic"), 1, true)
            pubsub.pushSessionList(r.u, s)
            ok("GroupChatCreateResult", obj("sessionId" to s.id, "sessionName" to s.name, "createTime" to s.createTime))
        }
        post("group-chat/api/v1/session/modify") { r, _ ->
            val s = own(r, 1) ?: return@post fail(404, "群聊不存在")
            r.json.s("sessionName")?.let { s.name = it }; r.json.s("topic")?.let { s.topic = it }
            pubsub.pushSessionList(r.u, s); ok(null)
        }
        post("group-chat/api/v1/session/disband") { r, _ -> val s = own(r, 1) ?: return@post fail(404, "群聊不存在"); store.sessions.remove(s.id); ok(null) }
        post("short-chat/api/v1/session/delete") { r, _ ->
            val s = own(r, null) ?: return@post fail(404, "会话不存在"); store.sessions.remove(s.id)
            ok("ChatDeleteSessionResponse", obj("sessionId" to s.id, "chatType" to s.chatType, "operation" to "DELETE", "resultStatus" to "SUCCESS"))
        }
        post("session/manage/delete/by/characterId") { r, _ ->
            val cid = r.json.l("characterId")
            val gone = store.sessionsOf(r.u).filter { it.chatType == 0 && it.characterIds == listOf(cid) }
            gone.forEach { store.sessions.remove(it.id) }
            ok(null, gone.isNotEmpty())
        }
        post("app/chat/message/tts") { r, _ ->
            val s = store.sessions[r.json.s("sessionId") ?: ""]?.takeIf { it.userId == r.u.id } ?: return@post fail(404, "会话不存在")
            val m = s.messages.firstOrNull { it.msgId == (r.json.l("msgId") ?: r.json.l("messageId")) } ?: return@post fail(404, "消息不存在")
            // Message TTS gives the same silent WAV as the voice preview, whatever the message
            // says. It only checks that the session and the message exist.
            ok("MessageVoiceTtsData", obj("audioUrl" to "http://$host:$port/media/msg-${m.msgId}.wav", "cacheHit" to false, "contentType" to "audio/wav", "byteSize" to SILENCE.size))
        }
        // The bond's stage with the character (its short chat's; stage 0 is level 1): a detail once past the first.
        get("bond/upgrade-banner/detail") { r, _ ->
            val cid = r.q("characterId")?.toLongOrNull()
            val stage = store.sessionsOf(r.u).firstOrNull { it.chatType == 0 && it.characterIds == listOf(cid) }?.stage ?: 0
            ok("UpgradeBannerDetailRsp", obj("hasDetail" to (stage > 0), "majorLevel" to stage + 1, "majorLevelName" to Store.STAGES[stage],
                "title" to "你和${store.charName(cid)}的关系升级为「${Store.STAGES[stage]}」", "subtitle" to "继续聊天，解锁更多故事", "primaryCta" to "知道了"))
        }

        // ---------- save slots ----------
        get("user-versions") { r, _ -> ok("UserVersionItemDto", store.savesOf(r.u).map { saveJson(it, r.u) }) }
        post("user-versions") { r, _ ->
            val s = store.newSave(r.u, "存档 ${store.savesOf(r.u).size + 1}")
            ok("CreateUserVersionResultDto", obj("id" to s.id, "displayName" to s.name, "isCurrent" to false))
        }
        post("user-versions/(\\d+)/switch") { r, g ->
            val s = save(r, g[0]) ?: return@post fail(404, "存档不存在")
            r.u.saveId = s.id; s.lastActiveAt = store.now(); ok(null)
        }
        post("user-versions/(\\d+)") { r, g ->
            val s = save(r, g[0]) ?: return@post fail(404, "存档不存在")
            val name = r.json.s("displayName")?.trim()
            if (name.isNullOrEmpty()) return@post fail(400, "名称不能为空")
            s.name = name; ok("UpdateUserVersionDisplayNameResultDto", obj("id" to s.id, "displayName" to s.name))
        }
        delete("user-versions/(\\d+)") { r, g ->
            val s = save(r, g[0]) ?: return@delete fail(404, "存档不存在")
            if (s.id == r.u.saveId) return@delete fail(409, "不能删除当前存档")
            store.saves.remove(s); store.sessions.values.removeIf { it.saveId == s.id }; ok(null)
        }
        for (p in listOf("copy", "copy/retry")) post("user-versions/(\\d+)/$p") { r, g ->
            val from = save(r, g[0]) ?: return@post fail(404, "存档不存在")
            val to = store.copySave(r.u, from, "${from.name} 副本")
            ok("CopyUserVersionResultDto", saveJson(to, r.u))
        }
        get("user-versions/(\\d+)/copy-status") { r, g ->
            val s = save(r, g[0]) ?: return@get fail(404, "存档不存在")
            val job = r.q("jobId")?.toLongOrNull()
            val target = store.savesOf(r.u).firstOrNull { it.copyJobId == job && job != null } ?: s
            ok("UserVersionCopyStatusDto", obj("jobId" to target.copyJobId, "fromSaveId" to target.fromSaveId, "toSaveId" to target.id,
                "copyStatus" to (target.copyStatus ?: "SUCCESS"), "phase" to "DONE", "progressPercent" to 100, "createdAt" to target.createdAt,
                "canRetry" to false, "canDelete" to true, "finished" to true))
        }

        StarDreamRoutes(this, store).register(::get, ::post)
    }

    // ---------- helpers ----------
    private val pendingOrders = HashMap<String, Pair<Long, String?>>()
    val logTasks = HashMap<Long, Long>()

    private fun loginAnswer(p: Pair<Store.User, String>) = p.let { (u, t) ->
        ok("FirebaseLoginRsp", obj("userId" to u.id, "token" to t, "nickname" to u.nickname, "avatar" to u.avatar, "saveId" to u.saveId, "userOnboardStatus" to store.onboardStatus(u)))
    }

    private fun userInfo(u: Store.User, token: String?) = obj("userId" to u.id, "nickname" to u.nickname, "avatar" to u.avatar, "token" to token,
        "gender" to u.gender, "birthYear" to u.birthYear, "birthMonth" to u.birthMonth, "birthDay" to u.birthDay, "mbti" to u.mbti,
        "worldIdentity" to u.worldIdentity, "balance" to u.shells.toString(), "bannerInfoVoList" to emptyList<Any>())

    private fun editUser(u: Store.User, b: JsonObject) {
        b.s("nickname")?.let { u.nickname = it }; b.s("avatar")?.let { u.avatar = it }; b.i("gender")?.let { u.gender = it }
        b.i("birthYear")?.let { u.birthYear = it }; b.i("birthMonth")?.let { u.birthMonth = it }; b.i("birthDay")?.let { u.birthDay = it }
        b.s("mbti")?.let { u.mbti = it }; b.s("worldIdentity")?.let { u.worldIdentity = it }
    }

    private fun guideStatus(u: Store.User): JsonObject {
        val steps = listOf(u.profileDone, u.questionnaireDone, u.identityClaimDone, u.firstCharacterId != null)
        return obj("profileDone" to u.profileDone, "questionnaireDone" to u.questionnaireDone, "questionnaireDraft" to u.draft,
            "questionnaireTotalQuestions" to (store.seed["questionnaire"]!!.jsonObject["questions"] as JsonArray).size,
            "identityClaimDone" to u.identityClaimDone, "needIdentityClaim" to !u.identityClaimDone, "identityClaimStep" to (u.profileDone && !u.identityClaimDone),
            "firstCharacterChosen" to (u.firstCharacterId != null), "firstCharacterId" to u.firstCharacterId, "recommendCharacterPopupDone" to (u.firstCharacterId != null),
            "currentStep" to steps.count { it }, "totalSteps" to steps.size, "inNewbiePeriod" to (steps.count { it } < steps.size),
            "dataConsentDone" to u.dataConsentDone, "needDataConsent" to false)
    }

    private fun recommend(u: Store.User): JsonObject {
        // The answer to "place" picks the region: sea -> the first region, anything else -> the second.
        val answers = (u.draft as? JsonObject)?.get("answerItems") as? JsonArray
        val place = answers?.map { it.jsonObject }?.firstOrNull { it.s("questionKey") == "place" }?.s("optionCode")
        val region = store.regions.getOrNull(if (place == null || place == "sea") 0 else 1)?.l("id")
        val c = store.characters.values.firstOrNull { it.l("regionId") == region } ?: store.characters.values.first()
        return obj("characterId" to c.l("id"), "characterName" to c.s("nickname"), "avatar" to "", "locationName" to store.location(c.l("locationId"))?.s("name"),
            "tags" to c["tags"], "slogan" to c.s("oneLineIntro"), "matchScore" to 80)
    }

    private fun identityCard(u: Store.User) = obj("needShow" to (u.profileDone && !u.identityClaimDone), "promptTitle" to "你的身份卡", "cardTitle" to "居民证",
        "nickname" to u.nickname, "avatar" to u.avatar, "gender" to u.gender,
        "genderText" to when (u.gender) { 1 -> "男"; 2 -> "女"; 3 -> "其他"; else -> null }, "birthMonth" to u.birthMonth, "birthDay" to u.birthDay,
        "birthdayDisplay" to if (u.birthMonth != null) "${u.birthMonth}月${u.birthDay}日" else null, "mbti" to u.mbti, "entryIdentity" to u.worldIdentity,
        "entryIdentityName" to (u.worldIdentity ?: ""), "claimButton" to "领取")

    private fun grantMember(u: Store.User, days: Int) {
        u.memberUntil = maxOf(u.memberUntil, store.now()) + days * 86_400_000L; u.memberFirstOpen = false
    }

    fun memberStatus(u: Store.User) = obj("status" to if (u.isMember) 1 else if (u.memberUntil > 0) 2 else 0, "statusText" to if (u.isMember) "会员" else "未开通",
        "summaryText" to if (u.isMember) "会员有效" else "开通会员", "expireTimeMs" to u.memberUntil, "firstOpen" to u.memberFirstOpen,
        "shellAvailableBalance" to u.shells.toString(), "autoRenewOn" to false, "activeSource" to if (u.isMember) "PAID" else "NONE",
        "remainingConversationCount" to if (u.isMember) 100 else 0, "remainingStarDreamFreeCount" to if (u.isMember) 3 else 0,
        "needPopup" to true, "statusDisplay" to if (u.isMember) 1 else 0, "expireTime" to u.memberUntil.toString())

    private fun inShape(region: JsonObject, x: Double, y: Double): Boolean {
        val pts = (region["mapShape"] as JsonArray).map { it.jsonObject.let { p -> p.s("x")!!.toDouble() to p.s("y")!!.toDouble() } }
        var inside = false
        var k = pts.size - 1
        for (i in pts.indices) {
            val (xi, yi) = pts[i]; val (xk, yk) = pts[k]
            if ((yi > y) != (yk > y) && x < (xk - xi) * (y - yi) / (yk - yi) + xi) inside = !inside
            k = i
        }
        return inside
    }

    private fun locJson(l: JsonObject) = JsonObject(l + ("location" to obj("x" to l["x"], "y" to l["y"])))

    /** The user's ongoing star dream if [c] plays in it, as RoleCurrentStarDream (ids as text). */
    private fun currentDream(u: Store.User?, c: JsonObject) = u?.let { store.ongoing(it) }?.takeIf { c.l("id") in it.characterIds }?.let { d ->
        JsonObject(store.dreamJson(d) + mapOf("starDreamId" to JsonPrimitive(d.id.toString()), "characterIds" to j(d.characterIds.map { it.toString() }),
            "createdAt" to JsonPrimitive(d.createdAt.toString()), "lastMessageAt" to JsonNull, "endTime" to JsonNull))
    }

    private fun charJson(c: JsonObject): JsonObject {
        val loc = store.location(c.l("locationId"))
        return JsonObject(c + mapOf("avatarUrl" to JsonPrimitive(""), "planetName" to j(store.planets.firstOrNull { it.l("id") == c.l("planetId") }?.s("name")),
            "regionName" to j(loc?.s("regionName")), "locationName" to j(loc?.s("name"))))
    }

    /** A character's album: a photo for each of its moments (the placeholder PHOTO). */
    private fun album(characterId: Long, num: Int, size: Int): JsonObject {
        val feeds = store.feeds.filter { it.characterId == characterId }
        return obj("list" to page(feeds, num, size).map { (it as Store.Feed).let { f -> obj("resourceType" to 1, "resourceUrl" to "http://$host:$port/media/photo-${f.id}.png",
            "createdAt" to f.pushedAt.toString(), "unlocked" to true) } }, "total" to feeds.size.toString(), "hasMore" to (num * size < feeds.size))
    }

    private fun roleInfo(c: JsonObject) = obj("characterId" to c.l("id"), "nickname" to c.s("nickname"), "gender" to c.i("gender"), "avatar" to "", "imageUrl" to "", "status" to 0)

    private fun feedJson(f: Store.Feed, u: Store.User) = obj("feedId" to f.id, "planetId" to store.character(f.characterId)?.l("planetId"),
        "character" to obj("characterId" to f.characterId, "name" to store.charName(f.characterId), "isStarDreaming" to false),
        "location" to store.character(f.characterId)?.l("locationId")?.let { obj("locationId" to it, "locationName" to store.location(it)?.s("name")) },
        "content" to f.content, "likeCount" to f.likedBy.size, "commentCount" to f.comments.size, "isLiked" to (u.id in f.likedBy), "pushedAt" to f.pushedAt,
        // the scene of a moment: the star-dream map event of its character
        "stardreamEventId" to store.eventsFor(u).firstOrNull { it.second.l("id") == f.characterId }?.first,
        "comments" to f.comments.map { c -> obj("commentId" to c.id, "senderType" to senderType(c, u), "userId" to c.userId, "characterId" to c.characterId,
            "displayName" to commenterName(c), "parentId" to c.parentId,
            "replyTo" to f.comments.firstOrNull { it.id == c.parentId }?.let { p -> obj("senderType" to senderType(p, u), "userId" to p.userId, "characterId" to p.characterId, "displayName" to commenterName(p)) },
            "replyToMe" to (c.characterId != null && f.comments.any { it.id == c.parentId && it.userId == u.id }), "content" to c.content) })

    /** The app's comment senders: 1 the asking user ("me"), 2 a character, 4 another user. */
    private fun senderType(c: Store.Comment, u: Store.User) = when { c.userId == u.id -> 1; c.userId != null -> 4; else -> 2 }
    private fun commenterName(c: Store.Comment) = c.characterId?.let { store.charName(it) } ?: store.users[c.userId]?.nickname

    private fun like(u: Store.User, id: Long, on: Boolean): Out {
        val f = store.feeds.firstOrNull { it.id == id } ?: return fail(404, "动态不存在")
        if (on) f.likedBy += u.id else f.likedBy -= u.id
        return ok("FeedLikeVo", obj("likeCount" to f.likedBy.size))
    }

    private fun own(r: Req, chatType: Int?) = store.sessions[r.json.s("sessionId") ?: ""]?.takeIf { it.userId == r.u.id && (chatType == null || it.chatType == chatType) }
    private fun save(r: Req, id: String) = store.savesOf(r.u).firstOrNull { it.id == id.toLong() }
    private fun saveJson(s: Store.Save, u: Store.User) = obj("id" to s.id, "displayName" to s.name, "createdAt" to s.createdAt, "lastActiveAt" to s.lastActiveAt,
        "isCurrent" to (s.id == u.saveId), "copyStatus" to s.copyStatus, "copyJobId" to s.copyJobId, "fromSaveId" to s.fromSaveId)

    private data class Upload(val url: String, val name: String, val size: Int, val type: String)
    private fun uploaded(r: Req, kind: String): Upload? {
        val (name, partType, bytes) = r.parts["file"] ?: return null
        val type = partType ?: guessType(name ?: "")
        val key = "$kind-${store.nextId()}-${(name ?: "file").replace(Regex("[^\\w.-]"), "_")}"
        store.uploads[key] = type to bytes
        return Upload("http://$host:$port/files/$key", name ?: key, bytes.size, type)
    }

    private fun guessType(n: String) = when (n.substringAfterLast('.').lowercase()) {
        "jpg", "jpeg" -> "image/jpeg"; "png" -> "image/png"; "gif" -> "image/gif"; "webp" -> "image/webp"; "log" -> "text/plain"; "zip" -> "application/zip"
        else -> "application/octet-stream"
    }

    companion object {
        val EEA = setOf("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "GB")

        /** 1 s of 8 kHz mono silence: what the TTS paths' audio URLs serve. */
        val SILENCE: ByteArray = java.io.ByteArrayOutputStream().apply {
            val n = 8000
            fun i32(v: Int) = write(byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte()))
            fun i16(v: Int) = write(byteArrayOf(v.toByte(), (v shr 8).toByte()))
            write("RIFF".toByteArray()); i32(36 + n); write("WAVEfmt ".toByteArray()); i32(16); i16(1); i16(1); i32(8000); i32(8000); i16(1); i16(8)
            write("data".toByteArray()); i32(n); write(ByteArray(n) { 128.toByte() })
        }.toByteArray()

        /** The album photos' placeholder: a solid 64x64 PNG. */
        val PHOTO: ByteArray by lazy { solidPng(64, 0x5B7FA6) }

        /** The weather icon: one solid circle. */
        const val SUN = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"16\" height=\"16\" viewBox=\"0 0 16 16\"><circle cx=\"8\" cy=\"8\" r=\"6\" fill=\"#F5B83D\"/></svg>"

        /** A solid [size]x[size] PNG: the album photos' and the region maps' placeholders. */
        fun solidPng(size: Int, rgb: Int): ByteArray = java.io.ByteArrayOutputStream().also { o ->
            val img = java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_RGB)
            for (x in 0 until size) for (y in 0 until size) img.setRGB(x, y, rgb)
            javax.imageio.ImageIO.write(img, "png", o)
        }.toByteArray()

        /** Minimal multipart/form-data reader: part name -> (file name, bytes). */
        fun multipart(body: ByteArray, contentType: String): Map<String, Triple<String?, String?, ByteArray>> {
            val boundary = contentType.substringAfter("boundary=", "").trim('"').takeIf { it.isNotEmpty() } ?: return emptyMap()
            val text = String(body, Charsets.ISO_8859_1)
            return text.split("--$boundary").mapNotNull { part ->
                val head = part.substringBefore("\r\n\r\n", "")
                if (head.isEmpty()) return@mapNotNull null
                val name = Regex("(?<![\\w])name=\"?([^\";\r\n]*)").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
                val file = Regex("filename=\"?([^\";\r\n]*)").find(head)?.groupValues?.get(1)
                val type = Regex("(?i)content-type:\\s*([^\r\n]+)").find(head)?.groupValues?.get(1)
                name to Triple(file, type, part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
            }.toMap()
        }
    }
}
