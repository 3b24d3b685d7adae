package app.home.state

import models.enroll.CityItem
import models.enroll.ConfigDataObject
import models.enroll.EnrollUserData
import models.enroll.StateItem

/**
 * The enrolment page: whether the member is signed in, the step reached with the data entered so
 * far (isDataReady once a step was reached), the state and city choices and the configuration.
 */
data class EnrollState(
    val isLoggedIn: Boolean = false,
    val isDataReady: Boolean = false,
    val stepCount: Int = 1,
    val fieldData: EnrollUserData = EnrollUserData(),
    val stateList: ArrayList<StateItem> = ArrayList(),
    val cityList: ArrayList<CityItem> = ArrayList(),
    val configData: ConfigDataObject? = null
) : n.d.d
