/*
 * Effect asking the screen to open name editing, seeded with the current name.
 */
package com.calnonia.yuliyuli.ui.session.group

data class OpenGroupNameEdit(val initialValue: String) : GroupAction2()
