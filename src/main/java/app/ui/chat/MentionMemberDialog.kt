/*
 * Shows a bottom sheet of group members to mention and reports the one that is tapped.
 * onContentViewCreated sets up cancelling, navigation-bar padding and the list.
 * MentionMemberAdapter binds each member's name and round avatar and calls back on tap, and its
 * Diff lets ListAdapter update rows by id.
 */
package app.ui.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil3.request.transformations
import coil3.transform.CircleCropTransformation
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.ui.chat.ChatActivity
import com.calnonia.yuliyuli.ui.widgets.dialog.XinyuBottomSheetDialog
import com.calnonia.yuliyuli.ui.widgets.view.loadImage

/**
 * Group-chat "@" member picker: a bottom sheet listing [members]; tapping one dismisses the sheet
 * and hands the member to [callback] (the chat screen's ChatEventHandler mode 2 inserts the mention).
 */
class MentionMemberDialog(
    activity: ChatActivity,
    private val members: List<ChatSelection>,
    private val callback: (ChatSelection) -> Unit,
) : XinyuBottomSheetDialog(activity) {

    override fun getLayoutId(): Int = R.layout.dialog_mention_member

    override fun onContentViewCreated(view: View) {
        // The dialog can be dismissed with back or by touching outside it.
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // Keep the original bottom padding and add the navigation-bar inset on top of it.
        val paddingBottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            v.updatePadding(bottom = paddingBottom + insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
            insets
        }
        // Requests a fresh dispatch, so the listener runs even if insets were applied before it
        // was set.
        ViewCompat.requestApplyInsets(view)

        // Tapping a member dismisses the sheet before the callback runs, so the caller acts while
        // the picker is already closing.
        val adapter = MentionMemberAdapter { member ->
            dismiss()
            callback(member)
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_mention_members)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        // ListAdapter computes the diff off the main thread and then shows the rows.
        adapter.submitList(members)
    }
}

private class MentionMemberAdapter(
    private val onClick: (ChatSelection) -> Unit,
) : ListAdapter<ChatSelection, MentionMemberAdapter.Holder>(Diff) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.iv_avatar)
        val name: TextView = view.findViewById(R.id.tv_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_mention_member, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val member = getItem(position)
        holder.name.text = member.name
        holder.avatar.loadImage(member.photoUrl) { transformations(CircleCropTransformation()) }
        // Set on every bind, so a recycled row always reports the member it currently shows.
        holder.itemView.setOnClickListener { onClick(member) }
    }

    private object Diff : DiffUtil.ItemCallback<ChatSelection>() {
        /**
         * Rows are matched by id, and a row is redrawn when any field of the data class differs.
         */
        override fun areItemsTheSame(oldItem: ChatSelection, newItem: ChatSelection) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: ChatSelection, newItem: ChatSelection) = oldItem == newItem
    }
}
