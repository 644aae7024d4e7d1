// Stand-in for the Google Mobile Ads SDK, which isn't served: a native ad's image, b_3 its
// drawable.
package f.c.b.a.e.a;

import android.graphics.drawable.Drawable;

public class p60 {
    public Drawable b_3;
}
