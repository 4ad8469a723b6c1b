package viewmodel

import kotlinx.coroutines.CoroutineScope

/** The scope itself, for view models whose scope is used as `viewModelScope.coroutineScope`. */
val CoroutineScope.coroutineScope: CoroutineScope
    get() = this
