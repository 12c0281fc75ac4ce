/*
 * Effect asking the screen to open topic editing, seeded with the current topic.
 */
package com.calnonia.yuliyuli.ui.session.group

data class OpenGroupTopicEdit(val initialValue: String) : GroupAction2()
