package sdkversion

import com.google.android.gms.common.internal.LibraryVersion

/** Looks up the version of a Google library by its name. */
class VersionLookup {
    fun versionFor(libraryName: String): String = LibraryVersion.getInstance().getVersion(libraryName)

    companion object {
        @JvmField val shared = VersionLookup()
    }
}
