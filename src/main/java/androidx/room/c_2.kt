/*
 * Runs one of three bodies chosen by selector: two open the role detail screen for an id and
 * return Unit, and one returns a copy of a session state with a new connection status.
 */
package androidx.room

import android.content.Context
import android.widget.Toast
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.ui.roledetail.RoleFriendsFragment
import com.calnonia.yuliyuli.ui.roledetail.UnlockedRelationshipItem
import com.calnonia.yuliyuli.ui.session.SessionState
import connection.ConnStatus
import com.calnonia.yuliyuli.ui.roledetail.RoleDetailActivity

/**
 * One-argument callbacks merged into a single class: [selector] picks the body to run and
 * [target] is the value it captured.
 */
class c_2(
    @JvmField val target: Any?,
    @JvmField val selector: Int,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? =
        when (selector) {
            20 -> {
                val fragment = target as RoleFriendsFragment
                val item = arg as UnlockedRelationshipItem
                // Trimming first means an id of only spaces, such as "  ", counts as empty and
                // shows the invalid-character toast instead of opening the screen.
                val itemId = item.itemId.trim()
                if (itemId.isNotEmpty()) {
                    // Passes on whether the hosting activity was itself started from chat,
                    // defaulting to false when that extra is absent.
                    val fromChat = fragment.requireActivity().intent.getBooleanExtra("extra_from_chat", false)
                    fragment.startActivity(
                        RoleDetailActivity.createIntent(
                            fragment.requireContext(),
                            itemId,
                            fromChat,
                        ),
                    )
                } else {
                    Toast
                        .makeText(
                            fragment.requireContext(),
                            fragment.getString(StringResources.role_detail_character_invalid),
                            Toast.LENGTH_SHORT,
                        ).show()
                }
                Unit
            }

            // Target holds the captured status and the argument is the current state, which stays
            // unchanged because copy returns a new object.
            25 ->
                (arg as SessionState).copy(pubSubStatus = target as ConnStatus)

            else -> {
                // Any selector other than 20 and 25 reaches this body.
                val context = target as Context
                val characterId = arg as String
                // Blank ids are ignored silently, with no toast, unlike selector 20.
                if (!characterId.isBlank()) {
                    context.startActivity(
                        RoleDetailActivity.createIntent(
                            context,
                            characterId,
                        ),
                    )
                }
                Unit
            }
        }
}
