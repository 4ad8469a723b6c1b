package androidx.work.impl.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/** Gets view models from [store] by key, making missing ones with [factory]. */
class ViewModelProviderHelper(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) {
    private val provider = ViewModelProvider(store, factory, extras)

    fun <T : ViewModel> getViewModel(modelClass: KClass<T>, key: String): T = provider[key, modelClass.java]
}
