package app.core.navigation;

/**
 * Told when the user moves from one screen (source) to another (destination); the Navigator
 * implements it.
 */
public interface NavigationListener {

    void onDestinationChanged(String source, String destination);

    /** The name the boarding pass details screen calls. */
    default void trackSource(String source, String destination) {
        onDestinationChanged(source, destination);
    }
}
