/*
 * Sends two broadcasts, each limited to one package, in a fixed order: first the bind request
 * naming the service class, then the full list of keys the service listens to, taken from
 * MmkvValueInfoCentreService.sharedState.
 */
package kvcentre;

import android.content.Context;
import android.content.Intent;

import com.obratec.ting.android.xmlymmkv.component.MmkvControlBroadCastReceiver;
import com.obratec.ting.android.xmlymmkv.component.MmkvValueInfoCentreService;

import java.util.ArrayList;

/**
 * Announces the value-info centre service to the processes of the app (their
 * MmkvControlBroadCastReceiver): one broadcast asks them to bind the service, one gives them the
 * keys it listens to.
 */
public final class ServiceAnnounceTask implements Runnable {
    public final Context context;

    public ServiceAnnounceTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        String packageName = MmkvControlBroadCastReceiver.packageName != null
                ? MmkvControlBroadCastReceiver.packageName : context.getPackageName();
        // When the task runs from inside the service, the running class name is sent, so a
        // subclass names itself; otherwise the base service class name is used.
        String serviceClassName = context instanceof MmkvValueInfoCentreService
                ? context.getClass().getName() : MmkvValueInfoCentreService.class.getName();
        Intent bind = new Intent("mmkv_control_bind_service_" + packageName);
        bind.setPackage(packageName);
        bind.putExtra("extra_name_service_clazz_name", serviceClassName);
        context.sendBroadcast(bind);
        // Sent after the bind request, and it carries the same class name so that receivers can
        // file the keys under that service.
        Intent records = new Intent("mmkv_update_listen_records_" + packageName);
        records.setPackage(packageName);
        records.putExtra("extra_name_service_clazz_name", serviceClassName);
        // The keys are copied into an ArrayList snapshot, which the extra requires; changes to the
        // set after this point are not sent.
        records.putStringArrayListExtra("value_info_all_records", new ArrayList<>(MmkvValueInfoCentreService.sharedState.b));
        context.sendBroadcast(records);
    }
}
