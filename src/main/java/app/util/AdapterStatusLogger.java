/*
 * Handles the result of ad SDK initialization. It logs each adapter's name, description and
 * latency from the status map, then records in MyApplication that ads are ready.
 */
package app.util;

import android.util.Log;

import com.mp3.cutter.ringtone.maker.trimmer.utils.AppOpenManager;
import com.mp3.cutter.ringtone.maker.trimmer.utils.MyApplication;

import java.util.Iterator;
import java.util.Map;

public final class AdapterStatusLogger implements f.c.b.a.a.y.c {
    /**
     * One shared instance serves every caller because the class holds no state.
     */
    public static final AdapterStatusLogger instance = new AdapterStatusLogger();

    // Logs every ad adapter's status once initialization has completed.
    @Override
    public final void a(f.c.b.a.a.y.b initializationStatus) {
        AppOpenManager appOpenManager = MyApplication.appOpenManager;
        Map<String, f.c.b.a.a.y.a> statusMap = initializationStatus.a();
        Iterator<String> iterator = statusMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            f.c.b.a.a.y.a status = statusMap.get(key);
            String description = status.a();
            Log.d("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d", key, description, Integer.valueOf(status.b())));
        }
        // Set only after every adapter has been logged, so the flag means this callback has run.
        MyApplication.adsInitialized = true;
    }
}
