/*
 * Login event raised when the email input text changes.
 */
package com.calnonia.yuliyuli.ui.login

data class EmailChanged(val email: String) : LoginEvent()
