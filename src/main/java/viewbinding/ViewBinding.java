package viewbinding;

/**
 * The app's name for a view binding; every such binding is an AndroidX view binding.
 */
public interface ViewBinding extends androidx.viewbinding.ViewBinding {
}
