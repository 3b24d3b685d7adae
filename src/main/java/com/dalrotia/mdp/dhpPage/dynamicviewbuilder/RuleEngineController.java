/*
 * Runs the rule engine that decides the dynamic home page content. runRuleEngine first saves
 * locale settings and asks for recent-search data. It then turns the stored values for the base
 * user input into JSON and reads the rule JSON string from shared preferences. If rules exist,
 * both go to executeRules; otherwise DynamicHomeManager is told "Rule not found". executeRules
 * loads the input into the shared RuleEngineFacts and starts an asynchronous run. In that run
 * RuleResultsProvider evaluates the request and RuleResultsConsumer receives the results.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import app.storage.database.prefs.AppPrefsHolder;
import app.core.modules.rules.engine.RuleEngineFacts;
import app.core.modules.rules.engine.RuleRequest;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.DSLStyleUtilitiesKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

import org.json.JSONObject;
import timber.log.Timber;

public final class RuleEngineController {
    public static final RuleEngineController INSTANCE = new RuleEngineController();

    private RuleEngineController() {}

    private final void refreshRecentSearches() {
        CardDataStore.saveLocaleSettings();
        CardDataStore.loadRecentSearches(RecentSearchTracker.INSTANCE);
    }

    public final void runRuleEngine() {
        refreshRecentSearches();
        LinkedHashMap<String, String> baseUserInput =
                CardDataStore.getStoredValues(BaseUserInputProvider.getPreBaseUserInput());
        // Kotlin default-argument bridge: the second argument is left to its default
        JSONObject userInputJsonObject = CoreUtilsKt.toJsonObject$default(baseUserInput, null, 1, null);
        String rulesString = AppPrefsHolder.getAppSharedPreferences().getString("RULE_JSON_STRNG", "");
        // A missing key already yields the empty default, and a null result is folded into the
        // same case, so both reach the "Rule not found" branch.
        if (rulesString == null) {
            rulesString = "";
        }
        boolean hasRules = rulesString.length() > 0;

        if (hasRules) {
            // The input is passed as text and parsed again inside executeRules.
            executeRules(rulesString, userInputJsonObject.toString());
        } else {
            DynamicHomeManager.INSTANCE.logAndRefresh("Rule not found");
        }
    }

    private final void executeRules(String rulesString, String userInputJsonObjectString) {
        // Serialises calls on the singleton so one caller's facts.init and request setup cannot
        // interleave with another's; the lock covers only this block and is released once
        // asyncCoroutinesExecutor returns.
        synchronized (this) {
            JSONObject userInputJsonObject = null;
            try {
                userInputJsonObject = new JSONObject(userInputJsonObjectString);
            } catch (Exception e) {
                Timber.e(e.toString());
            }

            RuleEngineFacts facts = RuleEngineFacts.INSTANCE;
            // If parsing failed above, the exception is only logged, and this call then throws
            // NullPointerException.
            Objects.requireNonNull(userInputJsonObject);
            facts.init(userInputJsonObject);
            RuleRequest request = new RuleRequest(rulesString);
            // Starts empty and is filled by RuleResultsConsumer when the results arrive.
            ArrayList<RuleEngineOutput> ruleResults = new ArrayList<>();

            DSLStyleUtilitiesKt.asyncCoroutinesExecutor(new RuleResultsProvider(request), new RuleResultsConsumer(ruleResults));
        }
    }
}
