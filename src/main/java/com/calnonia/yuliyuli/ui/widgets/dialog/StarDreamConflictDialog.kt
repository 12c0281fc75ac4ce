/*
 * Full-screen, non-cancelable prompt built from a ConflictInfo that asks whether to keep the
 * current dream or switch to a new one. onCreate inflates the layout and fills the texts and
 * image, preferring server-provided copy and falling back to string resources or the layout's own
 * text. The two buttons only forward to onKeepPrimary and onSwitchSecondary. The dialog never
 * dismisses itself, so those callbacks, which the caller sets before a click, decide what happens
 * next.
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
import android.widget.ImageView
import android.widget.TextView
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.ui.widgets.view.loadImage

/**
 * 星梦冲突提示弹窗
 */
class StarDreamConflictDialog(
    context: Context,
    private val info: ConflictInfo,
) : Dialog(context, R.style.Theme_StarDreamConflictDialog) {

    var onKeepPrimary: (() -> Unit)? = null
    var onSwitchSecondary: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_star_dream_conflict, null, false)
        setContentView(root)

        // With both disabled, back presses and outside taps do nothing, so only the two buttons
        // react.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            // The window fills the screen, and zero dim leaves the content behind it unshaded.
            setDimAmount(0f)
        }

        // 标题
        val tvTitle = root.findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = info.alertTitle?.takeIf { it.isNotBlank() }
            ?: context.getString(R.string.chat_star_dream_conflict_title)
        tvTitle.post {
            val paint = tvTitle.paint
            val width = paint.measureText(tvTitle.text.toString())
            val height = tvTitle.textSize
            // Diagonal gradient from the origin to (text width, text size), with colors at 0, 0.5
            // and 1 of that span.
            paint.shader = LinearGradient(0f, 0f, width, height,
                intArrayOf(0xFFFBEEEE.toInt(), 0xFFB7ACF7.toInt(), 0xFF79B3FC.toInt()),
                floatArrayOf(0f, 0.5f, 1f), Shader.TileMode.CLAMP)
            tvTitle.invalidate()
        }

        // status
        val tvStatus = root.findViewById<TextView>(R.id.tvStatus)
        tvStatus.text = info.alertMessage?.takeIf { it.isNotBlank() }
            ?: context.getString(R.string.chat_star_dream_conflict_status, info.activeDreamCount)

        // 梦境背景图头像
        val ivDream = root.findViewById<ImageView>(R.id.ivDreamImage)
        val bgUrl = info.conflictDreamBackgroundImageUrl
        // With an empty URL, the ImageView keeps whatever the layout provides.
        if (bgUrl.isNotEmpty()) {
            ivDream.loadImage(bgUrl)
        }

        // 当前 dream 名称（主标题）
        root.findViewById<TextView>(R.id.tvDreamName).text = info.currentDreamName

        // 当前角色名（副标题）
        root.findViewById<TextView>(R.id.tvDreamSubtitle).text =
            context.getString(R.string.chat_star_dream_conflict_subtitle, info.currentDreamCharacterName)

        // 保留当前梦境按钮
        val btnKeepOld = root.findViewById<TextView>(R.id.btnKeepOld)
        // A blank or null action text keeps the layout's default label.
        info.keepActionText?.takeIf { it.isNotBlank() }?.let { btnKeepOld.text = it }
        btnKeepOld.setOnClickListener {
            // A null callback makes the click a no-op.
            onKeepPrimary?.invoke()
        }

        // 开启新梦境按钮
        val btnStartNew = root.findViewById<TextView>(R.id.btnStartNew)
        info.switchActionText?.takeIf { it.isNotBlank() }?.let { btnStartNew.text = it }
        btnStartNew.setOnClickListener {
            onSwitchSecondary?.invoke()
        }

        // 阻止点击卡片穿透
        root.findViewById<View>(R.id.cardContent).setOnClickListener {}

    }
}
