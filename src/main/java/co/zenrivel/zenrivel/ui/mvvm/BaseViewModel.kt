package co.zenrivel.zenrivel.ui.mvvm

/** Base of the screens' view models: the loading flag, the lifecycle and the held subscriptions. */
abstract class BaseViewModel : BooleanViewModel()
