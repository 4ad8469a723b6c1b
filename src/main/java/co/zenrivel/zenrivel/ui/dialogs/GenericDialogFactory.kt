package co.zenrivel.zenrivel.ui.dialogs

/**
 * Builds [GenericDialog]s from plain texts; the icon is not shown by the generic layout.
 */
object GenericDialogFactory {
    fun createWithDefaults(
        title: String,
        subtitle: String,
        primaryButtonText: String,
        iconResId: Int? = null,
        secondaryButtonText: String? = null,
    ): GenericDialog = GenericDialog.createWithDefaults(title, subtitle, primaryButtonText, secondaryButtonText)
}

/** Sets what the primary and secondary buttons run before the dialog dismisses. */
fun GenericDialog.setActions(primary: (() -> Unit)?, secondary: (() -> Unit)? = null) =
    setCallbacks(primary, secondary)
