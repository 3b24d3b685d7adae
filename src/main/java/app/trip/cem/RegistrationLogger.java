package app.trip.cem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Result callback for UPDATION requests; like ConsentLogger, it only passes the Boolean result to
 * p.a.a.a.
 */
final class RegistrationLogger extends Lambda implements Function1 {
	public static final RegistrationLogger INSTANCE = new RegistrationLogger();

	@Override
	public Object invoke(Object value) {
		this.logResult(((Boolean) value).booleanValue());
		return Unit.INSTANCE;
	}

	public final void logResult(boolean cemSuccess) {
		p.a.a.a("CEM based work -> " + cemSuccess,
			new Object[0]);
	}

	RegistrationLogger() {
		super(1);
	}
}
