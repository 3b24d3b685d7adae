/*
 * Parses the stored profiles with the fetched country codes and saves the first profile as
 * TripRefresher's shared profile. It then tells the parent's callback whether that profile has a
 * frequent flyer number, a first name and a last name.
 */
package com.dalrotia.mdesmdp.profile;

import app.profile.model.ProfileData;
import app.trip2.profile.ProfileParser;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProfileLoadCallback extends Lambda implements Function1 {
	final String profilesResponse;
	final CountryCodeCallback parent;

	ProfileLoadCallback(String profilesResponse, CountryCodeCallback parent) {
		super(1);
		this.profilesResponse = profilesResponse;
		this.parent = parent;
	}

	@Override
	public Object invoke(Object countryCodes) {
		this.loadProfileForCountry(countryCodes);
		return Unit.INSTANCE;
	}

	public final void loadProfileForCountry(Object countryCodes) {
		// String.valueOf turns a null argument into the text "null" rather than throwing.
		ArrayList<ProfileData> profileObjects = ProfileParser.INSTANCE.parseProfiles(this.profilesResponse, String.valueOf(countryCodes));
		// With no profiles, nothing is saved and the callback is not invoked.
		if (profileObjects.size() > 0) {
			TripRefresher refresher = TripRefresher.instance;
			Object firstProfile = profileObjects.get(0);
			Intrinsics.checkNotNullExpressionValue(firstProfile, "profileObjects[0]");
			// Must be stored before the callback runs, because TripRefreshCallback reads the
			// profile through getProfile.
			TripRefresher.setProfile(refresher, (ProfileData)firstProfile);

			Function1 callback = this.parent.callback;
			TripRefresher current = TripRefresher.instance;
			callback.invoke(TripRefresher.hasRequiredFields(current, TripRefresher.getProfile(current)));
		}
	}
}
