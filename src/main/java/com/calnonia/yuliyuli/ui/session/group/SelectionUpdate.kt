package com.calnonia.yuliyuli.ui.session.group

/**
 * 选择Update。
 *
 * @property set Set。
 * @property id 标识。
 * @property mode 模式。
 * @constructor 创建 选择Update 的新实例。
 */
class SelectionUpdate(
    private val set: Set<String>,
    private val id: String,
    private val mode: Int,
) : (SelectGroupFriendsState) -> SelectGroupFriendsState {
    override fun invoke(it: SelectGroupFriendsState): SelectGroupFriendsState {
        return when (mode) {
            // Mode 0 drops id and any other mode adds it. The new selectedIds is built from set,
            // not from the state passed in.
            0 -> {
                val filtered = set.filterNot { it == id }.toSet()
                it.copy(selectedIds = filtered)
            }

            else -> it.copy(selectedIds = set + id)
        }

    }

}
