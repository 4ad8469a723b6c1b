package co.zenrivel.zenrivel.utils

import android.accounts.AccountManager
import com.google.android.gms.internal.mlkit_vision_face_bundled.S5_2

/** The system services the app's providers hand out. */
class AppModule {
    fun accountManager(): AccountManager = AccountManager.get(S5_2.a())
}

fun appModule(): AppModule = AppModule()
