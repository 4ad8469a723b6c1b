/*
 * Declares an empty final class with no fields, methods or explicit supertype.
 */
package app.serializers;

public final class UnusedTypeHolder {}
