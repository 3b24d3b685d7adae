/*
 * Holds one rule engine result: the rule's JSON output and the flag saying whether it should
 * execute. RuleResultsConsumer builds one per RuleResult. getRuleId reads the rule's "id" from the
 * JSON. equals, hashCode and toString cover both fields.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class RuleEngineOutput {
    private JSONObject ruleEngineOutput;
    private boolean shouldExecute;

    public RuleEngineOutput(JSONObject ruleEngineOutput, boolean shouldExecute) {
        this.ruleEngineOutput = ruleEngineOutput;
        this.shouldExecute = shouldExecute;
    }

    public final String getRuleId() throws JSONException {
        // Throws JSONException when "id" is absent; the value is turned to text, so a numeric id 7
        // becomes "7".
        return ruleEngineOutput.get("id").toString();
    }

    public final boolean getShouldExecute() {
        return shouldExecute;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof RuleEngineOutput) {
                RuleEngineOutput other = (RuleEngineOutput) o;
                // org.json's JSONObject does not override equals, so this compares the output
                // objects by reference, and two separately parsed but identical outputs are
                // unequal.
                if (Objects.equals(ruleEngineOutput, other.ruleEngineOutput) && shouldExecute == other.shouldExecute) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // JSON hash times 31, plus 1 when shouldExecute is true.
        int result = (ruleEngineOutput != null ? ruleEngineOutput.hashCode() : 0) * 31;
        return result + (shouldExecute ? 1 : 0);
    }

    @Override
    public String toString() {
        return "RuleEngineOutput(ruleEngineOutput=" + ruleEngineOutput + ", shouldExecute=" + shouldExecute + ")";
    }
}
