package report.config

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.Serializable

/**
 * reportPageUrl defaults to null, so a missing field and an explicit null decode to equal values.
 */
@StabilityInferred(parameters = 1)
@Serializable
public data class ReportUrlConfigData(
    val reportPageUrl: String? = null,
) {
    /** Deserialization constructor: bit 0 of [seen] tells whether [reportPageUrl] was read. */
    public constructor(seen: Int, reportPageUrl: String?) : this(if ((seen and 1) == 0) null else reportPageUrl)
}
