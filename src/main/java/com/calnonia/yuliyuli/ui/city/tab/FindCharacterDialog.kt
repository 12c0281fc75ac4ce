/*
 * Shows a bottom-sheet confirmation for finding one character. onContentViewCreated fills the
 * name, location, avatar and shell price from the constructor values, and the cancel and confirm
 * buttons report false or true through callback and then dismiss. onCreate lets back presses and
 * outside touches cancel the sheet. onStart opens the sheet fully on a transparent background and
 * makes a click on the outside area dismiss it. Closing the sheet without pressing a button does
 * not invoke callback here.
 */
package com.calnonia.yuliyuli.ui.city.tab

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.data.bean.RegionCharacter
import com.calnonia.yuliyuli.ui.widgets.dialog.XinyuBottomSheetDialog
import com.calnonia.yuliyuli.ui.widgets.view.loadImage

/**
 * 找人确认弹窗
 *
 * @param character 角色
 * @param locationName 角色所在地点名称
 * @param shellCost 消耗贝壳数
 * @param callback 回调
 */
class FindCharacterDialog(
    context: Context,
    private val character: RegionCharacter,
    private val locationName: String,
    private val shellCost: Int,
    val callback: (Boolean) -> Unit
) : XinyuBottomSheetDialog(context) {

    override fun getLayoutId(): Int = R.layout.dialog_find_character

    override fun onContentViewCreated(view: View) {
        // 标题
        view.findViewById<TextView>(R.id.tv_find_character_title).apply {
            // Posting invalidate waits until the title has been attached and laid out before it
            // asks for a redraw.
            post { invalidate() }
        }

        // 角色信息
        view.findViewById<TextView>(R.id.tv_find_character_name).text = character.nickname

        // 地点
        view.findViewById<TextView>(R.id.tv_find_character_location).apply {
            text = locationName
            // A name that is empty or only whitespace hides the whole location row rather than
            // showing an empty line.
            visibility = if (locationName.isBlank()) View.GONE else View.VISIBLE
        }

        // 头像（半身像优先，无则用背景照）
        view.findViewById<ImageView>(R.id.iv_find_character_avatar).let { avatar ->
            val avatarUrls = listOf(
                character.halfBodyImageUrl,
                character.backgroundImageUrl,
                character.avatarUrl
            ).mapNotNull { url -> url?.trim()?.takeIf { it.isNotEmpty() } }.distinct()
            // Each candidate is trimmed, null or blank URLs are dropped and duplicates are
            // removed. For example, half-body "a", background " a " and avatar null give just
            // ["a"], so no fallback is left.
            val avatarUrl = avatarUrls.getOrNull(0)
            if (avatarUrl == null) {
                // With no usable URL the image view is cleared, so no earlier image stays on
                // screen.
                avatar.setImageDrawable(null)
            } else {
                avatar.loadImage(avatarUrl, false) {
                    // Only the second distinct URL is tried when the first fails; a third one is
                    // never loaded here.
                    listener(onError = { _, _ -> avatarUrls.getOrNull(1)?.let { nextUrl -> avatar.loadImage(nextUrl, false) {} } })
                }
            }
        }

        // 花费
        view.findViewById<TextView>(R.id.tv_find_character_confirm_price).text =
            (if (shellCost >= 0) shellCost else 0).toString()

        // 取消
        view.findViewById<View>(R.id.btn_find_character_cancel).setOnClickListener {
            // callback runs before dismiss, so the receiver gets the choice while the dialog is
            // still showing.
            callback(false)
            dismiss()
        }

        // 确定
        view.findViewById<View>(R.id.btn_find_character_confirm).setOnClickListener {
            callback(true)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    override fun onStart() {
        super.onStart()
        findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let {
            it.setBackgroundColor(Color.TRANSPARENT)
            val behavior = BottomSheetBehavior.from(it)
            // Starting expanded with skipCollapsed set means the sheet does not rest at a partial
            // height, either when it opens or when it is dragged down.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }

        // 点击背景关闭
        setOnShowListener { dialog ->
            (dialog as Dialog).findViewById<View>(com.google.android.material.R.id.touch_outside)?.setOnClickListener {
                // This listener is set in onStart. Tapping the dimmed area dismisses the dialog
                // without reporting any result through callback.
                dialog.dismiss()
            }
        }
    }
}
