package androidx.datastore.core

import android.content.Context

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selectableGroup
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt
import androidx.datastore.preferences.core.MutablePreferences
import androidx.room.RoomRawQuery
import androidx.room.TransactorKt
import androidx.room.TriggerBasedInvalidationTracker
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.window.layout.f_2


import com.android.billingclient.api.Purchase
import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.core.repository.XinYuResult
import com.calnonia.yuliyuli.data.db.entity.CharacterEntity
import com.calnonia.yuliyuli.pubsub.model.bean.ChatSession
import com.calnonia.yuliyuli.push.ui.PushState
import com.calnonia.yuliyuli.ui.chat.ChatState

import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.LoggingConfig

import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

import kotlinx.serialization.json.JsonBuilder

import okhttp3.ConnectionPool
import okhttp3.OkHttpClient

/**
 * Shared implementation of several single-argument lambdas; [kind] selects which one runs.
 */
class LambdaDispatcher(val kind: Int) : Function1<Any?, Any?> {
    /**
     * Each branch casts p1 to the type its kind expects, so a mismatched argument throws
     * ClassCastException. Any kind above 28 reaches the last branch and is treated as a ChatState.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> FileStorage.b(p1 as File)
            1 -> PreferenceDataStoreDelegateKt.a(p1 as Context)
            2 -> MutablePreferences.a(p1 as Map.Entry<*, *>)
            3 -> RoomRawQuery.a(p1 as SQLiteStatement)
            4 -> TransactorKt.a(p1 as SQLiteStatement)
            5 -> TriggerBasedInvalidationTracker.c(p1 as SQLiteStatement)
            6 -> p1 as f_2
            7 -> {
                (p1 as SemanticsPropertyReceiver).selectableGroup()
                Unit
            }
            8 -> p1 as coil3.compose.AsyncImagePainter.State
            9 -> {
                val purchase = p1 as Purchase
                val obfuscatedProductIds = purchase.a()
                val purchaseState = purchase.purchaseState
                val autoRenew = purchase.c.optBoolean("autoRenewing")
                val isAcknowledged = purchase.isAcknowledged
                val purchaseToken = purchase.purchaseToken
                // Only the first characters of the token are shown
                val maskedToken = purchaseToken.take(8)

                buildString {
                    append("products=")
                    append(obfuscatedProductIds)
                    append(", state=")
                    append(purchaseState)
                    append(", autoRenew=")
                    append(autoRenew)
                    append(", ack=")
                    append(isAcknowledged)
                    append(", token=")
                    append(maskedToken)
                    append("...")
                }
            }
            10 -> p1
            // Pads to two lowercase hex digits. A negative Byte is shown as its unsigned value,
            // e.g. 10 gives "0a" and -1 gives "ff".
            11 -> "%02x".format(p1 as Byte)
            12 -> {
                val config = p1 as JsonBuilder
                config.coerceInputValues = true
                config.prettyPrint = true
                config.ignoreUnknownKeys = true
                config.explicitNulls = true
                config.encodeDefaults = true
                Unit
            }
            13 -> {
                val config = p1 as HttpTimeoutConfig
                // The connect and socket timeouts are 15 s each, and a whole request may take up
                // to 30 s.
                config.connectTimeoutMillis = 15000L
                config.requestTimeoutMillis = 30000L
                config.socketTimeoutMillis = 15000L
                Unit
            }
            14 -> {
                val config = p1 as LoggingConfig
                config.logger = Logger.DEFAULT
                config.level = LogLevel.ALL
                Unit
            }
            15 -> {
                (p1 as OkHttpClient.Builder).connectionPool(ConnectionPool(100, 30, TimeUnit.SECONDS))
                Unit
            }
            16 -> {
                val sql = "SELECT * FROM characters"
                val _stmt = (p1 as SQLiteConnection).prepare(sql)
                // The statement is closed in finally even when getColumnIndexOrThrow finds no such
                // column or stepping fails. An empty table yields an empty list.
                try {
                    val _columnIndexOfCharacterId = getColumnIndexOrThrow(_stmt, "characterId")
                    val _columnIndexOfNickname = getColumnIndexOrThrow(_stmt, "nickname")
                    val _columnIndexOfAvatarUrl = getColumnIndexOrThrow(_stmt, "avatarUrl")
                    val _columnIndexOfBgUrl = getColumnIndexOrThrow(_stmt, "bgUrl")
                    val _columnIndexOfStatus = getColumnIndexOrThrow(_stmt, "status")
                    val _result = mutableListOf<CharacterEntity>()
                    while (_stmt.step()) {
                        val _item: CharacterEntity
                        val _tmpCharacterId = _stmt.getLong(_columnIndexOfCharacterId)
                        val _tmpNickname: String?
                        if (_stmt.isNull(_columnIndexOfNickname)) {
                            _tmpNickname = null
                        } else {
                            _tmpNickname = _stmt.getText(_columnIndexOfNickname)
                        }
                        val _tmpAvatarUrl: String?
                        if (_stmt.isNull(_columnIndexOfAvatarUrl)) {
                            _tmpAvatarUrl = null
                        } else {
                            _tmpAvatarUrl = _stmt.getText(_columnIndexOfAvatarUrl)
                        }
                        val _tmpBgUrl: String?
                        if (_stmt.isNull(_columnIndexOfBgUrl)) {
                            _tmpBgUrl = null
                        } else {
                            _tmpBgUrl = _stmt.getText(_columnIndexOfBgUrl)
                        }
                        // Status is stored as a long and narrowed with toInt(), which keeps only
                        // the low 32 bits of out-of-range values.
                        val _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                        _item =
                            CharacterEntity(
                                characterId = _tmpCharacterId,
                                nickname = _tmpNickname,
                                avatarUrl = _tmpAvatarUrl,
                                bgUrl = _tmpBgUrl,
                                status = _tmpStatus,
                            )
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }

            17 -> {
                val response = p1 as ApiResponse<*>
                // Failed responses drop their data, and a success with null data also becomes a
                // Failure. A missing code becomes -1 and a missing message becomes a fixed
                // fallback text.
                val data = if (response.isSuccess()) response.data else null
                if (data != null) {
                    XinYuResult.Success(data, "")
                } else {
                    XinYuResult.Failure(response.code ?: -1, response.message ?: "未知错误")
                }
            }
            // Same mapping as kind 17.
            18 -> {
                val response = p1 as ApiResponse<*>
                val data = if (response.isSuccess()) response.data else null
                if (data != null) {
                    XinYuResult.Success(data, "")
                } else {
                    XinYuResult.Failure(response.code ?: -1, response.message ?: "未知错误")
                }
            }

            // A characterId of 0 is the only value that yields true.
            19 -> (p1 as ChatSession).characterId == 0L
            20 -> {
                val config = p1 as JsonBuilder
                config.coerceInputValues = true
                config.prettyPrint = true
                config.ignoreUnknownKeys = true
                config.explicitNulls = true
                Unit
            }

            // p1 is ignored and every call returns a new empty list. Copy-on-write lets the list
            // be iterated while entries are added or removed.
            21 -> CopyOnWriteArrayList<(String) -> Unit>()

            // Only kind 22 marks the token as registered; kinds 23 to 25 all clear the flag.
            22 -> (p1 as PushState).copy(isTokenRegistered = true)
            23 -> (p1 as PushState).copy(isTokenRegistered = false)
            24 -> (p1 as PushState).copy(isTokenRegistered = false)
            25 -> (p1 as PushState).copy(isTokenRegistered = false)

            26 -> {
                val state = p1 as ChatState
                // The streaming fields are cleared first, and messages are then computed from this
                // cleared state and the previous message list.
                val cleared = state.copy(
                    streamingMessage = null,
                    streamingText = null,
                    replyTarget = null,
                    activeRequest = null,
                )
                cleared.copy(messages = com.google.firebase.ParcelFutureUtils.filterEmptyAiMessages(cleared, state.messages))
            }

            27 -> (p1 as ChatState).copy(errorMessage = null)
            // Any earlier error from loading old messages is cleared when a new load starts.
            28 -> (p1 as ChatState).copy(isLoadingOldMessages = true, oldMessagesError = null)
            else -> (p1 as ChatState).copy(isStreaming = false)
        }
    }
}
