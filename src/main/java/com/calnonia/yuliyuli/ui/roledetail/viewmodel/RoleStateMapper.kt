/*
 * Bundles many small state transforms into one Function1, and the integer branch fixed at
 * construction chooses which transform invoke runs. Most branches return a copy of a screen state
 * with one or two loading or submitting flags changed. These states cover role star dreams, fresh
 * news, group editing, friend selection, system messages and the shell. Branch 17 builds a
 * SelectGroupFriendItem from a character DTO and assigns its index letter for alphabetical
 * grouping. Callers pass the object matching their branch.
 */
package com.calnonia.yuliyuli.ui.roledetail.viewmodel

import com.calnonia.yuliyuli.data.character.model.CharacterSelectItemDto
import com.calnonia.yuliyuli.ui.session.freshnews.FreshNewsState
import com.calnonia.yuliyuli.ui.session.group.GroupEditState
import com.calnonia.yuliyuli.ui.session.group.SelectGroupFriendItem
import com.calnonia.yuliyuli.ui.session.group.SelectGroupFriendsState
import com.calnonia.yuliyuli.ui.session.sysmessage.SysMessageRowUi
import com.calnonia.yuliyuli.ui.session.sysmessage.SysMessageState
import com.calnonia.yuliyuli.ui.shell.ShellState
import id.RoleStarDreamState
import net.sourceforge.pinyin4j.PinyinHelper

// Shared state-update callbacks; [branch] selects which one runs.
class RoleStateMapper(val branch: Int) : Function1<Any?, Any?> {

    /**
     * Each branch casts o to the type it expects, and a value of any other type throws
     * ClassCastException. Branches 11 and 20 return Unit, 18 and 19 return an item's id, and every
     * branch above 26 takes the ShellState loading-cleared path.
     */
    override fun invoke(o: Any?): Any? {
        return when (branch) {
            0 -> (o as RoleStarDreamState).copy(isPage1Loading = false)
            1 -> (o as FreshNewsState).copy(isFreshMomentsRefreshing = false)
            2 -> (o as FreshNewsState).copy(isFreshCommentPosting = true)
            3 -> (o as FreshNewsState).copy(isFreshMomentsPaginating = true)
            4 -> (o as FreshNewsState).copy(isFreshMomentsPaginating = false)
            10 -> (o as FreshNewsState).copy(isFreshCommentPosting = false)
            11 -> Unit
            12 -> (o as GroupEditState).copy(isSubmitting = true)
            13 -> (o as GroupEditState).copy(isSubmitting = false)
            14 -> (o as GroupEditState).copy(isSubmitting = true)
            15 -> (o as GroupEditState).copy(isSubmitting = false)
            // Clearing the friends, the selection and the index letters together leaves no
            // selected id or letter that refers to a friend no longer listed.
            16 -> (o as SelectGroupFriendsState).copy(
                friends = emptyList(),
                selectedIds = emptySet(),
                indexLetters = emptyList()
            )
            17 -> {
                val dto = o as CharacterSelectItemDto
                // A blank id yields null, so no item is produced for that DTO. A blank nickname
                // falls back to the id.
                val id = dto.id.trim()
                var item: SelectGroupFriendItem? = null
                if (id.isNotEmpty()) {
                    var nickname = dto.nickname.trim()
                    if (nickname.isEmpty()) {
                        nickname = id
                    }
                    // Friends already in a group chat or a star dream are still listed but marked
                    // disabled.
                    val disabled = dto.isInGroupChat || dto.isInStarDream
                    val avatarUrl = dto.avatarUrl?.trim() ?: ""
                    val name = nickname.trim()
                    var indexLetter = "#"
                    if (name.isNotEmpty()) {
                        val first = name.first()
                        // ASCII letters are indexed by their uppercase form, so "alice" files
                        // under "A".
                        if (Character.isLetter(first) && first < '\u0080') {
                            indexLetter = Character.toUpperCase(first).toString()
                        } else if ('\u4e00' <= first && first <= '\u9fa5' && PinyinHelper.toHanyuPinyinStringArray(first) != null || '\u3007' == first) {
                            // Index a Chinese name by the first letter of its pinyin.
                            val pinyin = if ('\u4e00' <= first && first <= '\u9fa5' && PinyinHelper.toHanyuPinyinStringArray(first) != null || '\u3007' == first) {
                                if (first == '\u3007') "LING" else PinyinHelper.toHanyuPinyinStringArray(first)[0]
                            } else {
                                first.toString()
                            }
                            val letter = pinyin.firstOrNull { Character.isLetter(it) }
                            val upper = letter?.let { Character.toUpperCase(it).toString() }
                            if (upper != null) {
                                indexLetter = upper
                            }
                        } else if (Character.isLetter(first)) {
                            // Other letters outside the ASCII and CJK checks use title case.
                            // Digits, symbols and characters without a pinyin reading stay under
                            // "#".
                            indexLetter = Character.toTitleCase(first).toString()
                        }
                    }
                    item = SelectGroupFriendItem(
                        id,
                        avatarUrl,
                        nickname,
                        indexLetter,
                        dto.status,
                        dto.isInGroupChat,
                        dto.isInStarDream,
                        disabled
                    )
                }
                item
            }
            18 -> (o as SelectGroupFriendItem).id
            19 -> (o as SysMessageRowUi).id
            20 -> Unit
            // Starting the initial load also clears any earlier error, so the two are never shown
            // together.
            21 -> (o as SysMessageState).copy(isLoadingInitial = true, errorMessage = null)
            22 -> (o as SysMessageState).copy(isLoadingMore = true)
            23 -> (o as SysMessageState).copy(isLoadingMore = false)
            24 -> (o as SysMessageState).copy(errorMessage = null)
            25 -> (o as ShellState).copy(isLoading = true)
            26 -> (o as ShellState).copy(isLoading = false)
            else -> (o as ShellState).copy(isLoading = false)
        }
    }
}
