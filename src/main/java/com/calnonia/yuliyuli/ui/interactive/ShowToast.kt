/*
 * InteractiveEvent subclass that carries one message string as its only payload.
 */
package com.calnonia.yuliyuli.ui.interactive

data class ShowToast(val message: String) : InteractiveEvent()
