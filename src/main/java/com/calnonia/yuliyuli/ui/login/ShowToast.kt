/*
 * Login state showing a toast; succeed defaults to null, short to true.
 */
package com.calnonia.yuliyuli.ui.login

data class ShowToast(
    val message: String,
    val succeed: Boolean? = null,
    val short: Boolean = true
) : LoginStateBase()
