package app.core.modules.rules.engine

import org.json.JSONObject

/** One rule's outcome: its output (holding the id of the home data entry) and whether its conditions hold. */
data class RuleResult(val output: JSONObject, val shouldExecute: Boolean)
