/*
 * A shared Function0 that carries an action id and two untyped captured values, target and
 * payload. invoke recovers their real types by casting, according to the id. Ids 1, 2, 3, 5 and
 * every other value call back, start an activity, send a view-model intent or finish, and then
 * return Unit. Id 4 instead returns a Triple of scroll values.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import android.content.Context;
import android.content.Intent;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.IntState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.calnonia.yuliyuli.data.roledetail.model.RoleStarDreamRecallItem;
import com.calnonia.yuliyuli.ui.profile.name.ChatAction;
import com.calnonia.yuliyuli.ui.webview.WebViewActivity;
import com.calnonia.yuliyuli.utils.debug.DebugManager;

import kotlin.Triple;

import app.toast.ToastManager;

public final class RoleDetailClickHandler implements kotlin.jvm.functions.Function0 {
   public final int actionId;
   public final Object target;
   public final Object payload;

   /**
    * target and payload must have the types that the chosen id casts to; otherwise invoke throws
    * ClassCastException.
    */
   public RoleDetailClickHandler(int actionId, Object target, Object payload) {
      this.actionId = actionId;
      this.target = target;
      this.payload = payload;
   }

   // Each actionId is a separate handler; target and payload are its captured values.
   @Override
   public final Object invoke() {
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      Object payload = this.payload;
      Object target = this.target;
      switch (this.actionId) {
         case 1:
            ((kotlin.jvm.functions.Function1)target).invoke(((MomentCommentLine)payload).getCommentId());
            break;
         case 2: {
            String characterId = (String)target;
            Context context = (Context)payload;
            int defaultIndex = RoleDetailActivity.DEFAULT_INDEX;
            // A characterId that is empty or only whitespace shows an error toast and starts
            // nothing.
            if (kotlin.text.StringsKt.isBlank(characterId)) {
               ToastManager.INSTANCE.showError("characterId is blank", false);
            } else {
               DebugManager debugManager = ChatAction.debugManager;
               // When no DebugManager is set, the test host is used; otherwise its
               // isUseTestEnvironment flag chooses between the two base URLs.
               boolean useTestHost = debugManager != null ? debugManager.isUseTestEnvironment() : true;

               String baseUrl;
               if (useTestHost) {
                  baseUrl = "https://staging.web.example/xfe-relation";
               } else {
                  baseUrl = "https://web.example/xfe-relation";
               }

               // characterId is appended as given, followed by the fixed _bottomDialog and
               // _fullscreen parameters.
               String url = baseUrl + "?characterId=" + characterId + "&_bottomDialog=true&_fullscreen=1";
               Intent intent = new Intent(context, WebViewActivity.class);
               intent.putExtra("extra_url", url);
               context.startActivity(intent);
            }
            break;
         }
         case 3: {
            RoleDetailActivity activity = (RoleDetailActivity)target;
            // Case 3 checks the current RoleDetailState. After a load failure, the back press goes
            // to the view model as BackPressed; otherwise the activity finishes directly.
            if (((id.RoleDetailState)((State)payload).getValue()).getLoadFailed()) {
               int defaultIndex = RoleDetailActivity.DEFAULT_INDEX;
               activity.getRoleDetailViewModel().handleIntent(id.BackPressed.INSTANCE);
            } else {
               activity.finish();
            }
            break;
         }
         case 4: {
            ScrollState state = (ScrollState)target;
            IntState intState = (MutableIntState)payload;
            // Case 4 returns the scroll position, the maximum position and the int state. For
            // example, values 120, 480 and 2 give Triple(120, 480, 2).
            return new Triple<>(state.getValue(), state.getMaxValue(), intState.getIntValue());
         }
         case 5:
            ((kotlin.jvm.functions.Function1)target).invoke(payload);
            break;
         default: {
            // Any id outside 1 to 5, including 0, wraps the payload item in id.OpenRecallDetail
            // and passes it to the target callback.
            kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1)target;
            RoleStarDreamRecallItem item = (RoleStarDreamRecallItem)payload;
            callback.invoke(new id.OpenRecallDetail(item));
            break;
         }
      }

      return unit;
   }
}
