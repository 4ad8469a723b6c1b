/*
 * Maps BetterWebView.Message.Type ordinals to switch case numbers 1 through 4, in the order
 * SUBFLOW_START, SUBFLOW_END, INK_FLOW_CALLBACK, UNKNOWN. Any constant not found at runtime leaves
 * its entry 0.
 */
package co.zenrivel.zenrivel.views.widgets;

public abstract class MessageTypeSwitchMap {
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$views$widgets$BetterWebView$Message$Type;

    static {
        int[] is = new int[BetterWebView.Message.Type.values().length];
        try {
            is[BetterWebView.Message.Type.SUBFLOW_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[BetterWebView.Message.Type.SUBFLOW_END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[BetterWebView.Message.Type.INK_FLOW_CALLBACK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[BetterWebView.Message.Type.UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$zenrivel$zenrivel$views$widgets$BetterWebView$Message$Type = is;
    }
}
