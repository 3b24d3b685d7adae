/*
 * Decides at app launch whether dynamic resources need refreshing and tracks the background work
 * that refreshes them. startResourceUpdate reads the site list name and resources version from the
 * launch refresh config and keeps the completion callback. Only when both values are non-empty
 * does it read the version saved by the previous run. ResourceUpdateCallback then compares
 * versions, and either saves the new version at once or enqueues work whose status reaches
 * handleWorkStatus through WorkStatusObserver. All state is static and shared with those classes
 * through the accessor methods, so starting another update overwrites the stored callback.
 */
package com.dalrotia.mdp.dynamicResources;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import app.localization.LocalizationCache;
import app.storage.database.EntryStore;
import app.ui.snackbar.StringUtils;
import app.common.base.data.model.launch.LaunchParams;
import app.common.base.data.model.launch.RefreshConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.HashMap;
import java.util.Map;

public final class DynamicResourcesManager {
    /**
     * Called with true on success or when nothing needs updating, and with false when the work
     * fails.
     */
    private static Function1<? super Boolean, Unit> completionCallback;
    /**
     * The raw version string from the launch config; ResourceUpdateCallback parses it and sends it
     * unchanged to the worker.
     */
    private static String launchResourcesVersion;
    private static LiveData<WorkInfo> workStatus;
    /**
     * The version string read from storage, or its all -1 default; it is saved back if the work
     * fails.
     */
    private static String currentVersionCopy;
    /**
     * The launch version reduced to PARAMETER, GLOBAL and LABEL by formatVersionString; it is
     * saved on success or when no update is needed.
     */
    private static String newVersionCopy;
    public static final DynamicResourcesManager INSTANCE = new DynamicResourcesManager();
    /**
     * A single shared instance, so the observer removed in handleWorkStatus is the same one added
     * in ResourceUpdateCallback.
     */
    private static final Observer<WorkInfo> workStatusObserver = WorkStatusObserver.INSTANCE;

    private DynamicResourcesManager() {}

    // Accessors used by the callback and observer classes of this package
    public static final Function1 getCompletionCallback(DynamicResourcesManager manager) {
        return completionCallback;
    }

    public static final String getNewVersionCopy(DynamicResourcesManager manager) {
        return newVersionCopy;
    }

    public static final Observer getWorkStatusObserver(DynamicResourcesManager manager) {
        return workStatusObserver;
    }

    public static final String getLaunchResourcesVersion(DynamicResourcesManager manager) {
        return launchResourcesVersion;
    }

    public static final LiveData getWorkStatus(DynamicResourcesManager manager) {
        return workStatus;
    }

    public static final String accessFormatVersionString(DynamicResourcesManager manager, Map<String, Integer> versions) {
        return manager.formatVersionString(versions);
    }

    public static final void setCurrentVersionCopy(DynamicResourcesManager manager, String versionCopy) {
        currentVersionCopy = versionCopy;
    }

    public static final void setNewVersionCopy(DynamicResourcesManager manager, String versionCopy) {
        newVersionCopy = versionCopy;
    }

    public static final void accessHandleWorkStatus(DynamicResourcesManager manager, WorkInfo workInfo) {
        manager.handleWorkStatus(workInfo);
    }

    public static final void accessSaveVersion(DynamicResourcesManager manager, String verString) {
        manager.saveVersion(verString);
    }

    public static final void setWorkStatus(DynamicResourcesManager manager, LiveData status) {
        workStatus = status;
    }

    // Kotlin default-argument bridge: bit 2 of the mask means forceCheck takes its default
    public static void startResourceUpdate$default(DynamicResourcesManager manager, LaunchParams appLaunchParams,
            boolean forceCheck, Function1 completionCallback, int mask, Object marker) {
        // With mask 2 forceCheck becomes false whatever was passed; with mask 0 the passed value
        // is kept.
        manager.startResourceUpdate(appLaunchParams, (mask & 2) != 0 ? false : forceCheck, completionCallback);
    }

    public final void startResourceUpdate(LaunchParams appLaunchParams, boolean forceCheck,
            Function1<? super Boolean, Unit> completionCallback) {
        RefreshConfig refreshGetter = appLaunchParams.getRefreshConfig();
        String refreshGlobalListName = refreshGetter != null ? refreshGetter.getRefreshGlobalListName() : null;
        RefreshConfig launchRefreshConfig = appLaunchParams.getRefreshConfig();
        // If the launch config has no refresh config, both the site name and this version stay
        // null and the check below is skipped.
        launchResourcesVersion = launchRefreshConfig != null ? launchRefreshConfig.getResourcesVersion() : null;
        // Stored before the check so later stages can call it; when the condition below fails, the
        // callback is never invoked.
        DynamicResourcesManager.completionCallback = completionCallback;
        String siteName = refreshGlobalListName;

        if (siteName != null && StringUtils.hasText(siteName)
                && launchResourcesVersion != null && launchResourcesVersion.length() != 0) {
            INSTANCE.checkResourceVersion(forceCheck);
        }
    }

    private final void checkResourceVersion(boolean forceCheck) {
        CharSequence altSiteName = LocalizationCache.instance.getValue("refreshGlobalListAltSiteName");
        CharSequence altSite = LocalizationCache.instance.getValue("refreshGlobalListAltSite");
        // True only when both localized values are non-empty; ResourceUpdateCallback then always
        // schedules a GLOBAL update.
        boolean altSiteAvailble = altSiteName.length() > 0 && altSite.length() > 0;

        // The stored version string, which may be null, is handed to ResourceUpdateCallback, and
        // that callback drives the rest of the update.
        EntryStore.INSTANCE.readEntryValue("DB_DYNAMIC_RESOURCE_VERSION", new ResourceUpdateCallback(forceCheck, altSiteAvailble));
    }

    /**
     * Seeds the map by parsing the all-zero template and overwrites only seeded keys whose
     * incoming value is positive, ignoring any other keys. For example, input {GLOBAL=5, LABEL=-1,
     * EXTRA=9} gives "PARAMETER=0|GLOBAL=5|LABEL=0".
     */
    private final String formatVersionString(Map<String, Integer> mips) {
        HashMap<String, Integer> versionMap = new HashMap<>();
        versionMap.putAll(AirportDataHelper.INSTANCE.parseParameterMap(String.format("PARAMETER=%d|GLOBAL=%d|LABEL=%d", 0, 0, 0)));
        for (Map.Entry<String, Integer> entry : mips.entrySet()) {
            String key = entry.getKey();
            if (versionMap.containsKey(key)) {
                Integer version = mips.get(key);
                if ((version != null ? version : 0) > 0) {
                    Integer newVersion = mips.get(key);
                    versionMap.put(key, newVersion != null ? newVersion : 0);
                }
            }
        }
        String verString = String.format("PARAMETER=%d|GLOBAL=%d|LABEL=%d", versionMap.get("PARAMETER"),
                versionMap.get("GLOBAL"), versionMap.get("LABEL"));
        return verString;
    }

    /**
     * Writes under the same key that checkResourceVersion reads, so the next launch compares
     * against this value.
     */
    private final void saveVersion(String verString) {
        // Kotlin default-argument bridge: the third argument is left to its default
        EntryStore.INSTANCE.insertEntry("DB_DYNAMIC_RESOURCE_VERSION", verString, null);
    }

    /**
     * Acts only on SUCCEEDED and FAILED; every other state and a null WorkInfo leave the observer
     * attached and the callback uncalled.
     */
    private final void handleWorkStatus(WorkInfo workInfo) {
        if ((workInfo != null ? workInfo.getState() : null) == WorkInfo.State.SUCCEEDED) {
            // Work has succeeded, proceed with next steps
            saveVersion(newVersionCopy);
            completionCallback.invoke(true);
            workStatus.removeObserver(workStatusObserver); // Remove the observer after work is complete
        } else if ((workInfo != null ? workInfo.getState() : null) == WorkInfo.State.FAILED) {
            // Handle failure case
            saveVersion(currentVersionCopy);
            completionCallback.invoke(false);
            workStatus.removeObserver(workStatusObserver); // Remove the observer after work is complete
        }
    }
}
