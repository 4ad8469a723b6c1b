package galtavik

import com.opentok.android.OpentokError

/** Describes video session errors for analytics. */
object GaltaVikErrorMapper {
    /** The error's domain, code and message in one line, e.g. "SessionErrorDomain UnknownError (-1): lost". */
    @JvmStatic
    fun mapError(error: OpentokError): String =
        "${error.errorDomain} ${error.errorCode} (${error.errorCode.errorCode}): ${error.message}"
}
