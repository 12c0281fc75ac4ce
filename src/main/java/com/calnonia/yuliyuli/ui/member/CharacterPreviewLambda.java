/*
 * Adapts two composable calls to a function that takes a Composer and an int and returns Unit. The
 * constructor used fixes the variant. The one taking a ProfileRecommendCharacter sets variant 0
 * and forwards to MembershipDialogs.WelcomeNewUserDialogContent. The one taking a Modifier sets
 * variant 1 and forwards to ImageGalleryFullScreenPreviewKt.updateImageGalleryTopBar. The captured
 * values are passed on unchanged at each call.
 */
package com.calnonia.yuliyuli.ui.member;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.calnonia.yuliyuli.data.bean.ProfileRecommendCharacter;
import com.calnonia.yuliyuli.ui.widgets.compose.ImageGalleryFullScreenPreviewKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CharacterPreviewLambda implements Function2 {
    public final int variant;
    public final Object target;
    public final int first;
    public final int second;
    public final Function0 action;
    public final int third;
    public final int fourth;

    public CharacterPreviewLambda(Modifier modifier, int i, int i2, Function0 function0, int i3, int i4) {
        this.variant = 1;
        this.target = modifier;
        this.first = i;
        this.second = i2;
        this.action = function0;
        this.third = i3;
        this.fourth = i4;
    }

    /**
     * This constructor takes the action after the third int, while the Modifier constructor takes
     * it before its last two ints; each branch below reads the fields in its own callee's argument
     * order.
     */
    public CharacterPreviewLambda(ProfileRecommendCharacter profileRecommendCharacter, int i, int i2, int i3, Function0 function0, int i4) {
        this.variant = 0;
        this.target = profileRecommendCharacter;
        this.first = i;
        this.second = i2;
        this.third = i3;
        this.action = function0;
        this.fourth = i4;
    }

    /**
     * The int argument is unboxed but its value is not used, so only the captured ints reach the
     * callee; a second argument that is not an Integer throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The target is a character for variant 0 and a modifier otherwise
        switch (this.variant) {
            case 0:
                ProfileRecommendCharacter profileRecommendCharacter = (ProfileRecommendCharacter) this.target;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                MembershipDialogs.WelcomeNewUserDialogContent(profileRecommendCharacter, this.first, this.second, this.third, this.action, composer, this.fourth);
                return kotlin.Unit.INSTANCE;
            default:
                Modifier modifier = (Modifier) this.target;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ImageGalleryFullScreenPreviewKt.updateImageGalleryTopBar(modifier, this.first, this.second, this.action, composer2, this.third, this.fourth);
                return kotlin.Unit.INSTANCE;
        }
    }
}
