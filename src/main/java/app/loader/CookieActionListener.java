/*
 * Declares three no-argument callbacks, one each for settings, accept and dismiss.
 */
package app.loader;

public interface CookieActionListener {
    void onSettings();

    void onAccept();

    void onDismiss();
}
