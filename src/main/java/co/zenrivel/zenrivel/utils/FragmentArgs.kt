package co.zenrivel.zenrivel.utils

import android.os.Bundle
import androidx.fragment.app.Fragment

/** The fragment's arguments, or a new empty Bundle (not stored) when it has none. */
val Fragment.argumentsOrEmpty: Bundle
    get() = getArgumentsOrEmpty()

fun Fragment.argumentsOrEmpty(): Bundle = getArgumentsOrEmpty()

/** The fragment's arguments; throws when it has none. */
fun Fragment.requireArgs(): Bundle = requireArguments()
