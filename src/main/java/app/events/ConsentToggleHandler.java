/*
 * Singleton Kotlin one-argument callback that turns a consent flag into event-bus posts: true
 * posts an e-statement consent event then an email consent event, while false posts only the email
 * consent event.
 */
package app.events;

import app.bus.EventBus;
import app.common.events.consent.ConsentEmailEvent;
import app.common.events.consent.ConsentEstatementEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ConsentToggleHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public static final ConsentToggleHandler INSTANCE = new ConsentToggleHandler();

    ConsentToggleHandler() {
        // Arity 1 tells the Kotlin runtime this lambda takes one argument.
        super(1);
    }

    @Override public Unit invoke(Boolean consent) {
        // Unboxing a null flag throws NullPointerException.
        onConsentChanged(consent);
        return Unit.INSTANCE;
    }

    public final void onConsentChanged(final boolean consent) {
        if (consent) {
            EventBus.getInstance().post(new ConsentEstatementEvent());
            EventBus.getInstance().post(new ConsentEmailEvent());
        } else {
            EventBus.getInstance().post(new ConsentEmailEvent());
        }
    }
}
