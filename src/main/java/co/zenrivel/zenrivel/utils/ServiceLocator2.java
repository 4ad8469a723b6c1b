/*
 * Gives static access to one ServiceLocator created by ServiceFactory kind 10 on the first
 * getService call.
 */
package co.zenrivel.zenrivel.utils;

import co.zenrivel.zenrivel.repositories.persistence.ServiceFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ServiceLocator2 {

	public static ServiceLocator getService() { 
		// The cast throws ClassCastException if the factory yields anything other than a
		// ServiceLocator.
		return (ServiceLocator) serviceLazy.getValue();
	}


	public static final Lazy serviceLazy = LazyKt.lazy(new ServiceFactory(10));
}
