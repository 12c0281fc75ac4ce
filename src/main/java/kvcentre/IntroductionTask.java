/*
 * A Runnable that sends one broadcast, limited to a single package, whose action ends with that
 * package name.
 */
package kvcentre;

import android.content.Context;
import android.content.Intent;

import com.obratec.ting.android.xmlymmkv.component.MmkvControlBroadCastReceiver;

/**
 * Sent once a process has registered its MmkvControlBroadCastReceiver: the introduction broadcast
 * makes a bound value-info centre service announce itself again (ServiceAnnounceTask), so this
 * process binds it too.
 */
public final class IntroductionTask implements Runnable {
    public final Context context;

    public IntroductionTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // The receiver's static package name wins over the context's own when it is set, so every
        // process targets the same action: "mmkv_introduction_" followed by that name.
        String packageName = MmkvControlBroadCastReceiver.packageName != null
                ? MmkvControlBroadCastReceiver.packageName : context.getPackageName();
        Intent intent = new Intent("mmkv_introduction_" + packageName);
        // setPackage delivers the broadcast only to receivers in that package.
        intent.setPackage(packageName);
        context.sendBroadcast(intent);
    }
}
