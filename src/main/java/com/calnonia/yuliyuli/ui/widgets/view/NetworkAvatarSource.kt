/*
 * Wraps an avatar image URL as an AvatarSource whose equality, hash and string form all depend on
 * the URL alone.
 */
package com.calnonia.yuliyuli.ui.widgets.view

class NetworkAvatarSource(val url: String) : AvatarSource() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkAvatarSource) return false

        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String {
        return "Network(url=$url)"
    }
}
