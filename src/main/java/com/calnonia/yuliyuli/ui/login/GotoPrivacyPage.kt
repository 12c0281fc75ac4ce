/*
 * Login event carrying the URL of the privacy page to open.
 */
package com.calnonia.yuliyuli.ui.login

data class GotoPrivacyPage(val url: String) : LoginEvent()
