package com.calnonia.yuliyuli

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** The texts a screen shows: TextViews' texts and, inside Compose roots, the semantics texts, in tree order. */
fun screenTexts(root: View): List<String> {
    val out = mutableListOf<String>()
    fun visitNode(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
        node.children.forEach(::visitNode)
    }
    fun visit(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is ViewRootForTest) visitNode(view.semanticsOwner.unmergedRootSemanticsNode)
        if (view is TextView && !view.text.isNullOrBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
    }
    visit(root)
    return out.filter { it.isNotBlank() }
}
