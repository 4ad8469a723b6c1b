package app.ui.binding;

/**
 * Binding of an empty view: kind names the layout it was built from, root is the layout's root and
 * button its call to action.
 */
public final class EmptyViewBinding {
    public final int kind;
    public final Object root;
    public final Object button;

    public EmptyViewBinding(int kind, Object root, Object button) {
        this.kind = kind;
        this.root = root;
        this.button = button;
    }
}
