package app.dispatch

import android.content.Context

/** Loads the emoji font for [context]; run as kind 0 of [DispatchRunnable]. */
class EmojiLoader(@JvmField val context: Context)
