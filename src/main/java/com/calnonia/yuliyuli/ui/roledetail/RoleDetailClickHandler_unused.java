// Kind of RoleDetailClickHandler.java that nothing in the built tree constructs (moved whole, out of the build):
// it launches a compiled coroutine lambda class of RoleDetailActivity.onCreate that exists nowhere.
/*
         case 0: {
            RoleDetailActivity activity = (RoleDetailActivity)target;
            ((MutableState)payload).setValue(Boolean.FALSE);
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RoleDetailActivity$onCreate$2$1$1$2$1$1(activity, null));
            break;
         }
*/
