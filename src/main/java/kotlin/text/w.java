package kotlin.text;

/** String helpers the app's views call. */
public final class w {
    private w() {
    }

    /** The text repeated {@code n} times. */
    public static String s(int n, String text) {
        return StringsKt.repeat(text, n);
    }
}
