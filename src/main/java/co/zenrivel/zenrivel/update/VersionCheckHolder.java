/*
 * Holds one instance made by ServiceFactory kind 9, created on the first access to lazyInstance.
 */
package co.zenrivel.zenrivel.update;

import co.zenrivel.zenrivel.repositories.persistence.ServiceFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class VersionCheckHolder {

	public static final Lazy lazyInstance = LazyKt.lazy(new ServiceFactory(9));
}
