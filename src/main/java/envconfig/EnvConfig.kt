/*
 * @JvmField exposes environment to Java callers as a plain static field.
 */
package envconfig

/** The pubsub SDK's environment: 1 is online; 4 puts "test." and 6 puts "uat." into the login host. */
object EnvConfig {
    @JvmField
    var environment: Int = 1
}
