/*
 * Group event carrying a single saved string value.
 */
package com.calnonia.yuliyuli.ui.session.group

data class SaveResult(val value: String) : GroupEvent()
