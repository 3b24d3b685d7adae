/*
 * Re-exports layout ids from com.dalrotia.mercimdp.wb.R, each under its resource's own name, for
 * use wherever a layout id is expected, such as LayoutInflater.inflate. Each constant takes its
 * value from that R class, so a layout renamed or removed there stops this class compiling. The
 * class keeps no state, holds only these constants, and its private constructor stops instances
 * being made from outside.
 */
package app.resources.ids;

import com.dalrotia.mercimdp.wb.R;

/** Layouts of the app (R.layout). */
public final class LayoutIds {

    /**
     * The constants are sorted by resource name, character by character, so a name is found by
     * scanning to where it would sort.
     */
    public static final int custom_card = R.layout.custom_card;
    public static final int custom_tab = R.layout.custom_tab;
    public static final int dhp_recent_search = R.layout.dhp_recent_search;
    public static final int dialog_add_trip = R.layout.dialog_add_trip;
    /**
     * Underscore sorts before letters, so fragment_boardingpass_past_trip and
     * fragment_boardingpass_upcoming_trip come before fragment_boardingpasspage, where '_' meets
     * 'p' at the same position.
     */
    public static final int fragment_boardingpass_past_trip = R.layout.fragment_boardingpass_past_trip;
    public static final int fragment_boardingpass_upcoming_trip = R.layout.fragment_boardingpass_upcoming_trip;
    public static final int fragment_boardingpasspage = R.layout.fragment_boardingpasspage;
    public static final int fragment_cookie_preference = R.layout.fragment_cookie_preference;
    public static final int fragment_home = R.layout.fragment_home;
    public static final int fragment_morepage = R.layout.fragment_morepage;
    public static final int fragment_past_trip = R.layout.fragment_past_trip;
    public static final int fragment_qr_code_zoom = R.layout.fragment_qr_code_zoom;
    public static final int fragment_trip = R.layout.fragment_trip;
    public static final int fragment_upcoming_trip = R.layout.fragment_upcoming_trip;
    public static final int item_social_media_menu = R.layout.item_social_media_menu;
    public static final int layout_airport_selector = R.layout.layout_airport_selector;
    public static final int layout_boardingpass = R.layout.layout_boardingpass;
    public static final int layout_boardingpass_card = R.layout.layout_boardingpass_card;
    public static final int layout_boardingpass_card_container = R.layout.layout_boardingpass_card_container;
    public static final int layout_boardingpass_details = R.layout.layout_boardingpass_details;
    public static final int layout_calendar_dialog = R.layout.layout_calendar_dialog;
    public static final int layout_date_selector = R.layout.layout_date_selector;
    /**
     * layout_dhp_recent_card sorts after layout_date_selector ('h' after 'a') and before
     * layout_dynamic_field_selector ('h' before 'y').
     */
    public static final int layout_dhp_recent_card = R.layout.layout_dhp_recent_card;
    public static final int layout_dynamic_field_selector = R.layout.layout_dynamic_field_selector;
    public static final int layout_flight_status = R.layout.layout_flight_status;
    public static final int layout_forgot_password = R.layout.layout_forgot_password;
    public static final int layout_instagram_sticker = R.layout.layout_instagram_sticker;
    /**
     * The layout_mdp_ names stay together because they share that prefix; layout_morepage_item
     * follows them because 'o' sorts after 'd'.
     */
    public static final int layout_mdp_alert_dialog = R.layout.layout_mdp_alert_dialog;
    public static final int layout_mdp_company_dialog = R.layout.layout_mdp_company_dialog;
    public static final int layout_mdp_company_item = R.layout.layout_mdp_company_item;
    public static final int layout_mdp_date_box = R.layout.layout_mdp_date_box;
    public static final int layout_mdp_fragment_passport_details = R.layout.layout_mdp_fragment_passport_details;
    public static final int layout_mdp_fragment_personal_information = R.layout.layout_mdp_fragment_personal_information;
    public static final int layout_mdp_fragment_preferences = R.layout.layout_mdp_fragment_preferences;
    public static final int layout_mdp_fragment_retro_claim_miles = R.layout.layout_mdp_fragment_retro_claim_miles;
    public static final int layout_mdp_interstitial_loader = R.layout.layout_mdp_interstitial_loader;
    public static final int layout_mdp_launch_page = R.layout.layout_mdp_launch_page;
    public static final int layout_mdp_miles_activity_box = R.layout.layout_mdp_miles_activity_box;
    public static final int layout_mdp_month_box = R.layout.layout_mdp_month_box;
    public static final int layout_morepage_item = R.layout.layout_morepage_item;
    public static final int layout_multi_city_item = R.layout.layout_multi_city_item;
    public static final int layout_multi_city_view = R.layout.layout_multi_city_view;
    public static final int layout_rating_dialog = R.layout.layout_rating_dialog;
    public static final int layout_search_page = R.layout.layout_search_page;
    public static final int layout_share_dialog = R.layout.layout_share_dialog;
    public static final int layout_tab_item = R.layout.layout_tab_item;
    public static final int layout_tab_selector = R.layout.layout_tab_selector;
    public static final int layout_voucher_item = R.layout.layout_voucher_item;
    /**
     * tab_view sorts last because 't' follows the 'l' of every layout_ name.
     */
    public static final int tab_view = R.layout.tab_view;

    /**
     * Private, so the class cannot be instantiated from outside.
     */
    private LayoutIds() {
    }
}
