// Stand-in for the Google Mobile Ads SDK, which isn't served: what a native-ad load was given.
// Left empty, it is the fallback that loads nothing (see es).
package f.c.b.a.e.a;

import com.google.android.gms.internal.ads.zzblk;

public class fs {
    public r60 nativeAdListener;
    public ao adListener;
    public zzblk options;
}
