/*
 * Empty final class with no fields, methods or behaviour.
 */
package app.models;

public final class ModelsHolder {
}
