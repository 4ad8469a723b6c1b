/*
 * Base for view models; each subclass supplies its ViewModelState through getState.
 */
package co.zenrivel.zenrivel.shared.viewmodels;

public abstract class BaseViewModel {

    public abstract ViewModelState getState();

}
