// Stand-in for Firebase Remote Config, which isn't served and whose server can't be had:
// The settings and their builder (a = minimum fetch interval in seconds).
package f.c.d.t;

import f.c.d.t.r.l;

public class p {
    public final long a;

    public p(b builder, Object unused) {
        a = builder.a;
    }

    public static class b {
        public long a = l.i;
    }
}
