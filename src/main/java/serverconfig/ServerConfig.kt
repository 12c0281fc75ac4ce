/*
 * Mutable and set at runtime; @JvmField lets Java read and write it directly.
 */
package serverconfig

/** The pubsub SDK's shared login (dispatcher) base URL; null means the built-in fallback host. */
object ServerConfig {
    @JvmField
    var baseUrl: String? = null
}
