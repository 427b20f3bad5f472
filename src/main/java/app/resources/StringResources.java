/*
 * Holds named int constants, one static final field per string name, in a class that cannot be
 * instantiated. Most fields are initialized inline with a literal, which makes them compile-time
 * constants: other classes compile the number into their own code, so changing one requires
 * recompiling its readers. The seven fields assigned in the static block are not constant
 * variables, so readers load them from this class at run time. Values increase in declaration
 * order but have gaps. For example, abc_toolbar_collapse_description is 2131820570 while app_name
 * is 2131820572, so a value cannot be derived from its neighbour and must be read by name.
 */
package app.resources;

public final class StringResources {
  public static final int abc_action_bar_home_description = 2131820544;
  
  public static final int abc_action_bar_up_description = 2131820545;
  
  public static final int abc_action_menu_overflow_description = 2131820546;
  
  public static final int abc_action_mode_done = 2131820547;
  
  public static final int abc_activity_chooser_view_see_all = 2131820548;
  
  public static final int abc_activitychooserview_choose_application = 2131820549;
  
  public static final int abc_capital_off = 2131820550;
  
  public static final int abc_capital_on = 2131820551;
  
  public static final int abc_menu_alt_shortcut_label = 2131820552;
  
  public static final int abc_menu_ctrl_shortcut_label = 2131820553;
  
  public static final int abc_menu_delete_shortcut_label = 2131820554;
  
  public static final int abc_menu_enter_shortcut_label = 2131820555;
  
  public static final int abc_menu_function_shortcut_label = 2131820556;
  
  public static final int abc_menu_meta_shortcut_label = 2131820557;
  
  public static final int abc_menu_shift_shortcut_label = 2131820558;
  
  public static final int abc_menu_space_shortcut_label = 2131820559;
  
  public static final int abc_menu_sym_shortcut_label = 2131820560;
  
  public static final int abc_prepend_shortcut_label = 2131820561;
  
  public static final int abc_search_hint = 2131820562;
  
  public static final int abc_searchview_description_clear = 2131820563;
  
  public static final int abc_searchview_description_query = 2131820564;
  
  public static final int abc_searchview_description_search = 2131820565;
  
  public static final int abc_searchview_description_submit = 2131820566;
  
  public static final int abc_searchview_description_voice = 2131820567;
  
  public static final int abc_shareactionprovider_share_with = 2131820568;
  
  public static final int abc_shareactionprovider_share_with_application = 2131820569;
  
  public static final int abc_toolbar_collapse_description = 2131820570;
  
  public static final int app_name = 2131820572;
  
  public static final int common_google_play_services_enable_button = 2131820617;
  
  public static final int common_google_play_services_enable_text = 2131820618;
  
  public static final int common_google_play_services_enable_title = 2131820619;
  
  public static final int common_google_play_services_install_button = 2131820620;
  
  public static final int common_google_play_services_install_text = 2131820621;
  
  public static final int common_google_play_services_install_title = 2131820622;
  
  public static final int common_google_play_services_notification_channel_name = 2131820623;
  
  public static final int common_google_play_services_notification_ticker = 2131820624;
  
  public static final int common_google_play_services_unknown_issue = 2131820625;
  
  public static final int common_google_play_services_unsupported_text = 2131820626;
  
  public static final int common_google_play_services_update_button = 2131820627;
  
  public static final int common_google_play_services_update_text = 2131820628;
  
  public static final int common_google_play_services_update_title = 2131820629;
  
  public static final int common_google_play_services_updating_text = 2131820630;
  
  public static final int common_google_play_services_wear_update_text = 2131820631;
  
  public static final int common_open_on_phone = 2131820636;
  
  public static final int common_signin_button_text = 2131820638;
  
  public static final int common_signin_button_text_long = 2131820639;
  
  public static final int mapbox_attributionErrorNoBrowser = 2131820893;
  
  public static final int mapbox_attributionTelemetryMessage = 2131820894;
  
  public static final int mapbox_attributionTelemetryNegative = 2131820895;
  
  public static final int mapbox_attributionTelemetryNeutral = 2131820896;
  
  public static final int mapbox_attributionTelemetryPositive = 2131820897;
  
  public static final int mapbox_attributionTelemetryTitle = 2131820898;
  
  public static final int mapbox_attributionsDialogTitle = 2131820899;
  
  public static final int mapbox_attributionsIconContentDescription = 2131820900;
  
  public static final int mapbox_compassContentDescription = 2131820901;
  
  public static final int mapbox_mapActionDescription = 2131820902;
  
  public static final int mapbox_myLocationViewContentDescription = 2131820903;
  
  public static final int mapbox_offline_error_region_definition_invalid = 2131820904;
  
  public static final int mapbox_style_dark = 2131820905;
  
  public static final int mapbox_style_light = 2131820906;
  
  /**
   * Declared without an initializer, so it is set in the static block and is not inlined into
   * callers.
   */
  public static final int mapbox_style_mapbox_streets;
  
  public static final int mapbox_style_outdoors = 2131820908;
  
  public static final int mapbox_style_satellite = 2131820909;
  
  public static final int mapbox_style_satellite_streets = 2131820910;
  
  public static final int mapbox_style_traffic_day = 2131820911;
  
  public static final int mapbox_style_traffic_night = 2131820912;
  
  public static final int mapbox_telemetryImproveMap = 2131820913;
  
  public static final int mapbox_telemetryLink = 2131820914;
  
  public static final int mapbox_telemetrySettings = 2131820915;
  
  /**
   * This field and the other notification_monitoringInProgress fields without initializers are
   * filled in the static block, while channel_id and channel_name, declared among them, are inline
   * constants.
   */
  public static final int notification_monitoringInProgress_action_next_step;
  
  public static final int notification_monitoringInProgress_action_stop;
  
  public static final int notification_monitoringInProgress_channel_id = 2131820977;
  
  public static final int notification_monitoringInProgress_channel_name = 2131820978;
  
  public static final int notification_monitoringInProgress_msg_classic;
  
  public static final int notification_monitoringInProgress_msg_ludic;
  
  public static final int notification_monitoringInProgress_title;
  
  public static final int search_menu_title = 2131821140;
  
  public static final int status_bar_notification_info_overflow = 2131821194;
  
  public static final int system_ble_error = 2131821201;
  
  public static final int system_default_error = 2131821202;
  
  public static final int system_location_error = 2131821203;
  
  public static final int ws_language;
  
  static {
    // These assignments run once, during class initialization, before any outside read of the
    // fields can complete.
    mapbox_style_mapbox_streets = 2131820907;
    notification_monitoringInProgress_action_next_step = 2131820975;
    notification_monitoringInProgress_action_stop = 2131820976;
    notification_monitoringInProgress_msg_classic = 2131820979;
    notification_monitoringInProgress_msg_ludic = 2131820980;
    notification_monitoringInProgress_title = 2131820981;
    ws_language = 2131821272;
  }
  
  /**
   * The private constructor keeps the class a holder of static fields only.
   */
  private StringResources() {}
}
