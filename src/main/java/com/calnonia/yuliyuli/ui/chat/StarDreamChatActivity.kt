package com.calnonia.yuliyuli.ui.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.calnonia.yuliyuli.core.store.DataStoreManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 星梦会话页。
 */
@AndroidEntryPoint
class StarDreamChatActivity : Hilt_StarDreamChatActivity() {

    override val viewModel: StarDreamChatViewModel by viewModels()

    @Inject
    lateinit var dataStoreManager: DataStoreManager

    companion object {
        /**
         * Opens a star-dream chat. chatType 2 subscribes the session on the star-dream channel;
         * StarDreamChatViewModel reads starDreamId (0 = ask the server for the current dream).
         */
        fun start(
            context: Context,
            sessionId: String,
            characterName: String = "",
            starDreamChatId: Long = 0L,
            characterId: Long = 0L,
        ) {
            val intent = Intent(context, StarDreamChatActivity::class.java)
                .putExtra("sessionId", sessionId)
                .putExtra("characterName", characterName)
                .putExtra("chatType", 2)
                .putExtra("characterId", characterId)
                .putExtra("starDreamId", starDreamChatId)
            // Started from a non-activity context (application, service) it needs a new task.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
