package app.ui.ads;

import f.c.b.a.a.m;

/**
 * Both overrides are empty, so this listener reacts to nothing.
 */
public final class AdLoadListener extends f.c.b.a.a.c {

    @Override
    public void e() {
    }

    @Override
    public void c(m loadAdError) {
    }
}
