package app.trip.cem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

/**
 * Result callback for REGISTRATION requests; its only action is passing the Boolean result to
 * Timber.d.
 */
final class ConsentLogger extends Lambda implements Function1 {
	public static final ConsentLogger INSTANCE = new ConsentLogger();

	@Override
	public Object invoke(Object value) {
		this.logResult(((Boolean) value).booleanValue());
		return Unit.INSTANCE;
	}

	public final void logResult(boolean cemSuccess) {
		Timber.d("CEM based work -> " + cemSuccess);
	}

	ConsentLogger() {
		super(1);
	}
}
