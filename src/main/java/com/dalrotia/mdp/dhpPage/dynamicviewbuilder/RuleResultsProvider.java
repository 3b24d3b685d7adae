/*
 * Evaluates a RuleRequest as the background half of the asynchronous rule run and returns its
 * results. Any exception from evaluate is logged and turned into a null result, which
 * RuleResultsConsumer handles the same way as an empty list.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import app.core.modules.rules.engine.RuleRequest;
import app.core.modules.rules.engine.RuleResult;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import timber.log.Timber;

final class RuleResultsProvider extends Lambda<List<? extends RuleResult>> implements Function0<List<? extends RuleResult>> {
    final RuleRequest request;

    @Override
    public final List<RuleResult> invoke() {
        List<RuleResult> results;
        try {
            results = request.evaluate();
        } catch (Exception e) {
            Timber.e(e.toString());
            results = null;
        }
        return results;
    }

    RuleResultsProvider(RuleRequest request) {
        super(0);
        this.request = request;
    }
}
