package coil.keyer

import coil3.Uri
import coil3.request.Options

class AndroidResourceKeyer(val mode: Int) : Keyer<Uri> {

    override fun key(data: Uri, options: Options): String? {
        return when (mode) {
            0 -> {
                // Only android.resource URIs get a key here; null means this keyer does not key
                // other schemes.
                if (data.scheme != "android.resource") return null

                // Get the current night mode from the configuration.
                val configuration = options.context.resources.configuration
                "$data:${configuration.uiMode and 0x30}"
            }
            // Any other mode keys on the URI itself.
            else -> data.toString()
        }
    }
}
