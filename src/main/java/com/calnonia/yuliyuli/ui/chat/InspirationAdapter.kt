/*
 * Shows a list of inspiration strings in a RecyclerView, inflating one item_inspiration row per
 * entry and giving each row three click targets. Callers fill items directly; the adapter calls no
 * notify method itself.
 */
package com.calnonia.yuliyuli.ui.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calnonia.yuliyuli.R

internal class InspirationAdapter(
    val onItemClick: ChatInputSubmitHandler,
    val onEditClick: ChatInputSubmitHandler,
    val onSendClick: ChatInputSubmitHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the backing list that onBindViewHolder reads by position. Callers change it in
     * place, so they must notify the adapter after changing it.
     */
    val items = ArrayList<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        InspirationViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_inspiration, parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as InspirationViewHolder
        val text = items[position]
        holder.text.setText(text)
        // The three targets get the same text and differ only by the kind passed: 0 for the whole
        // row, 1 for the edit button, 2 for the send button.
        holder.itemView.setOnClickListener(ChipClickListener(this, text, 0))
        holder.editButton.setOnClickListener(ChipClickListener(this, text, 1))
        holder.sendButton.setOnClickListener(ChipClickListener(this, text, 2))
    }

    override fun getItemCount(): Int = items.size
}
