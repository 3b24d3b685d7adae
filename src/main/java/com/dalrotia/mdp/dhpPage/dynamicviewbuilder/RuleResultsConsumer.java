/*
 * Receives the rule engine's results as the consumer half of the asynchronous run started by
 * RuleEngineController. Each RuleResult becomes a RuleEngineOutput appended to the shared list,
 * which is then handed to DynamicHomeManager.saveFilteredResults. A null or empty result set is
 * instead reported through logAndRefresh.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import app.core.modules.rules.engine.RuleResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

final class RuleResultsConsumer extends Lambda implements Function1 {
    /**
     * The list the controller created for this run; this class appends to it and never clears it.
     */
    final ArrayList<RuleEngineOutput> results;

    @Override
    public Object invoke(Object resultSet) {
        handleRuleResults((List) resultSet);
        return Unit.INSTANCE;
    }

    public final void handleRuleResults(List<RuleResult> resultSet) {
        // Null arrives when RuleResultsProvider caught an exception from evaluate.
        if (resultSet != null && !resultSet.isEmpty()) {
            for (RuleResult result : resultSet) {
                results.add(new RuleEngineOutput(result.getOutput(), result.getShouldExecute()));
            }

            DynamicHomeManager.INSTANCE.saveFilteredResults(results);
        } else {
            DynamicHomeManager.INSTANCE.logAndRefresh("Unable to get result from rule engine");
        }
    }

    RuleResultsConsumer(ArrayList<RuleEngineOutput> results) {
        super(1);
        this.results = results;
    }
}
