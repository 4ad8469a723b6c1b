package com.google.android.gms.internal.measurement

import androidx.camera.core.impl.T_2

/** The image reader of a camera preview, which other readers wrap. */
interface y1_2 : T_2
