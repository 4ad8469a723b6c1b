package androidx.lifecycle

/** Saved state handle support: [h] gives the view model keeping an owner's saved state handles. */
object D_2 {
    @JvmStatic
    fun h(owner: ViewModelStoreOwner): SavedStateHandles = ViewModelProvider(owner, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SavedStateHandles() as T
    }).get("androidx.lifecycle.internal.SavedStateHandlesVM", SavedStateHandles::class.java)

    /** The saved state handles of an owner's view models, by key. */
    class SavedStateHandles : ViewModel() {
        val handles = mutableMapOf<String, SavedStateHandle>()
    }
}
