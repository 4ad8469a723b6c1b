/*
 * Immutable value holding one workshop's registered-section data: a host avatar string, host info
 * and session time texts, a duration text and an encore flag; equals, hashCode and toString all
 * cover these same five fields, so two instances with equal fields are interchangeable.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.workshop;

import co.zenrivel.zenrivel.utils.DisplayTextPluralResIdWithArgs;
import co.zenrivel.zenrivel.utils.DisplayTextString;

public final class RegisteredSectionData {
    public final DisplayTextPluralResIdWithArgs durationText;
    public final boolean isInteractiveEncore;
    public final String hostAvatar;
    public final DisplayTextString hostInfoText;
    public final DisplayTextString sessionTime;

    /**
     * Argument order differs from the field order: avatar, host info, session time, duration, then
     * the flag; the two DisplayTextString arguments share a type, so swapping them still compiles
     * but mixes up host info and session time.
     */
    public RegisteredSectionData(String str, DisplayTextString displayTextString, DisplayTextString displayTextString2, DisplayTextPluralResIdWithArgs displayTextPluralResIdWithArgs, boolean z) {
        this.hostAvatar = str;
        this.hostInfoText = displayTextString;
        this.sessionTime = displayTextString2;
        this.durationText = displayTextPluralResIdWithArgs;
        this.isInteractiveEncore = z;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RegisteredSectionData) {
                RegisteredSectionData registeredSectionData = (RegisteredSectionData) obj;
                // Each field is dereferenced directly, so a null field makes equals throw
                // NullPointerException instead of returning false; the boolean is compared only
                // after the four objects match.
                if (this.hostAvatar.equals(registeredSectionData.hostAvatar) && this.hostInfoText.equals(registeredSectionData.hostInfoText) && this.sessionTime.equals(registeredSectionData.sessionTime) && this.durationText.equals(registeredSectionData.durationText)) {
                    if (this.isInteractiveEncore == registeredSectionData.isInteractiveEncore) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Fields are folded in constructor order with multiplier 31, in int arithmetic that wraps
        // on overflow; with field hashes 1, 2, 3, 4 and the flag false (1237): 31, then
        // 33*31=1023, 1026*31=31806, 31810*31=986110, plus 1237 gives 987347.
        int hashCode = this.hostAvatar.hashCode() * 31;
        int hashCode2 = (this.hostInfoText.hashCode() + hashCode) * 31;
        int hashCode3 = (this.sessionTime.hashCode() + hashCode2) * 31;
        int i2 = (this.durationText.hashCode() + hashCode3) * 31;
        return Boolean.hashCode(this.isInteractiveEncore) + i2;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("RegisteredSectionData(hostAvatar=");
        sb.append(this.hostAvatar);
        sb.append(", hostInfoText=");
        sb.append(this.hostInfoText);
        sb.append(", sessionTime=");
        sb.append(this.sessionTime);
        sb.append(", durationText=");
        sb.append(this.durationText);
        sb.append(", isInteractiveEncore=");
        sb.append(this.isInteractiveEncore);
        sb.append(")");
        return sb.toString();
    }
}
