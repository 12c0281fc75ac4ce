/*
 * Holds one public static int per named layout, so other code can refer to a layout through a
 * field instead of a literal number. The class is abstract and has only static members, so it
 * serves as a namespace. The fields are not final, so they are not compile-time constants and
 * cannot be used as switch case labels. Any code may reassign them, and every reader then sees the
 * new value.
 */
package com.calnonia.yuliyuli;

public abstract class LayoutRes {

    /**
     * Values rise strictly in declaration order, so no two fields share a value. The first three
     * are consecutive, 2131558428 to 2131558430, and then the value jumps by 8 to 2131558438, so
     * one ID cannot be computed from another by a fixed step.
     */
    public static int activity_chat = 2131558428;

    public static int activity_main = 2131558429;

    public static int activity_web_view = 2131558430;

    public static int debug_deeplink_dialog = 2131558438;

    public static int debug_deeplink_item = 2131558439;

    public static int debug_floating_button = 2131558440;

    /**
     * dialog_account_banned through dialog_xinyu_progress_loading run without a gap from
     * 2131558456 to 2131558473: eighteen values for eighteen fields.
     */
    public static int dialog_account_banned = 2131558456;

    public static int dialog_confirm = 2131558457;

    public static int dialog_dislike_reason = 2131558458;

    public static int dialog_edit_message = 2131558459;

    public static int dialog_farewell_choice = 2131558460;

    public static int dialog_find_character = 2131558461;

    public static int dialog_identity_card = 2131558462;

    public static int dialog_invitation_card = 2131558463;

    public static int dialog_invite_code = 2131558464;

    public static int dialog_mention_member = 2131558465;

    public static int dialog_privacy_policy = 2131558466;

    public static int dialog_recommend_character = 2131558467;

    public static int dialog_simple_notice = 2131558468;

    public static int dialog_star_dream_confirm = 2131558469;

    public static int dialog_star_dream_conflict = 2131558470;

    public static int dialog_star_dream_intro = 2131558471;

    public static int dialog_xinyu_loading = 2131558472;

    public static int dialog_xinyu_progress_loading = 2131558473;

    /**
     * fragment_city through hybrid_loading_layout are consecutive, 2131558485 to 2131558488. The
     * item_ fields then resume at 2131558491.
     */
    public static int fragment_city = 2131558485;

    public static int fragment_js_sdk_hybrid = 2131558486;

    public static int fragment_me = 2131558487;

    public static int hybrid_loading_layout = 2131558488;

    public static int item_chat_all_loaded = 2131558491;

    public static int item_chat_date_separator = 2131558492;

    public static int item_chat_loading_more = 2131558493;

    public static int item_chat_message_ai = 2131558494;

    public static int item_chat_message_ai_voice = 2131558495;

    public static int item_chat_message_invitation = 2131558496;

    public static int item_chat_message_star_dream_ai = 2131558497;

    public static int item_chat_message_star_dream_memory = 2131558498;

    public static int item_chat_message_system = 2131558499;

    public static int item_chat_message_user = 2131558500;

    public static int item_chat_message_user_image = 2131558501;

    public static int item_farewell_choice_option = 2131558502;

    public static int item_inspiration = 2131558503;

    public static int item_mention_member = 2131558504;

    public static int layout_chat_input_bar = 2131558505;

    public static int layout_chat_load_error = 2131558506;

    public static int layout_chat_media_panel = 2131558507;

    public static int layout_chat_xming_bar = 2131558508;

    public static int layout_inspiration_panel = 2131558509;

    public static int layout_star_dream_lock_card = 2131558510;

    public static int layout_toast_custom = 2131558511;

    public static int layout_toast_default = 2131558512;

    public static int layout_toast_new_dynamic = 2131558513;

    /**
     * layout_toast_relation_upgrade holds the largest value, 2131558514. Every value in this class
     * lies above every ViewIds value and below the MipmapRes value.
     */
    public static int layout_toast_relation_upgrade = 2131558514;
}
