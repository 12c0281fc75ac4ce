/*
 * Holds one non-final static int per named view ID, which other code uses to look up views by
 * field. Values rise strictly in declaration order, from 2131361905 to 2131362841, so no two
 * fields share a value and the whole span lies below every LayoutRes value. The fields are not
 * final, so they are not compile-time constants and any code may reassign them for all readers.
 */
package com.calnonia.yuliyuli;

public abstract class ViewIds {

    /**
     * bottom_bar holds the smallest value, 2131361905, and the next field jumps 12 to 2131361917.
     */
    public static int bottom_bar = 2131361905;

    public static int btnAccept = 2131361917;

    /**
     * btnBack (2131361918) and btn_back (2131361947) are separate fields whose values are 29
     * apart, so code that uses one in place of the other compares against a different number.
     */
    public static int btnBack = 2131361918;

    /**
     * btnAccept and btnBack are consecutive, but btnClearLog skips to 2131361920, so the steps
     * between IDs are not uniform.
     */
    public static int btnClearLog = 2131361920;

    public static int btnDecline = 2131361921;

    public static int btnEnd = 2131361922;

    public static int btnGoToCity = 2131361923;

    public static int btnGotIt = 2131361924;

    public static int btnInspiration = 2131361925;

    public static int btnInspirationEdit = 2131361926;

    public static int btnInspirationRetry = 2131361927;

    public static int btnInspirationSend = 2131361928;

    public static int btnKeepOld = 2131361929;

    public static int btnMediaAttachmentRemove = 2131361930;

    public static int btnMediaCamera = 2131361931;

    public static int btnMediaImage = 2131361932;

    public static int btnQuoteClose = 2131361934;

    public static int btnRetry = 2131361935;

    public static int btnSend = 2131361936;

    public static int btnSet = 2131361937;

    /**
     * The three btnStarDreamConfirm fields run 2131361938 to 2131361940, in Cancel, Close, Ok
     * order.
     */
    public static int btnStarDreamConfirmCancel = 2131361938;

    public static int btnStarDreamConfirmClose = 2131361939;

    public static int btnStarDreamConfirmOk = 2131361940;

    public static int btnStarDreamContinue = 2131361941;

    public static int btnStartNew = 2131361942;

    public static int btnViewMemory = 2131361943;

    /**
     * btn_account_banned_contact is 2131361944, far below tv_account_banned_contact at 2131362730.
     * The shared suffix does not bring the values close together.
     */
    public static int btn_account_banned_contact = 2131361944;

    public static int btn_agree = 2131361945;

    public static int btn_at = 2131361946;

    public static int btn_back = 2131361947;

    public static int btn_confirm_cancel = 2131361950;

    public static int btn_confirm_ok = 2131361951;

    public static int btn_dislike_submit = 2131361952;

    public static int btn_edit_cancel = 2131361953;

    public static int btn_edit_confirm = 2131361954;

    public static int btn_find_character_cancel = 2131361955;

    public static int btn_find_character_confirm = 2131361956;

    /**
     * btn_invite_code_close and btn_invite_code_confirm are consecutive, 2131361958 and
     * 2131361959. et_invite_code sits at 2131362066, and the tv_invite_code fields sit at
     * 2131362765 to 2131362768.
     */
    public static int btn_invite_code_close = 2131361958;

    public static int btn_invite_code_confirm = 2131361959;

    /**
     * btn_simple_notice_confirm (2131361961) and tv_simple_notice_confirm (2131362783) are two
     * distinct fields, both ending in confirm.
     */
    public static int btn_simple_notice_confirm = 2131361961;

    public static int bubbleContainer = 2131361962;

    public static int cardContainer = 2131361967;

    public static int cardContent = 2131361968;

    public static int chatRoot = 2131361979;

    public static int city_root = 2131361984;

    public static int cl_card = 2131361985;

    public static int cl_location_tags = 2131361986;

    public static int container_layout = 2131362001;

    public static int divider = 2131362038;

    /**
     * etInput (2131362064) and et_edit_content (2131362065) hold adjacent values despite their
     * different naming styles.
     */
    public static int etInput = 2131362064;

    public static int et_edit_content = 2131362065;

    public static int et_invite_code = 2131362066;

    /**
     * fl_badge (2131362139) and tv_badge (2131362734) are different fields, and tab_message_badge
     * is a third at 2131362580.
     */
    public static int fl_badge = 2131362139;

    public static int fl_claim_button = 2131362140;

    public static int fl_desc = 2131362141;

    public static int fl_identity = 2131362142;

    public static int fl_inner = 2131362143;

    public static int fl_prompt = 2131362144;

    public static int guideline_find_character_avatar_end = 2131362162;

    public static int guideline_find_character_text_start = 2131362163;

    public static int imageContainer = 2131362184;

    /**
     * img_avatar, ivAvatar and iv_avatar hold 2131362190, 2131362209 and 2131362235: three
     * distinct IDs.
     */
    public static int img_avatar = 2131362190;

    public static int img_character_pic = 2131362191;

    public static int img_name_decor = 2131362192;

    public static int img_nickname_sparkle = 2131362193;

    public static int inputBarInner = 2131362198;

    public static int ivAcceptArrow = 2131362205;

    public static int ivAiEditAction = 2131362206;

    public static int ivAiRetry = 2131362207;

    public static int ivAiRetryAction = 2131362208;

    public static int ivAvatar = 2131362209;

    public static int ivCardBg = 2131362210;

    public static int ivChatBackground = 2131362211;

    public static int ivCornerStar = 2131362212;

    public static int ivDialogBg = 2131362213;

    public static int ivDreamImage = 2131362214;

    public static int ivEdit = 2131362215;

    public static int ivError = 2131362217;

    public static int ivFooterText = 2131362218;

    public static int ivHeart = 2131362219;

    public static int ivHeartAnimation = 2131362220;

    public static int ivImage = 2131362221;

    /**
     * ivLoading (2131362222), iv_loading (2131362239) and loading_container (2131362296) all hold
     * distinct values.
     */
    public static int ivLoading = 2131362222;

    public static int ivMediaAttachment = 2131362223;

    public static int ivMediaAttachmentError = 2131362224;

    public static int ivMediaAttachmentLoading = 2131362225;

    /**
     * ivQuoteImage and ivQuoteImagePreview are consecutive, 2131362228 and 2131362229.
     */
    public static int ivQuoteImage = 2131362228;

    public static int ivQuoteImagePreview = 2131362229;

    public static int ivRoleImage = 2131362230;

    public static int ivStarDreamBg = 2131362231;

    public static int ivStarDreamLoading = 2131362232;

    public static int ivTitleDivider = 2131362233;

    public static int ivVoiceStatus = 2131362234;

    public static int iv_avatar = 2131362235;

    public static int iv_find_character_avatar = 2131362236;

    public static int iv_find_character_bg = 2131362237;

    public static int iv_find_character_confirm_shell = 2131362238;

    public static int iv_loading = 2131362239;

    public static int iv_progress_loading_logo = 2131362244;

    /**
     * The layout-prefixed fields from layoutAiActionButtons to layoutViewMemoryButton run without
     * a gap from 2131362254 to 2131362276: twenty-three values for twenty-three fields.
     */
    public static int layoutAiActionButtons = 2131362254;

    public static int layoutAiFailBanner = 2131362255;

    public static int layoutBottomPanelHost = 2131362256;

    public static int layoutButtons = 2131362257;

    public static int layoutInputBar = 2131362258;

    public static int layoutInspirationError = 2131362259;

    public static int layoutInspirationPanel = 2131362260;

    public static int layoutLevelBadge = 2131362261;

    public static int layoutLoadingBubble = 2131362262;

    public static int layoutLongConnect = 2131362263;

    public static int layoutMediaAttachment = 2131362264;

    public static int layoutMediaPanel = 2131362265;

    public static int layoutMore = 2131362266;

    public static int layoutParticipantAvatars = 2131362267;

    public static int layoutParticipantInfo = 2131362268;

    public static int layoutQuoteBubble = 2131362269;

    public static int layoutQuotePreview = 2131362270;

    public static int layoutStarDreamConfirmButtons = 2131362271;

    public static int layoutStarDreamConfirmMessage = 2131362272;

    public static int layoutStarDreamConfirmMessageContent = 2131362273;

    public static int layoutStarDreamLock = 2131362274;

    public static int layoutTitleArea = 2131362275;

    public static int layoutViewMemoryButton = 2131362276;

    /**
     * layout_bottom_btn resumes at 2131362278, skipping 2131362277.
     */
    public static int layout_bottom_btn = 2131362278;

    public static int layout_edit_buttons = 2131362279;

    public static int layout_find_character_panel = 2131362280;

    public static int ll_reason_list = 2131362294;

    public static int loading_container = 2131362296;

    public static int loading_progress = 2131362297;

    public static int main_root = 2131362303;

    public static int me_root = 2131362330;

    public static int messageBottomBarrier = 2131362334;

    /**
     * navigation_bar_space (2131362376) and status_bar_space (2131362560) are separate IDs, 184
     * apart.
     */
    public static int navigation_bar_space = 2131362376;

    public static int optionContainer = 2131362412;

    public static int progressInspiration = 2131362434;

    public static int progress_bar = 2131362435;

    /**
     * The four pull_to_refresh fields are consecutive, 2131362460 to 2131362463.
     */
    public static int pull_to_refresh_image = 2131362460;

    public static int pull_to_refresh_progress = 2131362461;

    public static int pull_to_refresh_sub_text = 2131362462;

    public static int pull_to_refresh_text = 2131362463;

    public static int roleImageMask = 2131362479;

    public static int rootOverlay = 2131362480;

    /**
     * rvDeepLinks through rv_mention_members are consecutive, 2131362489 to 2131362493.
     */
    public static int rvDeepLinks = 2131362489;

    public static int rvInspirations = 2131362490;

    public static int rvLongConnectLog = 2131362491;

    public static int rvMessages = 2131362492;

    public static int rv_mention_members = 2131362493;

    public static int status_bar_space = 2131362560;

    public static int switchDebugItem = 2131362568;

    public static int tabDeepLink = 2131362570;

    public static int tabLongConnect = 2131362571;

    public static int tabMore = 2131362573;

    /**
     * tab_city through tab_message_icon fill 2131362574 to 2131362581 with no gap. Only tab_city
     * has a _name field, and only tab_message has a _badge field.
     */
    public static int tab_city = 2131362574;

    public static int tab_city_icon = 2131362575;

    public static int tab_city_name = 2131362576;

    public static int tab_me = 2131362577;

    public static int tab_me_icon = 2131362578;

    public static int tab_message = 2131362579;

    public static int tab_message_badge = 2131362580;

    public static int tab_message_icon = 2131362581;

    public static int textBubble = 2131362599;

    /**
     * titleText (2131362621), tvTitle (2131362727) and tv_title (2131362787) are three distinct
     * IDs.
     */
    public static int titleText = 2131362621;

    /**
     * The ten toast_ fields run from 2131362625 to 2131362634 with no gap. toolbar and
     * toolbar_container follow at 2131362636 and 2131362637.
     */
    public static int toast_action_btn = 2131362625;

    public static int toast_avatar = 2131362626;

    public static int toast_avatar_group = 2131362627;

    public static int toast_avatar_to = 2131362628;

    public static int toast_custom_container = 2131362629;

    public static int toast_icon = 2131362630;

    public static int toast_message = 2131362631;

    public static int toast_subtitle = 2131362632;

    public static int toast_text = 2131362633;

    public static int toast_title = 2131362634;

    public static int toolbar = 2131362636;

    public static int toolbar_container = 2131362637;

    public static int tvAcceptText = 2131362692;

    public static int tvAiFailText = 2131362693;

    public static int tvCardTitle = 2131362695;

    /**
     * tvCharCount (2131362696) and tv_edit_char_count (2131362750) are distinct fields.
     */
    public static int tvCharCount = 2131362696;

    public static int tvClose = 2131362698;

    public static int tvContent = 2131362699;

    public static int tvDate = 2131362700;

    public static int tvDescription = 2131362701;

    public static int tvDreamName = 2131362702;

    public static int tvDreamSubtitle = 2131362703;

    public static int tvEntering = 2131362704;

    public static int tvEventName = 2131362705;

    /**
     * tvInfo1 through tvInfo3Title occupy 2131362706 to 2131362711, and each Title field is one
     * above its plain field, for example tvInfo2 at 2131362708 and tvInfo2Title at 2131362709.
     */
    public static int tvInfo1 = 2131362706;

    public static int tvInfo1Title = 2131362707;

    public static int tvInfo2 = 2131362708;

    public static int tvInfo2Title = 2131362709;

    public static int tvInfo3 = 2131362710;

    public static int tvInfo3Title = 2131362711;

    public static int tvInspirationText = 2131362712;

    public static int tvLevelName = 2131362713;

    public static int tvLevelNumber = 2131362714;

    public static int tvOptionText = 2131362715;

    public static int tvParticipantNames = 2131362716;

    /**
     * tvQuoteContent and tvQuoteText hold adjacent but separate values, 2131362717 and 2131362718.
     */
    public static int tvQuoteContent = 2131362717;

    public static int tvQuoteText = 2131362718;

    public static int tvReadStatus = 2131362719;

    public static int tvRoleName = 2131362720;

    public static int tvStarDreamConfirmDescription = 2131362721;

    public static int tvStarDreamConfirmMessage = 2131362722;

    public static int tvStarDreamConfirmTitle = 2131362723;

    public static int tvStarDreamHint = 2131362724;

    public static int tvStatus = 2131362725;

    public static int tvSubtitle = 2131362726;

    public static int tvTitle = 2131362727;

    public static int tvUrl = 2131362728;

    public static int tvVoiceStatus = 2131362729;

    /**
     * The tv_account_banned fields are consecutive, 2131362730 to 2131362732, in contact,
     * subtitle, title order.
     */
    public static int tv_account_banned_contact = 2131362730;

    public static int tv_account_banned_subtitle = 2131362731;

    public static int tv_account_banned_title = 2131362732;

    public static int tv_badge = 2131362734;

    public static int tv_birthday = 2131362735;

    public static int tv_birthday_label = 2131362736;

    public static int tv_claim_button = 2131362737;

    public static int tv_confirm_desc = 2131362738;

    public static int tv_confirm_title = 2131362739;

    public static int tv_confirm_warning = 2131362740;

    public static int tv_current_identity_label = 2131362743;

    public static int tv_desc = 2131362746;

    public static int tv_disagree = 2131362747;

    public static int tv_dislike_title = 2131362748;

    public static int tv_edit_char_count = 2131362750;

    public static int tv_edit_title = 2131362751;

    /**
     * The five tv_find_character fields run from 2131362754 to 2131362758, while the
     * iv_find_character fields sit lower, at 2131362236 to 2131362238.
     */
    public static int tv_find_character_confirm_price = 2131362754;

    public static int tv_find_character_confirm_text = 2131362755;

    public static int tv_find_character_location = 2131362756;

    public static int tv_find_character_name = 2131362757;

    public static int tv_find_character_title = 2131362758;

    public static int tv_gender = 2131362760;

    public static int tv_gender_label = 2131362761;

    public static int tv_identity = 2131362762;

    public static int tv_identity_subtitle = 2131362763;

    public static int tv_info_decor = 2131362764;

    public static int tv_invite_code_invalid_hint = 2131362765;

    public static int tv_invite_code_subtitle = 2131362766;

    public static int tv_invite_code_title = 2131362767;

    public static int tv_invite_code_warning = 2131362768;

    public static int tv_loading_message = 2131362769;

    public static int tv_match_rate = 2131362770;

    public static int tv_mbti = 2131362771;

    public static int tv_mbti_label = 2131362772;

    public static int tv_mention_title = 2131362774;

    public static int tv_name = 2131362775;

    public static int tv_nickname = 2131362776;

    public static int tv_privacy_content = 2131362777;

    public static int tv_progress_loading_desc = 2131362779;

    public static int tv_prompt_title = 2131362781;

    /**
     * The three tv_simple_notice fields are consecutive, 2131362783 to 2131362785, and all lie
     * well above btn_simple_notice_confirm.
     */
    public static int tv_simple_notice_confirm = 2131362783;

    public static int tv_simple_notice_content = 2131362784;

    public static int tv_simple_notice_title = 2131362785;

    public static int tv_start_conversation = 2131362786;

    public static int tv_title = 2131362787;

    public static int tv_value_anchor = 2131362789;

    /**
     * view_find_character_avatar_mask (2131362805) is the highest find_character field. Together
     * with the btn, guideline, iv, layout and tv ones, the find_character fields spread from
     * 2131361955 to 2131362805.
     */
    public static int view_find_character_avatar_mask = 2131362805;

    public static int view_pager = 2131362808;

    public static int voiceBubble = 2131362817;

    public static int voiceContent = 2131362818;

    public static int voiceProgressLayer = 2131362819;

    /**
     * web_container, web_page_root and web_view are consecutive, 2131362820 to 2131362822.
     */
    public static int web_container = 2131362820;

    public static int web_page_root = 2131362821;

    public static int web_view = 2131362822;

    /**
     * xinyu_hybrid_view holds the largest value in the class, 2131362841, which is 19 above
     * web_view.
     */
    public static int xinyu_hybrid_view = 2131362841;
}
