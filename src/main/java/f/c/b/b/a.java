package f.c.b.b;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The project's string and network helpers.
 */
public final class a {

    // String equality. The mask marks which arguments the caller left at their defaults; callers
    // pass ignoreCase itself, so it is not read.
    public static boolean H(String first, String second, boolean ignoreCase, int mask) {
        return ignoreCase ? first.equalsIgnoreCase(second) : first.equals(second);
    }

    // True when a network connection is up.
    public static boolean P(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
