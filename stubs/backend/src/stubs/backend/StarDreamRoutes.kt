// Backend stand-in: the star-dream paths (stardream/...): offers per character and location,
// on-site generation (costs shells unless a member), conflict with the ongoing dream, switch,
// invitations, opening and its refreshes, model presets, end and recalls.
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

class StarDreamRoutes(private val http: Http, private val store: Store) {
    private val cfg get() = store.seed["starDream"]!!.jsonObject
    private val presets get() = (cfg["presets"] as JsonArray).map { it.jsonObject }

    private fun dreamOf(r: Http.Req, id: String): Store.Dream? =
        if (id == "0") store.ongoing(r.user!!)
        else store.dreams.lastOrNull { it.userId == r.user!!.id && (it.id.toString() == id || it.eventId == id) } // an event's latest dream

    private fun detail(d: Store.Dream): JsonObject {
        val loc = store.location(d.locationId)
        val preset = presets.firstOrNull { it.l("presetId") == d.presetId }
        return JsonObject(store.dreamJson(d) + mapOf("openingText" to j(d.opening), "locationName" to j(loc?.s("name")), "sceneLocation" to j(loc?.s("name")),
            "mainCharacterId" to j(d.characterIds.first()), "participantCharacterIds" to j(d.characterIds), "eventName" to j(d.title), "displayTitle" to j(d.title),
            "participationStatus" to j(if (d.status == "ONGOING") "in_progress" else "ended"),
            "currentPreset" to j(preset?.let { obj("presetId" to it.l("presetId"), "displayName" to it.s("displayName"), "selected" to true, "enabled" to true) })))
    }

    /** A dream this call started asks the app to wait for its opening (stardream/{id}/opening, composed at once: "success"). */
    private fun started(d: Store.Dream, created: Boolean) = obj("hasConflict" to false, "starDreamId" to d.id, "sessionId" to d.sessionId, "status" to d.status,
        "eventId" to d.eventId, "mapEventId" to d.eventId, "needGenerateOpening" to created, "openingText" to d.opening, "created" to created)

    private val farewell = obj("farewellDialogTitle" to "要和当前星梦告别吗？", "farewellReasonOptions" to listOf(obj("reasonCode" to "BORED", "label" to "想换个故事"), obj("reasonCode" to "OTHER", "label" to "其他")))

    private fun conflict(u: Store.User, target: String?): JsonObject? =
        store.conflictJson(u, target).takeIf { it.b("hasConflict") == true }?.let { JsonObject(it + farewell) }

    /** Start the dream at this event unless another dream is ongoing; members play free, others pay the on-site cost in shells. */
    private fun begin(u: Store.User, eventId: String, characterIds: List<Long>, locationId: Long?, pay: Boolean): Any {
        conflict(u, eventId)?.let { return it }
        val cost = cfg.i("onsiteShellCost")!!.toLong()
        if (pay && !u.isMember) {
            if (u.shells < cost) return http.fail(1005, "贝壳不足")
            u.shells -= cost
        }
        val existing = store.dreams.firstOrNull { it.userId == u.id && it.saveId == u.saveId && it.eventId == eventId && it.status == "ONGOING" }
        return existing ?: store.startDream(u, eventId, characterIds, locationId)
    }

    private fun eventJson(u: Store.User, id: String, c: JsonObject, d: Store.Dream?): JsonObject {
        val loc = store.location(c.l("locationId"))
        return obj("eventId" to id, "type" to "CHARACTER", "mainCharacterId" to c.l("id"), "participantCharacterIds" to listOf(c.l("id")),
            "participants" to listOf(obj("characterId" to c.l("id"), "name" to c.s("nickname"), "avatarUrl" to "", "occupation" to c.s("occupation"))),
            "sceneDesc" to "${loc?.s("name")}：${c.s("oneLineIntro")}", "clickIntro" to c.s("introduction"), "locationId" to c.l("locationId").toString(),
            "locationName" to loc?.s("name"), "participationStatus" to if (d?.status == "ONGOING") "in_progress" else "pending",
            "cardTitle" to "与${c.s("nickname")}的星梦", "inviterName" to c.s("nickname"), "eventName" to "${loc?.s("name")}之约", "avatarUrls" to listOf(""),
            "primaryActionText" to if (d?.status == "ONGOING") "继续" else "进入", "starDreamId" to d?.id, "displayTitle" to "与${c.s("nickname")}的星梦",
            "sceneOverview" to d?.scene, "openingText" to d?.opening, "expireHintText" to null, "expireAt" to null)
    }

    fun register(get: (String, Boolean, (Http.Req, List<String>) -> Http.Out) -> Unit, post: (String, Boolean, (Http.Req, List<String>) -> Http.Out) -> Unit) {
        get("stardream/current", true) { r, _ ->
            val d = store.ongoing(r.user!!)?.takeIf { d -> r.q("characterId")?.toLongOrNull()?.let { it in d.characterIds } ?: true }
            http.ok("StarDreamCurrentVo", d?.let { store.dreamJson(it) })
        }
        get("stardream/current-by-location", true) { r, _ ->
            val d = store.ongoing(r.user!!)?.takeIf { d -> r.q("locationId")?.toLongOrNull()?.let { it == d.locationId } ?: true }
            http.ok("StarDreamCurrentVo", d?.let { store.dreamJson(it) })
        }
        get("stardream/events", true) { r, _ ->
            val u = r.user!!
            val all = store.eventsFor(u).filter { (_, c, _) -> r.q("regionId")?.toLongOrNull()?.let { c.l("regionId") == it } ?: true }
                .map { (id, c, d) -> eventJson(u, id, c, d) }
                .filter { e -> r.q("participationStatus")?.let { e.s("participationStatus") == it } ?: true }
            val size = r.q("pageSize")?.toIntOrNull() ?: 20; val num = r.q("pageNum")?.toIntOrNull() ?: 1
            http.ok("StarDreamEventPageData", obj("list" to all.drop((num - 1) * size).take(size), "total" to all.size, "hasMore" to (num * size < all.size)))
        }
        get("stardream/onsite/shell-cost", true) { _, _ -> http.ok("StarDreamOnsiteShellCostRsp", obj("shellAmount" to cfg.i("onsiteShellCost"))) }
        post("stardream/onsite/generate", true) { r, _ ->
            val cid = r.json.l("characterId"); val c = store.character(cid) ?: return@post http.fail(404, "角色不存在")
            val loc = r.json.s("locationId")?.toLongOrNull() ?: c.l("locationId")
            // The character is already in the user's ongoing dream: its event is entered (the app conflict-checks it), nothing is charged.
            store.ongoing(r.user!!)?.takeIf { cid in it.characterIds }?.let { d ->
                return@post http.ok("StarDreamOnsiteGenerateRsp", obj("hasCharacterEvent" to true, "eventId" to d.eventId, "mapEventId" to d.eventId))
            }
            when (val res = begin(r.user!!, "ev-$cid", listOf(cid!!), loc, true)) {
                is Http.Out -> res
                is JsonObject -> http.ok("StarDreamOnsiteGenerateRsp", JsonObject(res + mapOf("success" to JsonPrimitive(false), "hasCharacterEvent" to JsonPrimitive(false))))
                else -> (res as Store.Dream).let { d ->
                    http.ok("StarDreamOnsiteGenerateRsp", obj("hasCharacterEvent" to false, "hasConflict" to false, "success" to true, "eventId" to d.eventId, "mapEventId" to d.eventId,
                        "dreamId" to d.id, "title" to d.title, "sceneOverview" to d.scene, "openingLine" to d.opening, "dreamType" to "ONSITE",
                        "participantCharacterIds" to d.characterIds, "sourceType" to "ONSITE", "needFarewell" to false))
                }
            }
        }
        post("stardream/switch", true) { r, _ ->
            val u = r.user!!
            val old = store.dreams.firstOrNull { it.userId == u.id && it.id == r.json.l("oldStarDreamId") && it.status == "ONGOING" }
                ?: return@post http.fail(409, "当前星梦已变化")
            val cids = r.json.longs("newCharacterIds").ifEmpty { listOfNotNull(r.json.l("characterId") ?: store.invites[r.json.s("inviteId") ?: ""]?.characterId) }
            if (cids.isEmpty() || cids.any { store.character(it) == null }) return@post http.fail(404, "角色不存在")
            // An on-site switch pays like an on-site start; a short balance keeps the old dream.
            val pay = r.json.s("newInviteSource") == "onsite"
            if (pay && !u.isMember && u.shells < cfg.i("onsiteShellCost")!!) return@post http.fail(1005, "贝壳不足")
            store.endDream(old)
            val event = r.json.s("mapEventId") ?: "ev-${cids.first()}"
            r.json.s("inviteId")?.let { store.invites[it]?.status = "ACCEPTED" }
            when (val res = begin(u, event, cids, r.json.s("locationId")?.toLongOrNull() ?: store.character(cids.first())?.l("locationId"), pay)) {
                is Http.Out -> res
                is Store.Dream -> http.ok("StarDreamInviteAcceptRsp", started(res, true))
                else -> http.ok("StarDreamInviteAcceptRsp", res)
            }
        }
        post("stardream/invite/accept", true) { r, _ ->
            val u = r.user!!
            val inv = r.json.s("inviteId")?.let { store.invites[it] }?.takeIf { it.userId == u.id }
            if (r.json.s("inviteId") != null && (inv == null || inv.status != "PENDING")) return@post http.fail(410, "邀请已失效")
            val cids = r.json.longs("characterIds").ifEmpty { listOfNotNull(inv?.characterId ?: r.json.s("mapEventId")?.removePrefix("ev-")?.toLongOrNull()) }
            if (cids.isEmpty() || cids.any { store.character(it) == null }) return@post http.fail(404, "角色不存在")
            when (val res = begin(u, r.json.s("mapEventId") ?: "ev-${cids.first()}", cids, store.character(cids.first())?.l("locationId"), false)) {
                is Http.Out -> res
                is Store.Dream -> { inv?.status = "ACCEPTED"; http.ok("StarDreamInviteAcceptRsp", started(res, true)) }
                else -> http.ok("StarDreamInviteAcceptRsp", res)
            }
        }
        post("stardream/invite/reject", true) { r, _ ->
            val inv = store.invites[r.json.s("inviteId") ?: ""]?.takeIf { it.userId == r.user!!.id && it.status == "PENDING" } ?: return@post http.fail(410, "邀请已失效")
            inv.status = "REJECTED"; r.user!!.dreamRejects++; http.ok(null)
        }
        post("stardream/invite/reject-all", true) { r, _ ->
            val mine = store.invites.values.filter { it.userId == r.user!!.id && it.status == "PENDING" }
            mine.forEach { it.status = "REJECTED" }
            http.ok("StarDreamInviteRejectAllRsp", obj("rejectedCount" to mine.size))
        }
        get("stardream/invite/limit", true) { r, _ ->
            val today = store.invites.values.count { it.userId == r.user!!.id && it.at > store.now() - 86_400_000L }
            http.ok("StarDreamInviteLimitVo", obj("todayInviteCount" to today, "maxPerDay" to cfg.i("maxInvitesPerDay"), "rejectCooldownUntil" to 0, "completeCooldownUntil" to 0))
        }
        for (p in listOf("stardream/events/([\\w-]+)/refresh-scene-opening", "stardream/(\\d+)/refresh-scene-opening")) post(p, true) { r, g ->
            val d = dreamOf(r, g[0]) ?: return@post http.fail(404, "星梦不存在")
            if (d.refreshLeft <= 0) return@post http.fail(4021, "今日刷新次数已用完")
            d.refreshLeft--
            val n = cfg.i("maxRefreshPerDream")!! - d.refreshLeft
            d.scene = "${store.location(d.locationId)?.s("name") ?: "某处"}（第${n + 1}幕），${d.characterIds.joinToString("、") { store.charName(it) }}换了个话题。"
            d.opening = "${store.charName(d.characterIds.first())}：我们换个地方聊聊吧。"
            http.ok("StarDreamRefreshSceneOpeningRsp", obj("sceneOverview" to d.scene, "openingText" to d.opening, "refreshRemaining" to d.refreshLeft, "maxRefreshPerDream" to cfg.i("maxRefreshPerDream")))
        }
        // Without a conflict the check enters its target: the ongoing dream it names, or the map event's dream (started free when none is ongoing).
        get("stardream/conflict-check", true) { r, _ ->
            val u = r.user!!
            val ids = obj("mapEventId" to r.q("mapEventId"), "targetStarDreamId" to r.q("targetStarDreamId"), "allowed" to true)
            val before = store.dreams.size
            val target = r.q("targetStarDreamId")?.let { id -> dreamOf(r, id) ?: return@get http.fail(404, "星梦不存在") }
            if (target != null && target.status != "ONGOING") return@get http.fail(1305, "星梦已结束")
            conflict(u, target?.id?.toString() ?: r.q("mapEventId"))?.let { return@get http.ok("StarDreamConflictCheckRsp", JsonObject(it + ids)) }
            val d = target ?: store.eventsFor(u).firstOrNull { it.first == r.q("mapEventId") }?.let { (id, c, _) ->
                begin(u, id, listOf(c.l("id")!!), c.l("locationId"), false) as? Store.Dream
            } ?: return@get http.fail(404, "星梦不存在")
            http.ok("StarDreamConflictCheckRsp", JsonObject(started(d, store.dreams.size > before) + ids))
        }
        get("stardream/session/popup-copy", true) { r, _ ->
            val d = store.dreams.firstOrNull { it.sessionId == r.q("sessionId") && it.userId == r.user!!.id } ?: return@get http.fail(404, "星梦不存在")
            http.ok("StarDreamPopupCopyData", obj("sessionId" to d.sessionId, "shellConsumeCount" to if (r.user!!.isMember) 0 else cfg.i("onsiteShellCost"), "autoEndHours" to 24,
                "content" to "星梦将在 24 小时无互动后自动结束。", "naturalEndConfirmDialog" to obj("title" to "故事要结束了", "messageTemplate" to "与%s的星梦即将结束", "confirmText" to "结束", "cancelText" to "再聊聊"),
                "items" to listOf(obj("title" to "消耗", "content" to "每场星梦消耗贝壳"))))
        }
        get("stardream/events/([\\w-]+)", true) { r, g ->
            dreamOf(r, g[0])?.let { http.ok("StarDreamDetail", detail(it)) }
                ?: store.eventsFor(r.user!!).firstOrNull { it.first == g[0] }?.let { (id, c, d) -> http.ok("StarDreamDetail", JsonObject(eventJson(r.user, id, c, d) + ("starDreamId" to JsonPrimitive(0)))) }
                ?: http.fail(404, "星梦不存在")
        }
        get("stardream/recalls", true) { r, _ ->
            val all = store.dreams.filter { it.userId == r.user!!.id && it.status == "ENDED" && (r.q("characterId")?.toLongOrNull()?.let { c -> c in it.characterIds } ?: true) }.sortedByDescending { it.endTime }
            val size = r.q("pageSize")?.toIntOrNull() ?: 20; val num = r.q("pageNum")?.toIntOrNull() ?: 1
            http.ok("StarDreamRecallPageData", obj("list" to all.drop((num - 1) * size).take(size).map { d ->
                obj("starDreamId" to d.id, "title" to d.title, "characterIds" to d.characterIds, "characterNames" to d.characterIds.map { store.charName(it) },
                    "endTime" to d.endTime, "chatSessionId" to d.sessionId, "recallMessageId" to store.sessions[d.sessionId]?.last?.msgId)
            }, "total" to all.size, "hasMore" to (num * size < all.size)))
        }
        get("stardream/(\\d+)", true) { r, g -> dreamOf(r, g[0])?.let { http.ok("StarDreamDetail", detail(it)) } ?: http.fail(404, "星梦不存在") }
        get("stardream/(\\d+)/opening", true) { r, g ->
            val d = dreamOf(r, g[0]) ?: return@get http.fail(404, "星梦不存在")
            http.ok("StarDreamOpeningRsp", obj("status" to "success", "openingText" to d.opening))
        }
        get("stardream/(\\d+)/llm/models", true) { r, g ->
            val d = dreamOf(r, g[0]) ?: return@get http.fail(404, "星梦不存在")
            http.ok("StarDreamLlmModelsData", obj("sessionId" to d.sessionId, "currentPresetId" to d.presetId, "models" to presets.map { p ->
                val locked = p.b("memberExclusive") == true && !r.user!!.isMember
                obj("presetId" to p.l("presetId"), "displayName" to p.s("displayName"), "description" to p.s("description"), "costText" to p.s("costText"),
                    "memberExclusiveStarDreamPreset" to p.b("memberExclusive"), "selected" to (p.l("presetId") == d.presetId), "enabled" to !locked,
                    "locked" to locked, "lockedText" to if (locked) "会员专享" else null)
            }))
        }
        post("stardream/(\\d+)/llm/select", true) { r, g ->
            val d = dreamOf(r, g[0]) ?: return@post http.fail(404, "星梦不存在")
            val p = presets.firstOrNull { it.l("presetId") == r.json.l("presetId") } ?: return@post http.fail(404, "模型不存在")
            if (p.b("memberExclusive") == true && !r.user!!.isMember) return@post http.fail(4020, "会员专享")
            val prev = d.presetId
            if (prev != p.l("presetId") && r.json.b("forceSwitch") != true && (store.sessions[d.sessionId]?.messages?.size ?: 0) > 1)
                return@post http.ok("StarDreamLlmSelectRsp", obj("switched" to false, "needConfirm" to true, "previousPresetId" to prev, "currentPresetId" to prev, "targetPresetId" to p.l("presetId"),
                    "switchConfirmPrompt" to obj("title" to "切换模型", "message" to "切换后，新的回复将使用「${p.s("displayName")}」", "confirmText" to "切换", "cancelText" to "取消")))
            d.presetId = p.l("presetId")!!
            http.ok("StarDreamLlmSelectRsp", obj("switched" to (prev != d.presetId), "needConfirm" to false, "previousPresetId" to prev, "currentPresetId" to d.presetId,
                "targetPresetId" to d.presetId, "appliedAt" to store.now()))
        }
        post("stardream/(\\d+)/natural-end-confirm/consume", true) { r, g ->
            val d = dreamOf(r, g[0]) ?: return@post http.fail(404, "星梦不存在")
            store.sessions[d.sessionId]?.messages?.firstOrNull { it.msgId == r.json.l("msgId") }?.endConfirmRequired = false
            http.ok("StarDreamNaturalEndConfirmConsumeRsp", obj("msgId" to r.json.l("msgId"), "consumed" to true))
        }
        post("stardream/(\\d+)/end", true) { r, g ->
            val d = dreamOf(r, g[0])?.takeIf { it.status == "ONGOING" } ?: return@post http.fail(404, "星梦不存在或已结束")
            store.endDream(d)
            http.ok("StarDreamEndRsp", obj("farewellText" to "${store.charName(d.characterIds.first())}：下次再见。", "settleTriggered" to true))
        }
        post("stardream/([\\w-]+)/mark-exposed", true) { r, g -> r.user!!.exposedDreamEvents += g[0]; http.ok(null) }
        get("stardream/(\\d+)/messages", true) { r, g ->
            val d = dreamOf(r, g[0]) ?: return@get http.fail(404, "星梦不存在")
            val msgs = store.sessions[d.sessionId]?.messages?.filter { it.status != 10 } ?: emptyList()
            val cursor = r.q("cursor")?.toLongOrNull() ?: Long.MAX_VALUE; val size = r.q("pageSize")?.toIntOrNull() ?: 20
            val older = msgs.filter { it.msgId < cursor }.takeLast(size)
            http.ok("StarDreamMessagesPageData", obj("list" to older.map { it.json() }, "nextCursor" to older.firstOrNull()?.msgId, "hasMore" to (msgs.count { it.msgId < cursor } > size)))
        }
        post("stardream/(\\d+)/message", true) { r, g ->
            val d = dreamOf(r, g[0])?.takeIf { it.status == "ONGOING" } ?: return@post http.fail(404, "星梦不存在或已结束")
            val text = r.json.s("content")?.trim()
            if (text.isNullOrEmpty()) return@post http.fail(400, "内容不能为空")
            val s = store.sessions[d.sessionId]!!
            val mine = store.addMessage(s, 0, d.characterIds.first(), text)
            val ai = store.addMessage(s, 1, d.characterIds.first(), store.reply(d.characterIds.first(), text))
            http.ok("StarDreamSendMessageRsp", obj("userMessageId" to mine.msgId, "aiReplyId" to ai.msgId, "aiContent" to ai.content, "shouldEnd" to false, "balanceAfter" to r.user!!.shells.toString()))
        }
    }
}
