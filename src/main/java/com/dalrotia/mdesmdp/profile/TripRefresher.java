/*
 * Starts a frequent flyer trip refresh. refreshTrips reads the refresh frequency from localized
 * settings, and loadTripsIfStale starts a chain: load the stored profiles, fetch the country
 * codes, check the first profile, and end in TripRefreshCallback. The chosen profile lives in one
 * static field shared by all these steps, and getProfile throws until ProfileLoadCallback has set
 * it.
 */
package com.dalrotia.mdesmdp.profile;

import android.content.Context;

import app.localization.LocalizationCache;
import app.network.RequestManager;
import app.storage.database.EntryStore;
import app.profile.model.ProfileData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TripRefresher {
	public static final TripRefresher instance;

	private static ProfileData profile;

	private TripRefresher() {
	}

	// Applies the default for forceRefresh when bit 2 of the mask is set.
	public static void refreshTrips$default(TripRefresher refresher, Context context, boolean forceRefresh, Function1 callback, int mask, Object marker) {
		refresher.refreshTrips(context, (mask & 2) != 0 ? false : forceRefresh, callback);
	}

	public final void refreshTrips(Context context, boolean forceRefresh, Function1<? super Boolean, Unit> callback) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(callback, "callback");
		// Example: "30" gives 30 minutes, while "0" makes loadTripsIfStale report false at once,
		// so no refresh is attempted.
		Long configuredFrequency = StringsKt.toLongOrNull(LocalizationCache.instance.getString("refreshFreqFlyerTrips"));
		// Falls back to 120 minutes when the setting is missing or not a number.
		long refreshFrequency;
		if (configuredFrequency != null) {
			refreshFrequency = configuredFrequency;
		} else {
			refreshFrequency = 120L;
		}

		this.loadTripsIfStale(refreshFrequency, new TripRefreshCallback(forceRefresh, refreshFrequency, context, callback));
	}

	private final void loadTripsIfStale(long refreshFrequency, Function1<? super Boolean, Unit> callback) {
		// Skips the load while a request tagged TRIP_REFRESH_REQ is registered with
		// RequestManager, and answers false instead.
		if (!RequestManager.instance.getRequests().containsKey("TRIP_REFRESH_REQ") && refreshFrequency != 0L) {
			EntryStore.Companion.load("DB_USERPROFILES_RESPONSE", new CountryCodeCallback(callback));
			return;
		}
		callback.invoke(false);
	}

	/**
	 * True only when the FF number, first name and last name are all non-empty; null names count
	 * as missing.
	 */
	private final boolean hasRequiredFields(ProfileData profile) {
		if (profile.getFfNumber().length() != 0) {
			CharSequence firstName = profile.getFirstName();
			if (firstName != null && firstName.length() != 0) {
				CharSequence lastName = profile.getLastName();
				if (lastName != null && lastName.length() != 0) {
					return true;
				}
			}
		}

		return false;
	}

	static {
		TripRefresher refresher = new TripRefresher();
		instance = refresher;
	}

	public static final void setProfile(TripRefresher refresher, ProfileData data) {
		profile = data;
	}

	public static final ProfileData getProfile(TripRefresher refresher) {
		ProfileData data = profile;
		if (data == null) {
			Intrinsics.throwUninitializedPropertyAccessException("primeProfile");
		}

		return data;
	}

	/**
	 * The refresher argument only routes the call; the check uses the given profile.
	 */
	public static final boolean hasRequiredFields(TripRefresher refresher, ProfileData profile) {
		return refresher.hasRequiredFields(profile);
	}
}
