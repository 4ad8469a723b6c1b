package co.zenrivel.zenrivel.utils

import androidx.fragment.app.Fragment
import co.zenrivel.zenrivel.ui.activities.BaseActivity

/** The fragment's host activity as the app's BaseActivity. */
val Fragment.baseActivity: BaseActivity
    get() = getBaseActivity()

/** The fragment's host activity as the app's BaseActivity. */
fun Fragment.baseActivity(): BaseActivity = getBaseActivity()
