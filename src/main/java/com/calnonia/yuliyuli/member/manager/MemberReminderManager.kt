/*
 * Decides whether to show a subscription expiry reminder dialog and shows it at most once per
 * scenario per day. initialize starts coroutines that collect the login flow and a global event
 * flow, each with a collector built around this manager. checkAndShowReminder fetches member
 * status through a five-second cache. handleMemberStatus filters out auto-renewing or no-popup
 * members and asks determineScenario to map expiry and frozen-conversation data to a scenario.
 * showReminderDialog attaches the dialog to the current activity and retries briefly when none is
 * usable, while the last-shown date of each scenario is kept in the member_reminder preferences.
 */
package com.calnonia.yuliyuli.member.manager

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.calnonia.yuliyuli.core.util.event.GlobalEventService
import com.calnonia.yuliyuli.ui.member.subscriptionreminder.SubscriptionExpiryReminderDialogFragment
import com.calnonia.yuliyuli.data.member.repository.MemberRepository
import com.calnonia.yuliyuli.data.user.repository.UserRepositoryImpl
import com.calnonia.yuliyuli.ui.member.subscriptionreminder.SubscriptionExpiryReminderScenario
import com.calnonia.yuliyuli.ui.profile.name.ChatAction
import member.model.MemberStatusResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * 会员到期提醒管理器
 */
class MemberReminderManager(
    private val memberRepository: dagger.Lazy<MemberRepository>,
    private val userRepository: dagger.Lazy<UserRepositoryImpl>,
    context: Context
) {
    /**
     * Main.immediate keeps launched work, including dialog retries, on the main thread, and the
     * SupervisorJob keeps one failed child coroutine from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Holds one yyyy-MM-dd string per scenario, which is the date that scenario was last shown.
     */
    private val prefs: SharedPreferences =
        context.getSharedPreferences("member_reminder", Context.MODE_PRIVATE)

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * Status and fetch time used by getCurrentMemberStatus; a null status is stored too but is
     * never served as a cache hit.
     */
    private var cachedStatus: MemberStatusResponse? = null
    private var cachedAtMs: Long = 0L

    fun initialize() {
        Log.d("MemberReminder", "initialize: registering listeners")

        scope.launch {
            observeUserChanges()
        }

        // The foreground observer is launched only if the process is already at least STARTED when
        // initialize runs; otherwise only the login observer starts.
        if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            scope.launch {
                observeForeground()
            }
        }
    }

    /** 登录完成（登录态变为 true）时检查 */
    private suspend fun observeUserChanges() {
        // collect suspends for as long as the flow stays active, which is why each observer runs
        // in its own coroutine; this path builds its collectors with tag 1 and the foreground path
        // uses 0.
        userRepository.get().dataConsentFlow.collect(FilterMapCollector(MemberReminderCollector(this, 1) as FlowCollector<Any?>, 1))
    }

    /** 回到前台时检查 */
    private suspend fun observeForeground() {
        GlobalEventService.eventsFlow.collect(FilterMapCollector(MemberReminderCollector(this, 0) as FlowCollector<Any?>, 0))
    }

    suspend fun checkAndShowReminder() {
        Log.d("MemberReminder", "checkAndShowReminder: start")
        // Exceptions from fetching or handling are logged here and go no further, so the calling
        // observer coroutine keeps collecting.
        try {
            val status = getCurrentMemberStatus(forceRefresh = false)
            // Null covers not logged in, a failed request and an unsuccessful response, and in all
            // of these no dialog is shown.
            if (status != null) {
                handleMemberStatus(status)
            }
        } catch (e: Exception) {
            Log.e("MemberReminder", "checkAndShowReminder error: ${e.message}", e)
        }
    }

    suspend fun getCurrentMemberStatus(forceRefresh: Boolean): MemberStatusResponse? {
        val nowMs = currentServerTime()

        // A cached non-null status is reused for under 5000 ms unless forceRefresh is set; for
        // example, a status fetched at 1000 is reused at 4000 but fetched again at 6000.
        cachedStatus?.let { cachedStatus ->
            if (!forceRefresh && nowMs - cachedAtMs < 5_000L) {
                Log.d("MemberReminder", "getCurrentMemberStatus: hit cache")
                return cachedStatus
            }
        }

        // Reads the current login value without waiting, so a logged-out user gets null and the
        // cache is left as it was.
        val isLoggedIn = userRepository.get().dataConsentFlow.value
        Log.d("MemberReminder", "getCurrentMemberStatus: forceRefresh=$forceRefresh, isLoggedIn=$isLoggedIn")
        if (!isLoggedIn) {
            Log.d("MemberReminder", "getCurrentMemberStatus: not logged in, return null")
            return null
        }

        // Only the first emission of the repository flow is used, and the result's failure is only
        // logged.
        val result = memberRepository.get().getMemberStatus().first()
        val response = result.getOrNull()
        val exception = result.exceptionOrNull()

        Log.d("MemberReminder", "getCurrentMemberStatus: code=${response?.code}, isSuccess=${response?.isSuccess}, msg=${response?.message}, data=${response?.data != null}, exception=${exception?.message}")

        // A failed or unsuccessful response yields null, and storing that null makes the next call
        // fetch again.
        val status = response?.takeIf { it.isSuccess }?.data
        cachedStatus = status
        cachedAtMs = nowMs
        return status
    }

    fun handleMemberStatus(status: MemberStatusResponse) {
        val autoRenewOn = status.autoRenewOn
        val needPopup = status.needPopup

        Log.d("MemberReminder", "handleMemberStatus: autoRenewOn=$autoRenewOn, needPopup=$needPopup")

        // Auto-renewal is checked first, so an auto-renewing member is skipped even when needPopup
        // is true.
        if (autoRenewOn) {
            Log.d("MemberReminder", "handleMemberStatus: autoRenewOn=true, skip")
            return
        }
        if (!needPopup) {
            Log.d("MemberReminder", "handleMemberStatus: needPopup=false, skip")
            return
        }

        val reminder = determineScenario(status)
        Log.d("MemberReminder", "determineScenario result: ${reminder?.scenario?.name ?: "null"}")

        if (reminder == null) {
            Log.d("MemberReminder", "handleMemberStatus: determineScenario returned null, skip")
            return
        }

        val scenario = reminder.scenario
        // One key per scenario, e.g. shown_EXPIRY_DAY_date, so different scenarios can each appear
        // on the same day.
        val shownKey = "shown_${scenario.name}_date"
        val lastShownDate = prefs.getString(shownKey, null)
        val todayDate = dateFormat.format(Date(currentServerTime()))

        // Compares formatted calendar dates from currentServerTime in the default time zone, which
        // allows at most one showing per scenario per local day.
        if (lastShownDate == todayDate) {
            Log.d("MemberReminder", "handleMemberStatus: already shown today, scenario=${scenario.name}, skip")
            return
        }

        Log.d("MemberReminder", "handleMemberStatus: showing dialog, scenario=${scenario.name}, days=${reminder.days}, count=${reminder.count}")

        // Each partner field prefers the role value, falls back to the last-active character
        // value, and ends up as an empty string if both are blank.
        showReminderDialog(
            scenario = scenario,
            partnerName = firstNonBlank(status.roleName, status.lastActiveCharacterName),
            partnerAvatar = firstNonBlank(status.roleAvatarUrl, status.lastActiveCharacterAvatar),
            partnerHero = firstNonBlank(status.roleBackgroundImageUrl, status.lastActiveCharacterHero),
            count = reminder.count,
            days = reminder.days,
            retryCount = 0
        )

        // Recording today's date here is what blocks a second showing of this scenario until the
        // date changes.
        prefs.edit().putString(shownKey, dateFormat.format(Date(currentServerTime()))).apply()
    }

    private fun determineScenario(status: MemberStatusResponse): ReminderDecision? {
        val nowMs = currentServerTime()
        val expireTimeMs = status.expireTimeMs
        val frozenDaysLeftFromApi = status.frozenDaysLeft
        val st = status.status

        // Raw timestamp differences, used only in the log below, and null when the matching
        // timestamp is not positive.
        val elapsedSinceExpirySeconds = if (expireTimeMs > 0) nowMs - expireTimeMs else null
        val frozenClearTimeMs = status.frozenClearTimeMs
        val elapsedSinceFrozenClearSeconds = if (frozenClearTimeMs > 0) nowMs - frozenClearTimeMs else null

        val frozenConversationCount = status.frozenConversationCount
        val hasFrozenConversations = frozenConversationCount > 0

        val statusName = when (st) {
            1 -> "ACTIVE"
            2 -> "EXPIRED"
            else -> "OTHER"
        }
        Log.d(
            "MemberReminder",
            "determineScenario: nowMs=$nowMs, " +
                "status=$st($statusName), " +
                "expireTimeMs=$expireTimeMs, elapsedSinceExpiryMs=$elapsedSinceExpirySeconds, " +
                "frozenClearTimeMs=$frozenClearTimeMs, elapsedSinceFrozenClearMs=$elapsedSinceFrozenClearSeconds, " +
                "frozenDaysFromApi=$frozenDaysLeftFromApi, frozenCount=$frozenConversationCount, hasFrozen=$hasFrozenConversations"
        )

        // Repeats the popup filter, so determineScenario on its own also returns null for
        // auto-renewing or no-popup members.
        val dialogDecision = if (status.autoRenewOn || !status.needPopup) {
            logMemberReminder("determine: autoRenewOn=${status.autoRenewOn}, needPopup=${status.needPopup}, skip")
            null
        } else {
            // Elapsed days since expiry, used only for logging; for example, 36 hours after expiry
            // gives 1.5, and -1.0 is used when there is no expiry time.
            val days = if (expireTimeMs > 0) (nowMs - expireTimeMs).toDouble() / (24 * 60 * 60 * 1000) else -1.0
            logMemberReminder(
                "determine: status=$st, expireMs=$expireTimeMs, nowMs=$nowMs, " +
                    "elapsedDays=%.4f, hasFrozen=$hasFrozenConversations, frozenClearMs=$frozenClearTimeMs, frozenDays=$frozenDaysLeftFromApi"
                        .format(days)
            )

            // Branches are tried top to bottom and the first match wins. Status 1 branches apply
            // to active members, and status 2 branches also need at least one frozen conversation.
            // ReminderMatch takes the scenario, the days shown and the count shown.
            when {
                st == 1 && isInElapsedDayWindow(-4, -3, expireTimeMs, nowMs) -> {
                    logMemberReminder("  -> EXPIRING_IN_3_DAYS")
                    ReminderMatch(
                        SubscriptionExpiryReminderScenario.EXPIRING_IN_3_DAYS,
                        3,
                        0
                    )
                }

                // Only the expiry-day branch reports remaining conversations; the expired branches
                // report the frozen conversation count.
                st == 1 && isInElapsedDayWindow(-1, 0, expireTimeMs, nowMs) -> {
                    logMemberReminder("  -> EXPIRY_DAY")
                    ReminderMatch(
                        SubscriptionExpiryReminderScenario.EXPIRY_DAY,
                        0,
                        status.remainingConversationCount
                    )
                }

                st == 2 && hasFrozenConversations && isInElapsedDayWindow(0, 1, expireTimeMs, nowMs) -> {
                    logMemberReminder("  -> DAY_AFTER_EXPIRY")
                    ReminderMatch(
                        SubscriptionExpiryReminderScenario.DAY_AFTER_EXPIRY,
                        1,
                        frozenConversationCount
                    )
                }

                st == 2 && hasFrozenConversations && isInElapsedDayWindow(2, 3, expireTimeMs, nowMs) -> {
                    logMemberReminder("  -> DAY_3_AFTER_EXPIRY")
                    ReminderMatch(
                        SubscriptionExpiryReminderScenario.DAY_3_AFTER_EXPIRY,
                        3,
                        frozenConversationCount
                    )
                }

                // The frozen-clear checks pass the whole status to isDayWindowMatch, and the 7-day
                // window is tested before the 1-day one.
                st == 2 && hasFrozenConversations && isDayWindowMatch(status, nowMs, 7) -> {
                    logMemberReminder("  -> FROZEN_CLEAR_IN_7_DAYS")
                    ReminderMatch(
                        SubscriptionExpiryReminderScenario.FROZEN_CLEAR_IN_7_DAYS,
                        7,
                        frozenConversationCount
                    )
                }

                st == 2 && hasFrozenConversations && isDayWindowMatch(status, nowMs, 1) -> {
                    logMemberReminder("  -> FROZEN_CLEAR_TOMORROW")
                    ReminderMatch(
                        SubscriptionExpiryReminderScenario.FROZEN_CLEAR_TOMORROW,
                        1,
                        frozenConversationCount
                    )
                }

                else -> {
                    logMemberReminder("  -> NO_MATCH")
                    null
                }
            }
        }

        // Copies the match into a ReminderDecision, or returns null when no branch matched.
        return dialogDecision?.let { ReminderDecision(it.scenario, it.days, it.count) }
    }

    fun showReminderDialog(
        scenario: SubscriptionExpiryReminderScenario,
        partnerName: String,
        partnerAvatar: String,
        partnerHero: String,
        count: Int,
        days: Int,
        retryCount: Int = 0
    ) {
        // Uses the activity held by ChatAction's reference and treats a destroyed or finishing
        // activity as absent.
        val activity = ChatAction.activityRef?.get()
            ?.takeUnless { it.isDestroyed || it.isFinishing }

        // No usable activity yet: retry later, at most 3 times
        val fragmentActivity = activity as? FragmentActivity ?: run {
            // Attempts run with retryCount 0 to 3, which gives up to four tries about 500 ms
            // apart; after the last one the reminder is dropped without any log.
            if (retryCount < 3) {
                scope.launch {
                    delay(500)
                    showReminderDialog(scenario, partnerName, partnerAvatar, partnerHero, count, days, retryCount + 1)
                }
            }
            return
        }

        val fm = fragmentActivity.supportFragmentManager
        // The dialog is shown through the activity's support fragment manager with the values
        // worked out in handleMemberStatus.
        SubscriptionExpiryReminderDialogFragment.show(
            fm,
            scenario,
            partnerName,
            partnerAvatar,
            partnerHero,
            count,
            days
        )
    }

    private fun firstNonBlank(vararg values: String?): String {
        // Skips null and blank values in order; for example, firstNonBlank(" ", "Ann") returns
        // "Ann", and all-blank input returns an empty string.
        return values.firstOrNull { !it.isNullOrBlank() }.orEmpty()
    }

}
