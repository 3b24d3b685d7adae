/*
 * Shared click listener whose onClick does nothing; SnackbarHelper uses it for action buttons.
 */
package app.ui.snackbar2;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
