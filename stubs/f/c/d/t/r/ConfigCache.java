// Stand-in for Firebase Remote Config, which isn't served and whose server can't be had:
// A cache of one config container, kept in memory. c(container) stores it, b() gets it (null if
// none).
package f.c.d.t.r;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCache {
    public k value;

    public Task<k> c(k container) {
        value = container;
        return Tasks.forResult(container);
    }

    public Task<k> b() {
        return Tasks.forResult(value);
    }
}
