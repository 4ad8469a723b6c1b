package com.google.android.gms.internal.mlkit_vision_face_bundled

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import channels.ChannelSubscriptionController
import co.zenrivel.zenrivel.App

/** The app's own helper: the application context, the push channel controller and the foreground state. */
object AppGlobals {
    /** The application context. */
    @JvmStatic
    fun context(): Context = App.appContext

    /** The push channel controller of the app. */
    @JvmStatic
    fun channelController(): ChannelSubscriptionController = App.sharedInstance

    /** Whether the app is in the foreground. */
    @JvmStatic
    fun isInForeground(): Boolean = ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}
