/*
 * Holds the HybridView the bridge acts for; it starts out null.
 */
package md

import com.obratec.ting.android.hybridview.HybridView

/** Object XinyuHybridView adds to its WebView as the "xmJsBridge" JavaScript interface. */
class XmJsBridge {
    var hybridView: HybridView? = null
}
