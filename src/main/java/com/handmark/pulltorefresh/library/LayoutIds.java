/*
 * Holds a table of named int values, each a public static non-final field read as LayoutIds.name.
 * The values run from 0x7F0D0000 to 0x7F0D00CC and rise in the same order as the names sort by
 * character code. Being non-final, a field can be reassigned at runtime and is not a constant
 * expression.
 */
package com.handmark.pulltorefresh.library;

public abstract class LayoutIds {
	/**
	 * The first 28 names take the consecutive values 0x7F0D0000 through 0x7F0D001B.
	 */
	public static int abc_action_bar_title_item = 0x7F0D0000;
	public static int abc_action_bar_up_container = 0x7F0D0001;
	public static int abc_action_menu_item_layout = 0x7F0D0002;
	public static int abc_action_menu_layout = 0x7F0D0003;
	public static int abc_action_mode_bar = 0x7F0D0004;
	public static int abc_action_mode_close_item_material = 0x7F0D0005;
	public static int abc_activity_chooser_view = 0x7F0D0006;
	public static int abc_activity_chooser_view_list_item = 0x7F0D0007;
	public static int abc_alert_dialog_button_bar_material = 0x7F0D0008;
	public static int abc_alert_dialog_material = 0x7F0D0009;
	public static int abc_alert_dialog_title_material = 0x7F0D000A;
	public static int abc_cascading_menu_item_layout = 0x7F0D000B;
	public static int abc_dialog_title_material = 0x7F0D000C;
	public static int abc_expanded_menu_layout = 0x7F0D000D;
	public static int abc_list_menu_item_checkbox = 0x7F0D000E;
	public static int abc_list_menu_item_icon = 0x7F0D000F;
	public static int abc_list_menu_item_layout = 0x7F0D0010;
	public static int abc_list_menu_item_radio = 0x7F0D0011;
	public static int abc_popup_menu_header_item_layout = 0x7F0D0012;
	public static int abc_popup_menu_item_layout = 0x7F0D0013;
	public static int abc_screen_content_include = 0x7F0D0014;
	public static int abc_screen_simple = 0x7F0D0015;
	public static int abc_screen_simple_overlay_action_mode = 0x7F0D0016;
	public static int abc_screen_toolbar = 0x7F0D0017;
	public static int abc_search_dropdown_item_icons_2line = 0x7F0D0018;
	public static int abc_search_view = 0x7F0D0019;
	public static int abc_select_dialog_material = 0x7F0D001A;
	public static int abc_tooltip = 0x7F0D001B;
	/**
	 * The values jump here from 0x7F0D001B to 0x7F0D00A8, so the table does not cover its whole
	 * span.
	 */
	public static int notification_action = 0x7F0D00A8;
	public static int notification_action_tombstone = 0x7F0D00A9;
	public static int notification_template_custom_big = 0x7F0D00AA;
	public static int notification_template_icon_group = 0x7F0D00AB;
	public static int notification_template_part_chronometer = 0x7F0D00AC;
	public static int notification_template_part_time = 0x7F0D00AD;
	/**
	 * These lowercase literals are the same int type as the uppercase ones, and 0x7f0d00c4 through
	 * 0x7F0D00CA are consecutive.
	 */
	public static int ptr_refresh_header_lay = 0x7f0d00c4;
	public static int ptr_view_footer_refresh = 0x7f0d00c5;
	public static int pull_to_refresh_header_horizontal = 0x7f0d00c6;
	public static int pull_to_refresh_header_vertical = 0x7f0d00c7;
	public static int select_dialog_item_material = 0x7F0D00C8;
	public static int select_dialog_multichoice_material = 0x7F0D00C9;
	public static int select_dialog_singlechoice_material = 0x7F0D00CA;
	/**
	 * 0x7F0D00CB is skipped before this last entry.
	 */
	public static int support_simple_spinner_dropdown_item = 0x7F0D00CC;

}
