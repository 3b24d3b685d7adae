package app.client.common.feature.data.parser

import app.mobile.client.cards.domain.model.CustomButton
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads the "customButtons" list of the app data: one object per button, keyed by the
 * [CustomButton] field names ("uxType" for flow). Object values of actionData/iconConfig are kept
 * as JSON text. A button without "position" takes its place in the list.
 */
object CustomButtonParser {

    @JvmField
    val instance: CustomButtonParser = this

    @JvmStatic
    fun parse(array: JSONArray): List<CustomButton> {
        val buttons = ArrayList<CustomButton>()
        for (i in 0 until array.length()) {
            val item = array.optJSONObject(i) ?: continue
            buttons.add(
                CustomButton(
                    flow = item.text("flow") ?: item.text("uxType"),
                    action = item.text("action"),
                    title = item.text("title"),
                    actionData = item.text("actionData"),
                    position = item.optInt("position", i),
                    tag = item.text("tag"),
                    id = item.text("id"),
                    description = item.text("description"),
                    accessibilityLabel = item.text("accessibilityLabel"),
                    iconConfig = item.text("iconConfig")
                )
            )
        }
        return buttons
    }

    private fun JSONObject.text(key: String): String? =
        if (isNull(key)) null else opt(key)?.toString()
}
