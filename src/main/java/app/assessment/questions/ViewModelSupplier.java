/*
 * Returns one of three things from a lazily resolved NavBackStackEntry, picked by variant number:
 * its ViewModelStore, its default creation extras, or its default factory.
 */
package app.assessment.questions;

import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.navigation.NavBackStackEntry;

import app.functions2.Function0;

public final class ViewModelSupplier implements Function0 {
    public final int variant;
    public final kotlin.Lazy lazyEntry;

    public ViewModelSupplier(kotlin.Lazy lazyEntry, int i) {
        this.variant = i;
        this.lazyEntry = lazyEntry;
    }

    @Override // app.functions2.Function0
    public final Object invoke() {
        // The cases repeat every three. 0, 3, 6 and 9 give the store, 1, 4, 7 and any other number
        // give the extras, and 2, 5 and 8 give the factory. For example, variant 5 gives the
        // factory. Every call reads the same lazy entry, which is resolved on first use. The
        // factory cast throws ClassCastException if the entry's default factory is not a
        // SavedStateViewModelFactory.
        switch (this.variant) {
            case 0:
                return ((NavBackStackEntry) this.lazyEntry.getValue()).getViewModelStore();
            case 1:
                return ((NavBackStackEntry) this.lazyEntry.getValue()).getDefaultViewModelCreationExtras();
            case 2:
                return (SavedStateViewModelFactory) ((NavBackStackEntry) this.lazyEntry.getValue()).getDefaultViewModelProviderFactory();
            case 3:
                return ((NavBackStackEntry) this.lazyEntry.getValue()).getViewModelStore();
            case 4:
                return ((NavBackStackEntry) this.lazyEntry.getValue()).getDefaultViewModelCreationExtras();
            case 5:
                return (SavedStateViewModelFactory) ((NavBackStackEntry) this.lazyEntry.getValue()).getDefaultViewModelProviderFactory();
            case 6:
                return ((NavBackStackEntry) this.lazyEntry.getValue()).getViewModelStore();
            case 7:
                return ((NavBackStackEntry) this.lazyEntry.getValue()).getDefaultViewModelCreationExtras();
            case 8:
                return (SavedStateViewModelFactory) ((NavBackStackEntry) this.lazyEntry.getValue()).getDefaultViewModelProviderFactory();
            case 9:
                return ((NavBackStackEntry) this.lazyEntry.getValue()).getViewModelStore();
            default:
                return ((NavBackStackEntry) this.lazyEntry.getValue()).getDefaultViewModelCreationExtras();
        }
    }
}
