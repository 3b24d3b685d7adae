package app.model.config

/**
 * The accepted lengths of an input field (such as a booking reference), filled by createConfig
 * from a "6" or "6|13" setting: every accepted length, and the largest as the field's length.
 */
class ConfigBuilder {
    var length: Int = 0
    val lengths: ArrayList<Int> = ArrayList()
}
