/*
 * Reads and taps what a Robolectric screen shows without drawing anything. screenTexts walks the
 * view tree depth-first, collecting TextView texts and, for each Compose root, the texts of its
 * unmerged semantics tree. clickText searches the merged semantics of Compose roots for a node
 * that both shows the text and has a click action, then invokes that action. Both lay Compose out
 * first so the semantics match the latest state.
 */
package com.calnonia.yuliyuli

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** The texts a screen shows: TextViews' texts and, inside Compose roots, the semantics texts, in tree order. */
fun screenTexts(root: View): List<String> {
    val out = mutableListOf<String>()
    fun visitNode(node: SemanticsNode) {
        // A node can carry several text parts, and each becomes its own entry; editable text is
        // added after them.
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
        node.children.forEach(::visitNode)
    }
    fun visit(view: View) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // Robolectric draws nothing: lay Compose out first, or a list whose rows changed still shows the old ones.
        if (view is ViewRootForTest) view.measureAndLayoutForTest()
        if (view is ViewRootForTest) visitNode(view.semanticsOwner.unmergedRootSemanticsNode)
        if (view is TextView && !view.text.isNullOrBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
    }
    visit(root)
    return out.filter { it.isNotBlank() }
}

/** Taps the Compose element under [root] that shows [text] (its merged semantics' click action). */
fun clickText(root: View, text: String) {
    // Needs an exact match of the whole text on the same node that owns OnClick. A parent is tried
    // before its children, and the first match in tree order wins.
    fun find(node: SemanticsNode): SemanticsNode? =
        node.takeIf { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && n.config.contains(SemanticsActions.OnClick) }
            ?: node.children.firstNotNullOfOrNull(::find)
    fun visit(view: View): SemanticsNode? =
        (view as? ViewRootForTest)?.let { it.measureAndLayoutForTest(); find(it.semanticsOwner.rootSemanticsNode) }
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { visit(g.getChildAt(it)) } }
    // When nothing matches, the test fails with the text in the message; the Boolean the click
    // action returns is ignored.
    checkNotNull(visit(root)) { "no clickable \"$text\"" }.config[SemanticsActions.OnClick].action!!.invoke()
}
