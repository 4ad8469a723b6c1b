package co.zenrivel.zenrivel.utils

import android.accounts.AccountManager
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals

/** The system services the app's providers hand out. */
class AppModule {
    fun accountManager(): AccountManager = AccountManager.get(AppGlobals.context())
}

fun appModule(): AppModule = AppModule()
