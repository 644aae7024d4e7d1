// Stand-in for the Google Mobile Ads SDK, which isn't served: the native-ad loader builder. What
// is registered here (N3 the native-ad listener, Z0 the ad listener, a1 the options) reaches the
// loader that b() builds.
package f.c.b.a.e.a;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzblk;

public class xp extends fs {
    public void N3(r60 listener) throws RemoteException {
        nativeAdListener = listener;
    }

    public void Z0(ao listener) throws RemoteException {
        adListener = listener;
    }

    public void a1(zzblk nativeAdOptions) throws RemoteException {
        options = nativeAdOptions;
    }

    public es b() throws RemoteException {
        return new es(this);
    }
}
