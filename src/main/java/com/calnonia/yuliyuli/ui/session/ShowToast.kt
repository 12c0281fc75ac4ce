/*
 * Session action that asks the screen to show a toast with this message.
 */
package com.calnonia.yuliyuli.ui.session

data class ShowToast(val message: String) : SessionAction2()
