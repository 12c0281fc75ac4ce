/*
 * Looks up the three child views of an inspiration row once per holder, so InspirationAdapter can
 * bind text and listeners without repeated findViewById calls. Each cast throws ClassCastException
 * if the layout holds a view of another type under that id.
 */
package com.calnonia.yuliyuli.ui.chat

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calnonia.yuliyuli.R

class InspirationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val text: TextView = view.findViewById<View>(R.id.tvInspirationText) as TextView
    val editButton: ImageView = view.findViewById<View>(R.id.btnInspirationEdit) as ImageView
    val sendButton: ImageView = view.findViewById<View>(R.id.btnInspirationSend) as ImageView
}
