package n.d;

/**
 * Stand-in for the redux library's StoreSubscriber: receives each new (selected) state.
 * The library's minified name of newState is {@code a}; a subscriber overrides either name.
 */
public interface f_2<S> {

    default void a(S state) {
        newState(state);
    }

    default void newState(S state) {
    }
}
