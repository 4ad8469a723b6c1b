/*
 * Holds one a_2 instance, created once when the class initializes, that wraps
 * LoginNotAllowedInfo.placeholderContent with a fixed integer and false.
 */
package co.zenrivel.zenrivel.coaching.ai.ui;

public abstract class PlaceholderLambdas {
    public static final androidx.compose.runtime.internal.a_2 PlaceholderLambda;

    static {
        LoginNotAllowedInfo content = LoginNotAllowedInfo.placeholderContent;
        PlaceholderLambda = new androidx.compose.runtime.internal.a_2(content, -39604123, false);
    }
}
