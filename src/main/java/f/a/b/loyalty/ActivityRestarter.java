/*
 * Requests an activity restart by posting an event on the shared event bus; the subscriber that
 * handles the event does the actual work.
 */
package f.a.b.loyalty;

import androidx.appcompat.app.AppCompatActivity;

import app.bus.EventBus;
import app.shared.events.navigation.WebViewEvent;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

/**
 * Posts a restart event for an activity on the app's event bus.
 */
public final class ActivityRestarter {

	public static final ActivityRestarter INSTANCE = new ActivityRestarter();

	private ActivityRestarter() {
	}

	public final void restartActivity(AppCompatActivity safeActivity) {
		Intrinsics.checkNotNullParameter(safeActivity, "safeActivity");

		String simpleName = safeActivity.getClass().getSimpleName();
		Intrinsics.checkNotNullExpressionValue(simpleName, "safeActivity.javaClass.simpleName");
		// The weak reference lets the activity be garbage collected even while the event is
		// pending.
		EventBus.getBus().b(new WebViewEvent(simpleName, "RESTART", new WeakReference(safeActivity), null));
	}
}
