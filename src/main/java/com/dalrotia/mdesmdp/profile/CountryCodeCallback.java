/*
 * Takes the stored profiles response loaded by TripRefresher and, when it exists, fetches the
 * countryCodeList text so that ProfileLoadCallback can parse both; the held callback is passed on
 * to that step.
 */
package com.dalrotia.mdesmdp.profile;

import app.localization.LocalizationCache;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CountryCodeCallback extends Lambda implements Function1 {
	final Function1 callback;

	CountryCodeCallback(Function1 callback) {
		super(1);
		this.callback = callback;
	}

	@Override
	public Object invoke(Object profilesResponse) {
		this.onCountryCodeLoaded((String)profilesResponse);
		return Unit.INSTANCE;
	}

	public final void onCountryCodeLoaded(String profilesResponse) {
		// A null response ends the chain here without invoking the callback.
		if (profilesResponse != null) {
			LocalizationCache.instance.fetch("countryCodeList",
					new ProfileLoadCallback(profilesResponse, this));
		}
	}
}
