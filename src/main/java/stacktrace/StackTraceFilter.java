/*
 * Filters an array of stack trace elements and returns the result.
 */
package stacktrace;

public interface StackTraceFilter {
  public abstract StackTraceElement[] filter(StackTraceElement[] stack);
}
