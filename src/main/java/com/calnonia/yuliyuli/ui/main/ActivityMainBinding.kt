/*
 * Looks up the main layout's views once, at construction. requireViewById throws
 * IllegalArgumentException at that point if an id is missing, instead of returning null later.
 * inflate creates the layout with no parent and without attaching it, so the caller has to attach
 * root.
 */
package com.calnonia.yuliyuli.ui.main

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.calnonia.yuliyuli.LayoutRes
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.ViewIds

/**
 * activity_main 的视图绑定：底部三个 Tab、城市 Tab 标题、消息角标、Fragment 容器与 Compose 弹窗层。
 */
class ActivityMainBinding(val root: ConstraintLayout) {
    val fragmentContainer: FrameLayout = ViewCompat.requireViewById<FrameLayout>(root, R.id.main_fragment_container)
    val tabCity: View = ViewCompat.requireViewById<View>(root, ViewIds.tab_city)
    val tabMessage: View = ViewCompat.requireViewById<View>(root, ViewIds.tab_message)
    val tabMe: View = ViewCompat.requireViewById<View>(root, ViewIds.tab_me)
    val cityTabTitle: View = ViewCompat.requireViewById<View>(root, ViewIds.tab_city_name)
    val tabMessageBadge: View = ViewCompat.requireViewById<View>(root, ViewIds.tab_message_badge)
    val overlay: ComposeView = ViewCompat.requireViewById<ComposeView>(root, R.id.main_overlay)

    companion object {
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        fun inflate(inflater: LayoutInflater): ActivityMainBinding =
            ActivityMainBinding(inflater.inflate(LayoutRes.activity_main, null, false) as ConstraintLayout)
    }
}
