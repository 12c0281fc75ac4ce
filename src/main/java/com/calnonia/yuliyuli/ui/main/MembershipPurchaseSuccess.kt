/*
 * Intent carrying optional counts and first-open flag after a membership purchase.
 */
package com.calnonia.yuliyuli.ui.main

data class MembershipPurchaseSuccess(val firstOpen: Boolean?, val conversationCount: Int?, val dreamCount: Int?, val shellCount: Int?) : MainIntent()
