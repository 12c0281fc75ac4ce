/*
 * Keeps a flat table of named int values as public static fields of an abstract class, so other
 * code reads them as DrawableRes.name without creating anything. None of the fields is final, so
 * none is a compile-time constant: the compiler does not copy the numbers into the classes that
 * use them, each read fetches the field's current value, and any code may assign a new one. Blank
 * lines split the fields into blocks whose names share a prefix, but related names are also spread
 * over several blocks.
 */
package com.calnonia.yuliyuli;

/**
 * Declared abstract with no abstract methods, so it cannot be instantiated with new; it only holds
 * static state, which is set up once when the class is first initialised.
 */
public abstract class DrawableRes {
    /**
     * Stands alone in its block; 2131230842 sits just below beike (2131230845) and the bg_chat_
     * fields, which begin at 2131230846 with bg_chat_ai_action_btn.
     */
    public static int anim_chat_heart = 2131230842;

    public static int notification_icon = 2131231287;

    /**
     * bg_home_nav_bar is unrelated in value to the home_ic_ fields below it: 2131230882 against a
     * run that starts at 2131231109.
     */
    public static int bg_home_nav_bar = 2131230882;
    /**
     * The home_ic_ fields form one unbroken run from 2131231109 to 2131231119 whose order follows
     * the names: city 2131231109, city_selected 2131231110, city_unselected 2131231111, then me at
     * 2131231112 before message at 2131231115, although message is declared first.
     */
    public static int home_ic_nav_city = 2131231109;
    public static int home_ic_nav_message = 2131231115;
    public static int home_ic_nav_me = 2131231112;
    public static int home_ic_nav_city_selected = 2131231110;
    public static int home_ic_nav_city_unselected = 2131231111;
    public static int home_ic_nav_message_selected = 2131231116;
    public static int home_ic_nav_message_unselected = 2131231117;
    public static int home_ic_nav_me_selected = 2131231113;
    public static int home_ic_nav_me_unselected = 2131231114;
    public static int home_ic_right_menu_collapse = 2131231118;
    public static int home_ic_right_menu_expand = 2131231119;

    /**
     * Three consecutive values in name order: bg_decor 2131231487, ic_error 2131231488, ic_success
     * 2131231489.
     */
    public static int toast_bg_decor = 2131231487;
    public static int toast_ic_error = 2131231488;
    public static int toast_ic_success = 2131231489;

    /**
     * Declaration order does not match value order here: common_bg_page_grid holds 2131230948, far
     * below common_ic_page_state_empty at 2131230993, and common_ic_page_right_bottom_decor
     * (2131230992) is one below state_empty though declared after it.
     */
    public static int common_ic_page_state_empty = 2131230993;
    public static int common_ic_page_right_bottom_decor = 2131230992;
    public static int common_bg_page_grid = 2131230948;
    public static int common_ic_star_info_logo = 2131231000;

    public static int common_ic_right_go = 2131230994;
    public static int common_bg_invitation_role_mask = 2131230947;
    public static int common_ic_input_clear = 2131230979;

    /**
     * apple, email, google and loading hold 2131230986 to 2131230989 in that order;
     * bottom_sheet_dialog_close at 2131230972 and star_dream_default_bg at 2131230998 lie outside
     * that run.
     */
    public static int common_ic_logo_apple = 2131230986;
    public static int common_ic_logo_email = 2131230987;
    public static int common_ic_logo_google = 2131230988;
    public static int common_ic_logo_loading = 2131230989;
    public static int common_ic_bottom_sheet_dialog_close = 2131230972;
    public static int common_ic_star_dream_default_bg = 2131230998;

    public static int beike = 2131230845;

    /**
     * Listed in falling value order, logo 2131231205 down to btn_account 2131231202, so by name
     * order the numbers rise from btn_account up to logo.
     */
    public static int login_ic_logo = 2131231205;
    public static int login_ic_customer = 2131231204;
    public static int login_ic_btn_email = 2131231203;
    public static int login_ic_btn_account = 2131231202;

    public static int email_dialog_login_bg = 2131231017;
    public static int login_bg_email_input = 2131231201;

    /**
     * unchecked is listed first but holds the higher value, 2131231161, one above checked at
     * 2131231160.
     */
    public static int ic_dislike_radio_unchecked = 2131231161;
    public static int ic_dislike_radio_checked = 2131231160;
    public static int bg_dislike_submit_btn = 2131230877;

    /**
     * chat_star_dream_bg_mask, 2131230920, opens an unbroken run through
     * chat_star_dream_scene_title_star at 2131230939 whose other members are declared much further
     * down.
     */
    public static int chat_star_dream_bg_mask = 2131230920;

    /**
     * idle 2131230940, playing 2131230941 and retry 2131230942 follow straight after the
     * chat_star_dream_ run; chat_ic_session_del at 2131230919 sits just before that run.
     */
    public static int chat_voice_playing = 2131230941;
    public static int chat_voice_retry = 2131230942;
    public static int ic_chat_retry = 2131231154;
    public static int chat_voice_idle = 2131230940;
    public static int chat_ic_session_del = 2131230919;
    /**
     * The ic_chat_menu_ fields, split between this block and a later one holding delete, edit and
     * report, form the unbroken run 2131231145 to 2131231153 in name order; each _selected value
     * is one above its plain form, e.g. upvote 2131231152 and upvote_selected 2131231153.
     */
    public static int ic_chat_menu_copy = 2131231145;
    public static int ic_chat_menu_respond = 2131231150;
    public static int ic_chat_menu_quote = 2131231148;
    public static int ic_chat_menu_respond_selected = 2131231151;
    public static int ic_chat_menu_upvote = 2131231152;
    public static int ic_chat_menu_upvote_selected = 2131231153;

    /**
     * The farewell fields take 2131230878 to 2131230880 in name order, while the bg_dialog_btn_
     * fields are declared in falling order: secondary 2131230866, retry 2131230865, primary
     * 2131230864.
     */
    public static int bg_farewell_choice_dialog = 2131230878;
    public static int bg_farewell_choice_option = 2131230879;
    public static int bg_farewell_choice_option_corner = 2131230880;
    public static int ic_farewell_option_arrow = 2131231164;
    public static int ic_dialog_close = 2131231159;
    public static int bg_dialog_btn_secondary = 2131230866;
    public static int bg_dialog_btn_retry = 2131230865;
    public static int bg_dialog_btn_primary = 2131230864;

    public static int ic_push_banner_close = 2131231176;

    /**
     * content 2131230943, tab_selected 2131230944 and tab_unselected 2131230945 continue directly
     * after the chat_voice_ run.
     */
    public static int chronicle_bg_tab_selected = 2131230944;
    public static int chronicle_bg_tab_unselected = 2131230945;
    public static int chronicle_bg_content = 2131230943;

    /**
     * The role_star_dream_memory_ fields span 2131231463 to 2131231467 without a gap once
     * button_star and card_bg, declared near the end of the class, are counted.
     */
    public static int role_star_dream_memory_button_bg = 2131231463;
    public static int role_star_dream_memory_title_star = 2131231467;
    public static int role_star_dream_memory_footer_text = 2131231466;

    /**
     * The tab values 2131231469 and 2131231470 are followed by the session_fresh_ fields
     * (2131231471 to 2131231474) and then shell_account_bg at 2131231475.
     */
    public static int session_bg_tab_selected = 2131231469;
    public static int session_bg_tab_unselected = 2131231470;

    /**
     * 2131230908 lies one above bg_toast_new_dynamic and one below bg_toast_relation_upgrade, both
     * declared later.
     */
    public static int bg_toast_new_dynamic_action = 2131230908;

    /**
     * mask_recommend_character_pic, 2131231219, is one above mask_find_character_avatar; the
     * recommend_ fields fill 2131231438 to 2131231441 in name order (desc, dialog, match_rate,
     * name_decor) though declared otherwise.
     */
    public static int mask_recommend_character_pic = 2131231219;
    public static int recommend_bg_character_match_rate = 2131231440;
    public static int recommend_ic_character_name_decor = 2131231441;
    public static int recommend_bg_character_desc = 2131231438;
    public static int recommend_bg_character_dialog = 2131231439;

    /**
     * The role_detail_ names make one unbroken run from card_bg at 2131231447 to voice_quote_right
     * at 2131231459, spread over this block, the next and two single entries further down; no_data
     * is 2131231451 and playing_icon 2131231452.
     */
    public static int role_detail_no_data = 2131231451;
    public static int role_detail_playing_icon = 2131231452;
    public static int role_detail_chat_icon = 2131231448;
    public static int role_detail_level_icon = 2131231450;

    /**
     * Name order fixes the values: bubble_bg 2131231453, button_bg 2131231454, loading 2131231455,
     * pause 2131231456, play 2131231457, quote_left 2131231458, quote_right 2131231459.
     */
    public static int role_detail_voice_bubble_bg = 2131231453;
    public static int role_detail_voice_pause = 2131231456;
    public static int role_detail_voice_play = 2131231457;
    public static int role_detail_voice_button_bg = 2131231454;
    public static int role_detail_voice_loading = 2131231455;
    public static int role_detail_voice_quote_left = 2131231458;
    public static int role_detail_voice_quote_right = 2131231459;

    /**
     * The icon_ fields here, together with icon_membership_benefit_star, icon_check_circle and
     * icon_uncheck_circle declared later, cover 2131231183 to 2131231196 with no gap, e.g.
     * icon_mine_archive 2131231187 and icon_mine_copy 2131231188.
     */
    public static int shell_account_bg = 2131231475;
    public static int icon_mine_vip = 2131231190;
    public static int icon_mine_vip_bg = 2131231191;
    public static int icon_mine_shell = 2131231189;
    public static int icon_shell_small = 2131231195;
    public static int icon_mine_archive = 2131231187;
    public static int icon_mine_copy = 2131231188;
    public static int icon_me_vip_title = 2131231185;
    public static int icon_setting = 2131231194;
    public static int icon_photo_emtry = 2131231192;
    public static int icon_role_header = 2131231193;
    public static int icon_common_cat_emtry = 2131231184;
    /**
     * 2131231240 comes right after the member_ fields, which end at 2131231239, and just before
     * mine_ic_vip_title at 2131231241.
     */
    public static int mine_bg_default_avatar_top = 2131231240;

    /**
     * Declared out of order, yet the nine stardream_detail_ values fill 2131231477 to 2131231485
     * exactly, from bg_bottom_with_text to ic_watermark.
     */
    public static int stardream_detail_bg_role_grid = 2131231481;
    public static int stardream_detail_bg_location = 2131231478;
    public static int stardream_detail_ic_name_star = 2131231482;
    public static int stardream_detail_bg_paper = 2131231479;
    public static int stardream_detail_ic_watermark = 2131231485;
    public static int stardream_detail_bg_photo_frame = 2131231480;
    public static int stardream_detail_bg_bottom_with_text = 2131231477;
    public static int stardream_detail_ic_section_star = 2131231484;
    public static int stardream_detail_ic_role_decor = 2131231483;

    /**
     * mark_left, mark_right and underline take 2131231237 to 2131231239, immediately after the
     * member_ic_ block.
     */
    public static int member_onboarding_name_underline = 2131231239;
    public static int member_onboarding_name_mark_left = 2131231237;
    public static int member_onboarding_name_mark_right = 2131231238;

    /**
     * The seven member_ic_ values cover 2131231230 to 2131231236 in name order, from content_bg to
     * title_bg; the hk_ pair holds 2131231232 and 2131231233.
     */
    public static int member_ic_daoqi_title = 2131231231;
    public static int member_ic_no_daoqi_title = 2131231234;
    public static int member_ic_title_bg = 2131231236;
    public static int member_ic_quan = 2131231235;
    public static int member_ic_hk_no_daoqi_title = 2131231233;
    public static int member_ic_content_bg = 2131231230;
    public static int member_ic_hk_daoqi_title = 2131231232;

    /**
     * icon_membership_benefit_star, 2131231186, belongs to the icon_ run, while
     * ic_member_first_success_gift at 2131231170 falls outside it.
     */
    public static int icon_membership_benefit_star = 2131231186;
    public static int ic_member_first_success_gift = 2131231170;

    public static int icon_check_circle = 2131231183;
    public static int icon_uncheck_circle = 2131231196;

    /**
     * question_bg, question_normal_bg and question_select_bg take 2131231435, 2131231436 and
     * 2131231437.
     */
    public static int question_bg = 2131231435;
    public static int question_normal_bg = 2131231436;
    public static int question_select_bg = 2131231437;

    /**
     * bg_splash at 2131230896 and ic_splash_launcher_inset at 2131231178 are far apart in value
     * despite the shared word.
     */
    public static int bg_splash = 2131230896;

    public static int ic_splash_launcher_inset = 2131231178;

    /**
     * The common_ic_ values here are scattered, e.g. long_bg 2131230990 and lock 2131230985, and
     * video_play at 2131231518 is far above the other values in this block.
     */
    public static int common_ic_user_default_bg = 2131231002;
    public static int common_ic_star_bg = 2131230997;
    public static int common_ic_long_bg = 2131230990;
    public static int common_ic_lock = 2131230985;
    public static int common_ic_litter_star = 2131230982;
    public static int common_ic_small_lock = 2131230995;
    public static int common_ic_small_warn = 2131230996;
    public static int bg_inspiration_item = 2131230884;
    public static int video_play = 2131231518;

    public static int common_ic_clock = 2131230975;

    public static int common_ic_default_avatar = 2131230977;
    public static int common_ic_crown_title = 2131230976;

    public static int common_ic_llm_bt_bg = 2131230983;
    public static int common_ic_chat_bg = 2131230974;
    /**
     * Numbered in name order, dialog_bg 2131231006, item_bg 2131231007, tab_normal 2131231008 and
     * tab_selected 2131231009, though tab_selected is declared before tab_normal.
     */
    public static int debug_tab_selected = 2131231009;
    public static int debug_tab_normal = 2131231008;
    public static int common_ic_toolbar_back = 2131231001;
    public static int debug_item_bg = 2131231007;

    /**
     * comment 2131231471, like 2131231472, like_selected 2131231473 and report 2131231474 follow
     * name order, while the declarations start with report.
     */
    public static int session_fresh_ic_report = 2131231474;
    public static int session_fresh_ic_comment = 2131231471;
    public static int session_fresh_ic_like_selected = 2131231473;
    public static int session_fresh_ic_like = 2131231472;

    public static int mask_find_character_avatar = 2131231218;

    /**
     * The profile_ fields run 2131231365 to 2131231371; each _selected gender value is one above
     * its plain form, female 2131231367 and female_selected 2131231368, male 2131231369 and
     * male_selected 2131231370.
     */
    public static int profile_bg_guide = 2131231365;
    public static int profile_ic_birthday_decor = 2131231366;
    public static int profile_logo_yuliyuli = 2131231371;
    public static int profile_ic_gender_male = 2131231369;
    public static int profile_ic_gender_female = 2131231367;
    public static int profile_ic_gender_female_selected = 2131231368;
    public static int profile_ic_gender_male_selected = 2131231370;

    public static int bg_status_tag = 2131230905;

    public static int star_dream_loading = 2131231476;
    public static int common_ic_star_dream_item_bg = 2131230999;

    public static int common_ic_button_nav_arrow_right = 2131230973;

    public static int common_ic_member_card_bg = 2131230991;

    public static int common_ic_invite_star_dream_card_bg = 2131230980;
    /**
     * The eleven onboarding_identity_ fields fill 2131231294 to 2131231304 in name order, arrow
     * first and title_star last, whatever their declared order.
     */
    public static int onboarding_identity_guest_bg = 2131231300;
    public static int onboarding_identity_arrow = 2131231294;
    public static int onboarding_identity_prompt_bg = 2131231301;
    public static int onboarding_identity_sparkle = 2131231302;
    public static int onboarding_identity_claim_btn_bg = 2131231298;
    public static int onboarding_identity_stamp = 2131231303;
    public static int onboarding_identity_card_frame = 2131231297;
    public static int onboarding_identity_card_badge = 2131231296;
    public static int onboarding_identity_avatar_frame = 2131231295;
    public static int onboarding_identity_enter_pass_title = 2131231299;
    public static int onboarding_identity_title_star = 2131231304;

    public static int role_detail_card_bg = 2131231447;

    public static int bg_inspiration_edit_btn = 2131230883;

    public static int bg_dialog_edit_message_input = 2131230871;

    /**
     * 2131230876 is one above bg_dialog_xinyu_loading, declared later;
     * progress_xinyu_progress_loading at 2131231372 follows profile_logo_yuliyuli.
     */
    public static int bg_dialog_xinyu_progress_loading = 2131230876;
    public static int progress_xinyu_progress_loading = 2131231372;

    public static int bg_common_bottom_sheet_dialog = 2131230862;

    public static int report_icon = 2131231443;
    public static int recommended_icon = 2131231442;

    public static int input_send = 2131231200;

    /**
     * With entries declared further down, the bg_star_dream_ fields form the run 2131230897 to
     * 2131230904, from ai_bubble to intro_panel.
     */
    public static int bg_star_dream_confirm_dialog = 2131230899;
    public static int bg_star_dream_confirm_message = 2131230900;
    public static int bg_star_dream_ai_bubble = 2131230897;

    public static int bg_inspiration_panel = 2131230885;

    public static int bg_star_dream_intro_panel = 2131230904;
    public static int bg_star_dream_intro_btn = 2131230903;
    /**
     * preset 2131231179, shell 2131231180 and timeout 2131231181 follow directly after
     * ic_splash_launcher_inset.
     */
    public static int ic_star_dream_intro_shell = 2131231180;
    public static int ic_star_dream_intro_preset = 2131231179;
    public static int ic_star_dream_intro_timeout = 2131231181;

    /**
     * The ic_chat_ fields here and in later blocks span 2131231132 (ai_retry) to 2131231156
     * (star_dream_retry) without gaps; the bg_chat_ ones likewise span 2131230846 to 2131230861,
     * e.g. send_btn 2131230859 one below send_btn_active.
     */
    public static int ic_chat_media_attachment_close = 2131231140;
    public static int bg_chat_media_attachment_thumb = 2131230855;
    public static int ic_chat_media_upload_failed = 2131231144;
    public static int bg_chat_ai_bubble = 2131230847;
    public static int bg_chat_user_bubble = 2131230861;
    public static int ic_chat_item_error = 2131231137;
    public static int ic_chat_media_close = 2131231142;
    public static int bg_chat_ai_fail_banner = 2131230848;
    public static int bg_chat_back_btn = 2131230849;
    public static int ic_chat_level_star = 2131231138;
    public static int bg_chat_item_avatar = 2131230852;
    public static int bg_chat_level_badge = 2131230854;
    public static int bg_chat_quote_bar = 2131230858;
    public static int bg_chat_input_bar = 2131230850;
    public static int bg_chat_send_btn_active = 2131230860;
    public static int bg_chat_send_btn = 2131230859;
    public static int ic_chat_send = 2131231155;
    public static int ic_chat_media_add = 2131231139;

    public static int ic_chat_star_dream_retry = 2131231156;
    public static int ic_chat_ai_retry = 2131231132;
    public static int ic_chat_close = 2131231133;
    public static int bg_star_dream_conflict_dialog = 2131230901;
    public static int ic_inspiration_edit = 2131231165;

    public static int bg_recommend_character_flow_tag = 2131230895;

    /**
     * guide_question_n equals 2131231103 plus n minus 1, so guide_question_3 is 2131231105;
     * guide_star_icon continues the run at 2131231108.
     */
    public static int guide_question_1 = 2131231103;
    public static int guide_question_2 = 2131231104;
    public static int guide_question_3 = 2131231105;
    public static int guide_question_4 = 2131231106;
    public static int guide_question_5 = 2131231107;
    public static int guide_star_icon = 2131231108;

    public static int role_about_star = 2131231445;
    public static int role_about_cat = 2131231444;

    /**
     * bg 2131231460, lock 2131231461 and red_icon 2131231462 sit just before the
     * role_star_dream_memory_ run at 2131231463.
     */
    public static int role_friend_bg = 2131231460;
    public static int role_friend_red_icon = 2131231462;
    public static int role_friend_lock = 2131231461;

    /**
     * The planet_ fields, scattered across many blocks, fill 2131231305
     * (planet_bg_destination_option) to 2131231364 (planet_role_ic_filter) without gaps;
     * planet_ic_city_drop_down is 2131231332.
     */
    public static int planet_ic_city_drop_down = 2131231332;

    public static int planet_ic_current_location_star = 2131231333;

    public static int planet_ic_find_character_location = 2131231336;
    public static int planet_ic_location_intel_star = 2131231338;
    /**
     * 2131230881 lies outside the planet_ range even though this field is declared among planet_
     * fields.
     */
    public static int bg_find_character_location = 2131230881;
    public static int planet_bg_location_star_dream_btn = 2131231312;
    public static int planet_bg_location_star_dream_card = 2131231313;
    public static int planet_bg_find_character_cancel_btn = 2131231307;
    public static int planet_bg_find_character_confirm_btn = 2131231308;
    public static int planet_bg_location_intel_panel = 2131231311;
    public static int planet_bg_find_character_map_btn = 2131231310;
    public static int planet_bg_find_character_dialog = 2131231309;
    public static int planet_bg_map_location_name = 2131231315;
    public static int planet_bg_map_intel = 2131231314;
    public static int planet_bg_map_marker_normal_place = 2131231316;
    public static int planet_ic_location_intel_close = 2131231337;
    public static int planet_ic_location_intel_title_line = 2131231339;

    public static int planet_ic_stardream_logo = 2131231349;
    public static int planet_ic_start_dream = 2131231350;
    public static int planet_ic_region_option_location = 2131231348;

    public static int bg_dialog_privacy_btn_agree = 2131230874;

    /**
     * arc, en_left, en_right and go_arrow take 2131231351 to 2131231354 in that order.
     */
    public static int planet_bg_switch_planet = 2131231325;
    public static int planet_ic_switch_planet_arc = 2131231351;
    public static int planet_ic_switch_planet_en_left = 2131231352;
    public static int planet_ic_switch_planet_en_right = 2131231353;
    public static int planet_ic_switch_planet_go_arrow = 2131231354;

    public static int planet_bg_switch_planet_button = 2131231326;

    /**
     * By name order the markers run anim 2131231343, popup_decor_line 2131231344, selected
     * 2131231345, unselected 2131231346, though anim is declared third.
     */
    public static int planet_ic_map_marker_selected = 2131231345;
    public static int planet_ic_map_marker_unselected = 2131231346;
    public static int planet_ic_map_marker_anim = 2131231343;
    public static int planet_ic_map_marker_popup_decor_line = 2131231344;

    /**
     * common_good_clicked_icon, 2131230952, is one below common_good_icon; the checkbox pair is
     * 2131230949 and 2131230950, and city_item_report is 2131230946.
     */
    public static int city_item_report = 2131230946;
    public static int common_good_icon = 2131230953;
    public static int common_good_clicked_icon = 2131230952;
    public static int common_checkbox_selected = 2131230949;
    public static int common_checkbox_unselected = 2131230950;

    /**
     * These fill places inside the bg_chat_ and bg_dialog_ ranges begun earlier, e.g.
     * bg_chat_input_bar_transparent at 2131230851 sits right after bg_chat_input_bar at
     * 2131230850.
     */
    public static int bg_chat_ai_action_btn = 2131230846;
    public static int bg_chat_input_bar_transparent = 2131230851;
    public static int bg_chat_item_system = 2131230853;
    public static int bg_chat_media_panel = 2131230856;
    public static int bg_chat_message_quote_bubble = 2131230857;
    public static int bg_common_dialog_rounded_dark = 2131230863;
    public static int bg_dialog_confirm_btn_cancel = 2131230867;
    public static int bg_dialog_confirm_btn_confirm = 2131230868;
    public static int bg_dialog_confirm_btn_destructive = 2131230869;
    public static int bg_dialog_confirm_btn_secondary_dark = 2131230870;
    public static int bg_dialog_invite_code_confirm_btn = 2131230872;
    public static int bg_dialog_invite_code_input = 2131230873;
    public static int bg_dialog_xinyu_loading = 2131230875;
    public static int bg_invitation_dialog_avatar = 2131230886;
    public static int bg_invitation_dialog_card = 2131230887;
    public static int bg_invitation_dialog_scrim = 2131230888;
    public static int bg_mention_at_btn = 2131230889;
    public static int bg_mention_dialog = 2131230890;
    public static int bg_online_status = 2131230891;
    public static int bg_page_state_retry_btn = 2131230892;
    public static int bg_star_dream_confirm_btn_primary = 2131230898;
    public static int bg_star_dream_conflict_image_overlay = 2131230902;
    public static int bg_toast = 2131230906;
    public static int bg_toast_new_dynamic = 2131230907;
    public static int bg_toast_relation_upgrade = 2131230909;
    public static int bg_unread_badge = 2131230910;

    /**
     * Continues the chat_star_dream_ run that starts with chat_star_dream_bg_mask, filling
     * 2131230921 to 2131230939 in name order.
     */
    public static int chat_star_dream_invitation_failed_bg = 2131230921;
    public static int chat_star_dream_lock_card_bg = 2131230922;
    public static int chat_star_dream_lock_continue_btn_bg = 2131230923;
    public static int chat_star_dream_lock_continue_btn_star = 2131230924;
    public static int chat_star_dream_memory_button_bg = 2131230925;
    public static int chat_star_dream_memory_button_star = 2131230926;
    public static int chat_star_dream_memory_card_bg = 2131230927;
    public static int chat_star_dream_memory_corner_star = 2131230928;
    public static int chat_star_dream_memory_footer_text = 2131230929;
    public static int chat_star_dream_memory_title_divider = 2131230930;
    public static int chat_star_dream_scene_btn_star = 2131230931;
    public static int chat_star_dream_scene_continue_btn_bg = 2131230932;
    public static int chat_star_dream_scene_footer_text = 2131230933;
    public static int chat_star_dream_scene_in_progress_bg = 2131230934;
    public static int chat_star_dream_scene_pending_bg = 2131230935;
    public static int chat_star_dream_scene_section_left = 2131230936;
    public static int chat_star_dream_scene_section_right = 2131230937;
    public static int chat_star_dream_scene_start_btn_bg = 2131230938;
    public static int chat_star_dream_scene_title_star = 2131230939;

    public static int common_ic_info_hint = 2131230978;
    public static int common_ic_item_nav_right_arrow = 2131230981;
    public static int common_ic_loading = 2131230984;
    public static int debug_dialog_bg = 2131231006;

    /**
     * edit, end and inspiration take 2131231134 to 2131231136; menu_delete, menu_edit and
     * menu_report hold 2131231146, 2131231147 and 2131231149 inside the menu run.
     */
    public static int ic_chat_edit = 2131231134;
    public static int ic_chat_end = 2131231135;
    public static int ic_chat_inspiration = 2131231136;
    public static int ic_chat_media_camera = 2131231141;
    public static int ic_chat_media_image = 2131231143;
    public static int ic_chat_menu_delete = 2131231146;
    public static int ic_chat_menu_edit = 2131231147;
    public static int ic_chat_menu_report = 2131231149;

    public static int mine_ic_vip_title = 2131231241;

    /**
     * Many of the planet_ values are declared here, from planet_bg_destination_option at
     * 2131231305 to planet_role_ic_filter at 2131231364.
     */
    public static int planet_bg_destination_option = 2131231305;
    public static int planet_bg_destination_switch = 2131231306;
    public static int planet_bg_region_character_card = 2131231317;
    public static int planet_bg_region_character_confirm_btn = 2131231318;
    public static int planet_bg_region_character_detail_btn = 2131231319;
    public static int planet_bg_region_character_profile = 2131231320;
    public static int planet_bg_region_option_selected_glow = 2131231321;
    public static int planet_bg_region_option_unselected = 2131231322;
    public static int planet_bg_region_select_btn = 2131231323;
    public static int planet_bg_region_switch = 2131231324;
    public static int planet_bg_switch_planet_selected_glow = 2131231327;
    public static int planet_bg_switch_planet_surface = 2131231328;
    public static int planet_fg_region_option_selected = 2131231329;
    public static int planet_fg_region_option_unselected = 2131231330;
    public static int planet_ic_chronicle = 2131231331;
    public static int planet_ic_destination_switch = 2131231334;
    public static int planet_ic_destination_title_divider = 2131231335;
    public static int planet_ic_map_coordinate = 2131231340;
    public static int planet_ic_map_intel_branch = 2131231341;
    public static int planet_ic_map_intel_exclamation = 2131231342;
    public static int planet_ic_region_name_decor = 2131231347;
    public static int planet_ic_tab_city_anim = 2131231355;
    public static int planet_ic_tab_city_selected = 2131231356;
    public static int planet_ic_tab_city_unselected = 2131231357;
    public static int planet_ic_tab_fresh_selected = 2131231358;
    public static int planet_ic_tab_fresh_unselected = 2131231359;
    public static int planet_img_destination_title = 2131231360;
    public static int planet_role_bg_find_ta_btn = 2131231361;
    public static int planet_role_bg_list_item = 2131231362;
    public static int planet_role_bg_private_chat_btn = 2131231363;
    public static int planet_role_ic_filter = 2131231364;

    /**
     * role_btn_bg 2131231446, role_detail_ic_location 2131231449, the memory button_star and
     * card_bg at 2131231464 and 2131231465, and role_start_btn_icon 2131231468 fill places inside
     * the role_ ranges.
     */
    public static int role_btn_bg = 2131231446;
    public static int role_detail_ic_location = 2131231449;
    public static int role_star_dream_memory_button_star = 2131231464;
    public static int role_star_dream_memory_card_bg = 2131231465;
    public static int role_start_btn_icon = 2131231468;
}
