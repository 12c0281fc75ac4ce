/*
 * Pairs an id with the display text that RoleRelationNoticeTextContent draws.
 */
package com.calnonia.yuliyuli.ui.interactive

data class RoleRelationInlineTag(val id: String, val text: String)
