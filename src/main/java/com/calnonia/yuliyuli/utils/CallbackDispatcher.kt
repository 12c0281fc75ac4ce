/*
 * Reduces a picture-selector result list to one Uri for onImagePicked. Only the first LocalMedia
 * is read: its availablePath is preferred, then the first non-empty explicit path field. An empty
 * list or a failed parse yields null.
 */
package com.calnonia.yuliyuli.utils

import android.net.Uri
import androidx.core.net.toUri
import com.luck.picture.lib.entity.LocalMedia

class CallbackDispatcher(
    private val onImagePicked: (Uri?) -> Unit,
    imagePickerUtil: ImagePickerUtil
) : (ArrayList<LocalMedia>) -> Unit {

    override fun invoke(result: ArrayList<LocalMedia>) {
        val first = result.firstOrNull()
        val uri = if (first != null) {
            // 优先使用统一解析到的可用路径，其次尝试具体路径字段
            val availableUri = try {
                val availablePath = first.availablePath
                if (!availablePath.isNullOrEmpty()) availablePath.toUri() else null
            } catch (e: Exception) {
                null
            }
            // The order puts edited copies first. An item with both cutPath and originalPath set
            // yields the cutPath, and path is used only when every earlier field is null or empty.
            availableUri ?: when {
                !first.cutPath.isNullOrEmpty() -> first.cutPath
                !first.compressPath.isNullOrEmpty() -> first.compressPath
                !first.sandboxPath.isNullOrEmpty() -> first.sandboxPath
                !first.originalPath.isNullOrEmpty() -> first.originalPath
                !first.realPath.isNullOrEmpty() -> first.realPath
                !first.path.isNullOrEmpty() -> first.path
                else -> null
            }?.let { path ->
                try {
                    path.toUri()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        } else null
        // Runs exactly once per result, even when the list was empty or no path could be parsed.
        onImagePicked(uri)
    }
}
