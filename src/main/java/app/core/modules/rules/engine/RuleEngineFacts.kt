package app.core.modules.rules.engine

import org.json.JSONObject

/** The facts (user input such as appCountry, recentSearch, lastSearchSince) the home page rules are evaluated against. */
object RuleEngineFacts {
    private var facts = JSONObject()

    fun init(facts: JSONObject) {
        this.facts = facts
    }

    /** The fact's value as text, "" when the fact is unknown. */
    fun get(name: String): String = facts.optString(name, "")
}
