/*
 * Holds integer resource identifiers for dimension resources used by the chat screen, the mention
 * UI and star-dream memory avatars. Each value is an identifier to resolve into a size through the
 * platform's resources, not a size itself. The fields are not final, so they are not compile-time
 * constants and cannot serve as case labels in a switch.
 */
package com.calnonia.yuliyuli;

public abstract class DimenRes {
        /**
         * The chat_ block runs in name order, each value one above the previous, from here through
         * the last star-dream conflict entry.
         */
        public static int chat_avatar_bubble_overlap = 2131165271;
        public static int chat_back_btn_radius = 2131165272;
        public static int chat_back_btn_size = 2131165273;
        public static int chat_bubble_padding_horizontal = 2131165274;
        public static int chat_bubble_padding_vertical = 2131165275;
        public static int chat_bubble_radius = 2131165276;
        /**
         * Farewell choice dialog sizes: corner radii, plus a fixed width and height for each
         * option.
         */
        public static int chat_farewell_choice_dialog_radius = 2131165277;
        public static int chat_farewell_choice_option_height = 2131165278;
        public static int chat_farewell_choice_option_radius = 2131165279;
        public static int chat_farewell_choice_option_width = 2131165280;
        public static int chat_image_message_height = 2131165281;
        public static int chat_image_message_width = 2131165282;
        public static int chat_input_bar_padding_vertical = 2131165283;
        public static int chat_input_bar_radius = 2131165284;
        public static int chat_inspiration_edit_btn_radius = 2131165285;
        public static int chat_inspiration_edit_btn_size = 2131165286;
        public static int chat_inspiration_item_gap = 2131165287;
        public static int chat_inspiration_item_padding_horizontal = 2131165288;
        public static int chat_inspiration_item_padding_vertical = 2131165289;
        public static int chat_inspiration_item_radius = 2131165290;
        public static int chat_inspiration_panel_radius = 2131165291;
        public static int chat_invitation_card_radius = 2131165292;
        public static int chat_invitation_dialog_avatar_size = 2131165293;
        public static int chat_invitation_dialog_height = 2131165294;
        public static int chat_invitation_dialog_list_padding_reduction = 2131165295;
        public static int chat_item_avatar_size = 2131165296;
        public static int chat_media_attachment_size = 2131165297;
        public static int chat_media_icon_size = 2131165298;
        public static int chat_media_item_width = 2131165299;
        public static int chat_media_panel_height = 2131165300;
        public static int chat_message_quote_image_size = 2131165301;
        public static int chat_message_quote_text_max_width = 2131165302;
        /**
         * Send-button entries pair a base size with a separate active width, matching the active
         * and default backgrounds in ColorRes.
         */
        public static int chat_send_btn_active_width = 2131165303;
        public static int chat_send_btn_icon_padding = 2131165304;
        public static int chat_send_btn_radius = 2131165305;
        public static int chat_send_btn_size = 2131165306;
        /**
         * Star-dream conflict dialog sizes: button width and height, dialog corner radius, and
         * image height and radius.
         */
        public static int chat_star_dream_conflict_btn_height = 2131165307;
        public static int chat_star_dream_conflict_btn_width = 2131165308;
        public static int chat_star_dream_conflict_dialog_radius = 2131165309;
        public static int chat_star_dream_conflict_image_height = 2131165310;
        public static int chat_star_dream_conflict_image_radius = 2131165311;
        /**
         * Mention entries start a separate, higher block of values, each one apart in name order.
         */
        public static int mention_at_btn_radius = 2131166079;
        public static int mention_badge_size = 2131166080;
        public static int mention_dialog_title_height = 2131166081;
        public static int mention_member_avatar_size = 2131166082;
        public static int mention_member_item_height = 2131166083;
        /**
         * Sizes for participant avatars in star-dream memory views: the avatar size and its
         * margin.
         */
        public static int star_dream_memory_participant_avatar_margin = 2131166303;
        public static int star_dream_memory_participant_avatar_size = 2131166304;
}
