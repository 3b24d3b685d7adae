package app.core.modules.rules.engine

import org.json.JSONArray
import org.json.JSONObject

/**
 * Evaluates the home page rules against [RuleEngineFacts]. The rules are a JSON array (or an
 * object with a "rules" array); each rule has an "output" object and "conditions" with an "all"
 * and/or "any" list of {"fact", "operator", "value"}. Operators: equal, notEqual, in, notIn,
 * greaterThan, greaterThanInclusive, lessThan, lessThanInclusive. A rule without conditions holds.
 */
class RuleRequest(private val rules: String) {

    fun evaluate(): List<RuleResult> {
        val trimmed = rules.trim()
        val list = if (trimmed.startsWith("[")) JSONArray(trimmed) else JSONObject(trimmed).getJSONArray("rules")
        return (0 until list.length()).map { i ->
            val rule = list.getJSONObject(i)
            RuleResult(rule.optJSONObject("output") ?: JSONObject(), holds(rule.optJSONObject("conditions")))
        }
    }

    private fun holds(conditions: JSONObject?): Boolean {
        if (conditions == null) return true
        val all = conditions.optJSONArray("all")
        val any = conditions.optJSONArray("any")
        val allHold = all == null || (0 until all.length()).all { holdsCondition(all.getJSONObject(it)) }
        val anyHolds = any == null || (0 until any.length()).any { holdsCondition(any.getJSONObject(it)) }
        return allHold && anyHolds
    }

    private fun holdsCondition(condition: JSONObject): Boolean {
        // A nested group ({"all": [...]} / {"any": [...]}) is evaluated like the top level.
        if (condition.has("all") || condition.has("any")) return holds(condition)
        val fact = RuleEngineFacts.get(condition.optString("fact"))
        val value = condition.opt("value")
        return when (condition.optString("operator")) {
            "equal" -> fact == value.toString()
            "notEqual" -> fact != value.toString()
            "in" -> values(value).contains(fact)
            "notIn" -> !values(value).contains(fact)
            "greaterThan" -> compare(fact, value) { a, b -> a > b }
            "greaterThanInclusive" -> compare(fact, value) { a, b -> a >= b }
            "lessThan" -> compare(fact, value) { a, b -> a < b }
            "lessThanInclusive" -> compare(fact, value) { a, b -> a <= b }
            else -> false
        }
    }

    private fun values(value: Any?): List<String> =
        if (value is JSONArray) (0 until value.length()).map { value.get(it).toString() } else listOf(value.toString())

    private fun compare(fact: String, value: Any?, test: (Double, Double) -> Boolean): Boolean {
        val a = fact.toDoubleOrNull() ?: return false
        val b = value?.toString()?.toDoubleOrNull() ?: return false
        return test(a, b)
    }
}
