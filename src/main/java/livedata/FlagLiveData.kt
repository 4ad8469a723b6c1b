package livedata

import androidx.lifecycle.MutableLiveData

/**
 * A flag observers wait on; it holds no value until one is posted.
 */
class FlagLiveData : MutableLiveData<Boolean>()
