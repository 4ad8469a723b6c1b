package navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore

/** Keeps the view model store of each back stack entry, by the entry's id. */
class NavStore : ViewModel() {
    @JvmField
    val viewModelStores = HashMap<String, ViewModelStore>()

    override fun onCleared() {
        for (store in viewModelStores.values) {
            store.clear()
        }
        viewModelStores.clear()
    }
}
