/*
 * Checked exception for font errors that carries only a message string.
 */
package f.a.b.c.font.exception;

public final class FontException extends Exception {
    public FontException(String message) {
        super(message);
    }
}
