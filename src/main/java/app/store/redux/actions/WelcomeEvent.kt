package app.store.redux.actions

import app.profile.model.ProfileData

/** The home page welcome: the member (when signed in), the greeting and the text shown without a member. */
class WelcomeEvent(val profileData: ProfileData? = null, val welcomeTitle: String = "", val welcomeText: String = "") : n.d.a
