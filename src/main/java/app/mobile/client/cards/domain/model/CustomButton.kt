package app.mobile.client.cards.domain.model

/**
 * One configured button of the app (bottom tab, More-page entry, shortcut): where it leads
 * ([flow], or [action] with its JSON [actionData]), how it is shown and where it sits.
 * [uxType] is another name for [flow]; a button given only its [tag] (the first tab, a deep link's
 * destination) leads where the tag names.
 */
class CustomButton(
    var flow: String? = null,
    var action: String? = null,
    var title: String? = null,
    var actionData: String? = null,
    var position: Int = 0,
    var tag: String? = null,
    var id: String? = null,
    var description: String? = null,
    var accessibilityLabel: String? = null,
    var iconConfig: String? = null,
    uxType: String? = null
) {
    init {
        if (flow == null) flow = uxType ?: tag
    }

    val uxType: String? get() = flow
}
