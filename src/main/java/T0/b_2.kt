package T0

import android.media.MediaCodec

/** The encryption data of one input buffer; [i] is the platform form the codec takes. */
class b_2 {
    @JvmField
    val i = MediaCodec.CryptoInfo()
}
