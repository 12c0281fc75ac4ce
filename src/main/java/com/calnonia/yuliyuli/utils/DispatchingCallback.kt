package com.calnonia.yuliyuli.utils


// One callback type whose body is picked by kind.
class DispatchingCallback(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Kind 0 delivers the crop result. An argument of the wrong type for its kind throws
     * ClassCastException.
     */
    override operator fun invoke(arg: Any?): Any? =
        when (kind) {
            0 -> {
                // arg = ActivityResult
                // second = State holding the result callback
                // third = pendingSourceUri (MutableState<Uri?>)
                val result = arg as androidx.activity.result.ActivityResult
                val cb = second as androidx.compose.runtime.State<(android.net.Uri?) -> kotlin.Unit>
                val pendingUri = third as androidx.compose.runtime.MutableState<android.net.Uri?>
                if (result.resultCode == android.app.Activity.RESULT_OK) {
                    // cropped output uri, else the pending source uri
                    val output = result.data?.getParcelableExtra<android.net.Uri>("com.yalantis.ucrop.OutputUri")
                        ?: pendingUri.value
                    // When the result carries no output extra, the pending source uri is delivered
                    // instead.
                    cb.value.invoke(output)
                } else {
                    // Any result code other than RESULT_OK, including a cancel, reports null.
                    cb.value.invoke(null)
                }
                // Cleared on both paths so a later result cannot reuse this uri.
                pendingUri.value = null
                kotlin.Unit
            }
            // Kinds 1 to 4 were ktor and coil-compose lambdas that R8 had merged into this class; they
            // stand in DispatchingCallbackLibraryCopies.kt, out of the build. No app code builds them.
            else -> kotlin.Unit
        }
}
