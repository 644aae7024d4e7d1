// Stand-in for the Google Mobile Ads SDK, which isn't served: the native-ad loader. No ad is
// served, so a load (c0) answers the ad listener on the main looper with code 3 "No fill.".
// Without an ad listener (the fallback es(new fs())) it loads nothing and only logs.
package f.c.b.a.e.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;

public class es {
    public final fs loaderBuilder;

    public es(fs loaderBuilder) {
        this.loaderBuilder = loaderBuilder;
    }

    public void c0(rr request) throws RemoteException {
        ao adListener = loaderBuilder.adListener;
        if (adListener == null) {
            Log.w("Ads", "No ad listener: the ad load is dropped.");
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> adListener.a.c(new LoadAdError(3, "No fill.")));
    }
}
