package genericwebview

import androidx.lifecycle.MutableLiveData
import app.lifecycle.SingleLiveEvent
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel

/**
 * State of a generic web view screen: the page to load, its title, share and close requests, and
 * where a link the screen takes leads.
 */
open class GenericWebViewModel(initialUrl: String) : BooleanViewModel() {
    val url = MutableLiveData(initialUrl)
    val loadUrlEvent = SingleLiveEvent<String>()
    val navigationEvent = SingleLiveEvent<Any>()
    val title = MutableLiveData<String>()
    val share = SingleLiveEvent<String>()
    val close = SingleLiveEvent<Unit>()
    val event = SingleLiveEvent<GenericWebViewEvent>()

    /** True when the screen takes the link itself, so the page does not load it. */
    open fun shouldOverrideUrl(url: String): Boolean = false

    fun onUserRequestedClose() {
        close.value = Unit
    }
}
