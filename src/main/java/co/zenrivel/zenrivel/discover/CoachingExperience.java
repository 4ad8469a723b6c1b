/*
 * Base for coaching experience kinds, each holding an icon resource id and a display-text title,
 * both fixed at construction.
 */
package co.zenrivel.zenrivel.discover;

import co.zenrivel.zenrivel.utils.DisplayTextResId;

public abstract class CoachingExperience {
    public final int iconResId;
    public final DisplayTextResId title;

    public CoachingExperience(int i, DisplayTextResId displayTextResId) {
        this.title = displayTextResId;
        this.iconResId = i;
    }
}
