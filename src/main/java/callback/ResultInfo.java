package callback;

/**
 * The result a ResultCallback is told of each time it changes.
 */
public class ResultInfo {
}
