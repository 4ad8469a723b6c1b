package androidx.lifecycle

/** The app's MutableLiveData for view model state that screens observe. */
class N_2<T> : MutableLiveData<T>()
