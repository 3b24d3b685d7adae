package app.model.redux.action

import models.enroll.StateItem

/** The states offered on the enrolment form. */
class StatesEvent(val stateList: ArrayList<StateItem>) : n.d.a
