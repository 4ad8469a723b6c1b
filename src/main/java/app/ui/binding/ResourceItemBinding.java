package app.ui.binding;

/** Binding of a resource card: kind names the layout, root is the card and content binds its content. */
public final class ResourceItemBinding {
    public final int kind;
    public final Object root;
    public final ResourceContentBinding content;

    public ResourceItemBinding(int kind, Object root, ResourceContentBinding content) {
        this.kind = kind;
        this.root = root;
        this.content = content;
    }
}
