/*
 * Depending on kind, this either sets options on a JSON, HTTP-timeout or logging configuration
 * object passed in by the caller, or reads every row of the characters table through a passed
 * SQLite connection. The configuration branches change the object in place and return Unit. Kind
 * 16 returns a mutable list of CharacterEntity. Any other kind throws IllegalArgumentException.
 */
package androidx.datastore.core


import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection


import com.calnonia.yuliyuli.data.db.entity.CharacterEntity

import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.LoggingConfig


import kotlinx.serialization.json.JsonBuilder


/**
 * Shared implementation of several single-argument lambdas; [kind] selects which one runs.
 */
class LambdaDispatcher(val kind: Int) : Function1<Any?, Any?> {
    /**
     * Each branch casts p1 to the type its kind expects, so a mismatched argument throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        // The handled kinds are 12, 13, 14, 16 and 20. A value in between, such as 15, still falls
        // through to else.
        return when (kind) {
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
                // All three are milliseconds: 15 s to connect, 30 s for the whole request and 15 s
                // of socket inactivity.
                config.connectTimeoutMillis = 15000L
                config.requestTimeoutMillis = 30000L
                config.socketTimeoutMillis = 15000L
                Unit
            }
            14 -> {
                val config = p1 as LoggingConfig
                config.logger = Logger.DEFAULT
                // ALL makes the default logger record request and response lines, headers and
                // bodies.
                config.level = LogLevel.ALL
                Unit
            }
            16 -> {
                val sql = "SELECT * FROM characters"
                // The statement is opened before the try, so the finally closes it even when a
                // column lookup or row read throws.
                val _stmt = (p1 as SQLiteConnection).prepare(sql)
                try {
                    // Indices are looked up by name once, before any row is read, so the column
                    // order of SELECT * does not matter. A missing column throws before stepping
                    // starts.
                    val _columnIndexOfCharacterId = getColumnIndexOrThrow(_stmt, "characterId")
                    val _columnIndexOfNickname = getColumnIndexOrThrow(_stmt, "nickname")
                    val _columnIndexOfAvatarUrl = getColumnIndexOrThrow(_stmt, "avatarUrl")
                    val _columnIndexOfBgUrl = getColumnIndexOrThrow(_stmt, "bgUrl")
                    val _columnIndexOfStatus = getColumnIndexOrThrow(_stmt, "status")
                    val _result = mutableListOf<CharacterEntity>()
                    // step() returns false after the last row, so an empty table gives an empty
                    // list.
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
                        // status is read as a Long and narrowed with toInt(), so values outside
                        // the Int range wrap.
                        val _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                        // The !! means a NULL nickname, avatarUrl or bgUrl in any row throws
                        // NullPointerException and no list is returned.
                        _item =
                            CharacterEntity(
                                characterId = _tmpCharacterId,
                                nickname = _tmpNickname!!,
                                avatarUrl = _tmpAvatarUrl!!,
                                bgUrl = _tmpBgUrl!!,
                                status = _tmpStatus,
                            )
                        _result.add(_item)
                    }
                    // The list is the try block's value, and it is returned after the finally has
                    // closed the statement.
                    _result
                } finally {
                    _stmt.close()
                }
            }

            // Same flags as kind 12, except that encodeDefaults is left at its default.
            20 -> {
                val config = p1 as JsonBuilder
                config.coerceInputValues = true
                config.prettyPrint = true
                config.ignoreUnknownKeys = true
                config.explicitNulls = true
                Unit
            }

            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
