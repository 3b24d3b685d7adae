package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import android.content.Context;

import java.lang.ref.WeakReference;

import app.localization.LocalizationCache;
import app.network.RequestManager;

/**
 * Starts the home data check of DynamicHomeManager from the configured "dynamicHomeCard" versions
 * (rules and data are downloaded only when their versions advanced), and cancels its downloads.
 */
final class DataFetcher {

    void fetchData() {
        WeakReference<Context> ref = DynamicHomeManager.getContextRef(DynamicHomeManager.INSTANCE);
        Context context = ref != null ? ref.get() : null;
        String homeCard = LocalizationCache.getValue("dynamicHomeCard");
        if (context != null && homeCard != null && homeCard.length() > 0) {
            DynamicHomeManager.INSTANCE.saveHomeCard(context, homeCard);
        }
    }

    void cancel() {
        RequestManager.instance.cancelRequest("DATA_REQUEST_TAG");
        RequestManager.instance.cancelRequest("RULE_REQUEST_TAG");
    }
}
