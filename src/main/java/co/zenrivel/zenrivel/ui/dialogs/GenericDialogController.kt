package co.zenrivel.zenrivel.ui.dialogs

import androidx.fragment.app.FragmentManager
import co.zenrivel.zenrivel.App
import co.zenrivel.zenrivel.R

/**
 * Shows the app's stock dialogs where the caller holds only a fragment manager.
 */
object GenericDialogController {

    /**
     * Asks for an app update; the update button runs onUpdate. sessionReplayEnabled is the
     * cluster's session replay flag, which this dialog does not use.
     */
    fun showAppUpgradeDialog(
        fragmentManager: FragmentManager,
        sessionReplayEnabled: Boolean?,
        onUpdate: () -> Unit,
    ) {
        val context = App.appContext
        GenericDialog.createWithDefaults(
            context.getString(R.string.update_required_title),
            context.getString(R.string.new_version_message),
            context.getString(R.string.update),
        ).apply { setCallbacks(onUpdate) }
            .show(fragmentManager, "APP_UPGRADE_DIALOG_TAG")
    }
}
