package videocall

import com.opentok.android.Session

/** Options of the OpenTok session of a video call. */
class CallSessionOptions : Session.SessionOptions()
