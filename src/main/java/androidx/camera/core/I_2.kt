package androidx.camera.core

import androidx.camera.core.impl.T_2

/** An image reader that other readers wrap. */
interface I_2 : T_2
