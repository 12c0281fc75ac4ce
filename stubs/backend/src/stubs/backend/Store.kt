// Backend stand-in: the in-memory state (users, tokens, save slots, sessions and messages, feeds,
// star dreams, purchases, inbox, logs) and the rules both the HTTP side and the pubsub side use.
// The world (planets, regions, locations, characters) comes from stubs/backend/seed.json.
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import java.io.File
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

class Store(seedFile: File) {
    val seed: JsonObject = parse(seedFile.readText()).jsonObject
    private val ids = AtomicLong(100_000)
    fun nextId() = ids.incrementAndGet()
    fun now() = System.currentTimeMillis()

    // ---- world ----
    val planets: List<JsonObject> = seed["planets"]!!.jsonArray.map { it.jsonObject }
    val regions: List<JsonObject> = planets.flatMap { p -> p["regions"]!!.jsonArray.map { JsonObject(it.jsonObject + ("planetId" to p["id"]!!)) } }
    val locations: List<JsonObject> = regions.flatMap { r ->
        r["locations"]!!.jsonArray.map { JsonObject(it.jsonObject + mapOf("regionId" to r["id"]!!, "planetId" to r["planetId"]!!, "regionName" to r["name"]!!)) }
    }
    val characters: Map<Long, JsonObject> = seed["characters"]!!.jsonArray.associate { it.jsonObject.l("id")!! to it.jsonObject }
    fun character(id: Long?) = id?.let { characters[it] }
    fun charName(id: Long?) = character(id)?.s("nickname") ?: ""
    fun location(id: Long?) = locations.firstOrNull { it.l("id") == id }

    // ---- logs kept for tests (email codes, tracking, presence, push tokens, uploaded logs) ----
    val codeLog = CopyOnWriteArrayList<Pair<String, String>>()
    val tracking = CopyOnWriteArrayList<JsonElement>()
    val presence = CopyOnWriteArrayList<JsonElement>()
    val uploads = java.util.concurrent.ConcurrentHashMap<String, Pair<String, ByteArray>>()
    /** Chat images by objectKey: their URL (an image message names its upload by objectKey). */
    val uploadUrls = java.util.concurrent.ConcurrentHashMap<String, String>()
    fun lastCode(email: String) = codeLog.lastOrNull { it.first == email }?.second

    // ---- users ----
    class User(val id: Long, val account: String) {
        var email: String? = null
        var nickname: String? = null; var avatar: String? = null; var gender: Int? = null
        var birthYear: Int? = null; var birthMonth: Int? = null; var birthDay: Int? = null
        var mbti: String? = null; var worldIdentity: String? = null
        var profileDone = false; var questionnaireDone = false; var draft: JsonElement? = null
        var identityClaimDone = false; var firstCharacterId: Long? = null; var dataConsentDone = false
        var memberUntil = 0L; var memberFirstOpen = true; var trialAvailable = false; var trialClaimed = false
        var shells = 0L
        var pushToken: JsonElement? = null
        var inviteCodeUsed: String? = null; var invitePopupAsked = false
        var saveId = 0L
        val exposedDreamEvents = HashSet<String>()
        val likes = HashSet<Long>()
        val interactions = CopyOnWriteArrayList<JsonObject>()
        val inbox = CopyOnWriteArrayList<JsonObject>()
        var dreamRejects = 0; var dreamInvitesToday = 0
        val isMember get() = memberUntil > System.currentTimeMillis()
    }

    val users = LinkedHashMap<Long, User>()
    val tokens = HashMap<String, Long>()
    /** Member cards, invite codes and sold purchases: only a test's own call adds them. */
    val memberCards = HashMap<String, Int>()
    val inviteCodes = HashMap<String, String>()
    val sales = HashMap<String, String>()          // purchaseToken -> productId
    val consumedPurchases = HashSet<String>()

    @Synchronized fun userByToken(token: String?): User? = token?.let { tokens[it] }?.let { users[it] }

    @Synchronized fun login(account: String, email: String?): Pair<User, String> {
        val user = users.values.firstOrNull { it.account == account } ?: User(nextId(), account).also { u ->
            users[u.id] = u
            u.email = email
            u.saveId = newSave(u, "存档 1").id
            addInbox(u, "欢迎来到这里", "你的旅程开始了。")
        }
        val token = "tk-" + UUID.randomUUID()
        tokens[token] = user.id
        return user to token
    }

    @Synchronized fun logout(token: String) { tokens.remove(token) }

    @Synchronized fun cancel(user: User) {
        users.remove(user.id); tokens.values.removeIf { it == user.id }
        saves.removeIf { it.userId == user.id }; sessions.values.removeIf { it.userId == user.id }
    }

    fun onboardStatus(u: User) = if (u.profileDone && u.questionnaireDone && u.firstCharacterId != null) 1 else 0

    // ---- save slots ----
    class Save(val id: Long, val userId: Long, var name: String, val createdAt: Long) {
        var lastActiveAt: Long? = null
        var copyStatus: String? = null; var copyJobId: Long? = null; var fromSaveId: Long? = null
    }
    val saves = CopyOnWriteArrayList<Save>()

    fun newSave(u: User, name: String) = Save(nextId(), u.id, name, now()).also { saves += it }
    fun savesOf(u: User) = saves.filter { it.userId == u.id }

    @Synchronized fun copySave(u: User, from: Save, name: String): Save {
        val to = newSave(u, name).apply { copyStatus = "SUCCESS"; copyJobId = nextId(); fromSaveId = from.id }
        sessionsOf(u, from.id).forEach { s ->
            val c = Session(newSessionId(), u.id, to.id, s.chatType, s.characterIds.toMutableList(), s.name, s.topic, s.presetId, now())
            s.messages.forEach { m -> c.messages += m.copy(msgId = nextId(), sessionId = c.id) }
            sessions[c.id] = c
        }
        dreams.filter { it.userId == u.id && it.saveId == from.id }.forEach { d ->
            dreams += d.copy(id = nextId(), saveId = to.id)
        }
        return to
    }

    // ---- sessions and messages ----
    data class Msg(
        val msgId: Long, val localMsgId: Long, val sessionId: String, val userId: Long, val characterId: Long,
        val direct: Int, var content: String, val msgType: Int, val msgSubtype: Int, val sendTime: Long,
        var status: Int = 0, var upvote: Boolean = false, var respond: Boolean = false, var dislikeReason: String? = null, var isRead: Boolean = false,
        val quoteMsgId: Long? = null, val quoteSnapshot: String? = null, val batchId: Long? = null,
        var endConfirmRequired: Boolean = false,
    ) {
        fun json(requestId: Long = 0) = obj(
            "requestId" to requestId, "msgId" to msgId, "strMsgId" to msgId.toString(), "localMsgId" to localMsgId,
            "userId" to userId, "characterId" to characterId, "sessionId" to sessionId, "content" to content,
            "sendTime" to sendTime, "createTime" to sendTime, "isRead" to isRead, "upvote" to upvote, "respond" to respond,
            "msgType" to msgType, "msgSubtype" to msgSubtype, "direct" to direct, "senderType" to direct,
            "senderId" to if (direct == 0) userId else characterId, "status" to status, "sourceType" to 0,
            "isStreaming" to 0, "isExistMessageChunk" to false, "quoteMsgId" to quoteMsgId, "quoteSnapshot" to quoteSnapshot,
            "aiBatchId" to batchId, "batchId" to batchId, "dislikeReason" to dislikeReason,
            "strLocalMsgId" to localMsgId.toString(), "localStatus" to 0, "showAiUpvote" to false, "endConfirmRequired" to endConfirmRequired,
        )
    }

    class Session(
        val id: String, val userId: Long, val saveId: Long, val chatType: Int, val characterIds: MutableList<Long>,
        var name: String?, var topic: String?, var presetId: Long, val createTime: Long,
    ) {
        val messages = CopyOnWriteArrayList<Msg>()
        var readMsgId = 0L; var pinned = false; var pinnedTime = 0L
        var likability = 0L
        /** The relation with the chat's character: a new stage every [STAGE_STEP] messages of the user. */
        val stage get() = (likability / STAGE_STEP).toInt().coerceAtMost(STAGES.lastIndex)
        val unread get() = messages.count { it.direct == 1 && it.msgId > readMsgId && it.status != 10 }
        val last get() = messages.lastOrNull { it.status != 10 }
    }

    val sessions = java.util.concurrent.ConcurrentHashMap<String, Session>()
    private fun newSessionId() = "s" + nextId()

    fun sessionsOf(u: User, saveId: Long = u.saveId) = sessions.values.filter { it.userId == u.id && it.saveId == saveId }.sortedByDescending { it.last?.sendTime ?: it.createTime }

    @Synchronized fun createSession(u: User, chatType: Int, characterIds: List<Long>, name: String?, topic: String?, presetId: Long, force: Boolean): Pair<Session, Boolean> {
        if (!force && chatType == 0) {
            sessionsOf(u).firstOrNull { it.chatType == 0 && it.characterIds == characterIds }?.let { return it to false }
        }
        val s = Session(newSessionId(), u.id, u.saveId, chatType, characterIds.toMutableList(), name, topic, presetId, now())
        sessions[s.id] = s
        return s to true
    }

    fun addMessage(s: Session, direct: Int, characterId: Long, content: String, msgType: Int = 1, msgSubtype: Int = 0,
                   localMsgId: Long = 0, quoteMsgId: Long? = null, quoteSnapshot: String? = null, batchId: Long? = null): Msg =
        Msg(nextId(), localMsgId, s.id, s.userId, characterId, direct, content, msgType, msgSubtype, now(),
            quoteMsgId = quoteMsgId, quoteSnapshot = quoteSnapshot, batchId = batchId).also { s.messages += it }

    /** The characters' replies: a plain stand-in built from the user's message and the character. */
    fun reply(characterId: Long, userText: String): String {
        val c = character(characterId)
        val said = userText.trim().take(60).ifEmpty { "……" }
        return "「$said」——我是${c?.s("nickname") ?: "我"}，${c?.s("occupation") ?: ""}。${c?.s("oneLineIntro") ?: ""}，你想聊些什么？"
    }

    fun sessionItem(s: Session) = obj(
        "tabId" to s.id.removePrefix("s").toLongOrNull(), "chatType" to s.chatType, "sessionId" to s.id,
        "targetId" to s.characterIds.firstOrNull()?.toString(), "title" to (s.name ?: charName(s.characterIds.firstOrNull())),
        "avatarUrl" to "", "lastMsgPreview" to (s.last?.content ?: ""), "lastMsgTime" to (s.last?.sendTime ?: s.createTime),
        "unreadCount" to s.unread, "isPinned" to s.pinned, "characterStatus" to 0,
        "isInStarDream" to dreams.any { it.sessionId == s.id && it.status == "ONGOING" }, "visible" to true, "pushTime" to now(),
    )

    /**
     * The message tab's system-notification row (chatType 4, no sessionId): the newest inbox message's title and time, and the
     * count (the stand-in keeps no read state for the inbox: all count as unread); null while the inbox is empty.
     */
    fun systemItem(u: User) = u.inbox.lastOrNull()?.let { m -> obj("tabId" to 0, "chatType" to 4, "sessionId" to null,
        "targetId" to "", "title" to "系统通知", "avatarUrl" to "", "lastMsgPreview" to (m["payload"] as JsonObject).s("title"),
        "lastMsgTime" to m.l("createdAt"), "unreadCount" to u.inbox.size, "isPinned" to false, "visible" to true, "pushTime" to now()) }

    fun sessionUpdate(s: Session) = obj(
        "sessionId" to s.id, "chatType" to s.chatType, "unreadCount" to s.unread, "lastMsgContent" to s.last?.content,
        "lastMsgTime" to s.last?.sendTime, "updateTime" to now(), "characterId" to s.characterIds.firstOrNull(),
        "characterName" to charName(s.characterIds.firstOrNull()), "characterAvatarUrl" to "", "isNewSession" to (s.messages.size <= 2),
        "isPinned" to s.pinned, "pinnedTime" to s.pinnedTime, "isActive" to true, "likabilityScore" to s.likability,
        "lastMsgId" to s.last?.msgId, "sessionName" to s.name,
    )

    fun sessionDetail(s: Session) = obj(
        "sessionId" to s.id, "chatType" to s.chatType, "sessionName" to (s.name ?: charName(s.characterIds.firstOrNull())),
        "topic" to s.topic, "status" to 0, "memberCount" to s.characterIds.size,
        "members" to s.characterIds.map { obj("characterId" to it, "characterName" to charName(it), "avatarUrl" to "", "status" to "online") },
        "isActive" to true, "isPinned" to s.pinned, "pinnedTime" to s.pinnedTime, "likabilityScore" to s.likability,
        "likabilityInfo" to obj("likabilityScore" to s.likability, "stageName" to STAGES[s.stage], "stageProgress" to (s.likability % STAGE_STEP) / STAGE_STEP.toDouble()),
        "presetId" to s.presetId, "lastMsgId" to s.last?.msgId, "lastMsgSendTime" to s.last?.sendTime, "createTime" to s.createTime,
        "isInStarDream" to dreams.any { it.sessionId == s.id && it.status == "ONGOING" },
    )

    // ---- feeds ----
    class Comment(val id: Long, val feedId: Long, val parentId: Long, val userId: Long?, val characterId: Long?, val content: String, val at: Long)
    class Feed(val id: Long, val characterId: Long, val content: String, val pushedAt: Long, val starDreamId: Long? = null, val inviteId: String? = null) {
        val likedBy = HashSet<Long>(); val comments = CopyOnWriteArrayList<Comment>()
    }
    /** Newest first: the seeded moments, then those added since (addMoment) in front. */
    val feeds = CopyOnWriteArrayList(characters.values.flatMap { c ->
        (c["moments"] as? JsonArray ?: JsonArray(emptyList())).mapIndexed { i, m -> Feed(nextId(), c.l("id")!!, m.toString().trim('"'), now() - (i + 1) * 3_600_000L) }
    }.sortedByDescending { it.pushedAt })

    /**
     * A character posts a moment from the user's star dream with it (the latest one), else from its invitation to the user;
     * the user then gets the fresh-feed signal (type 5) that names the dream or the invitation.
     */
    @Synchronized fun addMoment(u: User, characterId: Long, content: String): Feed {
        val dream = dreams.lastOrNull { it.userId == u.id && characterId in it.characterIds }
        val invite = invites.values.filter { it.userId == u.id && it.characterId == characterId }.maxByOrNull { it.at }
        val f = Feed(nextId(), characterId, content, now(), dream?.id, invite?.id.takeIf { dream == null })
        feeds.add(0, f)
        signalSink.forEach { it(u.id, 5, obj("userId" to u.id.toString(), "characterId" to characterId.toString(), "starDreamId" to f.starDreamId?.toString(), "inviteId" to f.inviteId).toString()) }
        return f
    }

    // ---- star dreams ----
    data class Dream(
        val id: Long, val userId: Long, val saveId: Long, val eventId: String, val characterIds: List<Long>, val locationId: Long?,
        val title: String, var scene: String, var opening: String, val sessionId: String,
        var status: String = "ONGOING", var presetId: Long = 1, var refreshLeft: Int = 3, val createdAt: Long = System.currentTimeMillis(),
        var endTime: Long? = null, var exposed: Boolean = false,
        /** Test-side: the next streamed reply ends the story (its message asks for the natural-end confirm). */
        var naturalEndNext: Boolean = false,
    )
    val dreams = CopyOnWriteArrayList<Dream>()
    fun ongoing(u: User) = dreams.firstOrNull { it.userId == u.id && it.saveId == u.saveId && it.status == "ONGOING" }

    /** One event per character, at the character's location: the star-dream offers of the map. */
    fun eventsFor(u: User) = characters.values.map { c ->
        val id = "ev-${c.l("id")}"
        val dream = dreams.lastOrNull { it.userId == u.id && it.saveId == u.saveId && it.eventId == id }
        Triple(id, c, dream)
    }

    @Synchronized fun startDream(u: User, eventId: String, characterIds: List<Long>, locationId: Long?): Dream {
        val names = characterIds.joinToString("、") { charName(it) }
        val loc = location(locationId)?.s("name") ?: "某处"
        val (s, _) = createSession(u, 2, characterIds, "星梦：$names", loc, 1, true)
        val d = Dream(nextId(), u.id, u.saveId, eventId, characterIds, locationId, "在${loc}与${names}", "${loc}的午后，${names}正等着你。",
            "${charName(characterIds.firstOrNull())}：你来了，我们在${loc}见面吧。", s.id,
            refreshLeft = seed["starDream"]!!.jsonObject.i("maxRefreshPerDream")!!)
        addMessage(s, 1, characterIds.first(), d.opening)
        dreams += d
        return d
    }

    @Synchronized fun endDream(d: Dream) { d.status = "ENDED"; d.endTime = now() }

    fun dreamJson(d: Dream) = obj(
        "starDreamId" to d.id, "eventId" to d.eventId, "sessionId" to d.sessionId, "title" to d.title,
        "characterIds" to d.characterIds, "characterNames" to d.characterIds.map { charName(it) }, "avatarUrls" to d.characterIds.map { "" },
        "status" to d.status, "userPlayStatus" to if (d.status == "ONGOING") "PLAYING" else "ENDED",
        "primaryActionText" to if (d.status == "ONGOING") "继续" else "回顾", "lastMessageAt" to sessions[d.sessionId]?.last?.sendTime,
        "createdAt" to d.createdAt, "endTime" to d.endTime, "intro" to d.scene, "sceneOverview" to d.scene,
        "locationId" to d.locationId?.toString(), "stardreamPartyType" to if (d.characterIds.size > 1) "multi" else "single",
        "participants" to d.characterIds.map { obj("characterId" to it, "name" to charName(it), "avatarUrl" to "", "occupation" to character(it)?.s("occupation")) },
    )

    fun conflictJson(u: User, target: String?): JsonObject {
        val cur = ongoing(u)
        val conflict = cur != null && cur.eventId != target && cur.id.toString() != target
        return obj(
            "expired" to false, "hasConflict" to conflict, "ongoingStarDreamId" to cur?.id?.toString(),
            "conflictDreamId" to if (conflict) cur!!.id else null, "conflictDreamTitle" to if (conflict) cur!!.title else null,
            "conflictCharacterNames" to if (conflict) cur!!.characterIds.map { charName(it) } else null,
            "conflictAlertTitle" to if (conflict) "正在进行另一场星梦" else null,
            "conflictAlertMessage" to if (conflict) "开始新的星梦会结束「${cur!!.title}」" else null,
            "conflictKeepActionText" to if (conflict) "保留" else null, "conflictSwitchActionText" to if (conflict) "切换" else null,
            "needFarewell" to conflict,
        )
    }

    /** Star-dream invitations a character sends in a short chat (see PubSub.onChat). */
    class Invite(val id: String, val userId: Long, val characterId: Long, val sessionId: String, val at: Long) { var status = "PENDING" }
    val invites = java.util.concurrent.ConcurrentHashMap<String, Invite>()

    /** Relations between the characters of a group chat: a notice the user claims once (type-7 signal). */
    class RelationNotice(val id: Long, val userId: Long, val saveId: Long, val fromId: Long, val toId: Long, val oldTag: String, val newTag: String, val at: Long) {
        var claimed = false
    }
    val relationNotices = CopyOnWriteArrayList<RelationNotice>()

    // ---- inbox ----
    val signalSink = CopyOnWriteArrayList<(Long, Int, String) -> Unit>()

    companion object {
        const val STAGE_STEP = 5L
        val STAGES = listOf("初识", "熟悉", "好友", "知己", "挚友")
    }

    fun addInbox(u: User, title: String, content: String) {
        val m = obj("id" to nextId(), "batchId" to null, "inboxType" to 1, "contentType" to 1, "payloadVersion" to 1,
            "payload" to obj("title" to title, "content" to content), "language" to "zh", "createdAt" to now())
        u.inbox += m
        signalSink.forEach { it(u.id, 4, obj("messageId" to m.l("id")).toString()) }
    }
}
