/*
 * Supplies a Transformer; request and reply plugin interfaces extend it.
 */
package app.network3;

public interface Loader<T, V> {

    Transformer<T, V> load();

}
