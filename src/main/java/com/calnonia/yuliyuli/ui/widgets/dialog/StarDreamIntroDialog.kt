/*
 * Full-screen, non-cancelable introduction dialog whose three info slots are filled from an
 * optional list of PopupCopyItem. onCreate inflates the layout, applies a gradient to the title,
 * then binds items 0, 1 and 2 to the slots by index. The only in-dialog way out is the got-it
 * button. Its DialogClickListener uses INTRO_GOT_IT, which falls to the else branch and dismisses
 * the dialog.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.data.bean.PopupCopyItem

class StarDreamIntroDialog(
    context: Context,
    private val popupItems: List<PopupCopyItem>? = null,
) : Dialog(context, R.style.Theme_StarDreamIntroDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val root = LayoutInflater.from(context).inflate(R.layout.dialog_star_dream_intro, null)
        setContentView(root)

        setCancelable(false)
        setCanceledOnTouchOutside(false)

        window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setDimAmount(0f)
        }

        // 标题渐变
        val tvTitle = root.findViewById<TextView>(R.id.tvTitle)
        // The title text comes from the layout. The gradient runs from the origin to (measured
        // width, text size) with stops at 0, 0.5 and 1.
        tvTitle.post {
            val paint = tvTitle.paint
            val text = tvTitle.text.toString()
            val width = paint.measureText(text)
            val height = tvTitle.textSize
            paint.shader = LinearGradient(
                0f, 0f, width, height,
                intArrayOf(0xFFF3E8FF.toInt(), 0xFFA78BFA.toInt(), 0xFF7C3AED.toInt()),
                floatArrayOf(0f, 0.5f, 1f),
                Shader.TileMode.CLAMP
            )
            tvTitle.invalidate()
        }

        // 填入文案
        val items = popupItems ?: emptyList()
        // Null is treated as empty, and list items beyond index 2 are ignored.
        if (items.isNotEmpty()) {
            bindPopupItem(items, root, 0, R.id.tvInfo1Title, R.id.tvInfo1)
            bindPopupItem(items, root, 1, R.id.tvInfo2Title, R.id.tvInfo2)
            bindPopupItem(items, root, 2, R.id.tvInfo3Title, R.id.tvInfo3)
        }

        root.findViewById<View>(R.id.btnGotIt)
            .setOnClickListener(DialogClickListener(this, DialogClickListener.INTRO_GOT_IT))

        // 阻止点击卡片穿透
        root.findViewById<View>(R.id.cardContent).setOnClickListener {}

    }

    private companion object {
        fun bindPopupItem(
            items: List<PopupCopyItem>,
            root: View,
            index: Int,
            titleId: Int,
            bodyId: Int
        ) {
            // A missing index, a blank field or an absent view each leaves the layout's text in
            // place; for example, a two-item list leaves slot three untouched.
            val item = items.getOrNull(index) ?: return
            item.title?.takeIf { it.isNotBlank() }
                ?.let { root.findViewById<TextView?>(titleId)?.text = it }
            item.content?.takeIf { it.isNotBlank() }
                ?.let { root.findViewById<TextView?>(bodyId)?.text = it }
        }

    }
}
