package com.google.android.gms.internal.mlkit_common

/** Options handed on with a request or an event being written. */
interface n_2
