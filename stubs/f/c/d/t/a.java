// Stand-in for Firebase Remote Config, which isn't served and whose server can't be had:
// Stores the settings in the metadata preferences that the fetch handler reads.
package f.c.d.t;

import java.util.concurrent.Callable;

public class a implements Callable<Void> {
    private final k config;
    private final p settings;

    public a(k config, p settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.g.g.a.edit().putLong("minimum_fetch_interval_in_seconds", settings.a).apply();
        return null;
    }
}
