/*
 * Checked exception that carries nothing but a message string.
 */
package f.a.b.c.exception;

public final class ServiceException extends Exception {
    public ServiceException(String message) {
        super(message);
    }
}
