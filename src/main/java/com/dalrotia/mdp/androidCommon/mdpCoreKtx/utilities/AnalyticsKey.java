/*
 * Lists the analytics names the app reports, each constant carrying a fixed string label that the
 * constructor sets and getLabel reads. The first nine constants, MAppBooking through
 * MAppTripRefresh, use their own name as label, while most of the others map to lowercase keys
 * such as trip_type or device_os.
 */
package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

public enum AnalyticsKey {
   MAppBooking("MAppBooking"),

   MAppSearch("MAppSearch"),

   MAppCheckin("MAppCheckin"),

   MAppRetrieval("MAppRetrieval"),

   MAppNavigation("MAppNavigation"),

   MAppPaxInfoIconTapped("MAppPaxInfoIconTapped"),

   MAppCustomCard("MAppCustomCard"),

   MAppShareTrip("MAppShareTrip"),

   MAppTripRefresh("MAppTripRefresh"),

   TRIPTYPE("trip_type"),

   INPUTMODE("input_mode"),

   FLOWTYPE("flow_type"),

   MILEBALANCE("miles_balance"),

   FLOW_SOURCE("flow_source"),

   FLOW_ORIGIN("flow_origin"),

   FLOW_DESTINATION("flow_destination"),

   PAXTYPE(""),

   COUNTRY("country"),

   APPLANGUAGE("language"),

   LOCATION_AUTHORIZATION_STATUS("location_authorization_status"),

   PUSH_NOTIFICATION_STATUS("pushnotification_status"),

   LOGIN_STATUS("login_status"),

   USERID("app_user_Id"),

   USERDOB(""),

   GENDER("gender"),

   FFTIER_STATUS("fftier_status"),

   INSTANCE_ID("instance_id"),

   CARD_POSITION("card_position"),

   TOTAL_CARDS("total_cards"),

   NUMBEROF_UPCOMINGTRIPS("number_of_upcomingtrips"),

   EMBEDDEDMODE("embedded_mode"),

   DEVICEOS("device_os"),

   DEVICEMODEL("device_model"),

   NETWORK_STATUS("network_status"),

   NETWORK_INFO("network_info"),

   CURRENT_DATE("date"),

   CURRENT_TIME("time"),

   STATUS("status"),

   SEARCH_BUTTON_STATUS("search_button_status"),

   TOTAL_TRIPS("total_number_of_trips");

   /**
    * Text reported in place of the constant name; it is final, so each constant keeps the label it
    * was declared with.
    */
   private final String label;

   /**
    * Returns the label, not name(): TRIPTYPE gives trip_type.
    */
   public final String getLabel() {
      return this.label;
   }

   private AnalyticsKey(String label) {
      this.label = label;
   }
}
