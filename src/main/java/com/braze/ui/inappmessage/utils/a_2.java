/*
 * Maps MessageType ordinals to switch case numbers: HTML_FULL 1, HTML 2, SLIDEUP 3, MODAL 4. Any
 * other type keeps 0 and falls to the default branch.
 */
package com.braze.ui.inappmessage.utils;

import com.braze.enums.inappmessage.MessageType;

public abstract class a_2 {
    public static final int[] $SwitchMap$com$braze$enums$inappmessage$MessageType;

    static {
        int[] is = new int[MessageType.values().length];
        is[MessageType.HTML_FULL.ordinal()] = 1;
        is[MessageType.HTML.ordinal()] = 2;
        is[MessageType.SLIDEUP.ordinal()] = 3;
        is[MessageType.MODAL.ordinal()] = 4;
        $SwitchMap$com$braze$enums$inappmessage$MessageType = is;
    }
}
