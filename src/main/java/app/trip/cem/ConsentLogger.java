package app.trip.cem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Result callback for REGISTRATION requests; its only action is passing the Boolean result to
 * p.a.a.a.
 */
final class ConsentLogger extends Lambda implements Function1 {
	public static final ConsentLogger INSTANCE = new ConsentLogger();

	@Override
	public Object invoke(Object value) {
		this.logResult(((Boolean) value).booleanValue());
		return Unit.INSTANCE;
	}

	public final void logResult(boolean cemSuccess) {
		p.a.a.a("CEM based work -> " + cemSuccess,
			new Object[0]);
	}

	ConsentLogger() {
		super(1);
	}
}
