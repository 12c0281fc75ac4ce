/*
 * Full-screen, non-cancelable dialog that shows a title, an optional subtitle and one tappable row
 * per FarewellOption. A tap passes that option's id to choiceListener, which is read at tap time
 * and so can be set after construction. The dialog never dismisses itself, so whoever handles
 * choiceListener must close it.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.calnonia.yuliyuli.R

class FarewellChoiceDialog(
    context: Context,
    private val characterName: String,
    private val options: ArrayList<FarewellOption>,
    private val title: String? = null,
    private val subtitle: String? = null
) : Dialog(context, R.style.Theme_FarewellChoiceDialog) {

    var choiceListener: ((String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_farewell_choice, null, false)
        setContentView(contentView)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window?.setDimAmount(0f)
        
        // 阻止点击卡片区域的事件穿透
        contentView.findViewById<View>(R.id.cardContent).setOnClickListener { }

        val tvTitle = contentView.findViewById<TextView>(R.id.tvTitle)
        // A null or blank title falls back to the resource string formatted with characterName.
        tvTitle.text = if (title.isNullOrBlank()) {
            context.getString(R.string.chat_farewell_choice_title, characterName)
        } else {
            title
        }
        tvTitle.post(GradientTextRunnable(tvTitle, 0))

        // A null or blank subtitle leaves tvSubtitle with whatever text the layout defines.
        subtitle?.takeIf { it.isNotBlank() }?.let {
            contentView.findViewById<TextView>(R.id.tvSubtitle).text = it
        }

        val optionContainer = contentView.findViewById<LinearLayout>(R.id.optionContainer)
        val inflater = LayoutInflater.from(context)
        options.forEach { option ->
            val itemView = inflater.inflate(R.layout.item_farewell_choice_option, optionContainer, false)
            itemView.findViewById<TextView>(R.id.tvOptionText).text = option.text
            itemView.setOnClickListener { choiceListener?.invoke(option.id) }
            optionContainer.addView(itemView)
        }
    }
}
