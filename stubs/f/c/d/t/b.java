// Stand-in for Firebase Remote Config, which isn't served and whose server can't be had:
// Turns a finished fetch into a Task<Void>.
package f.c.d.t;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Tasks;

public class b {
    public static final SuccessContinuation<f.c.d.t.r.k, Void> a = container -> Tasks.forResult(null);
}
