package co.zenrivel.zenrivel.ixvetor

import androidx.lifecycle.MutableLiveData
import co.zenrivel.zenrivel.ixvetor.model.AcModel

/** The read ([primaryModel]) and unread ([secondaryModel]) messages of a conversation. */
class AcRepository {
    val primaryModel = MutableLiveData<AcModel>()
    val secondaryModel = MutableLiveData<AcModel>()
}
