/*
 * Gathers int identifier constants under fixed names in a class that cannot be instantiated; most
 * are compile-time constants, while three are assigned in a static initializer.
 */
package resources;

public final class ResourceIds
{
	/**
	 * Fields initialized with literals are compile-time constants that Java copies into each class
	 * reading them, so a changed value reaches those classes only when they are recompiled.
	 */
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
	public static final int status_bar_notification_info_overflow = 2131821194;
	/**
	 * Blank finals set in the static block below are not compile-time constants: readers fetch
	 * them at run time, which first triggers class initialization, and they cannot serve as switch
	 * case labels.
	 */
	public static final int system_ble_error;
	public static final int system_default_error;
	public static final int system_location_error;
	public static final int app_name = 2131820572;

	static
	{
		system_ble_error = 2131821201;
		system_default_error = 2131821202;
		system_location_error = 2131821203;
	}

	private ResourceIds()
	{
	}
}
