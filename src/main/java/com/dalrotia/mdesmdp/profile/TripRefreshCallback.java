/*
 * Acts on the profile check's result. It starts a frequent flyer trip refresh only when the last
 * successful update, kept in preferences, is older than refreshFrequency minutes or forceRefresh
 * is set, and only when the shared profile has both names. On success the caller hears true and
 * the current time becomes the new last update; on failure it hears false.
 */
package com.dalrotia.mdesmdp.profile;

import android.content.Context;
import android.content.SharedPreferences;

import app.storage.database.prefs.AppPrefsHolder.PreferenceStore;
import app.frequentflyer.FfTripRefresher;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class TripRefreshCallback extends Lambda implements Function1 {
	final boolean forceRefresh;
	final long refreshFrequency;
	final Context context;
	final Function1 callback;

	TripRefreshCallback(boolean forceRefresh, long refreshFrequency, Context context, Function1 callback) {
		super(1);
		this.forceRefresh = forceRefresh;
		this.refreshFrequency = refreshFrequency;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public Object invoke(Object doRefresh) {
		this.onRefreshNeededChecked(((Boolean)doRefresh).booleanValue());
		return Unit.INSTANCE;
	}

	public final void onRefreshNeededChecked(boolean doRefresh) {
		// False arrives both when the profile lacks required fields and when TripRefresher skipped
		// loading because a refresh request was pending or the frequency was zero.
		if (doRefresh) {
			long lastRefreshTime = PreferenceStore.instance.getPreferences().getLong("LAST_SUCCESSFUL_FF_UPDATE", 0L);
			// A missing timestamp reads as 0, so the first run always counts as stale. Example:
			// with refreshFrequency 120 the limit is 7,200,000 ms, so an update three hours ago
			// (10,800,000 ms) triggers a refresh.
			if (System.currentTimeMillis() - lastRefreshTime > TimeUnit.MINUTES.toMillis(this.refreshFrequency) || this.forceRefresh) {
				class RefreshResultCallback extends Lambda implements Function1 {
					RefreshResultCallback() {
						super(1);
					}

					@Override
					public Object invoke(Object success) {
						this.onTripsRefreshed(((Boolean)success).booleanValue());
						return Unit.INSTANCE;
					}

					public final void onTripsRefreshed(boolean success) {
						if (success) {
							TripRefreshCallback.this.callback.invoke(true);
							SharedPreferences.Editor editor = PreferenceStore.instance.getPreferences().edit();
							Intrinsics.checkNotNull(editor, "editor");
							// The timestamp is written only after a successful refresh, so a
							// failure is retried on the next call.
							editor.putLong("LAST_SUCCESSFUL_FF_UPDATE", System.currentTimeMillis());
							editor.apply();
						} else {
							TripRefreshCallback.this.callback.invoke(false);
						}

					}
				}

				FfTripRefresher ffTripRefresher = new FfTripRefresher(new WeakReference<Context>(this.context), new RefreshResultCallback());
				CharSequence lastNameChars = TripRefresher.getProfile(TripRefresher.instance).getLastName();
				// If either name is missing or empty, the refresher is built but no request is
				// made and the callback is not invoked.
				if (lastNameChars != null && lastNameChars.length() != 0) {
					CharSequence firstNameChars = TripRefresher.getProfile(TripRefresher.instance).getFirstName();
					if (firstNameChars != null && firstNameChars.length() != 0) {
						String firstName = TripRefresher.getProfile(TripRefresher.instance).getFirstName();
						Intrinsics.checkNotNull(firstName);
						String lastName = TripRefresher.getProfile(TripRefresher.instance).getLastName();
						Intrinsics.checkNotNull(lastName);
						// The arguments go in this order: airline code, FF number, last name,
						// first name.
						ffTripRefresher.refreshTrips(TripRefresher.getProfile(TripRefresher.instance).getAirlineCode(), TripRefresher.getProfile(TripRefresher.instance).getFfNumber(), lastName, firstName, true);
					}
				}
			}
		} else {
			Timber.e("Check if trip refresh is needed for FF failed");
		}

	}
}
