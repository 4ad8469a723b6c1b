package sqlite

import androidx.camera.camera2.internal.l0_2

/** Makes the [OpenHelper] of the database a configuration describes. */
interface OpenHelperFactory {
    fun createOpenHelper(configuration: l0_2): OpenHelper
}
