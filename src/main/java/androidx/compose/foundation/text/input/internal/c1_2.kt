/*
 * Handles a paste: it first calls a.f() and a.c.d(), joins the text of every clip item into one
 * string, reports the paste to PasteHandler, then passes a and the string to w1.h.
 */
package androidx.compose.foundation.text.input.internal

import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.ClipMetadata
import paste.PasteHandler

/**
 * Pastes the text items of a clip entry into [a].
 */
internal class c1_2(@JvmField val a: i1_2) :
    Function2<ClipEntry, ClipMetadata, Boolean> {
    override fun invoke(clipEntry: ClipEntry, clipMetadata: ClipMetadata): Boolean {
        a.f()
        a.c.d()

        // text stays null when no item has text, and w1.h is then skipped; items "ab", one without
        // text, then "cd" give "ab\ncd", with no newline for the skipped item.
        val text =
            if (clipEntry.clipData.run { (0 until itemCount) }.any { clipEntry.clipData.getItemAt(it).text != null }) {
                buildString {
                    // items are joined with newlines
                    var appended = false
                    clipEntry.clipData.run { (0 until itemCount) }.forEach {
                        clipEntry.clipData.getItemAt(it).text?.let { paragraph ->
                            if (appended) append("\n")
                            append(paragraph)
                            appended = true
                        }
                    }
                }
            } else {
                null
            }

        PasteHandler.onPasted(a)

        text?.let {
            w1.h(a.a, text, false, 14)
        }

        // true is returned whether or not any text was found.
        return true
    }
}
