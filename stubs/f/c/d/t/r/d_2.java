// Stand-in for Firebase Remote Config, which isn't served and whose server can't be had:
// The fetch. A fetch within the minimum interval of the last one gives the last one; otherwise it
// completes with no server values, as there is no server, and is stored in the fetched cache.
package f.c.d.t.r;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class d_2 implements Continuation<k, Task<k>> {
    private final l handler;
    private final long minimumFetchInterval;

    public d_2(l handler, long minimumFetchInterval) {
        this.handler = handler;
        this.minimumFetchInterval = minimumFetchInterval;
    }

    @Override
    public Task<k> then(Task<k> cached) throws JSONException {
        k last = cached.getResult();
        if (last != null && last.date.getTime() + minimumFetchInterval * 1000 > System.currentTimeMillis()) {
            return Tasks.forResult(last);
        }
        return handler.e.c(new k(new JSONObject(), new Date(), new JSONArray(), new JSONObject()));
    }
}
