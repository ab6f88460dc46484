/*
 * Campaign variation read leniently from JSON. Bad core fields are only logged, and the changes
 * object is copied entry by entry into a plain map.
 */
package analytics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Variation {
    public int id;
    public String name;
    public double weight;
    public JSONObject rawChanges;
    public Map changes;

    public Variation(JSONObject variations){
        // If id, name or weight is missing, a stack trace is printed and the rest of the block is
        // skipped. That field and the ones after it keep their defaults (0, null, 0.0).
        try {
            this.id = variations.getInt("id");
            this.name = variations.getString("name");
            this.weight = variations.getDouble("weight");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // An absent or non-object changes value becomes an empty JSONObject, so parseChanges
        // always has an object to iterate.
        try{
            this.rawChanges = variations.getJSONObject("changes");
        }
        catch(JSONException e){
            this.rawChanges = new JSONObject();
        }

        parseChanges();
    }

    /**
     * Replaces changes with a new map each call. JSON null entries become Java null in the map
     * rather than JSONObject.NULL.
     */
    public final void parseChanges(){
        this.changes = new HashMap();
        Iterator<?> keys = rawChanges.keys();
        while(keys.hasNext()){
            String key = (String)keys.next();
            try {
                if(!rawChanges.isNull(key))
                    this.changes.put(key, rawChanges.get(key));
                else this.changes.put(key, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public JSONObject getRawChanges() {
        return rawChanges;
    }
}
