/*
 * Holds one shared instance, created by a ServiceFactory on first access.
 */
package app.debug.drawer;

import config.ServiceFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class Services {

    public static final Lazy instance = LazyKt.lazy(new ServiceFactory(6));
}
