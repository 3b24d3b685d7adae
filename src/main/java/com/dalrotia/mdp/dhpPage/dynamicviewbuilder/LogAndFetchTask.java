/*
 * Runs after the filtered results entry is cleared. It logs the optional message as an error, then
 * rebuilds the cards with the manager's current context and posts the results through
 * FetchPostResultsAction. That context is null if it has been collected.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import util.log.Logger;

import java.lang.ref.WeakReference;

final class LogAndFetchTask extends Lambda<Unit> implements Function0<Unit> {
    final String message;

    LogAndFetchTask(String message) {
        super(0);
        this.message = message;
    }

    @Override
    public Unit invoke() {
        logAndFetch();
        return Unit.INSTANCE;
    }

    public final void logAndFetch() {
        if (message != null) {
            Logger.error(message);
        }
        WeakReference reference = DynamicHomeManager.getContextRef(DynamicHomeManager.INSTANCE);
        DynamicViewBuilder.INSTANCE.loadCustomCards(null, reference != null ? (Context) reference.get() : null, FetchPostResultsAction.INSTANCE);
    }
}
