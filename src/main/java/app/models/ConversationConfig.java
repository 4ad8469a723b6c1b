/*
 * Immutable value of six feature flags, built by ConversationConfigSerializer through the
 * seen-mask constructor. It has value semantics: equals, hashCode and toString all cover the same
 * six flags, so two configs with matching flags behave as one in sets and maps.
 */
package app.models;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

import util.StringBuilderHelper;

@Serializable
public final class ConversationConfig {
    public static final ConversationConfigCompanion Companion = new ConversationConfigCompanion();
    public final boolean disableAudioMode;
    public final boolean disableIncognitoMode;
    public final boolean disablePaste;
    public final boolean disableTakeaways;
    public final boolean hideChatControls;
    public final boolean supportsSidebar;

    // All six fields are required; a missing one fails deserialization.
    public ConversationConfig(int seenMask, boolean supportsSidebar, boolean hideChatControls, boolean disablePaste, boolean disableAudioMode, boolean disableIncognitoMode, boolean disableTakeaways) {
        // Only the low six bits are checked, one per flag in declaration order. For example, mask
        // 0x1f lacks bit 5 (disableTakeaways) and throws, while 0x7f passes because the extra bit
        // is ignored.
        if (63 != (seenMask & 0x3f)) {
            // This call throws MissingFieldException, using the serializer's descriptor to name
            // the absent fields, so the throw on the next line is never reached.
            PluginExceptionsKt.throwMissingFieldException(seenMask, 63, ConversationConfigSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.supportsSidebar = supportsSidebar;
        this.hideChatControls = hideChatControls;
        this.disablePaste = disablePaste;
        this.disableAudioMode = disableAudioMode;
        this.disableIncognitoMode = disableIncognitoMode;
        this.disableTakeaways = disableTakeaways;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConversationConfig)) {
            return false;
        }
        ConversationConfig conversationConfig = (ConversationConfig) other;
        // All six flags must match; the order of comparison only affects how early a mismatch
        // stops.
        return this.supportsSidebar == conversationConfig.supportsSidebar && this.hideChatControls == conversationConfig.hideChatControls && this.disablePaste == conversationConfig.disablePaste && this.disableAudioMode == conversationConfig.disableAudioMode && this.disableIncognitoMode == conversationConfig.disableIncognitoMode && this.disableTakeaways == conversationConfig.disableTakeaways;
    }

    public int hashCode() {
        // supportsSidebar seeds the value times 31, the next four flags are folded in declaration
        // order with 31 passed each time, and disableTakeaways is added last. Because it uses the
        // same flags as equals, equal configs get equal hashes.
        return Boolean.hashCode(this.disableTakeaways) + androidx.camera.core.HashSteps.foldBoolean(androidx.camera.core.HashSteps.foldBoolean(androidx.camera.core.HashSteps.foldBoolean(androidx.camera.core.HashSteps.foldBoolean(Boolean.hashCode(this.supportsSidebar) * 31, 31, this.hideChatControls), 31, this.disablePaste), 31, this.disableAudioMode), 31, this.disableIncognitoMode);
    }

    public String toString() {
        boolean supportsSidebar = this.supportsSidebar;
        boolean hideChatControls = this.hideChatControls;
        boolean disablePaste = this.disablePaste;
        boolean disableAudioMode = this.disableAudioMode;
        boolean disableIncognitoMode = this.disableIncognitoMode;
        boolean disableTakeaways = this.disableTakeaways;
        // Builds the text as ConversationConfig(supportsSidebar=..., ..., disableTakeaways=...),
        // with StringBuilderHelper appending the last flag and the closing ")".
        StringBuilder sb = new StringBuilder("ConversationConfig(supportsSidebar=");
        sb.append(supportsSidebar);
        sb.append(", hideChatControls=");
        sb.append(hideChatControls);
        sb.append(", disablePaste=");
        sb.append(disablePaste);
        sb.append(", disableAudioMode=");
        sb.append(disableAudioMode);
        sb.append(", disableIncognitoMode=");
        sb.append(disableIncognitoMode);
        sb.append(", disableTakeaways=");
        return StringBuilderHelper.appendWithSuffix(sb, disableTakeaways, ")");
    }
}
