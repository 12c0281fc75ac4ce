/*
 * Creates a chat session for a character by sending a JSON-encoded request through the message
 * data source's pub/sub manager. The call suspends until a callback or the build-failure path
 * resumes it. An AtomicBoolean is shared between the cancellation handler, resumeOnce and the
 * callback, so these paths coordinate through one flag. Saving character entities is passed
 * straight to the local data source.
 */
package com.calnonia.yuliyuli.data.roleinfo.repository

import android.util.Log

import com.calnonia.yuliyuli.core.locale.LocaleManager
import com.calnonia.yuliyuli.core.repository.XinYuResult
import com.calnonia.yuliyuli.core.repository.BaseRepository
import com.calnonia.yuliyuli.core.util.log.LogTagPubSub
import com.calnonia.yuliyuli.core.util.log.LogTagSerialization
import com.calnonia.yuliyuli.data.db.entity.CharacterEntity
import com.calnonia.yuliyuli.data.message.source.remote.ChannelMessageHandler as CreateSessionCallback
import com.calnonia.yuliyuli.data.message.source.remote.MessageRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.roleinfo.source.local.RoleInfoLocalDataSourceImpl
import com.calnonia.yuliyuli.data.roleinfo.source.remote.RoleInfoRemoteDataSourceImpl
import com.calnonia.yuliyuli.pubsub.model.correspond.CreateSessionReq

import connection.ChatSessionChannel
import connection.MessageUtils.JsonConverter as appJson

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 角色信息 Repository 实现
 */
class RoleInfoRepositoryImpl(
    private val localDataSource: RoleInfoLocalDataSourceImpl,
    private val remoteDataSource: RoleInfoRemoteDataSourceImpl,
    private val messageDataSource: MessageRemoteDataSourceImpl,
    private val localeManager: LocaleManager
) : BaseRepository() {

    /**
     * The callback built below is what supplies the returned pair. This method only sends the
     * request and waits.
     */
    suspend fun createSession2(characterId: Long): XinYuResult<Pair<String, Boolean>> {
        // The language tag is read before suspending and goes into the request.
        val languageTag = localeManager.getSystemLanguageTag()
        return suspendCancellableCoroutine { continuation ->
            val resumed = AtomicBoolean(false)
            // Cancelling sets the shared flag, which marks this continuation as already handled
            // for resumeOnce and the callback, since both receive the same flag.
            continuation.invokeOnCancellation { resumed.set(true) }
            // Only characterId and the language tag change from call to call. The other request
            // fields are fixed.
            val req = CreateSessionReq(characterId, 0L, false, 0, languageTag)
            // An encoding failure is caught and turned into null here, so a bad request ends in a
            // Failure with code -1 instead of an exception.
            val bytes = try {
                appJson.encodeToString(CreateSessionReq.serializer(), req).toByteArray(Charsets.UTF_8)
            } catch (e: Exception) {
                LogTagSerialization.info("reqToByteArray error: " + Log.getStackTraceString(e))
                null
            }
            if (bytes == null) {
                LogTagPubSub.info("createSession($characterId, presetId=0, false): 请求构建失败")
                messageDataSource.resumeOnce(continuation, XinYuResult.Failure(-1, "请求构建失败"), resumed)
            } else {
                // The request goes out on the session-create channel under the type name
                // "CreateSessionReq". The callback holds the continuation and the flag so it can
                // resume with the reply.
                messageDataSource.pubSubManager.sendRequest(
                    ChatSessionChannel.CHAT_SESSION_CREATE.toSubModel(),
                    "CreateSessionReq",
                    bytes,
                    CreateSessionCallback(characterId, messageDataSource, continuation, resumed)
                )
            }
        }
    }


    /**
     * Delegates directly to local storage without touching the network.
     */
    suspend fun saveCharacterInfoToLocal(list: List<CharacterEntity>): Result<Boolean> {
        return localDataSource.saveCharacterInfoToLocal(list)
    }
}
