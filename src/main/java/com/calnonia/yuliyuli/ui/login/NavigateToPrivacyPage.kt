/*
 * Login state asking the UI to open the privacy page URL.
 */
package com.calnonia.yuliyuli.ui.login

data class NavigateToPrivacyPage(val url: String) : LoginStateBase()
