package app.model.redux.action

import models.enroll.ConfigDataObject

/** The enrolment configuration to use. */
class ConfigEvent(val data: ConfigDataObject) : n.d.a
