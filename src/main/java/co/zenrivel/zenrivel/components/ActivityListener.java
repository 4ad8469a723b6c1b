/*
 * Callback contract for an opened activity, an error, or completion.
 */
package co.zenrivel.zenrivel.components;

import co.zenrivel.zenrivel.models.Activity;

public interface ActivityListener {
    void onActivityOpened(Activity activity);

    void onError(Throwable th);

    void onFinished();
}
