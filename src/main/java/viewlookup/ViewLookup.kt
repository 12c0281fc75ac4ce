/*
 * Searches only below the root's direct children, so a root whose own id matches is never
 * returned. A root that is not a ViewGroup yields null, and the first child subtree with a match
 * wins.
 */
package viewlookup

import android.view.View
import android.view.ViewGroup

/**
 * Finds a view of a row binding by id among the root view's children (ViewBindings.findChildViewById).
 */
object ViewLookup {
    fun findChildViewById(id: Int, rootView: View): View? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            val view = rootView.getChildAt(i).findViewById<View>(id)
            if (view != null) return view
        }
        return null
    }
}
