package viewmodel

/** The extras handed to a view model factory, under the name some callers use. */
typealias ViewModelExtras = androidx.lifecycle.viewmodel.CreationExtras
