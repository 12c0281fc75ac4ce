/*
 * Holds integer resource identifiers for color resources as public static int fields, with no
 * logic. Each value is an identifier to resolve through the platform's resources, not a color
 * itself. The fields are not final, so they are not compile-time constants and cannot serve as
 * case labels in a switch. Entries are sorted by name, and their values rise in that same order.
 */
package com.calnonia.yuliyuli;

public abstract class ColorRes {
        /**
         * Every value here is distinct; two names sharing a value would resolve to the same color
         * resource.
         */
        public static int black = 2131099682;
        public static int bottom_sheet_dialog_bg = 2131099683;
        /**
         * Colors for the chat screen, grouped by the chat_ prefix: bubbles, input bar, quote bar,
         * send button, voice states, and the farewell, invitation and star-dream dialogs.
         */
        public static int chat_ai_bubble_bg = 2131099702;
        public static int chat_back_btn_bg = 2131099703;
        public static int chat_bg = 2131099704;
        public static int chat_char_count = 2131099705;
        public static int chat_date_text = 2131099706;
        public static int chat_farewell_choice_dialog_bg = 2131099707;
        public static int chat_farewell_choice_option_bg = 2131099708;
        public static int chat_farewell_choice_overlay = 2131099709;
        public static int chat_farewell_choice_subtitle = 2131099710;
        public static int chat_input_bar_bg = 2131099711;
        public static int chat_input_bar_stroke = 2131099712;
        public static int chat_input_hint = 2131099713;
        public static int chat_input_text = 2131099714;
        public static int chat_inspiration_edit_btn_bg = 2131099715;
        public static int chat_inspiration_item_bg = 2131099716;
        public static int chat_inspiration_panel_bg = 2131099717;
        public static int chat_inspiration_text = 2131099718;
        public static int chat_invitation_dialog_bg = 2131099719;
        public static int chat_invitation_dialog_desc_text = 2131099720;
        public static int chat_invitation_status_text = 2131099721;
        public static int chat_md_bold = 2131099722;
        public static int chat_md_parentheses = 2131099723;
        public static int chat_md_quote = 2131099724;
        public static int chat_media_panel_text = 2131099725;
        public static int chat_message_quote_bg = 2131099726;
        public static int chat_message_quote_text = 2131099727;
        public static int chat_msg_text = 2131099728;
        public static int chat_quote_bar_bg = 2131099729;
        public static int chat_quote_close_bg = 2131099730;
        public static int chat_quote_text = 2131099731;
        public static int chat_read_status = 2131099732;
        /**
         * Two send-button backgrounds, one active and one default; this class only names them, so
         * the code that uses them decides which to apply.
         */
        public static int chat_send_btn_active_bg = 2131099733;
        public static int chat_send_btn_bg = 2131099734;
        public static int chat_star_dream_ai_text = 2131099735;
        public static int chat_star_dream_conflict_dialog_bg = 2131099736;
        public static int chat_star_dream_conflict_overlay = 2131099737;
        public static int chat_star_dream_conflict_status_icon = 2131099738;
        public static int chat_star_dream_conflict_subtitle = 2131099739;
        public static int chat_star_dream_intro_btn_text = 2131099740;
        public static int chat_star_dream_intro_overlay = 2131099741;
        public static int chat_star_dream_memory_bt = 2131099742;
        public static int chat_toolbar_bg = 2131099743;
        public static int chat_toolbar_title = 2131099744;
        public static int chat_user_bubble_bg = 2131099745;
        public static int chat_voice_error = 2131099746;
        public static int chat_voice_progress_bg = 2131099747;
        /**
         * These names carry a hex-like suffix, but each field still holds a resource identifier;
         * resolve it to get the actual color, and do not parse the name.
         */
        public static int color_2F2B42 = 2131099748;
        public static int color_2F2B42_80 = 2131099749;
        public static int color_4DFFFFFF = 2131099750;
        public static int color_7C2AFF = 2131099751;
        public static int color_E9DCFF = 2131099752;
        public static int color_FEFEFE = 2131099753;
        public static int main_bg_dark = 2131100432;
        /**
         * Colors for the mention dialog and its at-button, sharing the mention_ prefix with the
         * size entries in DimenRes.
         */
        public static int mention_at_btn_bg = 2131100597;
        public static int mention_at_btn_text = 2131100598;
        public static int mention_dialog_bg = 2131100599;
        public static int mention_dialog_title = 2131100600;
        public static int mention_divider = 2131100601;
        public static int mention_member_name = 2131100602;
        public static int splash_screen_background = 2131100717;
        /**
         * Toast colors: backgrounds, title, content and the new-dynamic button text.
         */
        public static int toast_bg_dark = 2131100724;
        public static int toast_content = 2131100725;
        public static int toast_new_dynamic_bg = 2131100726;
        public static int toast_new_dynamic_btn_text = 2131100727;
        public static int toast_title = 2131100728;
        public static int ucrop_color_ebony_clay = 2131100743;
        public static int white = 2131100761;
}
