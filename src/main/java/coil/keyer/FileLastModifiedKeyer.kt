package coil.keyer

import coil3.Uri
import coil3.request.Options
import coil3.request.h
import okio.Path.Companion.toPath

class FileLastModifiedKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: Options): String? {
        val scheme = data.scheme
        // A URI with no scheme still counts as a local path.
        if ((scheme != null && scheme != "file") || data.path == null) return null

        // Files under the asset root are not keyed by modification time.
        if (data.scheme == "file" && coil3.m_2.h(data).firstOrNull() == "android_asset") return null
        if (!(coil3.m_2.f(options, h.c) as Boolean)) return null
        return coil3.m_2.g(data)?.let { path ->
            val lastModified = options.fileSystem.metadata(path.toPath()).lastModifiedAtMillis
            "$data-$lastModified"
        }
    }
}
