// Backend stand-in: the entry point. Starts the HTTP side (the app's API, the web container's
// calls, the pubsub login dispatcher) and the pubsub TCP server on this machine, over one shared
// in-memory state. `main` is the README command; tests use start()/stop() in-process and the
// test-side calls below (the only way membership, shells, purchases, cards and invite codes change, and moments are added).
package stubs.backend

import java.io.File

class BackendStandIn @JvmOverloads constructor(
    val host: String = "127.0.0.1",
    dir: File = File(System.getProperty("backend.standin.dir") ?: "stubs/backend"),
) {
    val store = Store(File(dir, "seed.json"))
    private val shapes = Shapes(File(dir, "beans.json"))
    val pubsub = PubSub(store, shapes, host)
    val http = Http(store, shapes, pubsub, host)

    /** Starts both servers; port 0 picks a free one. */
    @JvmOverloads
    fun start(httpPort: Int = 0, pubsubPort: Int = 0): BackendStandIn {
        pubsub.start(pubsubPort)
        http.start(httpPort)
        return this
    }

    fun stop() { http.stop(); pubsub.stop() }

    /** What the app's base-URL setting points at: ApiService's base, and the pubsub login base (ends with '/'). */
    val apiBaseUrl get() = "http://$host:${http.port}/api"
    val pubsubLoginBaseUrl get() = "http://$host:${http.port}/"

    // ---- test-side calls ----
    fun lastEmailCode(email: String): String? = store.lastCode(email)
    fun userId(email: String): Long? = synchronized(store) { store.users.values.firstOrNull { it.email == email }?.id }
    /** The billing stand-in's sale: verification accepts exactly the purchase tokens recorded here. */
    fun recordSale(purchaseToken: String, productId: String) = synchronized(store) { store.sales[purchaseToken] = productId }
    /** Membership for [days] from now; negative: one that ran out -days ago (status 2, expired); 0: never a member. */
    fun setMember(userId: Long, days: Int) = synchronized(store) { store.users[userId]?.memberUntil = if (days != 0) System.currentTimeMillis() + days * 86_400_000L else 0L }
    fun setShells(userId: Long, shells: Long) = synchronized(store) { store.users[userId]?.shells = shells }
    fun enableTrial(userId: Long) = synchronized(store) { store.users[userId]?.trialAvailable = true }
    fun addMemberCard(code: String, days: Int) = synchronized(store) { store.memberCards[code] = days }
    fun addInviteCode(code: String, rewardText: String) = synchronized(store) { store.inviteCodes[code] = rewardText }
    fun requestLogUpload(userId: Long) = synchronized(store) { http.logTasks[userId] = store.nextId() }
    fun addInboxMessage(userId: Long, title: String, content: String) = synchronized(store) { store.users[userId]?.let { store.addInbox(it, title, content) } }
    /** The character posts a moment from its star dream (or invitation) with the user, who gets the fresh-feed signal. */
    fun addMoment(userId: Long, characterId: Long, content: String) = synchronized(store) { store.addMoment(store.users[userId]!!, characterId, content).id }

    companion object {
        /** Usage: BackendStandIn [httpPort [pubsubPort [host]]]; defaults 8780, 8781, 127.0.0.1. */
        @JvmStatic
        fun main(args: Array<String>) {
            val s = BackendStandIn(args.getOrNull(2) ?: "127.0.0.1")
                .start(args.getOrNull(0)?.toInt() ?: 8780, args.getOrNull(1)?.toInt() ?: 8781)
            println("backend stand-in: API ${s.apiBaseUrl}  pubsub login ${s.pubsubLoginBaseUrl}  pubsub tcp ${s.host}:${s.pubsub.port}")
            Runtime.getRuntime().addShutdownHook(Thread { s.stop() })
            Thread.currentThread().join()
        }
    }
}
