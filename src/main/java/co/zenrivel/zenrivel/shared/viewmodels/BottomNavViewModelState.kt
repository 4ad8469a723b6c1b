package co.zenrivel.zenrivel.shared.viewmodels

/** The view model state of AI coaching as a bottom navigation tab. */
object BottomNavViewModelState : ViewModelState
