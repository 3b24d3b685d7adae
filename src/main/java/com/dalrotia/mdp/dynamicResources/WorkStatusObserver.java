/*
 * Forwards each status update of the dynamic resources job to
 * DynamicResourcesManager.handleWorkStatus, which acts only on success or failure.
 */
package com.dalrotia.mdp.dynamicResources;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

final class WorkStatusObserver<T> implements Observer<WorkInfo> {
    public static final WorkStatusObserver INSTANCE = new WorkStatusObserver<>();

    @Override
    public final void onChanged(WorkInfo workInfo) {
        DynamicResourcesManager.accessHandleWorkStatus(DynamicResourcesManager.INSTANCE, workInfo);
    }
}
