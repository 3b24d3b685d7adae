package app.model.redux.action

import models.enroll.EnrollUserObject

/** Enrols the member with the data filled in. */
class EnrollEvent(val data: EnrollUserObject) : n.d.a
