/*
 * Holds one non-final static int per named style or theme. Values rise strictly in declaration
 * order with no duplicates, so comparing a value against a field with == identifies a single
 * style.
 */
package com.calnonia.yuliyuli;

public abstract class StyleRes {

    public static int ActivityAnimation = 2132017152;

    public static int Base_Theme_XinyuPro = 2132017276;

    public static int BottomSlideActivityAnimation = 2132017452;

    public static int DialogBottomSlideAnim = 2132017456;

    public static int ShapeChatImageMessage = 2132017648;

    public static int ShapeChatQuotePreviewImage = 2132017649;

    public static int ShapeCircleWithBorder = 2132017650;

    public static int ShapeStarDreamConflictImage = 2132017651;

    public static int Theme_FarewellChoiceDialog = 2132017830;

    public static int Theme_InvitationCardDialog = 2132017832;

    public static int Theme_StarDreamConflictDialog = 2132017914;

    public static int Theme_StarDreamIntroDialog = 2132017915;

    public static int Theme_SubscriptionExpiryReminderDialog = 2132017916;

    /**
     * Theme_XinyuPro and the five Theme_XinyuPro_ fields after it are consecutive, 2132017917
     * through 2132017922.
     */
    public static int Theme_XinyuPro = 2132017917;

    public static int Theme_XinyuPro_BottomSheetDialog = 2132017918;

    public static int Theme_XinyuPro_BottomSlide = 2132017919;

    /**
     * <p>关闭切换动画</p>
     */
    public static int Theme_XinyuPro_NoAnimation = 2132017920;

    public static int Theme_XinyuPro_Splash = 2132017921;

    public static int Theme_XinyuPro_SplashContent = 2132017922;

    /**
     * Widget_XinyuPro_BottomSheet_Modal holds the largest value, 2132018456, which is 534 above
     * Theme_XinyuPro_SplashContent.
     */
    public static int Widget_XinyuPro_BottomSheet_Modal = 2132018456;
}
