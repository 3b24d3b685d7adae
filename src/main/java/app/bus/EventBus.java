package app.bus;

import app.state.mapper.AppStateMapper;
import app.state.model.AppState;

import kotlin.jvm.functions.Function1;

import n.d.a;
import n.d.e_2;
import n.d.f_2;
import n.d.h_2;

/**
 * The app's one event bus: the redux store over {@link AppState}, reduced by {@link AppStateMapper}.
 * Every event is an action posted to it; screens and handlers subscribe to the slices they need.
 * The accessors and verbs below are the names the callers use for the same store and its dispatch/subscribe.
 */
public final class EventBus extends e_2<AppState> {

    public static final EventBus instance = new EventBus();

    public static final EventBus bus = instance;

    private EventBus() {
        super(AppStateMapper::mapAppState, null);
    }

    public static EventBus getInstance() {
        return instance;
    }

    public static EventBus getStore() {
        return instance;
    }

    public static EventBus getDefault() {
        return instance;
    }

    public static EventBus get() {
        return instance;
    }

    public static EventBus getBus() {
        return instance;
    }

    public static EventBus bus() {
        return instance;
    }

    public static EventBus events() {
        return instance;
    }

    public void dispatch(a action) {
        b(action);
    }

    public void post(a action) {
        b(action);
    }

    public void send(a action) {
        b(action);
    }

    public void postEvent(a action) {
        b(action);
    }

    public <T> void subscribe(f_2<T> subscriber, Function1<? super h_2<AppState>, ? extends h_2<T>> transform) {
        a(subscriber, transform);
    }

    public <T> void register(f_2<T> subscriber, Function1<? super h_2<AppState>, ? extends h_2<T>> transform) {
        a(subscriber, transform);
    }

    public void unsubscribe(f_2<?> subscriber) {
        a(subscriber);
    }

    public void unregister(f_2<?> subscriber) {
        a(subscriber);
    }
}
