// Stand-in for Firebase Remote Config, which isn't served and whose server can't be had:
// Activate. The fetched values become active if they are newer than the active ones; the task says
// whether they did.
package f.c.d.t;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class d_2 implements SuccessContinuation<Void, Boolean> {
    private final k config;

    public d_2(k config) {
        this.config = config;
    }

    @Override
    public Task<Boolean> then(Void unused) {
        f.c.d.t.r.k fetched = config.g.e.value;
        f.c.d.t.r.k current = config.active.value;
        if (fetched == null || (current != null && !fetched.date.after(current.date))) {
            return Tasks.forResult(false);
        }
        config.active.c(fetched);
        return Tasks.forResult(true);
    }
}
