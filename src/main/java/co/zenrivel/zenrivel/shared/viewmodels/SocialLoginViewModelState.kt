package co.zenrivel.zenrivel.shared.viewmodels

/** The view model state of the new AI coaching experience. */
object SocialLoginViewModelState : ViewModelState
