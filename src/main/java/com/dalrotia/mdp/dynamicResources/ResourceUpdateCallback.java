/*
 * Receives the version string saved by the previous run and decides which resource groups to
 * refresh, adding only GLOBAL. It parses both the stored and the launch versions, and records the
 * formatted launch version and the stored string in DynamicResourcesManager for saving later. If
 * the list stays empty, the new version is saved and the completion callback gets true at once.
 * Otherwise a unique, network-bound WorkManager job runs BackgroundWorker. Its LiveData status is
 * observed until handleWorkStatus removes the observer.
 */
package com.dalrotia.mdp.dynamicResources;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import timber.log.Timber;

final class ResourceUpdateCallback extends Lambda implements Function1 {
    /**
     * When true, GLOBAL is downloaded again even if its version equals the stored one.
     */
    final boolean forceCheck;
    /**
     * Set when both alternative site values are non-empty, and forces GLOBAL into the update list.
     */
    final boolean altSiteAvailable;

    @Override
    public Object invoke(Object version) {
        enqueueResourceUpdate((String) version);
        return Unit.INSTANCE;
    }

    public final void enqueueResourceUpdate(String vrsnStr) {
        // No stored version is treated as all -1, so a launch GLOBAL of 0 or more counts as newer.
        String versionString = vrsnStr != null ? vrsnStr : "PARAMETER=-1|GLOBAL=-1|LABEL=-1";
        Map<String, Integer> versionsFromPreviousRun = AirportDataHelper.INSTANCE.parseParameterMap(versionString);
        String launchResourcesVersion = DynamicResourcesManager.getLaunchResourcesVersion(DynamicResourcesManager.INSTANCE);
        // startResourceUpdate only creates this callback after checking that this value is
        // non-empty.
        Objects.requireNonNull(launchResourcesVersion);
        Map<String, Integer> currentVersions = AirportDataHelper.INSTANCE.parseParameterMap(launchResourcesVersion);
        DynamicResourcesManager.setNewVersionCopy(DynamicResourcesManager.INSTANCE,
                DynamicResourcesManager.accessFormatVersionString(DynamicResourcesManager.INSTANCE, currentVersions));
        DynamicResourcesManager.setCurrentVersionCopy(DynamicResourcesManager.INSTANCE, versionString);

        ArrayList<String> resourcesToBeUpdated = new ArrayList<>();
        // Examples with the stored GLOBAL at 3: a launch value of 4 adds GLOBAL as newer; 3 adds
        // it only when forceCheck is set; 2 adds nothing here. The > and == tests exclude each
        // other, so this block adds GLOBAL at most once.
        if (currentVersions.containsKey("GLOBAL")) {
            if (!versionsFromPreviousRun.containsKey("GLOBAL")) {
                resourcesToBeUpdated.add("GLOBAL");
            } else {
                Integer currentGlobal = currentVersions.get("GLOBAL");
                int currentGlobalVersion = currentGlobal != null ? currentGlobal : -1;
                Integer previousGlobal = versionsFromPreviousRun.get("GLOBAL");
                if (currentGlobalVersion > (previousGlobal != null ? previousGlobal : -1)) {
                    // A newer version of GLOBAL is available
                    resourcesToBeUpdated.add("GLOBAL");
                }
                // A forced check also updates GLOBAL when its version is unchanged
                if (forceCheck) {
                    Integer forcedCurrentGlobal = currentVersions.get("GLOBAL");
                    int forcedCurrentVersion = forcedCurrentGlobal != null ? forcedCurrentGlobal : -1;
                    Integer forcedPreviousGlobal = versionsFromPreviousRun.get("GLOBAL");
                    if (forcedCurrentVersion == (forcedPreviousGlobal != null ? forcedPreviousGlobal : -1)) {
                        resourcesToBeUpdated.add("GLOBAL");
                    }
                }
            }
        }
        // UPDATE FROM ALTERNATIVE HOSTS
        if (altSiteAvailable && !resourcesToBeUpdated.contains("GLOBAL")) {
            resourcesToBeUpdated.add("GLOBAL");
        }

        // Nothing to fetch, so the launch version is recorded at once, and no work or observer is
        // created.
        if (resourcesToBeUpdated.size() == 0) {
            DynamicResourcesManager.accessSaveVersion(DynamicResourcesManager.INSTANCE,
                    DynamicResourcesManager.getNewVersionCopy(DynamicResourcesManager.INSTANCE));
            DynamicResourcesManager.getCompletionCallback(DynamicResourcesManager.INSTANCE).invoke(true);
        } else {
            String[] arrayOfString = resourcesToBeUpdated.toArray(new String[0]);

            Data.Builder dataBuilder = new Data.Builder();
            // The worker receives the group names and the raw launch version string.
            dataBuilder.putStringArray("RESOURCES_TO_BE_UPDATED", arrayOfString);
            dataBuilder.putString("RESOURCES_VERSION_NEW", DynamicResourcesManager.getLaunchResourcesVersion(DynamicResourcesManager.INSTANCE));
            Data workData = dataBuilder.build();

            // The job waits until a network connection is available.
            Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();

            OneTimeWorkRequest backgroundWorkRequest = new OneTimeWorkRequest.Builder(BackgroundWorker.class)
                    .setInputData(workData)
                    .setConstraints(constraints)
                    .addTag("DYNAMIC_RESOURCES_REQ_WORK")
                    .build();

            WorkManager.getInstance()
                    .enqueueUniqueWork("DYNAMIC_RESOURCES_REQ_UNIQUE_WORK", ExistingWorkPolicy.REPLACE, backgroundWorkRequest)
                    .getResult();

            Timber.e("Initiating work with id " + backgroundWorkRequest.getId());
            // Stored before observing so handleWorkStatus removes the observer from this same
            // LiveData; observeForever has no lifecycle owner, so only that removal detaches it.
            DynamicResourcesManager.setWorkStatus(DynamicResourcesManager.INSTANCE,
                    WorkManager.getInstance().getWorkInfoByIdLiveData(backgroundWorkRequest.getId()));
            DynamicResourcesManager.getWorkStatus(DynamicResourcesManager.INSTANCE)
                    .observeForever(DynamicResourcesManager.getWorkStatusObserver(DynamicResourcesManager.INSTANCE));
        }
    }

    ResourceUpdateCallback(boolean forceCheck, boolean altSiteAvailable) {
        super(1);
        this.forceCheck = forceCheck;
        this.altSiteAvailable = altSiteAvailable;
    }
}
