/*
 * Chat action carrying a new group name and group topic.
 */
package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.ui.profile.name.ChatAction

data class UpdateGroupInfo(
        val groupName: String,
        val groupTopic: String
) : ChatAction()
