package connection;

/**
 * Gives a type a logging form that is separate from its toString.
 */
public interface SanitizedLoggable {

    /**
     * Returns a representation of this object that is meant for logging.
     *
     * @return sanitized string for logging
     */
    String toSanitizedLog();
}
