/*
 * Coroutine exception handler that first runs the onError callback. It then passes the failure to
 * ErrorHandler.handleError with the lifecycle owner, the tag and the success and finally
 * callbacks.
 */
package co.zenrivel.zenrivel.utils;

import androidx.lifecycle.LifecycleOwner;

import co.zenrivel.zenrivel.response.ErrorHandler;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ErrorReportingHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

	@Override
	public final void handleException(CoroutineContext context, Throwable error) {
		// onError runs first, so if it throws, the reporter is never reached.
		this.onError.invoke();
		reporter.handleError(lifecycleOwner, this.tag, error, onSuccess, onFinally);
	}

	public ErrorReportingHandler(CoroutineExceptionHandler.Key key, Function0 onError, ErrorHandler reporter, LifecycleOwner lifecycleOwner, String tag, Function0 onSuccess, Function0 onFinally) {
		// The key is how a coroutine context finds this element, so it must be
		// CoroutineExceptionHandler.Key for the handler to be used.
		super(key);
		this.onError = onError;
		this.reporter = reporter;
		this.lifecycleOwner = lifecycleOwner;
		this.tag = tag;
		this.onSuccess = onSuccess;
		this.onFinally = onFinally;
	}

	public final Function0 onError;

	public final ErrorHandler reporter;

	public final LifecycleOwner lifecycleOwner;

	public final String tag;

	public final Function0 onSuccess;

	public final Function0 onFinally;
}
