package app.home

import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel

/** The home content holds no state of its own: its child fragments load their parts. */
class HomeContentViewModel : BooleanViewModel()
