// Stand-in for Firebase Remote Config, which isn't served and whose server can't be had:
// The app. initialize(context) gives it the application context; a() fails until then.
package f.c.d;

import android.content.Context;

import f.c.d.t.q;

public class g_2 {
    private static final g_2 instance = new g_2();
    public Components d;

    public static void initialize(Context context) {
        instance.d = new Components(new q(context.getApplicationContext()));
    }

    public static g_2 b() {
        return instance;
    }

    public void a() {
        if (d == null) {
            throw new IllegalStateException("g_2.initialize(context) has not been called");
        }
    }

    // The app's components; the config component is the only one.
    public static class Components {
        private final q config;

        Components(q config) {
            this.config = config;
        }

        public <T> T a(Class<T> type) {
            return type.cast(config);
        }
    }
}
