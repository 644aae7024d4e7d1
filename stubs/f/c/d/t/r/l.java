// Stand-in for Firebase Remote Config, which isn't served and whose server can't be had:
// The fetch handler: its metadata preferences (g.a), the fetched cache (e), its executor (c) and
// the default minimum fetch interval (i, 12 hours).
package f.c.d.t.r;

import android.content.SharedPreferences;

import java.util.concurrent.Executor;

public class l {
    public static final long i = 43200L;
    public final Metadata g;
    public final ConfigCache e = new ConfigCache();
    public final Executor c;

    public l(Executor executor, SharedPreferences preferences) {
        c = executor;
        g = new Metadata(preferences);
    }

    public static class Metadata {
        public final SharedPreferences a;

        Metadata(SharedPreferences preferences) {
            a = preferences;
        }
    }
}
