// Stand-in for Firebase Remote Config, which isn't served and whose server can't be had:
// A cache of one config container, kept in memory. c(container) stores it, b() gets it (null if
// none).
package f.c.d.t.r;

import com.google.android.gms.tasks.Task;

import f.c.b.a.e.a.p03;

public class ConfigCache {
    public k value;

    public Task<k> c(k container) {
        value = container;
        return p03.d(container);
    }

    public Task<k> b() {
        return p03.d(value);
    }
}
