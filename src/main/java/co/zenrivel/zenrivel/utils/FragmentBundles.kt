package co.zenrivel.zenrivel.utils

import android.os.Bundle
import androidx.fragment.app.Fragment

/** The fragment's arguments; throws when it was created without any. */
fun Fragment.requireBundle(): Bundle = requireArguments()
