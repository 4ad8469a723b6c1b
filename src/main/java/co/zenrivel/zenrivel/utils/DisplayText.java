package co.zenrivel.zenrivel.utils;

import android.content.Context;

import java.io.Serializable;

/**
 * Text that is resolved for display with a {@link Context}.
 */
public interface DisplayText extends Serializable {

	/**
	 * Implementations must stay serializable, since the interface extends Serializable.
	 */
	public abstract String getText(Context context);
}
