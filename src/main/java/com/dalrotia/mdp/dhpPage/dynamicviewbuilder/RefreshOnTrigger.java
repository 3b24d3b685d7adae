/*
 * Completion hook for saving filtered results. While the manager's context is alive, it rechecks
 * the data versions through refreshIfStale. When the saved JSON was empty, it also rebuilds the
 * cards directly and posts them through RefreshPostResultsAction.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.lang.ref.WeakReference;

final class RefreshOnTrigger extends Lambda<Unit> implements Function1<Long, Unit> {
    final String filteredJson;

    @Override
    public Unit invoke(Long result) {
        onTrigger(result);
        return Unit.INSTANCE;
    }

    RefreshOnTrigger(String filteredJson) {
        super(1);
        this.filteredJson = filteredJson;
    }

    // Runs once the filtered results have been stored
    public final void onTrigger(Long result) {
        WeakReference reference = DynamicHomeManager.getContextRef(DynamicHomeManager.INSTANCE);
        Context context = reference != null ? (Context) reference.get() : null;
        // A collected context skips the version check, but the empty-result rebuild below still
        // runs, with a null context.
        if (context != null) {
            DynamicHomeManager.refreshIfStale(DynamicHomeManager.INSTANCE, context);
        }
        if (filteredJson.length() == 0) {
            DynamicViewBuilder.INSTANCE.loadCustomCards(null, context, RefreshPostResultsAction.INSTANCE);
        }
    }
}
