// Stand-in for the Google Mobile Ads SDK, which isn't served: the ad listener. c(error) is a
// failed load, e() a loaded ad; every method does nothing unless overridden.
package f.c.b.a.a;

import com.google.android.gms.ads.LoadAdError;

public abstract class c {
    public void b() {
    }

    public void c(LoadAdError loadAdError) {
    }

    public void e() {
    }

    public void g() {
    }

    public void onAdClicked() {
    }
}
