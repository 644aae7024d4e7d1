// Stand-in for Firebase Remote Config, which isn't served and whose server can't be had:
// The config. It keeps the defaults (f_4) and the active values; a(key) gives the active value,
// else the default, else "". There is no server and no network work, so the executor runs tasks in
// place.
package f.c.d.t;

import android.content.Context;

import f.c.d.t.r.ConfigCache;
import f.c.d.t.r.l;

import java.util.concurrent.Executor;

public class k {
    public final Context a;
    public final Executor c = Runnable::run;
    public final ConfigCache f_4 = new ConfigCache();
    public final ConfigCache active = new ConfigCache();
    public final l g;

    public k(Context context) {
        a = context;
        g = new l(c, context.getSharedPreferences("remote_config_settings", Context.MODE_PRIVATE));
    }

    public String a(String key) {
        for (ConfigCache cache : new ConfigCache[] {active, f_4}) {
            if (cache.value != null && cache.value.configs.has(key)) {
                return cache.value.configs.optString(key);
            }
        }
        return "";
    }
}
