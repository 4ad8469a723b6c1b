package com.google.android.gms.internal.mlkit_vision_common

import app.experiment.ExperimentManager

/** The app's own holder of the experiment manager; App sets it at start. */
object ExperimentManagerHolder {
    @JvmStatic
    lateinit var manager: ExperimentManager
}
