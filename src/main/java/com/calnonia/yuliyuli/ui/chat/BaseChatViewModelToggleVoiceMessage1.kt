/*
 * Requests synthesized speech for one chat message, then starts playback or marks an error, but
 * only if that message is still the view model's playingVoiceMsgId. The remote data source is
 * called directly with the session, message id and system language tag. The start time stamps
 * every VoiceTrace log line and the PlayVoiceMessage event, so costs can be measured later. A
 * response for a message that is no longer playing is dropped with no state change or event.
 */
package com.calnonia.yuliyuli.ui.chat

import android.os.SystemClock
import com.calnonia.yuliyuli.core.repository.XinYuResult

internal class BaseChatViewModelToggleVoiceMessage1(
    private val viewModel: BaseChatViewModel,
    private val msgId: Long,
) {
    suspend fun invokeSuspend() {
        val logger = viewModel.logger
        // elapsedRealtime is monotonic, so cost = now − start stays valid across wall-clock
        // changes; for example, a start of 1000 and a URL at 1850 logs cost=850ms.
        val startTime = SystemClock.elapsedRealtime()
        val sessionId = viewModel.sessionId
        logger.info("VoiceTrace chat_tts_request_start msgId=$msgId sessionId=$sessionId t=$startTime", true)
        val messageRepository = viewModel.messageRepository
        messageRepository.logger.debug("synthesizeMessageVoice sessionId=$sessionId, msgId=$msgId", false)
        when (val result = messageRepository.remoteDataSource.synthesizeMessageVoice(
                sessionId,
                msgId,
                messageRepository.localeManager.getSystemLanguageTag(),
            )) {
                is XinYuResult.Success -> {
                    val data = result.data
                    // This guards against a stale response: if playback was switched or stopped
                    // while the request ran, nothing is updated or sent.
                    if (viewModel.playingVoiceMsgId == msgId) {
                        val nowMs = SystemClock.elapsedRealtime()
                        val urlHint = data.audioUrl.trim()
                        // A blank URL counts as an error, the same as a failed request.
                        if (urlHint.isEmpty()) {
                            logger.error("VoiceTrace chat_tts_url_empty msgId=$msgId cost=${nowMs - startTime}ms", true)
                            viewModel.updateVoicePlaybackState(msgId, ChatVoicePlaybackState.ERROR)
                        } else {
                            // Only a hash of the trimmed URL is logged, not the URL itself.
                            val urlHash = urlHint.hashCode()
                            logger.info("VoiceTrace chat_tts_url_received msgId=$msgId cost=${nowMs - startTime}ms urlHash=$urlHash", true)
                            // The state becomes PLAYING before the event is sent, so the UI
                            // reflects playback as the player receives the URL.
                            viewModel.updateVoicePlaybackState(msgId, ChatVoicePlaybackState.PLAYING)
                            viewModel.sendEvent(
                                PlayVoiceMessage(
                                    msgId = msgId,
                                    requestStartedAtMs = startTime,
                                    urlReceivedAtMs = nowMs,
                                    audioUrl = urlHint,
                                ),
                            )
                        }
                    }
                }
                is XinYuResult.Failure -> {
                    val errorCode = result.code
                    if (viewModel.playingVoiceMsgId == msgId) {
                        logger.error("VoiceTrace chat_tts_failed msgId=$msgId code=$errorCode cost=${SystemClock.elapsedRealtime() - startTime}ms", true)
                        viewModel.updateVoicePlaybackState(msgId, ChatVoicePlaybackState.ERROR)
                    }
                }
            }
    }
}
