/*
 * Decodes one drawable resource into a Bitmap, giving null when decoding fails.
 */
package com.calnonia.yuliyuli.ui.login

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

internal class LoginButtonBitmapDecoder(
    private val context: Context,
    private val resourceId: Int
) {
    fun decode(): Bitmap? = BitmapFactory.decodeResource(context.resources, resourceId)
}
