/*
 * Holds an AnnotatedString together with a mutable list of inline tags.
 */
package com.calnonia.yuliyuli.ui.interactive

import androidx.compose.ui.text.AnnotatedString

data class RoleRelationNoticeRenderData(val text: AnnotatedString, val tags: ArrayList<RoleRelationInlineTag>)
