/*
 * Base class that gives remote data sources one error-logging helper, which builds its message
 * through an inlined lambda.
 */
package app.serialization

import com.calnonia.yuliyuli.core.util.log.AppLogger

/**
 * Base of the remote data sources (one per backend area, each calling ApiService's client).
 */
abstract class BaseRemoteDataSource {

    /** Logs [message] as an error under [logger]'s tag; the text is built only here. */
    protected inline fun loge(logger: AppLogger, message: () -> String) {
        logger.error(message())
    }
}
