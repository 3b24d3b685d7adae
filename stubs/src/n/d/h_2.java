package n.d;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for the redux library's Subscription: a chain that maps the store's (old, new) state pairs
 * through select ({@code a}) and skipRepeats ({@code b}) steps before they reach the subscriber.
 */
public final class h_2<T> {

    private Function2<? super T, ? super T, Unit> observer;

    h_2() {
    }

    void observe(Function2<? super T, ? super T, Unit> observer) {
        this.observer = observer;
    }

    void newValues(T oldValue, T newValue) {
        if (observer != null) {
            observer.invoke(oldValue, newValue);
        }
    }

    /** select: maps each state to the part the subscriber wants. */
    public <R> h_2<R> a(Function1<? super T, ? extends R> selector) {
        h_2<R> next = new h_2<>();
        observe((o, n) -> {
            next.newValues(o == null ? null : selector.invoke(o), n == null ? null : selector.invoke(n));
            return Unit.INSTANCE;
        });
        return next;
    }

    /** skipRepeats: drops a new value that isRepeat judges equal to the previous one. */
    public h_2<T> b(Function2<? super T, ? super T, Boolean> isRepeat) {
        h_2<T> next = new h_2<>();
        observe((o, n) -> {
            if (o == null || n == null || !Boolean.TRUE.equals(isRepeat.invoke(o, n))) {
                next.newValues(o, n);
            }
            return Unit.INSTANCE;
        });
        return next;
    }

    public <R> h_2<R> select(Function1<? super T, ? extends R> selector) {
        return a(selector);
    }

    public h_2<T> skipRepeats(Function2<? super T, ? super T, Boolean> isRepeat) {
        return b(isRepeat);
    }

    public h_2<T> skipRepeats() {
        return b((o, n) -> Objects.equals(o, n));
    }
}
