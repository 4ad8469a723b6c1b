package co.zenrivel.zenrivel.ixvetor

import androidx.lifecycle.LifecycleOwner
import co.zenrivel.zenrivel.ui.dialogs.GenericDialogBottomSheet
import co.zenrivel.zenrivel.utils.external.EmojiMetadataReader

/**
 * Type 0 needs an IxveTorViewModel2 owner. Other types need a GenericDialogBottomSheet whose
 * activity is attached, since requireActivity throws otherwise.
 */
class ActivityAction(private val owner: LifecycleOwner, private val type: Int): () -> Unit {
    override fun invoke() {
        when(type){
            0 -> (owner as IxveTorViewModel2).refresh()
            else -> {
                EmojiMetadataReader.getInstance().openPlayStore((owner as GenericDialogBottomSheet).requireActivity())
            }
        }
    }
}
