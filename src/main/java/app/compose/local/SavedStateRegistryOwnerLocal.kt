/*
 * Gets the Compose UI saved-state owner local through reflection when the file first loads. It
 * uses the getter's result unless the getter carries the marker annotation, the cast fails or the
 * lookup throws. In those cases it makes a new static local.
 */
package app.compose.local

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.savedstate.SavedStateRegistryOwner
import app.about.AboutViewModel

val LocalSavedStateRegistryOwner: ProvidableCompositionLocal<SavedStateRegistryOwner> =
    loadLocalSavedStateRegistryOwner()

private fun loadLocalSavedStateRegistryOwner(): ProvidableCompositionLocal<SavedStateRegistryOwner> {
    // runCatching turns a missing class or method, or any invoke failure, into null.
    val result = runCatching {
        val kt = AboutViewModel::class.java.classLoader!!
            .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
            .getMethod("getLocalSavedStateRegistryOwner")
        // A getter carrying the marker annotation is not used
        val isHidden = kt.annotations.any { it is kotlin.c_2 }
        when {
            isHidden -> null
            else -> @Suppress("UNCHECKED_CAST") (kt.invoke(null) as? ProvidableCompositionLocal<SavedStateRegistryOwner>)
        }
    }.getOrNull()

    // This fallback has no default value, so reading it without a provider throws.
    return result ?: staticCompositionLocalOf<SavedStateRegistryOwner> {
        error("CompositionLocal LocalSavedStateRegistryOwner not present")
    }
}
