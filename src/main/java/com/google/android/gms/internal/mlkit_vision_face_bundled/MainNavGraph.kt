package com.google.android.gms.internal.mlkit_vision_face_bundled

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import co.zenrivel.zenrivel.MainNavGraphActivity
import co.zenrivel.zenrivel.MainNavGraphViewModel

/** The app's own helper: the activity's MainNavGraphViewModel and the intent that restarts the app. */
object MainNavGraph {
    @JvmStatic
    fun viewModel(activity: ComponentActivity): MainNavGraphViewModel = ViewModelProvider(activity)[MainNavGraphViewModel::class.java]

    /** Starts the app afresh, from the splash. */
    @JvmStatic
    fun restartIntent(context: Context): Intent =
        Intent(context, MainNavGraphActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
}
