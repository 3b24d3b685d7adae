package app.trip.cem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

/**
 * Result callback for UPDATION requests; like ConsentLogger, it only passes the Boolean result to
 * Timber.d.
 */
final class RegistrationLogger extends Lambda implements Function1 {
	public static final RegistrationLogger INSTANCE = new RegistrationLogger();

	@Override
	public Object invoke(Object value) {
		this.logResult(((Boolean) value).booleanValue());
		return Unit.INSTANCE;
	}

	public final void logResult(boolean cemSuccess) {
		Timber.d("CEM based work -> " + cemSuccess);
	}

	RegistrationLogger() {
		super(1);
	}
}
