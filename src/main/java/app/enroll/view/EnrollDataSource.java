/*
 * Declares the data operations the enrollment screen can request: submitting the enrollment,
 * loading configuration, and loading the states of a country or the cities of one of its states.
 * Each method returns nothing and hands its outcome to a Kotlin Function2 callback that receives a
 * Boolean flag and the payload, which is a String, a ConfigDataObject or a list.
 */
package app.enroll.view;

import models.enroll.CityItem;
import models.enroll.ConfigDataObject;
import models.enroll.EnrollUserObject;
import models.enroll.StateItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

public interface EnrollDataSource {
    void fetchEnrollResult(EnrollUserObject enrollData, Function2<? super Boolean, ? super String, Unit> callback);

    void fetchConfig(Function2<? super Boolean, ? super ConfigDataObject, Unit> callback);

    void fetchStates(String country, Function2<? super Boolean, ? super ArrayList<StateItem>, Unit> callback);

    void fetchCities(
            String country,
            String stateCode,
            Function2<? super Boolean, ? super ArrayList<CityItem>, Unit> callback
    );
}
