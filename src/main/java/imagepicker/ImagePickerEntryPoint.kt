/*
 * Hilt entry point on the singleton component, so code outside injection can fetch the app-wide
 * ImagePickerUtil through EntryPointAccessors.
 */
package imagepicker

import com.calnonia.yuliyuli.utils.ImagePickerUtil
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** Hands Compose code the singleton ImagePickerUtil (rememberImagePickerUtil). */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface ImagePickerEntryPoint {
    fun imagePickerUtil(): ImagePickerUtil
}
