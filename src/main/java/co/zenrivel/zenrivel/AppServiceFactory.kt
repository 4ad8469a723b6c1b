package co.zenrivel.zenrivel

import androidx.room.Room
import co.zenrivel.zenrivel.repositories.persistence.AppDatabase
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals

/**
 * Builds an app-wide service on each call; [index] picks which. RoomDbMigrator wraps index 29,
 * the main database, in a lazy so one instance is shared.
 */
class AppServiceFactory(@JvmField val index: Int) : () -> Any? {
    override fun invoke(): Any? = Room.databaseBuilder(
        AppGlobals.context(),
        AppDatabase::class.java,
        "database"
    ).build()
}
