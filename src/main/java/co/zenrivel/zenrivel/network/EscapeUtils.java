/*
 * Holds two static helpers. One reads the platform emoji consistency set by reflection and falls
 * back to an empty set. The other renders a byte sequence as escaped printable ASCII text.
 */
package co.zenrivel.zenrivel.network;

import app.media.session.SessionHelper;

import com.google.android.gms.internal.measurement.zzld;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Set;

public abstract class EscapeUtils {
    public static SessionHelper consistencyCache;

    // Reads the platform emoji consistency set reflectively; empty when unavailable or not made only of int arrays.
    public static Set getEmojiConsistencySet() {
        // Any failure lands in the catch and yields the empty set. This includes the class or
        // method being missing on the running platform, or the result not being a Set.
        try {
            Class<?> emojiClass = Class.forName("android.text.EmojiConsistency");
            Method function = emojiClass.getMethod("getEmojiConsistencySet");
            Object result = function.invoke(null);
            if(result == null) {
                return Collections.EMPTY_SET;
            }
            Set<?> consistencySet = (Set<?>) result;
            // A single element that is not an int[] discards the whole set. An empty set passes
            // the loop and is returned as is.
            for (Object o : consistencySet) {
                if (!(o instanceof int[])) {
                    consistencySet = Collections.EMPTY_SET;
                    break;
                }
            }
            return consistencySet;
        } catch (Throwable t) {
            // Ignored
        }
        return Collections.EMPTY_SET;
    }

    // Escapes the bytes as the body of a C-style quoted string, using octal for non-printable bytes.
    public static String escapeBytes(zzld input) {
        // Capacity starts at the input's zzd() count. Escapes make the output longer, and the
        // builder grows as needed.
        final StringBuilder builder = new StringBuilder(input.zzd());
        for (int i = 0; i < input.zzd(); i++) {
            final byte b = input.zza(i);
            switch (b) {
                case 0x07: builder.append("\\a"); break;
                case '\b': builder.append("\\b"); break;
                case '\f': builder.append("\\f"); break;
                case '\n': builder.append("\\n"); break;
                case '\r': builder.append("\\r"); break;
                case '\t': builder.append("\\t"); break;
                case 0x0b: builder.append("\\v"); break;
                case '\\': builder.append("\\\\"); break;
                case '\'': builder.append("\\\'"); break;
                case '"' : builder.append("\\\""); break;
                default:
                    // Java bytes are signed, so bytes 0x80 to 0xFF arrive negative. They fall into
                    // the octal branch, along with control bytes and 0x7F.
                    if (b >= 0x20 && b <= 0x7e) {
                        builder.append((char) b);
                    } else {
                        builder.append('\\');
                        // Each byte becomes exactly three octal digits: its top two bits, then the
                        // middle three, then the low three. The masks drop the sign-extended bits.
                        // For example, 0xC8 gives 3, 1, 0, so the output is a backslash followed
                        // by 310.
                        builder.append((char) ('0' + ((b >>> 6) & 3)));
                        builder.append((char) ('0' + ((b >>> 3) & 7)));
                        builder.append((char) ('0' + ((b >>> 0) & 7)));
                    }
                    break;
            }
        }
        return builder.toString();
    }
}
