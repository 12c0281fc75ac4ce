/*
 * Stores every argument of one RoleAboutMomentsCardContent call and replays that call when it is
 * invoked with a Composer. The constructor keeps the moments state, the open, like, comment, share
 * and item callbacks, six display switches, the editable flag, the modifier and three changed-flag
 * words. invoke copies them into locals and forwards them in constructor order, so that order has
 * to match the target's parameter list.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class RoleAboutMomentsCardLambda implements kotlin.jvm.functions.Function2 {
   public final MomentsSectionArgs state;
   public final kotlin.jvm.functions.Function0 onOpenRole;
   public final kotlin.jvm.functions.Function1 onLike;
   public final kotlin.jvm.functions.Function1 onComment;
   public final kotlin.jvm.functions.Function1 onShare;
   public final boolean showHeader;
   public final boolean showLikes;
   public final boolean showComments;
   public final boolean showShare;
   public final boolean showMore;
   public final boolean showDivider;
   public final kotlin.jvm.functions.Function1 onItemClick;
   public final boolean isEditable;
   public final Modifier modifier;
   /**
    * The three flag words are treated differently when the call is replayed: only the first gets
    * bit 0 set, the first two go through updateChangedFlags, and the third is forwarded as stored.
    */
   public final int changedFlags;
   public final int changedFlags1;
   public final int changedFlags2;

   public RoleAboutMomentsCardLambda(MomentsSectionArgs state, kotlin.jvm.functions.Function0 onOpenRole, kotlin.jvm.functions.Function1 onLike, kotlin.jvm.functions.Function1 onComment, kotlin.jvm.functions.Function1 onShare, boolean showHeader, boolean showLikes, boolean showComments, boolean showShare, boolean showMore, boolean showDivider, kotlin.jvm.functions.Function1 onItemClick, boolean isEditable, Modifier modifier, int changedFlags, int changedFlags1, int changedFlags2) {
      this.state = state;
      this.onOpenRole = onOpenRole;
      this.onLike = onLike;
      this.onComment = onComment;
      this.onShare = onShare;
      this.showHeader = showHeader;
      this.showLikes = showLikes;
      this.showComments = showComments;
      this.showShare = showShare;
      this.showMore = showMore;
      this.showDivider = showDivider;
      this.onItemClick = onItemClick;
      this.isEditable = isEditable;
      this.modifier = modifier;
      this.changedFlags = changedFlags;
      this.changedFlags1 = changedFlags1;
      this.changedFlags2 = changedFlags2;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // Only the composer is taken from the arguments. changedArg is unboxed as Integer, so
      // another boxed type throws ClassCastException, and its value is not passed to the card.
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      // ORing in 1 sets bit 0 of the first word before updateChangedFlags. For example, a stored 6
      // (binary 110) becomes 7 (binary 111). Bit 0 is the bit Compose reads as forcing
      // recomposition.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
      MomentsSectionArgs state = this.state;
      kotlin.jvm.functions.Function0 onOpenRole = this.onOpenRole;
      kotlin.jvm.functions.Function1 onLike = this.onLike;
      kotlin.jvm.functions.Function1 onComment = this.onComment;
      kotlin.jvm.functions.Function1 onShare = this.onShare;
      boolean showHeader = this.showHeader;
      boolean showLikes = this.showLikes;
      boolean showComments = this.showComments;
      boolean showShare = this.showShare;
      boolean showMore = this.showMore;
      boolean showDivider = this.showDivider;
      kotlin.jvm.functions.Function1 onItemClick = this.onItemClick;
      boolean isEditable = this.isEditable;
      Modifier modifier = this.modifier;
      int changedFlags2 = this.changedFlags2;
      // The target receives the composer after the modifier and before the three flag words; that
      // slot order must stay in step with the target.
      MomentsCardInteractionKt.RoleAboutMomentsCardContent(state, onOpenRole, onLike, onComment, onShare, showHeader, showLikes, showComments, showShare, showMore, showDivider, onItemClick, isEditable, modifier, composer, updatedFlags, updatedFlags1, changedFlags2);
      return kotlin.Unit.INSTANCE;
   }
}
