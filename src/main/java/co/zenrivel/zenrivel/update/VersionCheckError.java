/*
 * Throwable for version check failures that keeps the underlying cause both as its Java cause and
 * as a readable field.
 */
package co.zenrivel.zenrivel.update;

public final class VersionCheckError extends Throwable {

	public final Throwable getThrowable() {
		return this.throwable;
	}


	public VersionCheckError(Throwable throwable) {
		super(throwable);
		this.throwable = throwable;
	}

	private final Throwable throwable;
}
