/*
 * Goal definition read from one JSON object at construction. Required fields fail hard, while
 * revenueProp, mca and triggered fall back to defaults.
 */
package analytics;

import org.json.JSONException;
import org.json.JSONObject;

public class Goal{
    public int id;
    public String identifier;
    public GoalType type;
    public String revenueProp;
    public int mca;
    public boolean triggered;

    public Goal(JSONObject obj){
        // A missing or mistyped required field makes construction fail with an
        // IllegalArgumentException.
        try {
            this.id = obj.getInt("id");
            this.identifier = obj.getString("identifier");
            // An unrecognized type string does not fail here: getEnumFromGoal returns null and
            // type stays null.
            this.type = GoalType.getEnumFromGoal(obj.getString("type"));
            // When absent, revenueProp becomes null and mca becomes 0.
            this.revenueProp = obj.optString("revenueProp", null);
            this.mca = obj.optInt("mca", 0);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid goal JSON", e);
        }

        try {
            // triggered is optional. An absent or non-boolean value becomes false, and org.json
            // also accepts the strings "true" and "false".
            this.triggered = obj.getBoolean("triggered");
        } catch (JSONException e) {
            this.triggered = false;
        }
    }

    public int getId() {
        return id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getRevenueProp() {
        return revenueProp;
    }

    /**
     * Only -1 counts as unset. A missing mca defaults to 0, so isMcaUnset returns false for it.
     */
    public boolean isMcaUnset(){
        if(this.mca == -1) {return true;}
        else{return false;}
    }
}
