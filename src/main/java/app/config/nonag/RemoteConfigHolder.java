/*
 * Holds one process-wide ValueDispatcher in a static field.
 */
package app.config.nonag;

import app.dispatch4.ValueDispatcher;

public abstract class RemoteConfigHolder {

    public static final ValueDispatcher dispatcher = new ValueDispatcher(11);
}
