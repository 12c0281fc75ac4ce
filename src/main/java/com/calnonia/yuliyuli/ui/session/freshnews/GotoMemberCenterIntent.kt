/*
 * Effect carrying the url to open. toString drops the Intent suffix.
 */
package com.calnonia.yuliyuli.ui.session.freshnews

/** 跳转到会员中心 */
data class GotoMemberCenterIntent(val url: String) : FreshNewsAction() {
    override fun toString(): String = "GotoMemberCenter(url=$url)"
}
