/*
 * A WorkshopDetailsState variant holding a title, a subtitle and a preview image URL; equality,
 * hash and string form cover all three fields.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.workshop;

import co.zenrivel.zenrivel.utils.DisplayTextResId;

public final class Showing extends WorkshopDetailsState {
    public final String previewImageUrl;
    public final DisplayTextResId subTitle;
    public final DisplayTextResId title;

    /**
     * Takes title, then subtitle, then URL; the two texts share a type, so the compiler does not
     * catch their order being swapped.
     */
    public Showing(DisplayTextResId displayTextResId, DisplayTextResId displayTextResId2, String str) {
        this.title = displayTextResId;
        this.subTitle = displayTextResId2;
        this.previewImageUrl = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Showing) {
                Showing showing = (Showing) obj;
                // All three fields are dereferenced, so none of them may be null when equals is
                // called.
                if (this.title.equals(showing.title) && this.subTitle.equals(showing.subTitle) && this.previewImageUrl.equals(showing.previewImageUrl)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hash is (title*31 + subTitle)*31 + url; field hashes 1, 2, 3 give (31+2)*31+3 = 1026.
        int hashCode = this.title.hashCode() * 31;
        int hashCode2 = (this.subTitle.hashCode() + hashCode) * 31;
        return this.previewImageUrl.hashCode() + hashCode2;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Showing(title=");
        sb.append(this.title);
        sb.append(", subTitle=");
        sb.append(this.subTitle);
        sb.append(", previewImageUrl=");
        sb.append(this.previewImageUrl);
        sb.append(")");
        return sb.toString();
    }
}
