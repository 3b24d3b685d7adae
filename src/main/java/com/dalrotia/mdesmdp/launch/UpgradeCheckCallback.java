/*
 * Receives the result of UpgradeService.checkUpgrade, logs both flags, and records an available
 * upgrade in the BooleanRef shared with LaunchRequestCallback.
 */
package com.dalrotia.mdesmdp.launch;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import timber.log.Timber;

final class UpgradeCheckCallback extends Lambda implements Function2 {
	final Ref.BooleanRef upgradeRequired;

	UpgradeCheckCallback(Ref.BooleanRef upgradeRequired) {
		super(2);
		this.upgradeRequired = upgradeRequired;
	}

	@Override
	public Object invoke(Object isUpgradeAvailable, Object isOptionalUpgrade) {
		this.handleUpgradeStatus(((Boolean)isUpgradeAvailable).booleanValue(), ((Boolean)isOptionalUpgrade).booleanValue());
		return Unit.INSTANCE;
	}

	public final void handleUpgradeStatus(boolean isUpgradeAvailable, boolean isOptionalUpgrade) {
		Timber.d("Optional upgrade is " + isOptionalUpgrade);
		Timber.d("Upgrade is " + isUpgradeAvailable);
		// Only ever sets the flag to true; the optional-upgrade flag is logged but does not affect
		// it.
		if (isUpgradeAvailable) {
			upgradeRequired.element = true;
		}

	}
}
