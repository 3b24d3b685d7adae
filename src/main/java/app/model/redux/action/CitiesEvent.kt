package app.model.redux.action

import models.enroll.CityItem

/** The cities offered on the enrolment form. */
class CitiesEvent(val cityList: ArrayList<CityItem>) : n.d.a
