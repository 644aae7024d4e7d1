// Stand-in for the Google Mobile Ads SDK, which isn't served: its null check (h) and its log (Q2
// warns, I2 reports an error).
package f.c.b.a.a.x;

import android.util.Log;

public class a {
    public static void h(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
    }

    public static void Q2(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void I2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
