/*
 * Coroutine exception handler that runs the onCancel callback, then passes the logger, logTag, the
 * error and the value 4 to l2_2.b.
 */
package co.zenrivel.zenrivel.utils;

import com.google.android.gms.internal.mlkit_vision_common.l2_2;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineExceptionHandler;

import reporting.ErrorReporter;

public final class LoggingExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

	@Override
	public final void handleException(CoroutineContext context, Throwable error) {
		// The callback runs before the error is passed on, so if it throws, the error is not
		// forwarded.
		this.onCancel.invoke();
		l2_2.b(logger, this.logTag, error, 4);
	}

	public LoggingExceptionHandler(CoroutineExceptionHandler.Key key, Function0 onCancel, ErrorReporter logger, String logTag) {
		super(key);
		this.onCancel = onCancel;
		this.logger = logger;
		this.logTag = logTag;
	}

	public final Function0 onCancel;

	public final ErrorReporter logger;

	public final String logTag;
}
