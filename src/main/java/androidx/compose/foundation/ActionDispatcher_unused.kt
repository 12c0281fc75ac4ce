/*
 * Runs the branches of ActionDispatcher.invoke chosen by tag, each using the dispatcher's
 * sessionId as its captured value and p1 as the per-call input. Tags 0 to 3 write sessionId into a
 * semantics receiver, tag 4 hands it to a database helper, and tags 14 to 17 test a ChatSession
 * against it. The remaining tags return copies of screen states with sessionId put into a field or
 * used to pick which list entries change.
 */
package androidx.compose.foundation

// Kinds of ActionDispatcher.kt that nothing in the built tree constructs (moved whole, out of the build).
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.role
import androidx.room.support.AutoClosingRoomOpenHelper
import app.util.Utils
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.pubsub.model.bean.ChatSession
import com.calnonia.yuliyuli.push.ui.PushState
import com.calnonia.yuliyuli.ui.city.chronicle.ChronicleState
import com.calnonia.yuliyuli.ui.city.planet.PlanetState
import com.calnonia.yuliyuli.ui.city.tab.CityState
import com.calnonia.yuliyuli.ui.interactive.InteractiveState
import com.calnonia.yuliyuli.ui.mine.archivemanager.ArchiveManagerState
import com.calnonia.yuliyuli.ui.roledetail.contract.RoleVoicePreviewStatus
import com.calnonia.yuliyuli.ui.session.group.GroupFieldEditState
import com.calnonia.yuliyuli.ui.stardream.detail.StarDreamDetailState
import com.calnonia.yuliyuli.ui.widgets.view.PageState
import database.SupportDatabase
import interactive.InteractiveRelationMessage
import id.RoleDetailState

/** Tags of ActionDispatcher.invoke that nothing in the built tree constructs (invoke keeps tags 5 to 13). */
internal fun ActionDispatcher.invokeUnusedTag(p1: Any?): Any? {
    // Any tag without its own branch, including 5 to 13, reaches the else branch and casts p1 to
    // StarDreamDetailState.
    return when (tag) {
            0 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                // sessionId!! throws NullPointerException when sessionId is null, so tags 0 to 3
                // and 27 need it set.
                receiver.contentDescription = sessionId!!
                Unit
            }
            1 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = sessionId!!
                receiver.role = Role.Image
                Unit
            }
            2 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.liveRegion = LiveRegionMode.Assertive
                receiver.paneTitle = sessionId!!
                Unit
            }
            3 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.error(sessionId!!)
                Unit
            }
            4 -> {
                val database = p1 as SupportDatabase
                // Unlike tags 0 to 3, sessionId is passed without a null check.
                AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.w(sessionId, database)
            }
            14 -> {
                val it = p1 as ChatSession
                // The result is a Boolean, so this tag serves as a predicate over chat sessions. A
                // null sessionId matches only sessions whose id is null.
                it.sessionId == sessionId
            }
            15 -> {
                val it = p1 as ChatSession
                it.sessionId == sessionId
            }
            16 -> {
                val it = p1 as ChatSession
                it.sessionId == sessionId
            }
            17 -> {
                val it = p1 as ChatSession
                it.sessionId == sessionId
            }
            18 -> {
                val it = p1 as PushState
                it.copy(fcmToken = sessionId)
            }
            19 -> {
                val safeState = p1 as ChronicleState
                // The page is switched to its error state with sessionId as the hint. The other
                // fields are kept by copy.
                safeState.copy(
                    pageState = PageState.ERROR,
                    errorHint = sessionId,
                )
            }
            20 -> {
                val safeState = p1 as ChronicleState
                safeState.copy(
                    pageState = PageState.ERROR,
                    errorHint = sessionId,
                )
            }
            21 -> {
                val safeState = p1 as PlanetState
                safeState.copy(
                    pageState = PageState.ERROR,
                    errorHint = sessionId,
                )
            }
            22 -> {
                val safeState = p1 as PlanetState
                safeState.copy(
                    pageState = PageState.ERROR,
                    errorHint = sessionId,
                )
            }
            23 -> {
                val state = p1 as CityState
                state.copy(currentTime = sessionId)
            }
            24 -> {
                val state = p1 as InteractiveState
                // Only InteractiveRelationMessage items whose id equals sessionId are marked read.
                // Every other item, of any type, is kept as it is.
                val updatedItems = state.items.map { item ->
                    if (item is InteractiveRelationMessage && item.id == sessionId) {
                        item.copy(isRead = true)
                    } else {
                        item
                    }
                }
                state.copy(items = updatedItems)
            }
            25 -> {
                val state = p1 as ArchiveManagerState
                // Every archive whose id matches loses canManaged. With no match, the list is
                // rebuilt with the same entries.
                val updatedArchives = state.archives.map { archive ->
                    if (archive.id == sessionId) {
                        archive.copy(canManaged = false)
                    } else {
                        archive
                    }
                }
                state.copy(archives = updatedArchives)
            }
            26 -> {
                val state = p1 as RoleDetailState
                // The voice preview becomes READY and sessionId is stored on the state at the same
                // time.
                state.copy(voicePreviewStatus = RoleVoicePreviewStatus.READY, sessionId = sessionId)
            }
            27 -> {
                val state = p1 as GroupFieldEditState
                state.copy(text = sessionId!!)
            }
            28 -> {
                val state = p1 as StarDreamDetailState
                // Besides the error, detailImage is cleared and tagline is set to an empty string.
                state.copy(pageState = PageState.ERROR, errorHint = sessionId, detailImage = null, tagline = "")
            }
            else -> {
                // Unlike tag 28, the hint is a fixed resource string and sessionId goes into tip
                // instead.
                val state = p1 as StarDreamDetailState
                state.copy(
                    pageState = PageState.ERROR,
                    errorHint = Utils.getFormattedString(StringResources.stardream_detail_invalid_id),
                    tip = sessionId,
                    detailImage = null,
                    tagline = "",
                )
            }
    }
}
