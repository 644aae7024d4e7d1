// Stand-in for Firebase Remote Config, which isn't served and whose server can't be had:
// The component that holds the config.
package f.c.d.t;

import android.content.Context;

public class q {
    private final k config;

    public q(Context context) {
        config = new k(context);
    }

    public k c() {
        return config;
    }
}
