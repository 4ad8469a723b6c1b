/*
 * Declares one operation that maps a stack trace element array to another.
 */
package app.trace;

public interface TraceFilter
{
    StackTraceElement[] filter(StackTraceElement[] elements);
}
