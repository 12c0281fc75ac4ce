/*
 * Packs several unrelated callbacks into one function object. The integer a picks a branch, b and
 * c carry that branch's captured inputs, and the argument to invoke is the thing the branch acts
 * on. One branch fills in a Ktor client configuration, three run Room-style writes on an
 * SQLiteConnection, and one builds a SubscriptionExpiryReminderState from string and integer
 * arguments. Each branch casts b, c and the argument to the types it expects, so a caller must
 * pair each kind with matching values or get a ClassCastException. Any kind other than 4, 5, 6, 7
 * or 15 throws IllegalArgumentException.
 */
package androidx.compose.ui.text.font

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.calnonia.yuliyuli.data.db.dao.CharacterDaoImpl
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.data.api.HttpClientFactory
import com.calnonia.yuliyuli.data.api.HttpStatusInterceptor
import com.calnonia.yuliyuli.data.api.ClientConfigurer
import com.calnonia.yuliyuli.data.db.dao.MultiEntityInsertAdapter
import com.calnonia.yuliyuli.ui.member.subscriptionreminder.SubscriptionExpiryReminderInitialize
import com.calnonia.yuliyuli.ui.member.subscriptionreminder.SubscriptionExpiryReminderScenario
import com.calnonia.yuliyuli.ui.member.subscriptionreminder.SubscriptionExpiryReminderState
import com.calnonia.yuliyuli.ui.member.subscriptionreminder.SubscriptionExpiryReminderViewModel
import com.calnonia.yuliyuli.ui.member.subscriptionreminder.SubscriptionReminderStub
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.Logging
import kotlinx.serialization.json.Json as JsonFormat

/**
 * Runs one of several callbacks, selected by [a], with [b] and [c] as its captured values.
 */
class b_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : Function1<Any?, Any?> {
    /**
     * The result depends on the branch: Unit for kinds 4 and 5, the changed-row count from
     * getTotalChangedRows for kinds 6 and 7, and a new state object for kind 15.
     */
    override fun invoke(value: Any?): Any? {
        return when (a) {
            4 -> {
                // b is read as the JSON format handed to content negotiation, and c as the factory
                // that the default-request, status-interceptor and engine setups all share.
                val installProviders = b as JsonFormat
                val baseUrl = c as HttpClientFactory
                value as HttpClientConfig<*>
                // Plugins are installed in this order on the config receiver; the timeout and
                // logging blocks pass their own plugin config receiver on to a LambdaDispatcher.
                value.install(HttpTimeout) { androidx.datastore.core.LambdaDispatcher(13).invoke(this) }
                value.install(Logging) { androidx.datastore.core.LambdaDispatcher(14).invoke(this) }
                value.install(ContentNegotiation, ClientConfigurer(installProviders, 4))
                value.install(DefaultRequest, ClientConfigurer(baseUrl, 1))
                value.install(HttpStatusInterceptor, ClientConfigurer(baseUrl, 2))
                // The engine is configured last, through the same captured factory as the default
                // request and the status interceptor.
                value.engine(ClientConfigurer(baseUrl, 3))
                Unit
            }

            5 -> {
                val dao = b as CharacterDaoImpl
                val newChatId = c as List<*>
                val connection = value as SQLiteConnection
                // The whole list c goes to the DAO's insert adapter in one call on the given
                // connection, so its elements must be what that adapter accepts.
                dao.__insertAdapterOfCharacterEntity.insert(connection, newChatId)
                Unit
            }
            6 -> {
                val messageId = b as String
                val requestIds = c as List<String?>
                val _conn = value as SQLiteConnection
                // b is the SQL text itself, so it must hold one positional placeholder for each
                // element of c, numbered from 1 in list order.
                val _stmt: SQLiteStatement = _conn.prepare(messageId)
                try {
                    // Bind requestIds array elements to parameters
                    var _argIndex = 1
                    // Example: the list ["x", null, "y"] binds "x" to 1, NULL to 2 and "y" to 3;
                    // an empty list binds nothing and runs the SQL as written.
                    for (item in requestIds) {
                        if (item == null) {
                            _stmt.bindNull(_argIndex)
                        } else {
                            _stmt.bindText(_argIndex, item)
                        }
                        _argIndex++
                    }
                    // A single step runs the write, and the returned value is the row count that
                    // getTotalChangedRows reads from the same connection right after it.
                    _stmt.step()
                    getTotalChangedRows(_conn)
                } finally {
                    // Closing in finally releases the statement even when binding or stepping
                    // throws, and the exception still propagates to the caller.
                    _stmt.close()
                }
            }
            7 -> {
                val background = b as String?
                val sessionId = c as String?
                val connection = value as SQLiteConnection
                val statement = connection.prepare("UPDATE chat_sessions SET backgroundImageUrl = ? WHERE sessionId = ?")
                try {
                    // A null background binds SQL NULL and clears the column; a null sessionId
                    // also binds NULL, and since "sessionId = NULL" matches no row, the reported
                    // count is then 0.
                    if (background == null) statement.bindNull(1) else statement.bindText(1, background)
                    if (sessionId == null) statement.bindNull(2) else statement.bindText(2, sessionId)
                    statement.step()
                    getTotalChangedRows(connection)
                } finally {
                    statement.close()
                }
            }
            15 -> {
                val stub = b as SubscriptionReminderStub
                val viewModel = c as SubscriptionExpiryReminderViewModel
                (value as SubscriptionExpiryReminderState)
                val args = (stub as SubscriptionExpiryReminderInitialize).args
                val context = viewModel.appContext
                val systemLanguageTag = viewModel.localeManager.getSystemLanguageTag()
                val scenario = runCatching {
                    // A missing scenario key becomes the empty string, which valueOf rejects like
                    // any unknown name; runCatching swallows that exception and falls back to
                    // EXPIRING_IN_3_DAYS.
                    SubscriptionExpiryReminderScenario.valueOf(args.getString("subscription_reminder_scenario") ?: "")
                }.getOrDefault(SubscriptionExpiryReminderScenario.EXPIRING_IN_3_DAYS)
                // Missing text keys become empty strings and missing counts become 0; only the
                // deep link stays nullable and is passed through unchanged.
                val roleName = args.getString("subscription_reminder_role_name") ?: ""
                val avatarUrl = args.getString("subscription_reminder_avatar_url") ?: ""
                val imageUrl = args.getString("subscription_reminder_hero_url") ?: ""
                val quotaCount = args.getInt("subscription_reminder_count", 0)
                val daysRemaining = args.getInt("subscription_reminder_days", 0)
                val deepLink = args.getString("subscription_reminder_member_center_link")
                val renewNow = context.getString(StringResources.mine_vip_renew_now)
                val waitLater = context.getString(StringResources.subscription_reminder_later)
                // Each scenario, by its declaration order, picks its own texts and status line
                when (scenario.ordinal) {
                    // Branching on the ordinal ties each block to the enum's declaration order, so
                    // reordering or inserting constants silently changes which texts a scenario
                    // gets.
                    0 -> {
                        // Non-positive day counts fall back to 3: a missing key gives 0 and shows
                        // 3 days, while a stored 5 shows 5.
                        val safeDaysRemaining = daysRemaining.takeIf { it > 0 } ?: 3
                        // This branch has no status line: the flag is false, both status text
                        // parts are empty and the status count is null.
                        SubscriptionExpiryReminderState(scenario, roleName, avatarUrl, imageUrl, com.google.firebase.ParcelFutureUtils.expiryTitleRes(scenario, systemLanguageTag), context.getString(StringResources.subscription_reminder_headline_expiring_soon), context.getString(StringResources.subscription_reminder_speech_expiring_soon), false, "", null, "", context.getString(StringResources.subscription_reminder_info_expiring_days, safeDaysRemaining), renewNow, waitLater, deepLink)
                    }
                    1 -> {
                        // Here the status flag is true and the status line is assembled from a
                        // leading text, quotaCount and a trailing text.
                        SubscriptionExpiryReminderState(scenario, roleName, avatarUrl, imageUrl, com.google.firebase.ParcelFutureUtils.expiryTitleRes(scenario, systemLanguageTag), context.getString(StringResources.subscription_reminder_headline_expiring_soon), context.getString(StringResources.subscription_reminder_speech_last_day), true, context.getString(StringResources.subscription_reminder_status_waiting_leading), quotaCount, context.getString(StringResources.subscription_reminder_status_waiting_trailing), context.getString(StringResources.subscription_reminder_info_quota_frozen_after_expire), renewNow, waitLater, deepLink)
                    }
                    2 -> {
                        SubscriptionExpiryReminderState(scenario, roleName, avatarUrl, imageUrl, com.google.firebase.ParcelFutureUtils.expiryTitleRes(scenario, systemLanguageTag), context.getString(StringResources.subscription_reminder_headline_expired), context.getString(StringResources.subscription_reminder_speech_waiting_return), true, context.getString(StringResources.subscription_reminder_status_frozen_quota_leading), quotaCount, context.getString(StringResources.subscription_reminder_status_frozen_quota_trailing), context.getString(StringResources.subscription_reminder_info_feed_paused), renewNow, waitLater, deepLink)
                    }
                    3 -> {
                        // Like the first branch, this one shows no status line, but it pairs the
                        // expired headline with the feed-paused info text.
                        SubscriptionExpiryReminderState(scenario, roleName, avatarUrl, imageUrl, com.google.firebase.ParcelFutureUtils.expiryTitleRes(scenario, systemLanguageTag), context.getString(StringResources.subscription_reminder_headline_expired), context.getString(StringResources.subscription_reminder_speech_3_days), false, "", null, "", context.getString(StringResources.subscription_reminder_info_feed_paused), renewNow, waitLater, deepLink)
                    }
                    4 -> {
                        // The fallback here is 7, so a missing or non-positive day count shows 7
                        // days in the clear-in-days info text.
                        val safeDaysRemaining = daysRemaining.takeIf { it > 0 } ?: 7
                        SubscriptionExpiryReminderState(scenario, roleName, avatarUrl, imageUrl, com.google.firebase.ParcelFutureUtils.expiryTitleRes(scenario, systemLanguageTag), context.getString(StringResources.subscription_reminder_headline_expired), context.getString(StringResources.subscription_reminder_speech_waiting_return), true, context.getString(StringResources.subscription_reminder_status_waiting_leading), quotaCount, context.getString(StringResources.subscription_reminder_status_frozen_count_trailing), context.getString(StringResources.subscription_reminder_info_clear_in_days, safeDaysRemaining), renewNow, waitLater, deepLink)
                    }
                    5 -> {
                        // This branch matches the previous one except that its info text takes no
                        // day count.
                        SubscriptionExpiryReminderState(scenario, roleName, avatarUrl, imageUrl, com.google.firebase.ParcelFutureUtils.expiryTitleRes(scenario, systemLanguageTag), context.getString(StringResources.subscription_reminder_headline_expired), context.getString(StringResources.subscription_reminder_speech_waiting_return), true, context.getString(StringResources.subscription_reminder_status_waiting_leading), quotaCount, context.getString(StringResources.subscription_reminder_status_frozen_count_trailing), context.getString(StringResources.subscription_reminder_info_clear_tomorrow), renewNow, waitLater, deepLink)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            else -> throw IllegalArgumentException("kind $a")
        }
    }
}
