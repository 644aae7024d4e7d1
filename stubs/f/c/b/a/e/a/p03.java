// Stand-in for Firebase Remote Config, which isn't served and whose server can't be had:
// The task helpers it uses, on the real Tasks API.
package f.c.b.a.e.a;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class p03 {
    public static <T> Task<T> b(Executor executor, Callable<T> callable) {
        return Tasks.call(executor, callable);
    }

    public static <T> Task<T> d(T value) {
        return Tasks.forResult(value);
    }
}
