/*
 * Creates two a_2 instances once, when the class initializes. One wraps
 * LoginNotAllowedInfo.previewContent and the other wraps previewDarkContent, and each gets its own
 * fixed integer and false.
 */
package co.zenrivel.zenrivel.coaching.ai.ui;

public abstract class PreviewLambdas {
    public static final androidx.compose.runtime.internal.a_2 PreviewLambda;
    public static final androidx.compose.runtime.internal.a_2 PreviewLambdaDark;

    static {
        LoginNotAllowedInfo content = LoginNotAllowedInfo.previewContent;
        PreviewLambda = new androidx.compose.runtime.internal.a_2(content, -1187116748, false);
        PreviewLambdaDark = new androidx.compose.runtime.internal.a_2(LoginNotAllowedInfo.previewDarkContent, -1348346338, false);
    }
}
