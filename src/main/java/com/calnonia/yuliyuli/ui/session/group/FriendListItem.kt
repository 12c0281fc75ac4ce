/*
 * Keyed list row for one friend; the friend_ prefix keeps its keys apart from header row keys.
 */
package com.calnonia.yuliyuli.ui.session.group

data class FriendListItem(val item: SelectGroupFriendItem) : KeyedItem {
    override fun getKey(): String = "friend_${item.id}"

    override fun toString(): String = "Friend(item=$item)"
}
