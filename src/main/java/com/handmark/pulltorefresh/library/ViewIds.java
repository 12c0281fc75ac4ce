/*
 * Holds a table of named int values, one public static non-final field per name, read as
 * ViewIds.name. The values run from 0x7F0A0034 to 0x7F0A0410 and rise in the same order as the
 * names sort by character code, with many numbers in between left unnamed. Because the fields are
 * not final they are not constant expressions, so they cannot be switch case labels and any code
 * may reassign them at runtime. None of these values falls in the 0x7F08 range of DrawableIds or
 * the 0x7F0D range of LayoutIds, so the three tables never share a value.
 */
package com.handmark.pulltorefresh.library;

/**
 * Abstract with no instance members, so only its static fields carry data.
 */
public abstract class ViewIds {
	/**
	 * The first 20 entries, action_bar through add, take the consecutive values 0x7F0A0034 through
	 * 0x7F0A0047.
	 */
	public static int action_bar = 0x7F0A0034;
	public static int action_bar_activity_content = 0x7F0A0035;
	public static int action_bar_container = 0x7F0A0036;
	public static int action_bar_root = 0x7F0A0037;
	public static int action_bar_spinner = 0x7F0A0038;
	public static int action_bar_subtitle = 0x7F0A0039;
	public static int action_bar_title = 0x7F0A003A;
	public static int action_container = 0x7F0A003B;
	public static int action_context_bar = 0x7F0A003C;
	public static int action_divider = 0x7F0A003D;
	public static int action_image = 0x7F0A003E;
	public static int action_menu_divider = 0x7F0A003F;
	public static int action_menu_presenter = 0x7F0A0040;
	public static int action_mode_bar = 0x7F0A0041;
	public static int action_mode_bar_stub = 0x7F0A0042;
	public static int action_mode_close_button = 0x7F0A0043;
	public static int action_text = 0x7F0A0044;
	public static int actions = 0x7F0A0045;
	public static int activity_chooser_view_content = 0x7F0A0046;
	public static int add = 0x7F0A0047;
	/**
	 * From here on the values leave gaps; for example, 0x7F0A0048 through 0x7F0A004B have no name,
	 * so an unlisted value need not belong to any field.
	 */
	public static int alertTitle = 0x7F0A004C;
	public static int async = 0x7F0A005C;
	public static int automatic = 0x7F0A0064;
	public static int blocking = 0x7F0A006D;
	public static int bottom = 0x7F0A006F;
	public static int buttonPanel = 0x7F0A00AB;
	public static int checkbox = 0x7F0A00BC;
	public static int chronometer = 0x7F0A00BE;
	public static int content = 0x7F0A00D2;
	public static int contentPanel = 0x7F0A00D3;
	public static int custom = 0x7F0A00DD;
	public static int customPanel = 0x7F0A00DE;
	public static int decor_content_parent = 0x7F0A00E4;
	public static int default_activity_button = 0x7F0A00E5;
	public static int edit_query = 0x7F0A0106;
	public static int end = 0x7F0A010A;
	public static int expand_activities_button = 0x7F0A0146;
	public static int expanded_menu = 0x7F0A0147;
	public static int fl_inner = 0x7F0A015F;
	public static int forever = 0x7F0A0164;
	public static int gridview = 0x7F0A016E;
	public static int group_divider = 0x7F0A016F;
	public static int hardware = 0x7F0A0174;
	public static int home = 0x7F0A017B;
	public static int icon = 0x7F0A0181;
	public static int icon_group = 0x7F0A0182;
	public static int image = 0x7F0A0187;
	public static int info = 0x7F0A0195;
	public static int italic = 0x7F0A019B;
	public static int item_touch_helper_previous_elevation = 0x7F0A019C;
	public static int left = 0x7F0A01EB;
	public static int line1 = 0x7F0A01EF;
	public static int line3 = 0x7F0A01F0;
	public static int listMode = 0x7F0A01F2;
	public static int list_item = 0x7F0A01F3;
	public static int lottie_layer_name = 0x7F0A01FB;
	public static int message = 0x7F0A021D;
	public static int multiply = 0x7F0A023E;
	public static int none = 0x7F0A0251;
	public static int normal = 0x7F0A0252;
	public static int notification_background = 0x7F0A0254;
	public static int notification_main_column = 0x7F0A0255;
	public static int notification_main_column_container = 0x7F0A0256;
	public static int parentPanel = 0x7F0A0273;
	public static int progress_circular = 0x7F0A0284;
	public static int progress_horizontal = 0x7F0A0285;
	/**
	 * The two ptr_ui_footer_loading_ fields hold consecutive values, as do the four
	 * pull_to_refresh_ fields from 0x7F0A029C to 0x7F0A029F.
	 */
	public static int ptr_ui_footer_loading_bar = 0x7F0A0296;
	public static int ptr_ui_footer_loading_tv = 0x7F0A0297;
	public static int pull_to_refresh_image = 0x7F0A029C;
	public static int pull_to_refresh_progress = 0x7F0A029D;
	public static int pull_to_refresh_sub_text = 0x7F0A029E;
	public static int pull_to_refresh_text = 0x7F0A029F;
	public static int radio = 0x7F0A02A0;
	public static int restart = 0x7F0A02A6;
	public static int reverse = 0x7F0A02A8;
	public static int right = 0x7F0A02AA;
	public static int right_icon = 0x7F0A02AC;
	public static int right_side = 0x7F0A02AD;
	public static int screen = 0x7F0A02C3;
	public static int scrollIndicatorDown = 0x7F0A02C5;
	public static int scrollIndicatorUp = 0x7F0A02C6;
	/**
	 * scrollView and scrollview are separate fields with different values, so a lookup by name
	 * must match case exactly.
	 */
	public static int scrollView = 0x7F0A02C7;
	public static int scrollview = 0x7F0A02C9;
	/**
	 * search_badge through search_voice_btn form an unbroken run from 0x7F0A02CA to 0x7F0A02D3.
	 */
	public static int search_badge = 0x7F0A02CA;
	public static int search_bar = 0x7F0A02CB;
	public static int search_button = 0x7F0A02CC;
	public static int search_close_btn = 0x7F0A02CD;
	public static int search_edit_frame = 0x7F0A02CE;
	public static int search_go_btn = 0x7F0A02CF;
	public static int search_mag_icon = 0x7F0A02D0;
	public static int search_plate = 0x7F0A02D1;
	public static int search_src_text = 0x7F0A02D2;
	public static int search_voice_btn = 0x7F0A02D3;
	public static int select_dialog_listview = 0x7F0A02D5;
	public static int shortcut = 0x7F0A02DA;
	public static int software = 0x7F0A02E6;
	public static int spacer = 0x7F0A02E8;
	public static int split_action_bar = 0x7F0A02ED;
	public static int src_atop = 0x7F0A02F2;
	public static int src_in = 0x7F0A02F3;
	public static int src_over = 0x7F0A02F4;
	public static int start = 0x7F0A02F6;
	public static int submenuarrow = 0x7F0A0303;
	public static int submit_area = 0x7F0A0304;
	public static int tabMode = 0x7F0A030C;
	public static int tag_transition_group = 0x7F0A0321;
	public static int tag_unhandled_key_event_manager = 0x7F0A0322;
	public static int tag_unhandled_key_listeners = 0x7F0A0323;
	public static int text = 0x7F0A0325;
	public static int text2 = 0x7F0A0326;
	public static int textSpacerNoButtons = 0x7F0A0329;
	public static int textSpacerNoTitle = 0x7F0A032A;
	public static int time = 0x7F0A033A;
	public static int title = 0x7F0A033B;
	/**
	 * Sorts before title_template because 'D' comes before '_' in character order, which is why
	 * its value is lower.
	 */
	public static int titleDividerNoCustom = 0x7F0A033C;
	public static int title_template = 0x7F0A0340;
	public static int top = 0x7F0A034F;
	public static int topPanel = 0x7F0A0350;
	/**
	 * The values jump here from 0x7F0A0350 to 0x7F0A03EB.
	 */
	public static int uniform = 0x7F0A03EB;
	public static int up = 0x7F0A03ED;
	public static int webview = 0x7F0A0407;
	/**
	 * Last entry and largest value in the table.
	 */
	public static int wrap_content = 0x7F0A0410;

}
