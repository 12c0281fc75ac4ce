// Backend stand-in: the pubsub long-connection server (java.net.ServerSocket). Speaks the frames
// of com/obratec/pubsubsdk through the project's own codec (app.im.codec.FrameCodec and
// protocol.IMProtocolFrame) and its Wire messages (XMC.*): ping/pong,
// login (UserLoginReq/Rsp), subscriptions (Start/Stop/Batch/ClearSubscribe), the business
// messages with JSON bodies (gzip when the header compressType is "1"), pushes to subscribed
// channels, signals, and streamed replies (ChatMessageChunk with streamStatus) when a request
// carries response_mode=streaming.
package stubs.backend

import XMC.Base.Interface.UserLoginReq
import XMC.Base.Interface.UserLoginRsp
import XMC.PubSub.Interface.BatchStopSubscribeReq
import XMC.PubSub.Interface.BatchStopSubscribeRsp
import XMC.PubSub.Interface.BatchSubscribeReq
import XMC.PubSub.Interface.BatchSubscribeRsp
import XMC.PubSub.Interface.ClearSubscribeRsp
import XMC.PubSub.Interface.SignalMessage
import XMC.PubSub.Interface.StartSubscribeReq
import XMC.PubSub.Interface.StartSubscribeRsp
import XMC.PubSub.Interface.StopSubscribeReq
import XMC.PubSub.Interface.StopSubscribeRsp
import app.im.codec.FrameCodec
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okio.buffer
import okio.source
import protocol.IMProtocolFrame
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Runs a socket server that reads frames on one daemon thread per connection, answers pings, login
 * and subscription requests with Wire replies, and sends every other message to business(), which
 * parses a JSON body and changes the shared Store while holding its lock. Each Conn keeps its
 * logged-in user and a set of topic–channel pairs, and push() and signal() send only to
 * connections of the matching user. A streamed reply sends a started reply, then six-character
 * chunks, then the whole message as a push, and keeps the chunks by requestId so a resume request
 * replays them. Until login succeeds, business requests return before touching the Store.
 */
class PubSub(private val store: Store, private val shapes: Shapes, private val host: String) {
    /** Frame types as the client uses them: ping 1, pong 2, kick-out 3, error 4 (status = code), reply to a request 18, push 20. */
    companion object {
        const val PING: Byte = 1; const val PONG: Byte = 2; const val ERROR: Byte = 4; const val REPLY: Byte = 18; const val DATA: Byte = 20
        const val STREAM_CHUNK = 6
    }

    inner class Conn(val socket: Socket) {
        private val out: OutputStream = socket.getOutputStream()
        var user: Store.User? = null
        val subs = java.util.Collections.synchronizedSet(HashSet<Pair<String, String>>())
        var version: Short = 0

        fun send(f: IMProtocolFrame) {
            f.version = version
            val bytes = FrameCodec.encodeFrame(f)
            synchronized(out) { out.write(bytes); out.flush() }
        }

        fun send(type: Byte, name: String, requestId: Long, head: Map<String, String>, body: ByteArray, status: Byte = 0) {
            val h = LinkedHashMap<String, ByteArray>()
            head.forEach { (k, v) -> h[k] = v.toByteArray() }
            var b = body
            // Only Wire (XMC.*) bodies are gzipped: the app gunzips those (ConnectionCoroutines.decodeInBackground) and reads business JSON bodies as they come.
            if (b.size > 4096 && name.startsWith("XMC.")) { b = gzip(b); h["compressType"] = "1".toByteArray() }
            send(IMProtocolFrame().also {
                it.type = type; it.status = status; it.messageName = name; it.messageNameSize = name.toByteArray().size
                it.requestId = requestId; it.headData = h; it.headSize = h.size; it.bodyData = b; it.bodySize = b.size
            })
        }
    }

    private var server: ServerSocket? = null
    val conns = CopyOnWriteArrayList<Conn>()
    var port = 0; private set
    /** The address the login dispatcher hands out: this machine's loopback unless a host was given. */
    val advertisedHost get() = if (host == "0.0.0.0") InetAddress.getLocalHost().hostAddress else host
    private val seq = AtomicLong()
    /** Chunks of each streamed reply by requestId, for StreamResumeMessage. */
    private val streams = java.util.concurrent.ConcurrentHashMap<Long, List<Pair<Map<String, String>, ByteArray>>>()

    fun start(port: Int): Int {
        val s = ServerSocket()
        s.bind(InetSocketAddress(host, port))
        server = s
        this.port = s.localPort
        store.signalSink += { uid, type, msg ->
            signal(uid, type, msg)
            // A new inbox message also updates the message tab's system row.
            if (type == 4) store.users[uid]?.let { u -> store.systemItem(u)?.let { push(u, "session_list_$uid", "MessageTabSessionItemPush", it) } }
        }
        Thread({
            while (!s.isClosed) {
                val sock = runCatching { s.accept() }.getOrNull() ?: break
                val c = Conn(sock); conns += c
                Thread({ read(c) }, "backend-stand-in-pubsub-conn").apply { isDaemon = true }.start()
            }
        }, "backend-stand-in-pubsub").apply { isDaemon = true }.start()
        return this.port
    }

    fun stop() {
        server?.close(); server = null
        conns.forEach { runCatching { it.socket.close() } }; conns.clear()
    }

    private fun read(c: Conn) {
        try {
            val src = c.socket.getInputStream().source().buffer()
            while (true) {
                val f = FrameCodec.readFrame(src) ?: break
                c.version = f.version
                runCatching { handle(c, f) }.onFailure {
                    it.printStackTrace()
                    runCatching { c.send(ERROR, f.messageName ?: "", f.requestId, emptyMap(), ByteArray(0), status = 1) }
                }
            }
        } catch (_: Exception) {
        } finally {
            conns.remove(c); runCatching { c.socket.close() }
        }
    }

    private fun head(f: IMProtocolFrame, k: String): String? = ((f.headData as Map<*, *>?)?.get(k) as ByteArray?)?.let { String(it) }

    private fun body(f: IMProtocolFrame): ByteArray {
        val b = f.bodyData ?: ByteArray(0)
        return if (head(f, "compressType") == "1" && b.isNotEmpty()) GZIPInputStream(b.inputStream()).use { it.readBytes() } else b
    }

    private fun gzip(b: ByteArray) = ByteArrayOutputStream().also { o -> GZIPOutputStream(o).use { it.write(b) } }.toByteArray()

    private fun handle(c: Conn, f: IMProtocolFrame) {
        if (f.type == PING) return c.send(PONG, f.messageName ?: "", f.requestId, emptyMap(), ByteArray(0))
        val name = f.messageName ?: ""
        val short = name.substringAfterLast('.')
        val wire = { n: String, bytes: ByteArray -> c.send(REPLY, n, f.requestId, emptyMap(), bytes) }
        when (short) {
            "UserLoginReq" -> {
                val req = UserLoginReq.ADAPTER.decode(body(f))
                val u = store.userByToken(req.token)
                c.user = u
                wire(UserLoginRsp::class.java.name, UserLoginRsp(if (u != null) 0 else 101100, if (u != null) "ok" else "token invalid").encode())
            }
            "StartSubscribeReq" -> {
                val m = StartSubscribeReq.ADAPTER.decode(body(f)).subscribe
                c.subs += m.topic to m.channel
                wire(StartSubscribeRsp::class.java.name, StartSubscribeRsp(0, "ok", m).encode())
            }
            "StopSubscribeReq" -> {
                val m = StopSubscribeReq.ADAPTER.decode(body(f)).unsubscribe
                c.subs -= m.topic to m.channel
                wire(StopSubscribeRsp::class.java.name, StopSubscribeRsp(0, "ok", m).encode())
            }
            "BatchSubscribeReq" -> {
                val list = (BatchSubscribeReq.ADAPTER.decode(body(f)) as BatchSubscribeReq).subscribes
                list.forEach { c.subs += it.topic to it.channel }
                wire(BatchSubscribeRsp::class.java.name, BatchSubscribeRsp(0, list.map { StartSubscribeRsp(0, "ok", it) }).encode())
            }
            "BatchStopSubscribeReq" -> {
                val list = (BatchStopSubscribeReq.ADAPTER.decode(body(f)) as BatchStopSubscribeReq).unsubscribes
                list.forEach { c.subs -= it.topic to it.channel }
                wire(BatchStopSubscribeRsp::class.java.name, BatchStopSubscribeRsp(0, "ok", list.map { StopSubscribeRsp(0, "ok", it) }).encode())
            }
            "ClearSubscribeReq" -> { c.subs.clear(); wire(ClearSubscribeRsp::class.java.name, ClearSubscribeRsp(0, "ok").encode()) }
            "StreamResumeMessage" -> resume(c, f)
            else -> business(c, f, short)
        }
    }

    // ---------------- business messages (JSON) ----------------

    private class Ctx(val c: Conn, val f: IMProtocolFrame, val topic: String, val channel: String, val streaming: Boolean)

    private fun reply(x: Ctx, name: String, body: JsonObject, extra: Map<String, String> = emptyMap()) {
        if (x.f.requestId == 0L && extra.isEmpty()) return
        val json = shapes.fit(name, body).toString().toByteArray()
        x.c.send(REPLY, name, x.f.requestId, mapOf("topic" to x.topic, "channel" to x.channel) + extra, json)
    }

    /** Sends a message to every connection of this user subscribed to the channel, under each topic it subscribed with (the system and session-list topics share `session_list_<uid>`). */
    fun push(u: Store.User, channel: String, name: String, body: JsonObject) {
        val json = shapes.fit(name, body).toString().toByteArray()
        for (c in conns) {
            if (c.user?.id != u.id) continue
            val topics = synchronized(c.subs) { c.subs.filter { it.second == channel }.map { it.first } }
            topics.forEach { topic -> runCatching { c.send(DATA, name, 0L, mapOf("topic" to topic, "channel" to channel), json) } }
        }
    }

    fun pushSessionList(u: Store.User, s: Store.Session) {
        push(u, "session_list_${u.id}", "ChatSessionUpdatePush", store.sessionUpdate(s))
        push(u, "session_list_${u.id}", "MessageTabSessionItemPush", store.sessionItem(s))
        push(u, "chat_session_${s.id}", "ChatSessionUpdatePush", store.sessionUpdate(s))
    }

    private fun signal(uid: Long, type: Int, msg: String) {
        val bytes = SignalMessage(seq.incrementAndGet(), 4, type, msg).encode()
        conns.filter { it.user?.id == uid }.forEach { runCatching { it.send(DATA, SignalMessage::class.java.name, 0L, emptyMap(), bytes) } }
    }

    private fun business(c: Conn, f: IMProtocolFrame, name: String) {
        val x = Ctx(c, f, head(f, "topic") ?: "", head(f, "channel") ?: "", head(f, "response_mode") == "streaming")
        val rsp = name.removeSuffix("Req") + "Rsp"
        val u = c.user ?: return reply(x, rsp, obj("code" to 401, "message" to "未登录"))
        val b = (runCatching { parse(String(body(f), Charsets.UTF_8)) }.getOrNull() as? JsonObject) ?: JsonObject(emptyMap())
        val s = b.s("sessionId")?.let { store.sessions[it] }?.takeIf { it.userId == u.id }
        fun noSession() = reply(x, rsp, obj("code" to 404, "message" to "会话不存在"))
        fun msg(id: Long?) = s?.messages?.firstOrNull { it.msgId == id && it.status != 10 }
        synchronized(store) {
            when (name) {
                "CreateSessionReq" -> {
                    val cid = b.l("characterId")
                    if (store.character(cid) == null) return reply(x, rsp, obj("code" to 404, "message" to "角色不存在"))
                    val (ns, created) = store.createSession(u, 0, listOf(cid!!), null, null, b.l("presetId") ?: 1, b.b("forceCreate") == true)
                    if (created) store.addMessage(ns, 1, cid, "你好，我是${store.charName(cid)}。${store.character(cid)?.s("oneLineIntro") ?: ""}")
                    reply(x, rsp, obj("code" to 0, "message" to "ok", "sessionId" to ns.id, "characterId" to cid, "presetId" to ns.presetId, "isNewSession" to created, "createTime" to ns.createTime))
                    pushSessionList(u, ns)
                }
                "SessionListReq" -> {
                    val all = store.sessionsOf(u).sortedByDescending { it.pinned }
                    val size = b.i("pageSize") ?: 20; val from = (b.i("cursor") ?: 0) * size
                    // The system-notification tab heads the first page while the user has inbox messages.
                    val system = store.systemItem(u)?.takeIf { from == 0 }
                    reply(x, rsp, obj("code" to 0, "message" to "ok", "sessions" to listOfNotNull(system) + all.drop(from).take(size).map { store.sessionItem(it) },
                        "hasMore" to (from + size < all.size), "serverTime" to store.now()))
                }
                "HistoryMsgReq" -> {
                    if (s == null) return noSession()
                    val before = (b.l("msgId") ?: b.l("latestMsgId"))?.takeIf { it > 0 } ?: Long.MAX_VALUE
                    val count = b.i("count") ?: b.i("pageSize") ?: 20
                    val older = s.messages.filter { it.status != 10 && it.msgId < before }
                    val pageMsgs = older.takeLast(count)
                    reply(x, rsp, obj("code" to 0, "message" to "ok", "messages" to pageMsgs.map { it.json() }, "hasMore" to (older.size > count),
                        "totalCount" to s.messages.count { it.status != 10 }, "cursorMsgId" to pageMsgs.firstOrNull()?.msgId))
                }
                "QueryMessageReq" -> reply(x, rsp, obj("code" to if (msg(b.l("msgId")) != null) 0 else 404, "message" to "ok", "chatMessage" to msg(b.l("msgId"))?.json()))
                "QueryUserHistoryReq" -> reply(x, rsp, obj("code" to if (s != null) 0 else 404, "message" to "ok"))
                "ChatReadReq" -> {
                    if (s == null) return noSession()
                    s.readMsgId = s.messages.maxOfOrNull { it.msgId } ?: 0
                    reply(x, rsp, obj("code" to 0, "message" to "ok"))
                    pushSessionList(u, s)
                }
                "ChatTypingHeartbeatReq" -> reply(x, rsp, obj("code" to if (s != null) 0 else 404, "message" to "ok"))
                "DelSessionReq" -> {
                    if (s == null) return noSession()
                    store.sessions.remove(s.id); reply(x, rsp, obj("code" to 0, "message" to "ok"))
                }
                "EditMessageReq" -> {
                    val m = msg(b.l("msgId"))?.takeIf { it.direct == 0 } ?: return reply(x, rsp, obj("code" to 404, "message" to "消息不存在"))
                    m.content = b.s("content") ?: m.content
                    reply(x, rsp, obj("code" to 0, "message" to "ok", "data" to m.json()))
                }
                "ChatDeleteMsgReq" -> {
                    val m = msg(b.l("msgId")) ?: return reply(x, rsp, obj("code" to 404, "message" to "消息不存在"))
                    m.status = 10
                    reply(x, rsp, obj("code" to 0, "message" to "ok", "data" to m.json()))
                    pushSessionList(u, s!!)
                }
                "FeedbackMsgReq" -> {
                    val m = msg(b.l("msgId")) ?: return reply(x, rsp, obj("code" to 404, "message" to "消息不存在"))
                    b.b("upvote")?.let { m.upvote = it }; b.b("respond")?.let { m.respond = it }; b.s("dislikeReason")?.let { m.dislikeReason = it }
                    reply(x, rsp, obj("code" to 0, "message" to "ok", "chatMessage" to m.json()))
                }
                "InspirationReq" -> {
                    if (s == null) return noSession()
                    val who = store.charName(s.characterIds.first())
                    reply(x, rsp, obj("code" to 0, "message" to "ok", "inspirations" to listOf("$who，你今天过得怎么样？", "给我讲讲你的${store.character(s.characterIds.first())?.s("occupation") ?: "生活"}吧", "我们去${store.location(store.character(s.characterIds.first())?.l("locationId"))?.s("name") ?: "外面"}走走？")))
                }
                "ChatMsgReq" -> chat(x, u, s, b, rsp)
                "ChatRetryAiReq", "FreshAiReq" -> {
                    val old = msg(b.l("msgId"))?.takeIf { it.direct == 1 } ?: return reply(x, rsp, obj("code" to 404, "message" to "消息不存在"))
                    val prompt = s!!.messages.lastOrNull { it.direct == 0 && it.msgId < old.msgId && it.status != 10 }?.content ?: ""
                    old.status = 10
                    val text = store.reply(old.characterId, prompt).replaceFirst("你想聊些什么？", "换个说法：你最近好吗？")
                    val batch = store.nextId()
                    if (x.streaming) stream(x, u, s, old.characterId, text, rsp, obj("code" to 0, "message" to "ok", "batchId" to batch), batch)
                    else {
                        val ai = store.addMessage(s, 1, old.characterId, text, batchId = batch)
                        reply(x, rsp, obj("code" to 0, "message" to "ok", "batchId" to batch, "data" to ai.json(x.f.requestId)))
                        pushSessionList(u, s)
                    }
                }
                else -> reply(x, rsp, obj("code" to 404, "message" to "unknown message $name"))
            }
        }
    }

    private fun chat(x: Ctx, u: Store.User, s: Store.Session?, b: JsonObject, rsp: String) {
        if (s == null) return reply(x, rsp, obj("code" to 404, "message" to "会话不存在"))
        val content = b.s("content") ?: ""
        // An image (msgSubtype 6) names its upload by objectKey; the message holds the payload the app reads (objectKey, originalUrl,
        // thumbnailUrl). Text sent with it comes as subMessages, stored after it; the characters answer that text.
        val image = store.uploadUrls[content]?.takeIf { b.i("msgSubtype") == 6 }
        val mine = store.addMessage(s, 0, s.characterIds.first(), image?.let { obj("objectKey" to content, "originalUrl" to it, "thumbnailUrl" to it).toString() } ?: content,
            b.i("msgType") ?: 1, b.i("msgSubtype") ?: 0, b.l("localMsgId") ?: 0, b.l("quoteMsgId"), b.s("quoteSnapshot"))
        val subs = ((b["subMessages"] as? JsonArray) ?: JsonArray(emptyList())).map { it as JsonObject }
            .map { store.addMessage(s, 0, s.characterIds.first(), it.s("content") ?: "", it.i("msgType") ?: 1, it.i("msgSubtype") ?: 0, it.l("localMsgId") ?: 0) }
        val text = subs.lastOrNull()?.content ?: if (image != null) "[图片]" else content
        val replyBody = obj("code" to 0, "message" to "ok", "reqMsgId" to mine.msgId, "strReqMsgId" to mine.msgId.toString(), "data" to mine.json(x.f.requestId))
        // Who answers: the one character of a short chat or star dream; in a group the mentioned members, else all.
        val speakers = if (s.chatType == 1) b.longs("mentionedCharacterIds").filter { it in s.characterIds }.ifEmpty { s.characterIds } else listOf(s.characterIds.first())
        val batch = store.nextId()
        if (x.streaming) {
            stream(x, u, s, speakers.first(), store.reply(speakers.first(), text), rsp, replyBody, batch)
            speakers.drop(1).forEach { answer(u, s, it, text, batch) }
        } else {
            reply(x, rsp, replyBody)
            speakers.forEach { answer(u, s, it, text, batch) }
        }
        mine.isRead = true
        push(u, "chat_session_${s.id}", "ShortChatMsgReadUpdatePush", obj("sessionId" to s.id, "maxReadMsgId" to mine.msgId, "maxReadStrMsgId" to mine.msgId.toString(), "readAt" to store.now()))
        s.likability += 1
        relationUp(u, s)
        maybeInvite(u, s)
        pushSessionList(u, s)
    }

    /**
     * A new relation stage: in a short chat the user's bond with the character (signal 3, a major upgrade; its banner is
     * bond/upgrade-banner/detail), in a group the first two members' relation (a notice, signal 7, claimed over HTTP).
     */
    private fun relationUp(u: Store.User, s: Store.Session) {
        if (s.likability % Store.STAGE_STEP != 0L || s.stage == 0) return
        if (s.chatType == 0) signal(u.id, 3, obj("userId" to u.id.toString(), "characterId" to s.characterIds.first().toString(), "levelUpgradeType" to 1).toString())
        if (s.chatType == 1 && s.characterIds.size > 1) {
            val n = Store.RelationNotice(store.nextId(), u.id, u.saveId, s.characterIds[0], s.characterIds[1], Store.STAGES[s.stage - 1], Store.STAGES[s.stage], store.now())
            store.relationNotices += n
            signal(u.id, 7, obj("userId" to u.id.toString(), "saveId" to u.saveId.toString(), "noticeId" to n.id.toString()).toString())
        }
    }

    /** A character's whole answer, pushed as ChatMsgRsp on the session's channel. */
    private fun answer(u: Store.User, s: Store.Session, characterId: Long, text: String, batch: Long) {
        // A text that asks for 语音 is answered as a voice message (msgSubtype 5: the app plays it through app/chat/message/tts).
        val ai = store.addMessage(s, 1, characterId, store.reply(characterId, text), msgSubtype = if ("语音" in text) 5 else 0, batchId = batch)
        push(u, "chat_session_${s.id}", "ChatMsgRsp", obj("code" to 0, "message" to "ok", "data" to ai.json()))
    }

    /** Streams a character's answer: the request's reply marked started, chunks, the last marked finished, then the whole message as ChatMsgRsp. */
    private fun stream(x: Ctx, u: Store.User, s: Store.Session, characterId: Long, text: String, rsp: String, first: JsonObject, batch: Long) {
        val ai = store.addMessage(s, 1, characterId, text, batchId = batch)
        store.dreams.firstOrNull { it.sessionId == s.id && it.naturalEndNext }?.let { it.naturalEndNext = false; ai.endConfirmRequired = true }
        val base = mapOf("topic" to x.topic, "channel" to x.channel)
        // The started reply carries the reply being streamed (SendStreamCallback.onSuccess: its msgId opens the stream, its relationId is the user's message).
        val streaming = ai.json(x.f.requestId) + mapOf("content" to JsonPrimitive(""), "isStreaming" to JsonPrimitive(1)) + (first["reqMsgId"]?.let { mapOf("relationId" to it) } ?: emptyMap())
        reply(x, rsp, JsonObject(first + ("data" to JsonObject(streaming))), mapOf("streamStatus" to "started", "fragmentIndex" to "0"))
        val pieces = text.chunked(STREAM_CHUNK)
        val sent = ArrayList<Pair<Map<String, String>, ByteArray>>()
        pieces.forEachIndexed { i, p ->
            val last = i == pieces.lastIndex
            val h = base + mapOf("streamStatus" to if (last) "finished" else "transmitting", "fragmentIndex" to (i + 1).toString())
            val chunk = shapes.fit("ChatMessageChunk", obj("msgId" to ai.msgId, "sessionId" to s.id, "userId" to u.id, "characterId" to characterId,
                "chunkIndex" to i, "status" to if (last) 0 else 1, "isLast" to last, "content" to p, "relationId" to null, "sourceType" to 0,
                "createTime" to ai.sendTime, "endConfirmRequired" to (last && ai.endConfirmRequired))).toString().toByteArray()
            sent += h to chunk
            x.c.send(REPLY, "ChatMessageChunk", x.f.requestId, h, chunk)
        }
        streams[x.f.requestId] = sent
        push(u, "chat_session_${s.id}", "ChatMsgRsp", obj("code" to 0, "message" to "ok", "data" to ai.json()))
    }

    private fun resume(c: Conn, f: IMProtocolFrame) {
        val chunks = streams[f.requestId] ?: return c.send(ERROR, f.messageName ?: "", f.requestId, emptyMap(), ByteArray(0), status = 1)
        chunks.forEach { (h, body) -> c.send(REPLY, "ChatMessageChunk", f.requestId, h + ("streamResume" to "true"), body) }
    }

    /** After every third user message in a short chat, the character invites the user to a star dream, if none is ongoing and today's limit allows. */
    private fun maybeInvite(u: Store.User, s: Store.Session) {
        if (s.chatType != 0 || store.ongoing(u) != null || s.messages.count { it.direct == 0 } % 3 != 0) return
        val max = store.seed["starDream"]!!.let { it as JsonObject }.i("maxInvitesPerDay")!!
        if (store.invites.values.count { it.userId == u.id && it.at > store.now() - 86_400_000L } >= max) return
        val cid = s.characterIds.first(); val c = store.character(cid)!!
        val inv = Store.Invite("inv-${store.nextId()}", u.id, cid, s.id, store.now()); store.invites[inv.id] = inv
        val loc = store.location(c.l("locationId"))?.s("name") ?: ""
        push(u, "chat_session_${s.id}", "StarDreamInviteCardPush", obj("inviteId" to inv.id, "sessionId" to s.id, "starDreamPartyType" to "SINGLE",
            "characterId" to cid, "trigger" to true, "cardTitle" to "星梦邀请", "inviterName" to c.s("nickname"), "eventName" to "${loc}之约", "sceneLocation" to loc,
            "sceneGoal" to "一起聊聊", "description" to "${c.s("nickname")}邀请你去$loc", "avatarUrls" to listOf(""), "expireAt" to store.now() + 86_400_000L,
            "expireHintText" to "24 小时内有效", "primaryActionText" to "接受", "secondaryActionText" to "拒绝",
            "participants" to listOf(obj("characterId" to cid, "characterName" to c.s("nickname"), "avatarUrl" to "")), "shortChatSessionId" to s.id,
            "actionable" to true, "inviteStatus" to "PENDING", "inviteStatusText" to "待回应"))
    }
}
