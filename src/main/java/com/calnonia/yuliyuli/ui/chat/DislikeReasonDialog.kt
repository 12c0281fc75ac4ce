/*
 * Dialog that lists the dislike reasons as tappable rows, tracks the picked index and highlights
 * that row. Submitting is left to ChatClickListener kind 2, which receives the dialog itself.
 */
package com.calnonia.yuliyuli.ui.chat

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.calnonia.yuliyuli.R

/**
 * Asks why a reply is disliked (ChatController.onDislike with confirm): one row per reason of
 * R.array.dislike_reasons; the submit button (ChatClickListener kind 2) hands the picked reason to [listener].
 */
class DislikeReasonDialog(context: Context, onConfirm: (Any?) -> Any?) : Dialog(context) {

    /** The picked row, -1 while none is picked. */
    @JvmField
    var selectedIndex = -1

    @JvmField
    val listener: (Any?) -> Any? = onConfirm

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_dislike_reason, null, false)
        setContentView(root)
        val list = root.findViewById<LinearLayout>(R.id.ll_reason_list)
        // The reason list lives in the companion and is shared by every instance. It is cleared
        // and refilled on each onCreate so its indexes line up with this dialog's rows.
        dislikeReasonKeys.clear()
        dislikeReasonKeys.addAll(context.resources.getStringArray(R.array.dislike_reasons))
        dislikeReasonKeys.forEachIndexed { index, reason ->
            val row = TextView(context).apply {
                text = reason
                // setPadding takes pixels, so the 24 is not scaled for screen density.
                setPadding(0, 24, 0, 24)
                setOnClickListener {
                    selectedIndex = index
                    // Repaints every row, tinting only the tapped one and clearing the rest.
                    for (i in 0 until list.childCount) list.getChildAt(i).setBackgroundColor(if (i == index) 0x22FFFFFF else Color.TRANSPARENT)
                }
            }
            list.addView(row)
        }
        // If no row was tapped, selectedIndex is still -1 when submit is pressed.
        root.findViewById<TextView>(R.id.btn_dislike_submit).setOnClickListener(ChatClickListener(this, 2))
    }

    companion object {
        /** The reason sent for each row (its text). */
        @JvmField
        val dislikeReasonKeys = ArrayList<String>()
    }
}
