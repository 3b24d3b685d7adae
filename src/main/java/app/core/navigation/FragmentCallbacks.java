package app.core.navigation;

/**
 * Told by a screen (fragment, dialog, sheet) when it is created and when its view is ready, with
 * the screen's tag. The Navigator is the usual receiver; screens that take it as a listener also
 * implement it themselves.
 *
 * The two notices are onTagReset (created) and onFragmentVisible (view ready). The screens call
 * them under their own names; those names forward to the two notices, so an implementer only
 * overrides what it handles.
 */
public interface FragmentCallbacks {

    /** The screen with this tag was created. */
    default void onTagReset(String tag) {
    }

    /** The view of the screen with this tag is ready and shown. */
    default void onFragmentVisible(String tag) {
    }

    // Created, under the names the screens call.
    default void onFragmentCreated(String tag) { onTagReset(tag); }
    default void onDialogCreated(String tag) { onTagReset(tag); }
    default void onDialogStart(String tag) { onTagReset(tag); }
    default void onScreenCreated(String tag) { onTagReset(tag); }
    default void onCreated(String tag) { onTagReset(tag); }
    default void onTagAdded(String tag) { onTagReset(tag); }
    default void onSettingsShown(String tag) { onTagReset(tag); }
    default void onFragmentShown(String tag) { onTagReset(tag); }

    // View ready, under the names the screens call.
    default void onFragmentViewCreated(String tag) { onFragmentVisible(tag); }
    default void onDialogViewCreated(String tag) { onFragmentVisible(tag); }
    default void onScreenViewCreated(String tag) { onFragmentVisible(tag); }
    default void onViewed(String tag) { onFragmentVisible(tag); }
    default void onTagRemoved(String tag) { onFragmentVisible(tag); }
    default void onSettingsReady(String tag) { onFragmentVisible(tag); }
    default void onFragmentHidden(String tag) { onFragmentVisible(tag); }
    default void onPageShown(String tag) { onFragmentVisible(tag); }
    default void onPageSelected(String tag) { onFragmentVisible(tag); }
    default void onFragmentDisplayed(String tag) { onFragmentVisible(tag); }
    default void onFragmentLoaded(String tag) { onFragmentVisible(tag); }
    default void onFragmentReady(String tag) { onFragmentVisible(tag); }
    default void trackScreen(String tag) { onFragmentVisible(tag); }

    /** The screen with this tag was dismissed. */
    default void onFragmentDismissed(String tag) {
    }
}
