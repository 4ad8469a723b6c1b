/*
 * Contract for a loadable data source: a data flow, a suspending load and destroy.
 */
package co.zenrivel.zenrivel.shared.response;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface ResponseHandler {

    public Flow getData();

    public Object load(Continuation completion);

    public void destroy();
}
