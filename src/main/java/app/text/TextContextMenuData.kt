/*
 * Holds a list of menu components, with EMPTY as a shared instance that has none.
 */
package app.text

import androidx.compose.ui.util.fastJoinToString
import com.calnonia.yuliyuli.ui.city.planet.PlanetUtils

class TextContextMenuData(val components: List<Any?>) {
    companion object {
        val EMPTY = TextContextMenuData(emptyList())
    }

    override fun toString(): String {
        // For example, components [a, b] give "[\n\ta\n\tb\n]".
        val topCount = components.fastJoinToString(
            separator = "\n\t",
            prefix = "[\n\t",
            postfix = "\n]"
        )
        return PlanetUtils.concatWithChar(
            ')',
            "TextContextMenuData(components=",
            topCount
        )
    }
}
