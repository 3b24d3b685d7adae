/*
 * Supplies two constant string keys through static getters: getDialogTitleKey returns
 * "DIALOG_TITLE" and getProgressDrawableKey returns "PROGRESS_DRAWABLE".
 */
package app.progress;

/**
 * Holds the dialog title and progress drawable keys.
 */
public final class DialogKeys {
    private static final String dialogTitleKey = "PROGRESS_DRAWABLE";

    private static final String progressDrawableKey = "DIALOG_TITLE";

    /**
     * Reads progressDrawableKey, whose value is "DIALOG_TITLE", so the text returned matches this
     * getter's name.
     */
    public static final String getDialogTitleKey() {
        return DialogKeys.progressDrawableKey;
    }

    public static final String getProgressDrawableKey() {
        return DialogKeys.dialogTitleKey;
    }

}
