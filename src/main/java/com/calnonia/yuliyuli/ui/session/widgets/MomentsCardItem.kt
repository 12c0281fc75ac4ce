/*
 * Renders the moments card as a single lazy list item: the class is a composable lambda over
 * LazyItemScope and centres the card in a Box whose modifier comes from that scope. It remembers a
 * no-op card click, an ArchiveFallbackTransform, a context-keyed callback and a MediaPickListener
 * bound to the two shared states. These go with fixed flags and the showComments and showLikes
 * switches to RoleAboutMomentsCardContent.
 */
package com.calnonia.yuliyuli.ui.session.widgets

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.room.c_2
import com.calnonia.yuliyuli.ui.mine.archivemanager.ArchiveFallbackTransform
import com.calnonia.yuliyuli.ui.roledetail.MomentItem
import com.calnonia.yuliyuli.ui.roledetail.MomentsSectionArgs
import com.calnonia.yuliyuli.ui.roledetail.RoleAboutMomentsCardContent
import androidx.compose.foundation.layout.fillMaxWidth

class MomentsCardItem(
    private val roleDetail: MomentsSectionArgs,
    private val onMomentAction: (MomentItem) -> Unit,
    private val context: Context,
    private val showComments: Boolean,
    private val showLikes: Boolean,
    private val expandedState: MutableState<Any?>,
    private val selectedState: MutableState<Any?>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        val modifier = LazyItemScope.c(scope, Modifier)
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            // With no keys, the same empty lambda is passed on every recomposition, so taps on the
            // card do nothing here.
            val onCardClick = remember { {} }
            val archiveFallbackTransform = remember { ArchiveFallbackTransform(23) }
            val onOpenWithContext = remember(context) { c_2(context, 29) }
            // With no keys, the listener keeps the expandedState and selectedState objects it
            // first saw, even if later compositions supply new ones.
            val mediaPickListener = remember { MediaPickListener(0, expandedState, selectedState) }
            // The arguments are positional, so their order must match the callee's parameters. The
            // Boolean literals sit between showComments and showLikes, which makes a swap easy to
            // miss.
            RoleAboutMomentsCardContent(
                roleDetail,
                onCardClick,
                onMomentAction,
                archiveFallbackTransform,
                onOpenWithContext,
                false,
                false,
                showComments,
                showLikes,
                true,
                false,
                mediaPickListener,
                false,
                Modifier.fillMaxWidth(1.0f)
            )
        }
    }
}
