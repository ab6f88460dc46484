package layoutbinding;

/**
 * The type that the app's generated view-binding classes implement; each exposes its own root view.
 */
public interface LayoutBinding {
}
