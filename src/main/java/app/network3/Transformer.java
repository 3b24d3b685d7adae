/*
 * Single-method conversion that turns a V input into a T result.
 */
package app.network3;

public interface Transformer<T, V> {

    T transform(final V params);
}
