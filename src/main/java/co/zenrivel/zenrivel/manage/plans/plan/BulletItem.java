/*
 * Value holding a DisplayText and an int icon, equal to another only when both fields match;
 * toString is assembled through StringFormatter.
 */
package co.zenrivel.zenrivel.manage.plans.plan;

import text.StringFormatter;

import co.zenrivel.zenrivel.utils.DisplayText;

public final class BulletItem
{
    public final DisplayText text;
    public final int icon;

    public BulletItem(DisplayText text, int icon) {
        this.text = text;
        this.icon = icon;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof BulletItem) && this.text.equals(((BulletItem) obj).text) && this.icon == ((BulletItem) obj).icon;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the text hash plus the icon, so a text hash of 2 with icon 5 gives
        // 67. A null text makes both equals and hashCode throw.
        return Integer.hashCode(this.icon) + (this.text.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return StringFormatter.appendIntAndSuffix(new StringBuilder("BulletItem(text=").append(this.text).append(", icon="), ")", this.icon);
    }
}
