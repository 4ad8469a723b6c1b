/*
 * Declares a final BaseState subclass that adds no members of its own.
 */
package app.serializers;

public final class SecondState extends BaseState {}
