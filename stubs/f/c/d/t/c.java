// Stand-in for Firebase Remote Config, which isn't served and whose server can't be had:
// Turns the stored defaults into a Task<Void>.
package f.c.d.t;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Tasks;

public class c {
    public static final SuccessContinuation<f.c.d.t.r.k, Void> a = container -> Tasks.forResult(null);
}
