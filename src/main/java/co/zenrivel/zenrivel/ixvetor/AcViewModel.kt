package co.zenrivel.zenrivel.ixvetor

import androidx.lifecycle.ViewModel

/** Shows a conversation's read and unread messages from [repository]. */
class AcViewModel(val repository: AcRepository) : ViewModel()
