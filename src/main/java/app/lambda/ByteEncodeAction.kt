/*
 * Acts as a one-argument callback chosen by kind: kind 0 appends a byte to the StringBuilder
 * target, as its character when in either allowed byte set and otherwise via percentEncode, while
 * any other kind passes spaceAsPlus to the view holder's onToggle.
 */
package app.lambda

import app.functions2.Function1
import co.zenrivel.zenrivel.settings.subscription.ManageSubscriptionViewHolder

class ByteEncodeAction(
    val target: Any,
    val kind: Int,
    val spaceAsPlus: Boolean,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val byte = p1 as Byte
                (target as StringBuilder).let {
                    if (byte in PermissionCallback.urlAlphabetBytes ||
                        byte in PermissionCallback.allowedSymbolBytes
                    ) {
                        it.append(byte.toChar())
                    } else if (spaceAsPlus && byte == 32.toByte()) {
                        it.append('+')
                    } else {
                        it.append(PermissionCallback.percentEncode(byte))
                    }
                }
            }

            else -> (target as ManageSubscriptionViewHolder).onToggle.invoke(spaceAsPlus)
        }
        return Unit
    }
}
