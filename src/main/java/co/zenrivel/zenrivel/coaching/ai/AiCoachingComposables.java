/*
 * Holds three a_2 values, built once in the static initializer. Each wraps one ErrorButtonContent
 * constant with its own integer key and false as the last argument.
 */
package co.zenrivel.zenrivel.coaching.ai;

public abstract class AiCoachingComposables {
    public static final androidx.compose.runtime.internal.a_2 lambdaFirst;
    public static final androidx.compose.runtime.internal.a_2 lambdaSecond;
    public static final androidx.compose.runtime.internal.a_2 lambdaThird;

    static {
        ErrorButtonContent reconnectButtonAlt = ErrorButtonContent.reconnectButtonAlt;
        lambdaFirst = new androidx.compose.runtime.internal.a_2(reconnectButtonAlt, 625603125, false);
        ErrorButtonContent reconnectButton = ErrorButtonContent.reconnectButton;
        lambdaSecond = new androidx.compose.runtime.internal.a_2(reconnectButton, -968359997, false);
        ErrorButtonContent retryButton = ErrorButtonContent.retryButton;
        lambdaThird = new androidx.compose.runtime.internal.a_2(retryButton, -2089577027, false);
    }
}
