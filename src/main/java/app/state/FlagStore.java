/*
 * Holds one process-wide static boolean, false until setEnabled changes it; isEnabled reads it
 * back.
 */
package app.state;

public final class FlagStore {

    private static boolean enabled;

    public static final boolean isEnabled() {
        return FlagStore.enabled;
    }

    public static final void setEnabled(boolean value) {
        FlagStore.enabled = value;
    }

}
