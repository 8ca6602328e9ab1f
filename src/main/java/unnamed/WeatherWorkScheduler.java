package unnamed;

import android.content.Context;
import android.util.Log;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.lanbelor.interior.worker.WeatherWorker;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.TimeUnit;

/**
 * The app's weather-work scheduling: the hourly periodic WeatherWorker and the one-time run, both
 * under fixed unique names, plus the stack-trace text the widget listeners log. The kotlinx
 * serialization encoder base and the coroutine, grpc, ad-services and serializer statics that this
 * merged class also carried are kept aside, verbatim, in WeatherWorkSchedulerLibrary.java.
 */
public abstract class WeatherWorkScheduler {

    public static String stackTraceToString(Exception paramException){
        paramException.getClass();
        StringWriter stringWriter=new StringWriter();
        PrintWriter printWriter=new PrintWriter(stringWriter);
        // printStackTrace goes through the PrintWriter. The flush makes sure all of it reaches the
        // StringWriter before it is read.
        paramException.printStackTrace(printWriter);
        printWriter.flush();
        String trace=stringWriter.toString();
        trace.getClass();
        return trace;
    }

    /**
     * Enqueues WeatherWorker to repeat every hour, running only with a connected network. Battery,
     * charging, idle and storage flags are off, and trigger delays are -1.
     */
    public static final void schedulePeriodicWork(Context context,ExistingPeriodicWorkPolicy policy){
        context.getClass();
        policy.getClass();
        TimeUnit u=TimeUnit.HOURS;
        u.getClass();
        // Only the connected-network requirement is set; the battery, charging, idle and storage
        // flags stay off.
        androidx.work.Constraints constraints=new androidx.work.Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED).build();
        // The period is 1 hour (u.toMillis(1) with HOURS gives 3,600,000 ms).
        PeriodicWorkRequest request=new PeriodicWorkRequest.Builder(WeatherWorker.class,1,u)
                .setConstraints(constraints).build();
        // The unique name ties the schedule to one slot, and policy decides what happens to work
        // already enqueued under it. It differs from the immediate name, so both can coexist.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("ThermometerV1PeriodicWorker",policy,request);
        Log.d("WeatherWorkerExt","Periodic weather worker scheduled with interval: 1 "+u.name()+", Policy: "+policy.name());
    }

    /**
     * One-time run of WeatherWorker with the same connected-network constraint as the periodic
     * schedule, but no interval.
     */
    public static final void scheduleImmediateWork(Context context,ExistingWorkPolicy policy){
        context.getClass();
        policy.getClass();
        androidx.work.Constraints constraints=new androidx.work.Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED).build();
        OneTimeWorkRequest oneTimeRequest=new OneTimeWorkRequest.Builder(WeatherWorker.class)
                .setConstraints(constraints).build();
        // Unique name; policy decides whether a pending immediate run is kept or replaced.
        WorkManager.getInstance(context).enqueueUniqueWork("ThermometerV1ImmediateWorker",policy,oneTimeRequest);
        Log.d("WeatherWorkerExt","Immediate weather update triggered with Policy: "+policy.name());
    }

}
