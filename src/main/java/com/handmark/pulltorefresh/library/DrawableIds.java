/*
 * Holds a table of named int values, one public static field per name, read by other code as
 * DrawableIds.name. Every value lies between 0x7F080028 and 0x7f08031f. Down the table the values
 * rise in the same order as the names sort by character code. Because the fields are not final
 * they are not constant expressions: any code can reassign one at runtime, every later read sees
 * the new value, and none can serve as a switch case label.
 */
package com.handmark.pulltorefresh.library;

/**
 * Abstract and without instance members, so it cannot be instantiated directly and carries data
 * only in its static fields.
 */
public abstract class DrawableIds {
	/**
	 * The abc_ entries run from 0x7F080028 to 0x7F080076, but not every number in that span has a
	 * name. For example, 0x7F08002C, between abc_btn_check_material and
	 * abc_btn_check_to_on_mtrl_000, has no field. A value therefore cannot be mapped back to a
	 * name by counting offsets from the first entry.
	 */
	public static int abc_ab_share_pack_mtrl_alpha = 0x7F080028;
	public static int abc_action_bar_item_background_material = 0x7F080029;
	public static int abc_btn_borderless_material = 0x7F08002A;
	public static int abc_btn_check_material = 0x7F08002B;
	public static int abc_btn_check_to_on_mtrl_000 = 0x7F08002D;
	public static int abc_btn_check_to_on_mtrl_015 = 0x7F08002E;
	public static int abc_btn_colored_material = 0x7F08002F;
	public static int abc_btn_default_mtrl_shape = 0x7F080030;
	public static int abc_btn_radio_material = 0x7F080031;
	public static int abc_btn_radio_to_on_mtrl_000 = 0x7F080033;
	public static int abc_btn_radio_to_on_mtrl_015 = 0x7F080034;
	public static int abc_btn_switch_to_on_mtrl_00001 = 0x7F080035;
	public static int abc_btn_switch_to_on_mtrl_00012 = 0x7F080036;
	public static int abc_cab_background_internal_bg = 0x7F080037;
	public static int abc_cab_background_top_material = 0x7F080038;
	public static int abc_cab_background_top_mtrl_alpha = 0x7F080039;
	public static int abc_control_background_material = 0x7F08003A;
	public static int abc_dialog_material_background = 0x7F08003B;
	public static int abc_edit_text_material = 0x7F08003C;
	public static int abc_ic_ab_back_material = 0x7F08003D;
	public static int abc_ic_arrow_drop_right_black_24dp = 0x7F08003E;
	public static int abc_ic_clear_material = 0x7F08003F;
	public static int abc_ic_commit_search_api_mtrl_alpha = 0x7F080040;
	public static int abc_ic_go_search_api_material = 0x7F080041;
	public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7F080042;
	public static int abc_ic_menu_cut_mtrl_alpha = 0x7F080043;
	public static int abc_ic_menu_overflow_material = 0x7F080044;
	public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7F080045;
	public static int abc_ic_menu_selectall_mtrl_alpha = 0x7F080046;
	public static int abc_ic_menu_share_mtrl_alpha = 0x7F080047;
	public static int abc_ic_search_api_material = 0x7F080048;
	public static int abc_ic_voice_search_api_material = 0x7F080049;
	public static int abc_item_background_holo_dark = 0x7F08004A;
	public static int abc_item_background_holo_light = 0x7F08004B;
	public static int abc_list_divider_material = 0x7F08004C;
	public static int abc_list_divider_mtrl_alpha = 0x7F08004D;
	public static int abc_list_focused_holo = 0x7F08004E;
	public static int abc_list_longpressed_holo = 0x7F08004F;
	public static int abc_list_pressed_holo_dark = 0x7F080050;
	public static int abc_list_pressed_holo_light = 0x7F080051;
	public static int abc_list_selector_background_transition_holo_dark = 0x7F080052;
	public static int abc_list_selector_background_transition_holo_light = 0x7F080053;
	public static int abc_list_selector_disabled_holo_dark = 0x7F080054;
	public static int abc_list_selector_disabled_holo_light = 0x7F080055;
	public static int abc_list_selector_holo_dark = 0x7F080056;
	public static int abc_list_selector_holo_light = 0x7F080057;
	public static int abc_menu_hardkey_panel_mtrl_mult = 0x7F080058;
	public static int abc_popup_background_mtrl_mult = 0x7F080059;
	public static int abc_ratingbar_indicator_material = 0x7F08005A;
	public static int abc_ratingbar_material = 0x7F08005B;
	public static int abc_ratingbar_small_material = 0x7F08005C;
	public static int abc_scrubber_control_off_mtrl_alpha = 0x7F08005D;
	public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7F08005E;
	public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7F08005F;
	public static int abc_scrubber_primary_mtrl_alpha = 0x7F080060;
	public static int abc_scrubber_track_mtrl_alpha = 0x7F080061;
	public static int abc_seekbar_thumb_material = 0x7F080062;
	public static int abc_seekbar_tick_mark_material = 0x7F080063;
	public static int abc_seekbar_track_material = 0x7F080064;
	public static int abc_spinner_mtrl_am_alpha = 0x7F080065;
	public static int abc_spinner_textfield_background_material = 0x7F080066;
	public static int abc_switch_thumb_material = 0x7F080069;
	public static int abc_switch_track_mtrl_alpha = 0x7F08006A;
	public static int abc_tab_indicator_material = 0x7F08006B;
	public static int abc_tab_indicator_mtrl_alpha = 0x7F08006C;
	public static int abc_text_cursor_material = 0x7F08006D;
	/**
	 * Another gap: 0x7F08006E through 0x7F080070 have no field between the previous entry and this
	 * one.
	 */
	public static int abc_textfield_activated_mtrl_alpha = 0x7F080071;
	public static int abc_textfield_default_mtrl_alpha = 0x7F080072;
	public static int abc_textfield_search_activated_mtrl_alpha = 0x7F080073;
	public static int abc_textfield_search_default_mtrl_alpha = 0x7F080074;
	public static int abc_textfield_search_material = 0x7F080075;
	public static int abc_vector_test = 0x7F080076;

	/**
	 * After 0x7F080076 the values jump to 0x7f080122. The lowercase hex digits from here on give
	 * the same kind of int literal as the uppercase ones above, since Java hex literals ignore
	 * case.
	 */
	public static int default_ptr_flip = 0x7f080122;
	public static int default_ptr_rotate = 0x7f080123;
	public static int indicator_arrow = 0x7f0801dd;
	public static int indicator_bg_bottom = 0x7f0801de;
	public static int indicator_bg_top = 0x7f0801df;
	public static int notification_action_background = 0x7f080230;
	public static int notification_bg = 0x7f080231;
	public static int notification_bg_low = 0x7f080232;
	public static int notification_bg_low_normal = 0x7f080233;
	public static int notification_bg_low_pressed = 0x7f080234;
	public static int notification_bg_normal = 0x7f080235;
	public static int notification_bg_normal_pressed = 0x7f080236;
	/**
	 * 0x7f080237 and 0x7f080239 are skipped in this run, so the notification_ values are not
	 * contiguous.
	 */
	public static int notification_icon_background = 0x7f080238;
	public static int notification_template_icon_bg = 0x7f08023a;
	public static int notification_template_icon_low_bg = 0x7f08023b;
	public static int notification_tile_bg = 0x7f08023c;
	public static int notify_panel_notification_icon_bg = 0x7f08023d;
	public static int tooltip_frame_dark = 0x7f080302;
	public static int tooltip_frame_light = 0x7f080303;
	/**
	 * Last field and, since the values ascend with the names, the largest value in the table.
	 */
	public static int white_ptr_rotate = 0x7f08031f;

}
