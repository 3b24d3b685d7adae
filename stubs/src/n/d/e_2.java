package n.d;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for the redux library's Store: holds the state, runs the reducer for each dispatched action
 * and hands the new state to every subscription. Minified names: {@code b} = dispatch,
 * {@code a(subscriber, transform)} = subscribe, {@code a(subscriber)} = unsubscribe.
 */
public class e_2<S extends d> {

    /** The action the store reduces once at creation when it has no state yet. */
    public static final class Init implements a {
    }

    private static final class Entry {
        final f_2<?> subscriber;
        final h_2<?> original;

        Entry(f_2<?> subscriber, h_2<?> original) {
            this.subscriber = subscriber;
            this.original = original;
        }
    }

    private final Function2<? super a, ? super S, ? extends S> reducer;
    private final List<Entry> subscriptions = new ArrayList<>();
    private volatile S state;

    public e_2(Function2<? super a, ? super S, ? extends S> reducer, S state) {
        this.reducer = reducer;
        this.state = state;
        if (state == null) {
            b(new Init());
        }
    }

    public S getState() {
        return state;
    }

    /** dispatch */
    public void b(a action) {
        S oldState;
        S newState;
        synchronized (this) {
            oldState = state;
            newState = reducer.invoke(action, oldState);
            state = newState;
        }
        List<Entry> current;
        synchronized (subscriptions) {
            current = new ArrayList<>(subscriptions);
        }
        for (Entry entry : current) {
            @SuppressWarnings("unchecked")
            h_2<S> original = (h_2<S>) entry.original;
            original.newValues(oldState, newState);
        }
    }

    /** subscribe: the subscriber gets the states the transform lets through, starting with the current one. */
    @SuppressWarnings("unchecked")
    public <T> void a(f_2<T> subscriber, Function1<? super h_2<S>, ? extends h_2<T>> transform) {
        a(subscriber);
        h_2<S> original = new h_2<>();
        h_2<T> last = transform != null ? transform.invoke(original) : (h_2<T>) original;
        last.observe((o, n) -> {
            subscriber.a(n);
            return Unit.INSTANCE;
        });
        synchronized (subscriptions) {
            subscriptions.add(new Entry(subscriber, original));
        }
        S current = state;
        if (current != null) {
            original.newValues(null, current);
        }
    }

    /** unsubscribe */
    public void a(f_2<?> subscriber) {
        synchronized (subscriptions) {
            Iterator<Entry> it = subscriptions.iterator();
            while (it.hasNext()) {
                if (it.next().subscriber == subscriber) {
                    it.remove();
                }
            }
        }
    }
}
