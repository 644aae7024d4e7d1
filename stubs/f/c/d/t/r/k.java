// Stand-in for Firebase Remote Config, which isn't served and whose server can't be had:
// A container of config values (configs) and the time they were fetched (date; f for defaults).
package f.c.d.t.r;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class k {
    public static final Date f = new Date(0L);
    public final JSONObject configs;
    public final Date date;

    public k(JSONObject configs, Date date, JSONArray array, JSONObject object) throws JSONException {
        this.configs = new JSONObject(configs.toString());
        this.date = date;
    }
}
