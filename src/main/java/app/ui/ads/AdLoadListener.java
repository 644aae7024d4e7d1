/*
 * Ad load callback whose two overrides have empty bodies, so any load error passed in is ignored.
 */
package app.ui.ads;

import com.google.android.gms.ads.LoadAdError;

public final class AdLoadListener extends f.c.b.a.a.c {

    @Override
    public void e() {
    }

    @Override
    public void c(LoadAdError loadAdError) {
    }
}
