/*
 * Holds a flat table of named integers: an abstract class whose only members are public static int
 * fields, each set by its own initializer to an integer literal, with no methods and only the
 * implicit constructor. Code reads a value by qualifying the field with the class name. The first
 * such read initializes the class, which runs every initializer in textual order. No initializer
 * reads another field, so that order has no effect on the results. No field is final, so every
 * value is shared mutable state: a write anywhere is seen by later readers of the same loaded
 * class.
 */
package com.calnonia.yuliyuli;

/**
 * The resource string.
 */
public abstract class StringResources {

  /**
   * Declaration order does not predict value order. app_name holds 2131951652, while about_title,
   * declared right after it, holds the smaller 2131951643. Code that sorts, ranges over or
   * searches these fields must therefore use the values themselves. Because the field is not
   * final, it is not a constant variable: callers read it at run time instead of having it
   * inlined. It also cannot be used as a switch case label or an annotation element value, since
   * both require constant expressions.
   */
  public static int app_name = 2131951652;
  /**
   * about_title holds the smallest value in the class, 2131951643, and toolbar_more holds the
   * largest, 2131952625. All values therefore lie within a span of 982, and each is at most
   * 15531022 below Integer.MAX_VALUE. Adding two of them overflows int. For example, about_title
   * plus itself would be 4263903286, which wraps to -31064010. Sums or averages of these values
   * have to be computed in long to stay exact.
   */
  public static int about_title = 2131951643;
  public static int network_timeout_hint = 2131952228;
  /**
   * load_failed_toast (2131951961) sits between llm_model_token_limit (2131951960) and
   * loading_dialog_default_message (2131951962), and both of those are declared much further down.
   * Fields with adjacent values can be far apart in the file.
   */
  public static int load_failed_toast = 2131951961;
  public static int request_failed_toast = 2131952476;

  /**
   * The three tab_ fields hold 2131952609, 2131952611 and 2131952610 in declaration order.
   * tab_message, declared second, therefore has the largest value of the group.
   */
  public static int tab_city = 2131952609;
  public static int tab_message = 2131952611;
  public static int tab_me = 2131952610;

  /**
   * feed_comment_failed (2131951889), feed_like_failed (2131951890) and feed_unlike_failed
   * (2131951891) are consecutive values. dislike_reason_title in this block holds 2131951826, one
   * above dialog_close_hint's 2131951825, which is declared much later.
   */
  public static int feed_like_failed = 2131951890;
  public static int feed_unlike_failed = 2131951891;
  public static int feed_comment_failed = 2131951889;
  public static int dislike_reason_title = 2131951826;

  /**
   * The 34 login_ fields declared from here through login_email_frequency_limit_toast use every
   * integer from 2131951963 (login_and) to 2131951996 (login_way_google_account) exactly once.
   * logout_failed_toast continues the run at 2131951997. A new field given a value inside that run
   * would duplicate an existing one, and the compiler would not reject the duplicate.
   */
  public static int login_failed_default_toast = 2131951975;
  public static int login_google_account_failed_toast = 2131951977;
  public static int login_apple_account_failed_toast = 2131951965;
  public static int login_apple_account_failed_empty_token_toast = 2131951964;
  public static int login_google_account_config_error_toast = 2131951976;
  public static int login_google_account_un_support_toast = 2131951978;
  public static int login_unknow_account_failed_default_toast = 2131951985;
  public static int login_way_email_account = 2131951995;
  public static int login_way_apple_account = 2131951994;
  public static int login_way_google_account = 2131951996;
  public static int login_email_verify_sent_failed_toast = 2131951973;
  public static int login_email_verify_sent_succeed_toast = 2131951974;
  public static int login_email_input_subtitle = 2131951970;
  public static int login_email_input_title = 2131951972;
  public static int login_email_input_invalid_hint = 2131951968;
  public static int login_email_input_next = 2131951969;
  public static int login_email_input_text_field_hint = 2131951971;
  public static int login_privacy_check_toast = 2131951981;
  public static int login_privacy_content = 2131951982;
  public static int login_privacy_policy = 2131951983;
  public static int login_terms_of_service = 2131951984;
  public static int login_and = 2131951963;
  public static int login_verify_code_title = 2131951988;
  public static int login_verify_code_subtitle = 2131951987;
  public static int login_verify_code_error = 2131951986;
  public static int login_verify_title = 2131951993;
  public static int login_verify_subtitle = 2131951992;
  public static int login_verify_hint_1 = 2131951989;
  public static int login_verify_hint_2 = 2131951990;
  public static int login_verify_resend = 2131951991;
  public static int login_invalid_age_dialog_title = 2131951980;
  public static int login_invalid_age_dialog_content = 2131951979;
  public static int login_email_failed_toast = 2131951966;
  public static int login_email_frequency_limit_toast = 2131951967;
  public static int logout_failed_toast = 2131951997;

  /**
   * The six setting_ fields here hold 2131952548 through 2131952553. The seven
   * setting_delete_account_ fields declared further down hold 2131952541 through 2131952547.
   * Together they cover 2131952541 to 2131952553 with no repeat, so anyone looking for every
   * setting_ field has to check both blocks.
   */
  public static int setting_title = 2131952553;
  public static int setting_help_feedback_unavailable_toast = 2131952548;
  public static int setting_invalid_link_toast = 2131952549;
  public static int setting_load_failed_toast = 2131952550;
  public static int setting_teen_mode_toast = 2131952552;
  public static int setting_logout = 2131952551;

  /**
   * chat_private_chat_entering holds 2131951734, inside a range of chat_ values that continues in
   * later blocks: chat_input_hint is 2131951713 and chat_media_open is 2131951729. The chat_
   * fields are spread over several places in the file rather than kept together.
   */
  public static int chat_private_chat_entering = 2131951734;
  /**
   * The nine chat_star_dream_intro_ fields use each value from 2131951761 to 2131951769 once.
   * chat_star_dream_intro_title, declared first, has the highest of them.
   */
  public static int chat_star_dream_intro_title = 2131951769;
  public static int chat_star_dream_intro_info_shell = 2131951765;
  public static int chat_star_dream_intro_info_shell_title = 2131951766;
  public static int chat_star_dream_intro_info_preset = 2131951763;
  public static int chat_star_dream_intro_info_preset_title = 2131951764;
  public static int chat_star_dream_intro_info_timeout = 2131951767;
  public static int chat_star_dream_intro_info_timeout_title = 2131951768;
  public static int chat_star_dream_intro_entering = 2131951761;
  public static int chat_star_dream_intro_got_it = 2131951762;
  public static int chat_invitation_desc = 2131951716;
  public static int chat_invitation_dialog_accept = 2131951717;
  public static int chat_invitation_dialog_accept_loading = 2131951718;
  public static int chat_invitation_dialog_retry = 2131951720;
  public static int chat_invitation_dialog_decline = 2131951719;
  public static int chat_leave_invitation_subtitle = 2131951722;
  public static int chat_leave_invitation_title = 2131951723;
  public static int chat_leave_invitation_cancel = 2131951721;
  /**
   * chat_farewell_choice_title (2131951711) and chat_farewell_choice_subtitle (2131951710) fill
   * the values between chat_avatar_user (2131951709) and chat_image_message (2131951712), both
   * declared in a later block.
   */
  public static int chat_farewell_choice_title = 2131951711;
  public static int chat_farewell_choice_subtitle = 2131951710;
  public static int chat_invitation_card_title = 2131951715;
  /**
   * The five chat_star_dream_conflict_ fields take 2131951756 to 2131951760, directly below the
   * intro run that starts at 2131951761.
   */
  public static int chat_star_dream_conflict_title = 2131951760;
  public static int chat_star_dream_conflict_subtitle = 2131951759;
  public static int chat_star_dream_conflict_status = 2131951758;
  public static int chat_star_dream_conflict_keep = 2131951756;
  public static int chat_star_dream_conflict_start_new = 2131951757;
  /**
   * These four fields are spelled star_dream_natural_end_ and hold 2131952559 to 2131952562. That
   * is directly below the stardream_ fields, which start at 2131952563. A text search for one
   * spelling does not find the other, even though the values are adjacent.
   */
  public static int star_dream_natural_end_title = 2131952562;
  public static int star_dream_natural_end_message = 2131952560;
  public static int star_dream_natural_end_farewell = 2131952559;
  public static int star_dream_natural_end_stay = 2131952561;
  /**
   * chat_star_dream_memory_card_title (2131951770) and chat_star_dream_memory_view_button
   * (2131951771) sit between the intro run ending at 2131951769 and the voice fields starting at
   * 2131951772.
   */
  public static int chat_star_dream_memory_card_title = 2131951770;
  public static int chat_star_dream_memory_view_button = 2131951771;
  /**
   * The 17 chat_recharge_ fields from here to chat_recharge_product_not_found use every value from
   * 2131951738 to 2131951754 once. The first one declared, chat_recharge_dialog_title, is
   * 2131951741, and the lowest, chat_recharge_billing_unavailable, is declared near the end.
   * chat_send, declared much later, holds the next value, 2131951755.
   */
  public static int chat_recharge_dialog_title = 2131951741;
  public static int chat_recharge_dialog_subtitle = 2131951740;
  public static int chat_recharge_select_package = 2131951752;
  public static int chat_recharge_first_package_label = 2131951743;
  public static int chat_recharge_regular_package_label = 2131951751;
  public static int chat_recharge_now = 2131951746;
  public static int chat_recharge_load_failed = 2131951745;
  public static int chat_recharge_product_load_failed = 2131951749;
  public static int chat_recharge_launch_failed = 2131951744;
  public static int chat_recharge_order_failed = 2131951747;
  public static int chat_recharge_verify_failed = 2131951754;
  public static int chat_recharge_success = 2131951753;
  public static int chat_recharge_pending = 2131951748;
  public static int chat_recharge_canceled = 2131951739;
  public static int chat_recharge_failed = 2131951742;
  public static int chat_recharge_billing_unavailable = 2131951738;
  public static int chat_recharge_product_not_found = 2131951750;
  /**
   * chat_voice_play (2131951775) is declared before chat_voice_pause (2131951774). Even within
   * this four-field group the values do not ascend.
   */
  public static int chat_voice_load_failed = 2131951772;
  public static int chat_voice_loading = 2131951773;
  public static int chat_voice_play = 2131951775;
  public static int chat_voice_pause = 2131951774;
  /**
   * planet_title (2131952334) opens the planet_ block and planet_wealth (2131952335) closes it.
   * Their values are adjacent, while the fields declared between them, such as
   * planet_city_find_character at 2131952293, take values well below both.
   */
  public static int planet_title = 2131952334;
  public static int planet_switch_go = 2131952321;
  public static int planet_find_character_loading = 2131952313;
  public static int planet_find_character_dialog_title = 2131952311;
  public static int planet_find_character_avatar_desc = 2131952308;
  public static int planet_find_character_confirm = 2131952310;
  public static int planet_find_character_cancel = 2131952309;
  public static int planet_entry_chronicle = 2131952305;
  public static int planet_entry_city_map = 2131952306;
  public static int planet_entry_star_dream = 2131952307;
  public static int planet_find_character_role_busy = 2131952315;
  public static int planet_find_character_opening_timeout = 2131952314;
  public static int planet_find_character_generate_failed = 2131952312;
  public static int planet_destination_current = 2131952300;
  public static int planet_destination_switch = 2131952304;
  public static int planet_destination_current_location = 2131952301;
  public static int planet_destination_planet = 2131952302;
  public static int planet_destination_region = 2131952303;
  public static int planet_map_invalid_url = 2131952316;
  public static int planet_region_selector_no_data = 2131952319;
  public static int planet_region_under_renovation = 2131952320;
  public static int planet_city_region_enter = 2131952298;
  public static int planet_city_location_intel_loading = 2131952296;
  public static int planet_city_find_character = 2131952293;
  public static int planet_city_location_intro_title = 2131952297;
  public static int planet_city_location_intel = 2131952294;
  public static int planet_city_region_selector_title = 2131952299;
  public static int planet_city_location_intel_empty = 2131952295;
  public static int planet_map_loading_hint = 2131952317;
  /**
   * Each of the three groups here is declared as name, english_name, description with values
   * falling by one. For example, planet_switch_luocheng_name, planet_switch_luocheng_english_name
   * and planet_switch_luocheng_description are 2131952324, 2131952323 and 2131952322. The
   * placeholder_one and placeholder_two triples continue the pattern with 2131952327 to 2131952325
   * and 2131952330 to 2131952328.
   */
  public static int planet_switch_luocheng_name = 2131952324;
  public static int planet_switch_luocheng_english_name = 2131952323;
  public static int planet_switch_luocheng_description = 2131952322;
  public static int planet_switch_placeholder_one_name = 2131952327;
  public static int planet_switch_placeholder_one_english_name = 2131952326;
  public static int planet_switch_placeholder_one_description = 2131952325;
  public static int planet_switch_placeholder_two_name = 2131952330;
  public static int planet_switch_placeholder_two_english_name = 2131952329;
  public static int planet_switch_placeholder_two_description = 2131952328;
  public static int planet_name_default_unknown = 2131952318;
  public static int planet_tab_fresh = 2131952332;
  public static int planet_tab_role = 2131952333;
  public static int planet_tab_city_district_default = 2131952331;
  public static int planet_wealth = 2131952335;

  /**
   * The 19 stardream_ fields in this block use each value from 2131952563
   * (stardream_chat_settings_title) to 2131952581 (stardream_scene_title) once. The declaration
   * order jumps around inside that range.
   */
  public static int stardream_detail_invalid_id = 2131952565;
  public static int stardream_detail_characters = 2131952564;
  public static int stardream_detail_scene_overview = 2131952566;
  public static int stardream_detail_start_now = 2131952567;
  public static int stardream_fresh_feed_banner_title_default = 2131952568;
  public static int stardream_chat_settings_title = 2131952563;
  public static int stardream_scene_title = 2131952581;
  public static int stardream_scene_empty = 2131952572;
  public static int stardream_scene_invalid_params = 2131952574;
  public static int stardream_scene_need_region = 2131952578;
  public static int stardream_scene_expire_hint = 2131952573;
  public static int stardream_scene_section_in_progress = 2131952579;
  public static int stardream_scene_section_pending = 2131952580;
  public static int stardream_scene_action_continue = 2131952569;
  public static int stardream_scene_action_start_now = 2131952570;
  public static int stardream_scene_action_start_soon = 2131952571;
  public static int stardream_scene_member_locked_title = 2131952577;
  public static int stardream_scene_member_locked_subtitle = 2131952576;
  public static int stardream_scene_member_locked_button = 2131952575;

  /**
   * The profile_ fields are not all here. profile_avatar_upload_succeed, declared much later,
   * holds 2131952336, one below profile_birthday_join (2131952337). The block itself runs up to
   * profile_recommend_character_start_chat at 2131952386.
   */
  public static int profile_edit_title = 2131952342;
  public static int profile_edit_save = 2131952341;
  public static int profile_edit_info_subtitle = 2131952340;
  public static int profile_guide_placeholder = 2131952356;
  public static int profile_guide_status_load_failed = 2131952361;
  public static int profile_guide_draft_save_failed = 2131952346;
  public static int profile_guide_questionnaire_load_failed = 2131952359;
  public static int profile_guide_questionnaire_incomplete = 2131952358;
  public static int profile_guide_profile_save_failed = 2131952357;
  public static int profile_guide_set_failed = 2131952360;
  public static int profile_guide_welcome_title = 2131952367;
  public static int profile_guide_welcome_subtitle = 2131952366;
  public static int profile_guide_nickname_label = 2131952355;
  public static int profile_guide_nickname_hint = 2131952354;
  public static int profile_guide_validate_nickname = 2131952365;
  public static int profile_guide_world_identity_label = 2131952369;
  public static int profile_guide_world_identity_default = 2131952368;
  public static int profile_guide_gender = 2131952348;
  public static int profile_guide_gender_male = 2131952350;
  public static int profile_guide_gender_female = 2131952349;
  public static int profile_guide_gender_other = 2131952351;
  public static int profile_guide_validate_gender = 2131952363;
  public static int profile_guide_birth_year_label = 2131952345;
  public static int profile_guide_birth_year_hint = 2131952344;
  public static int profile_guide_validate_birth_year = 2131952362;
  public static int profile_guide_mbti_label = 2131952352;
  public static int profile_guide_validate_mbti = 2131952364;
  public static int profile_guide_next = 2131952353;
  public static int profile_guide_finish = 2131952347;
  public static int profile_name_edit_title = 2131952381;
  public static int profile_name_edit_counter = 2131952380;
  public static int profile_picker_select_mbti = 2131952383;
  public static int profile_picker_select_birth_year = 2131952382;
  public static int profile_identity_card_badge = 2131952370;
  public static int profile_identity_card_load_failed = 2131952376;
  public static int profile_identity_card_claim_failed = 2131952373;
  public static int profile_identity_card_current_identity_label = 2131952374;
  public static int profile_identity_card_gender_label = 2131952375;
  public static int profile_identity_card_birthday_label = 2131952371;
  public static int profile_identity_card_mbti_label = 2131952377;
  public static int profile_identity_card_claim = 2131952372;
  public static int profile_identity_card_unknown = 2131952379;
  public static int profile_identity_card_prompt_title = 2131952378;
  public static int profile_birthday_title = 2131952339;
  public static int profile_birthday_join = 2131952337;
  public static int profile_birthday_privacy_hint = 2131952338;
  /**
   * profile_get_recommend_character_failed_toast holds 2131952343, far from the three
   * profile_recommend_character_ fields declared right after it (2131952384 to 2131952386). Shared
   * wording in names does not mean nearby values.
   */
  public static int profile_get_recommend_character_failed_toast = 2131952343;
  public static int profile_recommend_character_loading_hint = 2131952384;
  public static int profile_recommend_character_match_rate = 2131952385;
  public static int profile_recommend_character_start_chat = 2131952386;

  /**
   * avatar holds 2131951688, one above archive_status_in_progress (2131951687), which is declared
   * much later, even though avatar opens a block of mine_ fields with values near 2131952125.
   */
  public static int avatar = 2131951688;
  public static int mine_shell_balance_title = 2131952136;
  public static int mine_shell_balance_trailing = 2131952137;
  public static int mine_archive_management = 2131952125;
  /**
   * The 16 mine_vip_ fields from here through mine_vip_frozen_clear_countdown use every value from
   * 2131952141 to 2131952156 once. mine_vip_title, declared first, is the highest.
   */
  public static int mine_vip_title = 2131952156;
  public static int mine_vip_open_hint = 2131952152;
  public static int mine_membership_status_view_rights = 2131952134;
  public static int mine_membership_status_not_open = 2131952133;
  public static int mine_vip_can_claim_today = 2131952141;
  public static int mine_vip_claimed_today = 2131952142;
  public static int mine_vip_expire = 2131952143;
  public static int mine_vip_sms_remaining = 2131952154;
  public static int mine_vip_sms_tiao = 2131952155;
  public static int mine_vip_more_sms = 2131952151;
  public static int mine_vip_go_claim = 2131952150;
  public static int mine_vip_expired_title = 2131952145;
  public static int mine_vip_expired_subtitle_fallback = 2131952144;
  public static int mine_vip_renew_now = 2131952153;
  public static int mine_vip_frozen_subtitle_you_have = 2131952149;
  public static int mine_vip_frozen_subtitle_count = 2131952147;
  public static int mine_vip_frozen_subtitle_countdown = 2131952148;
  public static int mine_vip_frozen_clear_countdown = 2131952146;
  public static int mine_no_more_content = 2131952135;
  public static int mine_loading_more = 2131952131;
  public static int mine_task_center = 2131952138;
  public static int mine_task_center_unavailable = 2131952139;
  public static int mine_member_center_unavailable = 2131952132;
  /**
   * The eleven member_trial_ fields use 2131952103 to 2131952113 once each.
   * member_trial_header_subtitle, declared first, is 2131952110, and member_trial_agree_link,
   * declared last, is the lowest.
   */
  public static int member_trial_header_subtitle = 2131952110;
  public static int member_trial_benefits_title = 2131952106;
  public static int member_trial_load_failed = 2131952111;
  public static int member_trial_retry = 2131952113;
  public static int member_trial_redeem_failed = 2131952112;
  public static int member_trial_first_benefit_title = 2131952109;
  public static int member_trial_first_benefit_desc = 2131952108;
  public static int member_trial_cta = 2131952107;
  public static int member_trial_agreement = 2131952105;
  public static int member_trial_agree_prefix = 2131952104;
  public static int member_trial_agree_link = 2131952103;
  public static int fresh_member_renew_header_title = 2131951899;
  /**
   * The new_user_membership_ fields here hold values from 2131952229
   * (new_user_membership_agree_link) to 2131952274 (new_user_membership_unit_year).
   * new_user_membership_mock_plan_hint, declared at the end of the class, holds 2131952249,
   * between help_suffix (2131952248) and no_plans (2131952250) in this block.
   */
  public static int new_user_membership_offer_unavailable = 2131952251;
  public static int new_user_membership_default_name = 2131952243;
  public static int new_user_membership_default_slogan = 2131952244;
  public static int new_user_membership_help_prefix = 2131952247;
  public static int new_user_membership_help_free = 2131952246;
  public static int new_user_membership_help_suffix = 2131952248;
  public static int new_user_membership_benefits_title = 2131952240;
  public static int new_user_membership_benefit_1 = 2131952233;
  public static int new_user_membership_benefit_2 = 2131952234;
  public static int new_user_membership_benefit_2_sub = 2131952235;
  public static int new_user_membership_benefit_3 = 2131952236;
  public static int new_user_membership_benefit_3_sub = 2131952237;
  public static int new_user_membership_benefit_4 = 2131952238;
  public static int new_user_membership_benefit_5 = 2131952239;
  public static int new_user_membership_badge_recommended = 2131952232;
  public static int new_user_membership_section_plans = 2131952268;
  public static int new_user_membership_no_plans = 2131952250;
  public static int new_user_membership_period_subscribe_default = 2131952257;
  public static int new_user_membership_period_continuous_week = 2131952255;
  public static int new_user_membership_period_continuous_month = 2131952253;
  public static int new_user_membership_period_continuous_quarter = 2131952254;
  public static int new_user_membership_period_continuous_year = 2131952256;
  public static int new_user_membership_unit_week = 2131952273;
  public static int new_user_membership_unit_month = 2131952271;
  public static int new_user_membership_unit_quarter = 2131952272;
  public static int new_user_membership_unit_year = 2131952274;
  public static int new_user_membership_cta_per_unit = 2131952242;
  public static int new_user_membership_autorenew_hint = 2131952231;
  public static int new_user_membership_pay_pending = 2131952252;
  public static int new_user_membership_redeem_cta = 2131952258;
  public static int new_user_membership_divider_has_card = 2131952245;
  public static int new_user_membership_subscribe_cta = 2131952269;
  public static int new_user_membership_agree_prefix = 2131952230;
  public static int new_user_membership_agree_link = 2131952229;
  public static int new_user_membership_redeem_dialog_confirm = 2131952259;
  public static int new_user_membership_redeem_dialog_placeholder = 2131952262;
  public static int new_user_membership_redeem_dialog_hint = 2131952261;
  public static int new_user_membership_card_format_error = 2131952241;
  public static int new_user_membership_redeem_dialog_footer = 2131952260;
  public static int new_user_membership_toast_activated = 2131952270;
  public static int new_user_membership_redeem_toast_with_days = 2131952267;
  public static int new_user_membership_redeem_toast_generic = 2131952266;
  public static int new_user_membership_redeem_err_invalid = 2131952264;
  public static int new_user_membership_redeem_err_expired = 2131952263;
  public static int new_user_membership_redeem_err_used = 2131952265;
  /**
   * pay_immediately_string holds 2131952284, one below permission_avatar_req_desc (2131952285).
   * select_a_plan_string holds 2131952520, one below select_group_friends_action_done
   * (2131952521). Both sit next to value runs of other prefixes.
   */
  public static int pay_immediately_string = 2131952284;
  public static int select_a_plan_string = 2131952520;
  public static int my_shell = 2131952223;
  public static int my_shell_detail_stirng = 2131952224;
  /**
   * The nine membership_ fields use 2131952114 to 2131952122 once each. mention_at_btn
   * (2131952123) and mention_dialog_title (2131952124), declared in the interactive block,
   * continue right after them.
   */
  public static int membership_welcome_new_user_title = 2131952122;
  public static int membership_welcome_new_user_message_1 = 2131952120;
  public static int membership_welcome_new_user_message_2 = 2131952121;
  public static int membership_welcome_back_title = 2131952119;
  public static int membership_welcome_back_subtitle = 2131952118;
  public static int membership_benefit_conversation_unit = 2131952114;
  public static int membership_benefit_dream_unit = 2131952115;
  public static int membership_benefit_shell_unit = 2131952116;
  public static int membership_limited_discount = 2131952117;
  /**
   * mine_campaign_url_invalid and the clipboard and copy fields in this block hold 2131952126 to
   * 2131952130, right after mine_archive_management (2131952125). mine_unset_nickname, at
   * 2131952140, sits just below the mine_vip_ run that starts at 2131952141.
   */
  public static int mine_clipboard_unavailable = 2131952128;
  public static int mine_clipboard_label_user_uid = 2131952127;
  public static int mine_copy_uid_success = 2131952130;
  public static int mine_copy_uid_empty = 2131952129;
  public static int mine_unset_nickname = 2131952140;
  public static int mine_campaign_url_invalid = 2131952126;

  public static int setting_delete_account_title = 2131952547;
  public static int setting_delete_account_message = 2131952543;
  public static int setting_delete_account_rethink = 2131952544;
  public static int setting_delete_account_confirm = 2131952541;
  public static int setting_delete_account_shell_balance_desc = 2131952545;
  public static int setting_delete_account_shell_balance_warning = 2131952546;
  public static int setting_delete_account_failed_toast = 2131952542;

  /**
   * The three account_banned_dialog_ fields are declared in falling value order, 2131951646,
   * 2131951645, 2131951644, directly above about_title's 2131951643.
   */
  public static int account_banned_dialog_title = 2131951646;
  public static int account_banned_dialog_subtitle = 2131951645;
  public static int account_banned_dialog_contact = 2131951644;

  public static int dialog_close_hint = 2131951825;

  /**
   * chat_send (2131951755) is one above chat_recharge_verify_failed (2131951754), the top of the
   * recharge run. chat_xming (2131951776) is one below chronicle_empty (2131951777).
   */
  public static int chat_send = 2131951755;
  public static int chat_read = 2131951737;
  public static int chat_xming = 2131951776;

  public static int chat_input_hint = 2131951713;
  public static int chat_input_hint_group = 2131951714;
  public static int chat_image_message = 2131951712;
  public static int chat_ai_edit = 2131951704;
  public static int chat_ai_typing = 2131951707;
  public static int chat_ai_reply_failed = 2131951705;
  public static int chat_ai_retry = 2131951706;
  public static int chat_media_open = 2131951729;
  public static int chat_media_unsupported = 2131951730;
  public static int chat_quote_message_deleted = 2131951736;
  public static int chat_media_close = 2131951727;
  public static int chat_media_camera = 2131951726;
  public static int chat_avatar_ai = 2131951708;
  public static int chat_avatar_user = 2131951709;

  /**
   * The eight llm_model_ fields use 2131951953 to 2131951960 once each. llm_model_title
   * (2131951959), declared first, is second highest, and llm_model_cost_after_member_free,
   * declared next to last, is lowest.
   */
  public static int llm_model_title = 2131951959;
  public static int llm_model_member_free_remaining = 2131951957;
  public static int llm_model_renew_unlock = 2131951958;
  public static int llm_model_token_limit = 2131951960;
  public static int llm_model_cost_per_message = 2131951955;
  public static int llm_model_cost_per_input_token = 2131951954;
  public static int llm_model_cost_after_member_free = 2131951953;
  public static int llm_model_hint = 2131951956;

  /**
   * This short block mixes prefixes with distant values: archive_item_default_title is 2131951674,
   * input_clear_hint is 2131951938 and archive_more_retry is 2131951682.
   */
  public static int archive_item_default_title = 2131951674;
  public static int input_clear_hint = 2131951938;
  public static int archive_more_retry = 2131951682;

  /**
   * The twelve session_ fields use 2131952529 to 2131952540 once each.
   * session_delete_confirm_delete_btn has the lowest value, and session_sub_tab_message has the
   * highest.
   */
  public static int session_list_cache_fallback = 2131952534;
  public static int session_list_empty = 2131952537;
  public static int session_sub_tab_message = 2131952540;
  public static int session_publish_fresh_moment = 2131952539;
  public static int session_list_system_message_cannot_delete = 2131952538;
  public static int session_list_delete_success = 2131952536;
  public static int session_list_delete_failed = 2131952535;
  public static int session_delete_confirm_title_with_role = 2131952531;
  public static int session_delete_confirm_title = 2131952530;
  public static int session_delete_confirm_warning = 2131952532;
  public static int session_delete_confirm_delete_btn = 2131952529;
  public static int session_in_star_dream = 2131952533;

  /**
   * The archive_more_ fields are declared in three places: archive_more_retry (2131951682) above,
   * these two here, and archive_more_switch (2131951683) and archive_more_copy (2131951679)
   * further down. Between them they take 2131951679 to 2131951683.
   */
  public static int archive_more_rename = 2131951681;
  public static int archive_more_delete = 2131951680;
  public static int archive_rename_hint = 2131951685;
  public static int archive_rename_success = 2131951686;

  /**
   * The ten role_detail_ fields use 2131952495 to 2131952504 once each, between the role_album_
   * values ending at 2131952494 and the role_friends_ values starting at 2131952505.
   */
  public static int role_detail_tab_about = 2131952503;
  public static int role_detail_tab_friends = 2131952504;
  public static int role_detail_private_chat = 2131952501;
  public static int role_detail_character_invalid = 2131952495;
  public static int role_detail_continue_star_dream = 2131952496;
  public static int role_detail_star_dream_chat_unavailable = 2131952502;
  public static int role_detail_load_failed_subtitle = 2131952498;
  public static int role_detail_not_found_title = 2131952500;
  public static int role_detail_not_found_subtitle = 2131952499;
  public static int role_detail_explore_other_characters = 2131952497;

  /**
   * The fifteen role_about_ fields, counting role_about_expand and role_about_collapse declared
   * further down, use 2131952477 to 2131952491 once each. The three role_album_ fields follow at
   * 2131952492 to 2131952494.
   */
  public static int role_about_intro = 2131952483;
  public static int role_about_album = 2131952477;
  public static int role_about_moments = 2131952488;
  public static int role_about_no_moments = 2131952491;
  public static int role_about_moment_go_scene = 2131952486;
  public static int role_about_moment_comment_reply = 2131952485;
  public static int role_about_moment_comment_compose_hint = 2131952484;
  public static int role_about_comment_display_me = 2131952481;
  public static int role_about_moment_view_all_comments = 2131952487;
  public static int role_about_moments_loading_more = 2131952489;
  public static int role_about_moments_no_more = 2131952490;
  public static int role_about_album_count = 2131952478;
  public static int role_about_album_no_photos = 2131952479;
  public static int role_album_title = 2131952494;
  public static int role_album_empty_hint = 2131952493;
  public static int role_album_detail_not_ready = 2131952492;
  public static int role_star_dream_memory_view_button = 2131952515;
  public static int role_star_dream_invitation_continue = 2131952513;
  public static int role_star_dream_invitation_expires_days = 2131952514;
  /**
   * role_about_expand (2131952482) and role_about_collapse (2131952480) are declared among the
   * role_star_dream_ fields, which take 2131952511 to 2131952515. Their values belong to the
   * role_about_ run instead.
   */
  public static int role_about_expand = 2131952482;
  public static int role_about_collapse = 2131952480;
  public static int role_star_dream_empty_title = 2131952512;
  public static int role_star_dream_empty_subtitle = 2131952511;
  /**
   * The six role_friends_ fields take 2131952505 to 2131952510 once each.
   * role_friends_locked_desc, declared last, is the lowest.
   */
  public static int role_friends_locked_section = 2131952506;
  public static int role_friends_no_locked = 2131952507;
  public static int role_friends_unlock_tap_hint = 2131952509;
  public static int role_friends_unlocked_section = 2131952510;
  public static int role_friends_tag_mysterious = 2131952508;
  public static int role_friends_locked_desc = 2131952505;

  /**
   * push_permission_banner_hint (2131952473) is declared before push_permission_banner_enable
   * (2131952472), and both sit a few values below request_failed_toast (2131952476).
   */
  public static int push_permission_banner_hint = 2131952473;
  public static int push_permission_banner_enable = 2131952472;

  /**
   * The four sys_message_ fields hold 2131952604 to 2131952607. sys_message_screen_title, declared
   * first, is 2131952606.
   */
  public static int sys_message_screen_title = 2131952606;
  public static int sys_message_empty = 2131952604;
  public static int sys_message_load_failed = 2131952605;
  public static int sys_message_tap_retry = 2131952607;

  /**
   * This block mixes distant values: the interactive_ fields hold 2131951939 to 2131951942, while
   * toast_hint, toast_new_dynamic_action and toast_relation_upgrade hold 2131952621 to 2131952623.
   */
  public static int interactive_list_load_failed = 2131951941;
  public static int toast_hint = 2131952621;
  public static int interactive_action_reply = 2131951940;
  public static int interactive_action_mention = 2131951939;
  public static int mention_dialog_title = 2131952124;
  public static int mention_at_btn = 2131952123;
  public static int interactive_reminder_title = 2131951942;
  public static int toast_new_dynamic_action = 2131952622;
  public static int toast_relation_upgrade = 2131952623;
  /**
   * toolbar_back (2131952624) and toolbar_more (2131952625), declared further down, hold the two
   * highest values in the class.
   */
  public static int toolbar_back = 2131952624;
  public static int chat_media_image = 2131951728;
  public static int chat_media_attachment = 2131951724;
  public static int chat_media_uploading = 2131951733;
  public static int chat_media_upload_failed = 2131951732;
  public static int chat_media_upload_error = 2131951731;
  public static int chat_media_attachment_remove = 2131951725;
  public static int chat_quote_close = 2131951735;
  /**
   * The three group_chat_disband_dialog_ fields hold 2131951908 to 2131951910, directly below
   * group_edit_action_create (2131951911), the lowest group_edit_ value.
   */
  public static int group_chat_disband_dialog_title = 2131951909;
  public static int group_chat_disband_dialog_warning = 2131951910;
  public static int group_chat_disband_dialog_confirm = 2131951908;
  public static int side_drawer_disband_group_chat = 2131952554;
  public static int side_drawer_report = 2131952555;
  public static int toolbar_more = 2131952625;
  /**
   * The line break between the equals sign and the literal, here and in the other wrapped
   * declarations, is layout only. The field is initialized exactly like the single-line ones.
   */
  public static int com_google_firebase_crashlytics_mapping_file_id =
      2131951799;
  /**
   * This field is neither final nor volatile, like every field here. A write to it from one thread
   * is not guaranteed to be visible to another thread without synchronization. The initializer's
   * own value is visible to every thread once class initialization completes.
   */
  public static int google_api_key = 2131951904;
  public static int google_app_id = 2131951905;
  public static int google_crash_reporting_api_key = 2131951906;
  public static int google_storage_bucket = 2131951907;
  public static int project_id = 2131952387;
  public static int gcm_defaultSenderId = 2131951900;
  public static int default_web_client_id = 2131951824;

  public static int profile_avatar_upload_succeed = 2131952336;
  /**
   * The eight permission_ fields use 2131952285 to 2131952292 once each.
   * permission_avatar_req_desc, declared fifth, is the lowest.
   */
  public static int permission_open_settings = 2131952289;
  public static int permission_photo_reject_hint = 2131952291;
  public static int permission_photo_permanent_reject_hint = 2131952290;
  public static int permission_avatar_req_desc = 2131952285;
  public static int permission_avatar_req_title = 2131952286;
  public static int permission_photo_req_desc = 2131952292;
  public static int permission_open_gallery_failed_hint = 2131952288;
  public static int permission_open_camera_failed_hint = 2131952287;
  /**
   * The group_edit_ fields take 2131951911 to 2131951927. group_field_edit_placeholder_topic,
   * declared among them under a different prefix, holds 2131951928, just past that run.
   */
  public static int group_edit_title_create = 2131951921;
  public static int group_edit_title_edit = 2131951922;
  public static int group_edit_action_create = 2131951911;
  public static int group_edit_label_name = 2131951915;
  public static int group_edit_label_topic = 2131951916;
  public static int group_edit_label_invite_friends = 2131951914;
  public static int group_field_edit_placeholder_topic = 2131951928;
  public static int group_edit_placeholder_name = 2131951917;
  public static int group_edit_placeholder_name_required = 2131951918;
  public static int group_edit_placeholder_topic = 2131951919;
  public static int group_edit_topic_hint = 2131951927;
  public static int group_edit_add_friend = 2131951912;
  public static int group_edit_remove_friend = 2131951920;
  public static int group_edit_default_friend_name = 2131951913;
  public static int group_edit_toast_invalid_character_id =
      2131951924;
  public static int group_edit_toast_invite_min_two =
      2131951925;
  public static int group_edit_toast_create_success = 2131951923;
  public static int group_edit_toast_save_success = 2131951926;
  public static int text_length_invalid_range = 2131952613;

  /**
   * The seven select_group_friends_ fields use 2131952521 to 2131952527 once each.
   * select_group_friends_toast_unavailable, declared fourth, is the highest.
   */
  public static int select_group_friends_title = 2131952523;
  public static int select_group_friends_action_done = 2131952521;
  public static int select_group_friends_hint = 2131952522;
  public static int select_group_friends_toast_unavailable =
      2131952527;
  public static int select_group_friends_toast_in_group_chat =
      2131952524;
  public static int select_group_friends_toast_in_star_dream =
      2131952525;
  public static int select_group_friends_toast_max_selection =
      2131952526;

  /**
   * The nine invite_code_dialog_ fields use 2131951943 to 2131951951 once each. The first
   * declared, invite_code_dialog_title, is 2131951950, and the last declared,
   * invite_code_dialog_close_confirm_btn, is the lowest.
   */
  public static int invite_code_dialog_title = 2131951950;
  public static int invite_code_dialog_subtitle = 2131951949;
  public static int invite_code_dialog_hint = 2131951947;
  public static int invite_code_dialog_invalid_hint = 2131951948;
  public static int invite_code_dialog_warning = 2131951951;
  public static int invite_code_dialog_confirm = 2131951946;
  public static int invite_code_dialog_close_confirm_title = 2131951944;
  public static int invite_code_dialog_close_confirm_warning = 2131951945;
  public static int invite_code_dialog_close_confirm_btn = 2131951943;

  /**
   * The 34 archive_ fields, spread from archive_item_default_title down through
   * archive_copy_status_update_failed, use every value from 2131951654 to 2131951687 exactly once.
   * avatar continues at 2131951688, and app_name's 2131951652 sits just below the run.
   */
  public static int archive_dialog_confirm_open = 2131951667;
  public static int archive_dialog_new_line1 = 2131951670;
  public static int archive_dialog_new_line2 = 2131951671;
  public static int archive_delete_success = 2131951666;
  public static int archive_dialog_delete_title = 2131951669;
  public static int archive_dialog_delete_body = 2131951668;
  public static int archive_dialog_switch_body = 2131951673;
  public static int archive_dialog_new_title = 2131951672;
  public static int archive_create_success = 2131951664;
  public static int archive_more_switch = 2131951683;
  public static int archive_last_active = 2131951675;
  public static int archive_created_at = 2131951665;

  /**
   * The archive_copy_ fields here and in the later blocks hold 2131951654 to 2131951663.
   * archive_copy_dialog_body, declared second, is the lowest of the run.
   */
  public static int archive_copy_dialog_title = 2131951656;
  public static int archive_copy_dialog_body = 2131951654;
  public static int archive_copy_dialog_confirm = 2131951655;
  public static int archive_more_copy = 2131951679;

  public static int archive_status_in_progress = 2131951687;
  public static int archive_copying = 2131951663;

  public static int archive_copy_success = 2131951660;

  public static int archive_new_save = 2131951684;

  public static int archive_copy_failed_hint = 2131951658;
  public static int archive_copy_time_hint = 2131951661;

  public static int archive_limit_reached = 2131951677;
  public static int archive_limit_reached_body = 2131951678;
  public static int archive_limit_manage_btn = 2131951676;

  public static int archive_copy_failed = 2131951657;
  public static int archive_copy_timeout = 2131951662;
  public static int archive_copy_status_update_failed = 2131951659;
  /**
   * page_state_default_empty_hint, error_hint and error_refresh_btn hold 2131952276 to 2131952278
   * in declaration order. confirm_dialog_confirm_btn (2131951819) and
   * loading_dialog_default_message (2131951962), declared right after them, are far away in value.
   */
  public static int page_state_default_empty_hint = 2131952276;
  public static int page_state_default_error_hint = 2131952277;
  public static int page_state_default_error_refresh_btn = 2131952278;
  public static int confirm_dialog_confirm_btn = 2131951819;
  public static int loading_dialog_default_message = 2131951962;
  /**
   * The time_window_hint_ fields are split between this block and the end of the class. The four
   * here hold 2131952619, 2131952614, 2131952615 and 2131952620, and the three at the end hold
   * 2131952617, 2131952618 and 2131952616. Together they cover 2131952614 to 2131952620 once each.
   */
  public static int time_window_hint_expired = 2131952619;
  public static int time_window_hint_expire_in_days = 2131952614;
  public static int time_window_hint_expire_in_hours = 2131952615;
  public static int time_window_hint_start_in_minutes =
      2131952620;

  /**
   * The seventeen city_ fields use 2131951779 to 2131951795 once each. city_role_tag_mbti,
   * declared first, holds the highest value.
   */
  public static int city_role_tag_mbti = 2131951795;
  public static int city_role_tag_location_placeholder = 2131951794;
  public static int city_role_tag_favorability = 2131951793;
  public static int city_character_find_ta = 2131951780;
  public static int city_character_detail = 2131951779;
  public static int city_role_list_empty = 2131951792;
  public static int city_role_intro_placeholder = 2131951791;
  public static int city_character_star_dream_badge = 2131951781;
  public static int city_role_filter_title = 2131951790;
  public static int city_role_filter_clear = 2131951783;
  public static int city_role_filter_confirm = 2131951784;
  public static int city_role_filter_location_title = 2131951787;
  public static int city_role_filter_gender_title = 2131951786;
  public static int city_role_filter_all = 2131951782;
  public static int city_role_filter_male = 2131951788;
  public static int city_role_filter_female = 2131951785;
  public static int city_role_filter_other = 2131951789;
  /**
   * chronicle_empty (2131951777) and chronicle_need_planet (2131951778) sit between chat_xming
   * (2131951776) and city_character_detail (2131951779).
   */
  public static int chronicle_empty = 2131951777;
  public static int chronicle_need_planet = 2131951778;

  /**
   * The seventeen subscription_reminder_ fields use 2131952586 to 2131952602 once each.
   * subscription_reminder_headline_expired, declared second, is the lowest, and
   * subscription_reminder_status_waiting_trailing is the highest.
   */
  public static int subscription_reminder_headline_expiring_soon =
      2131952587;
  public static int subscription_reminder_headline_expired =
      2131952586;
  public static int subscription_reminder_speech_expiring_soon =
      2131952595;
  public static int subscription_reminder_speech_last_day =
      2131952596;
  public static int subscription_reminder_speech_3_days =
      2131952594;
  public static int subscription_reminder_speech_waiting_return =
      2131952597;
  public static int subscription_reminder_status_waiting_leading =
      2131952601;
  public static int subscription_reminder_status_waiting_trailing =
      2131952602;
  public static int subscription_reminder_status_frozen_quota_leading =
      2131952599;
  public static int subscription_reminder_status_frozen_quota_trailing =
      2131952600;
  public static int subscription_reminder_status_frozen_count_trailing =
      2131952598;
  public static int subscription_reminder_info_expiring_days =
      2131952590;
  public static int subscription_reminder_info_clear_tomorrow =
      2131952589;
  public static int subscription_reminder_info_clear_in_days =
      2131952588;
  public static int subscription_reminder_info_feed_paused =
      2131952591;
  public static int subscription_reminder_info_quota_frozen_after_expire =
      2131952592;
  public static int subscription_reminder_later =
      2131952593;

  public static int new_user_membership_mock_plan_hint =
      2131952249;

  /**
   * These three time_window_hint_ fields complete the range started in the earlier block.
   * time_window_hint_expire_in_hours_and_minutes (2131952616) falls between expire_in_hours
   * (2131952615) and expire_in_minutes (2131952617).
   */
  public static int time_window_hint_expire_in_minutes =
      2131952617;
  public static int time_window_hint_expire_in_seconds =
      2131952618;
  public static int time_window_hint_expire_in_hours_and_minutes =
      2131952616;

}
