/*
 * Picks one behavior by the stage number fixed at construction, so one class can act as a state
 * reducer, a draw block, a formatter or a no-op callback. Stages 0–4, 9 and 18–20 return a copy of
 * ArchiveManagerState, SettingState or ProfileEditState with one field changed. Stage 11 draws,
 * and stages 12–16 turn a nullable Int into text or a label key. All other stages only cast their
 * argument and return Unit.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import com.calnonia.yuliyuli.data.bean.UserGender
import com.calnonia.yuliyuli.ui.mine.setting.SettingState
import com.calnonia.yuliyuli.ui.profile.edit.ProfileEditState
import id.RoleStarDreamIntent

/**
 * The stage must match the argument type that the caller passes, or the cast in that branch
 * throws.
 */
internal class ArchiveFallbackTransform(private val stage: Int) : Function1<kotlin.Any?, kotlin.Any?> {
    override fun invoke(state: kotlin.Any?): kotlin.Any {
        return when (stage) {
            // 关闭弹窗
            0 -> (state as ArchiveManagerState).copy(activeDialog = null)
            // Stages 1–3 give the same result as stage 0: the archive list and the open menu
            // survive the copy.
            1 -> (state as ArchiveManagerState).copy(activeDialog = null)
            2 -> (state as ArchiveManagerState).copy(activeDialog = null)
            3 -> (state as ArchiveManagerState).copy(activeDialog = null)
            // Puts the archive-limit dialog in place of any open dialog instead of clearing it.
            4 -> (state as ArchiveManagerState).copy(activeDialog = ArchiveLimitReached.instance)
            5 -> {
                (state as ArchiveClickAction)
                Unit
            }
            6 -> {
                (state as ArchiveClickAction)
                Unit
            }
            7 -> {
                (state as ArchiveClickAction)
                Unit
            }
            8 -> {
                (state as ArchiveClickAction)
                Unit
            }
            9 -> (state as SettingState).copy(loading = true)
            10 -> {
                (state as Long)
                Unit
            }
            // 上下边缘渐隐
            11 -> (state as ContentDrawScope).run {
                // The content is drawn first so that the DstIn rectangle drawn next can mask it.
                drawContent()
                // DstIn keeps content only where the gradient is opaque. On a node 100 px tall,
                // rows 22–77 show fully, while the top 22 px and the bottom 23 px fade to
                // transparent.
                drawRect(
                    brush = Brush.verticalGradient(
                        0f to Color.Black.copy(alpha = 0f),
                        0.22f to Color.White,
                        0.77f to Color.White,
                        1f to Color.Black.copy(alpha = 0f),
                        startY = 0f,
                        endY = size.height
                    ),
                    blendMode = BlendMode.DstIn
                )
            }
            // A non-null Int is returned as the Int itself, not as text, so callers get either an
            // Int or a String.
            12 -> (state as Int?) ?: "wheel_month_blank"
            13 -> (state as Int?) ?: "wheel_day_blank"
            // Null becomes an empty string here, not a placeholder key.
            14 -> ((state as Int?)?.toString() ?: "")
            15 -> (state as Int?) ?: "wheel_year_blank"
            16 -> ((state as Int?)?.toString() ?: "")
            17 -> {
                (state as UserGender)
                Unit
            }
            18 -> (state as ProfileEditState).copy(isAvatarUploading = true)
            19 -> (state as ProfileEditState).copy(isAvatarUploading = false)
            20 -> (state as ProfileEditState).copy(isAvatarUploading = false)
            21 -> {
                (state as RoleStarDreamIntent)
                Unit
            }
            22 -> {
                (state as RoleStarDreamIntent)
                Unit
            }
            23 -> {
                (state as Int)
                Unit
            }
            24 -> {
                (state as String)
                Unit
            }
            25 -> {
                (state as Int)
                Unit
            }
            26 -> {
                (state as String)
                Unit
            }
            27 -> {
                (state as String)
                Unit
            }
            28 -> {
                (state as Long)
                Unit
            }
            else -> {
                (state as String)
                Unit
            }
        }
    }
}
