/*
 * Two state transforms chosen by the receiver's kind, both reading the receiver's msgId. Kind 1
 * rewrites sender names in a ChatState's messages from the target BaseChatViewModel's name maps.
 * Kind 4 puts a RegionCharacter into a CityState, switches to the City sub-tab and closes the
 * region selector. Any other kind throws IllegalArgumentException.
 */
package com.calnonia.yuliyuli.ui.chat

// Kinds of ChatStateUpdater2.kt that nothing in the tree constructs (moved whole, out of the build): kind 1 reads
// BaseChatViewModel.userNames/characterNames (exist nowhere), kind 4 copies CityState.selectedRegionId/selectedCharacterRegionId (no such fields).
import com.calnonia.yuliyuli.data.bean.RegionCharacter
import com.calnonia.yuliyuli.ui.city.tab.CityState
import com.calnonia.yuliyuli.ui.city.tab.CityToolbarSubTab

/** Kinds 1 and 4 of ChatStateUpdater2.invoke (invoke keeps the rest). */
internal fun ChatStateUpdater2.invokeUnusedKind(p1: Any?): Any {
    when (kind) {
            1 -> {
                val vm = target as BaseChatViewModel
                val st = p1 as ChatState
                // Replace sender names with the cached user or character names where they differ
                val messages = st.messages.map { msg ->
                    val userId = when {
                        // A message's own positive userId wins; a USER message without one falls
                        // back to msgId, so with userId 0 and msgId 42 the lookup key is 42.
                        msg.userId > 0L -> msg.userId
                        msg.type == MessageType.USER -> msgId
                        else -> 0L
                    }
                    val userName = vm.userNames[userId]
                    val charName = vm.characterNames[msg.characterId]
                    val resolved = when {
                        // A cached name counts only when it is non-empty and differs from the
                        // message's avatarUrl; otherwise resolved stays null and the message is
                        // kept as is.
                        msg.type == MessageType.USER && !userName.isNullOrEmpty() && userName != msg.avatarUrl -> userName
                        msg.type != MessageType.USER && !charName.isNullOrEmpty() && charName != msg.avatarUrl -> charName
                        else -> null
                    }
                    if (resolved != null) msg.copy(senderName = resolved) else msg
                }
                // map always builds a new list, but list equality compares elements, so when no
                // name changed the original st is returned.
                return if (messages != st.messages) st.copy(messages = messages) else st
            }
            4 -> {
                val character = target as RegionCharacter
                val cityState = p1 as CityState
                val id = character.id
                // selectedRegionId and selectedCharacterRegionId both take msgId, and
                // selectedCharacterId takes the character's id.
                return cityState.copy(
                    toolbarSubTab = CityToolbarSubTab.City,
                    regionSelectorVisible = false,
                    regionCharactersAll = run {
                        var replaced = false
                        // Every entry with the same id is replaced in place; with none, the
                        // character is appended. For example, with [A(1), B(2)], id 2 gives [A,
                        // new B] and id 3 gives [A, B, C].
                        val updated = cityState.regionCharactersAll.map { existing ->
                            if (existing.id == character.id) {
                                replaced = true
                                character
                            } else {
                                existing
                            }
                        }
                        if (replaced) updated else updated + character
                    },
                    selectedRegionId = msgId,
                    selectedCharacterId = id,
                    selectedCharacterRegionId = msgId,
                )
            }
            else -> throw IllegalArgumentException("kind $kind")
    }
}
