/*
 * Effect of the group edit view model carrying a group name and its topic.
 */
package com.calnonia.yuliyuli.ui.session.group

data class FinishWithEditResult(val groupName: String, val groupTopic: String) : GroupAction2()
