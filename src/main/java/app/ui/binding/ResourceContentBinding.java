/*
 * Collects a resource card's content views by id into untyped fields and uses the passed view
 * itself as the card. bind does the lookups through find, which throws on the first id not found.
 * Callers cast each field to the view type they need.
 */
package app.ui.binding;

import android.view.View;

import co.zenrivel.zenrivel.R;

/** Binding of a resource card's content: the content layout, image, title, description, verb icon and duration. */
public final class ResourceContentBinding {
    public final Object card;
    public final Object image;
    public final Object title;
    public final Object description;
    public final Object icon;
    public final Object duration;

    public ResourceContentBinding(Object card, Object image, Object title, Object description, Object icon,
            Object duration) {
        this.card = card;
        this.image = image;
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.duration = duration;
    }

    public static ResourceContentBinding bind(View view) {
        // Arguments are evaluated left to right, so with several ids absent the exception names
        // the first of image, title, description, icon and duration.
        return new ResourceContentBinding(view, find(view, R.id.resource_image), find(view, R.id.resource_title),
                find(view, R.id.resource_description), find(view, R.id.resource_verb_icon),
                find(view, R.id.resource_duration));
    }

    private static View find(View view, int id) {
        View found = view.findViewById(id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return found;
    }
}
