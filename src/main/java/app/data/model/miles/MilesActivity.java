package app.data.model.miles;

import com.google.gson.annotations.SerializedName;

/** One entry of the member's miles statement (ALMS retrieveActivityRedemption). */
public class MilesActivity {

    @SerializedName("definition")
    private String definition;

    @SerializedName("activity")
    private String activity;

    @SerializedName("pointsType")
    private String pointsType;

    @SerializedName("points")
    private String points;

    /** The day of the activity, yyyyMMdd (longer forms carry the time after it). */
    @SerializedName("activityDate")
    private String activityDate;

    public String getDefinition() {
        return definition;
    }

    public String getActivity() {
        return activity;
    }

    public String getPointsType() {
        return pointsType;
    }

    public String getPoints() {
        return points;
    }

    public String getActivityDate() {
        return activityDate;
    }
}
