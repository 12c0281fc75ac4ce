/*
 * A single Function0 class stands in for several click handlers of RoleDetailActivity, chosen by
 * an actionId fixed at construction. invoke reads that id and either sends a view-model intent,
 * finishes the activity or triggers a back press, and it always returns Unit.
 */
package com.calnonia.yuliyuli.ui.roledetail;

public final class RoleDetailClickAction implements kotlin.jvm.functions.Function0 {
   public final int actionId;
   public final RoleDetailActivity activity;

   /**
    * The activity is the first parameter and the action id the second, while the fields are
    * assigned the other way round; callers must keep that argument order.
    */
   public RoleDetailClickAction(RoleDetailActivity _activity, int _action) {
      this.actionId = _action;
      this.activity = _activity;
   }

   // Each actionId is a separate click handler of RoleDetailActivity.
   @Override
   public final Object invoke() {
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      int action = this.actionId;
      RoleDetailActivity activity = this.activity;

      switch (action) {
         case 0: {
            int defaultIndex = RoleDetailActivity.DEFAULT_INDEX;
            activity.getRoleDetailViewModel().handleIntent(id.PrimaryAction.INSTANCE);
            break;
         }
         case 1: {
            ((com.calnonia.yuliyuli.ui.roledetail.viewmodel.RoleStarDreamViewModel)activity.extraViewModel.getValue()).handleIntent((id.RoleStarDreamIntent.LoadFirstPage.INSTANCE));
            break;
         }
         case 2: {
            // Cases 2 and 3 share one rule: an activity opened from chat simply finishes.
            // Otherwise case 2 sends EnterChat and case 3 sends StartChat.
            if (activity.fromChat) {
               activity.finish();
            } else {
               activity.getRoleDetailViewModel().handleIntent(id.EnterChat.INSTANCE);
            }
            break;
         }
         case 3: {
            if (activity.fromChat) {
               activity.finish();
            } else {
               activity.getRoleDetailViewModel().handleIntent(id.StartChat.INSTANCE);
            }
            break;
         }
         case 4: {
            // Cases 4 and 5, and every id outside 0 to 5, route to the activity's back-press
            // dispatcher.
            activity.getOnBackPressedDispatcher().onBackPressed();
            break;
         }
         case 5: {
            activity.getOnBackPressedDispatcher().onBackPressed();
            break;
         }
         default: {
            activity.getOnBackPressedDispatcher().onBackPressed();
            break;
         }
      }

      return unit;
   }
}
