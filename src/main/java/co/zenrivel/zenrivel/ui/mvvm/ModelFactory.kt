package co.zenrivel.zenrivel.ui.mvvm

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * Makes the screen's view model through its own createModel, so a model built from the screen's
 * arguments survives configuration changes in the owner's store.
 */
internal class ModelFactory(private val create: () -> LifecycleViewModel) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = create() as T
}

@Suppress("UNCHECKED_CAST")
internal fun <M : LifecycleViewModel> Fragment.lazyModel(
    modelClass: KClass<out LifecycleViewModel>,
    storeProducer: () -> ViewModelStore,
    extrasProducer: () -> CreationExtras,
    create: () -> M
): M = createViewModelLazy(modelClass as KClass<LifecycleViewModel>, storeProducer, extrasProducer) {
    ModelFactory(create)
}.value as M
