/*
 * Hosts the role album screen. It reads a character id and a JSON bootstrap from the launching
 * intent and falls back to a default bootstrap when decoding fails. While the activity is at least
 * STARTED, it acts on one-shot effects from the view model. It then sends the init intent and
 * renders Compose content from the view model state. The screen sends user events back through
 * handleIntent, and the companion builds an intent with the same extra keys that onCreate reads.
 */
package com.calnonia.yuliyuli.ui.roledetail.album

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.calnonia.yuliyuli.data.roledetail.model.RoleAlbumPageBootstrap
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import app.toast.ToastManager

@AndroidEntryPoint
class RoleAlbumActivity : Hilt_RoleAlbumActivity() {

    internal val viewModel: RoleAlbumViewModel by viewModels()

    @Inject
    lateinit var json: Json

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra becomes an empty id, which is passed on unchanged.
        val characterId = intent.getStringExtra("extra_role_album_character_id").orEmpty()
        // Fall back to an empty bootstrap when the extra is missing or malformed.
        val bootstrap = runCatching {
            // A null bootstrap extra turns into an empty string, which fails to decode and so
            // takes the default path.
            json.decodeFromString(
                RoleAlbumPageBootstrap.serializer(),
                intent.getStringExtra("extra_role_album_bootstrap_json").orEmpty()
            )
        }.getOrElse { RoleAlbumPageBootstrap() }

        lifecycleScope.launch {
            // Effects are collected only between onStart and onStop, and collection restarts each
            // time the activity returns to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effects.collectLatest { effect ->
                    when (effect) {
                        is ShowToast -> ToastManager.showNotice(effect.message, true)
                        RoleAlbumEffect.Finish -> finish()
                    }
                }
            }
        }

        // This runs on every onCreate, including recreation, while viewModels() keeps the same
        // view model instance.
        viewModel.handleIntent(InitIntent(characterId, bootstrap))
        setContent {
            // The state is also collected only while the lifecycle is at least STARTED.
            val uiState = viewModel.state.collectAsStateWithLifecycle()
            RoleAlbumScreen(
                state = uiState.value,
                onIntent = viewModel::handleIntent
            )
        }
    }

    companion object {
        /**
         * Creates an [Intent] to open the role album activity.
         */
        @JvmStatic
        fun createRoleAlbumIntent(context: Context, characterId: String, bootstrapJson: String?): Intent {
            // The keys must match those read in onCreate. A null bootstrapJson makes the activity
            // use RoleAlbumPageBootstrap().
            return Intent(context, RoleAlbumActivity::class.java).apply {
                putExtra("extra_role_album_character_id", characterId)
                putExtra("extra_role_album_bootstrap_json", bootstrapJson)
            }
        }
    }
}
