/*
 * Goal kinds and their wire strings, looked up by exact string match from goal JSON.
 */
package analytics;

public enum GoalType{
    REVENUE_TRACKING("REVENUE_TRACKING"),
    CUSTOM_GOAL("CUSTOM_GOAL");

    private String mGoalType;

    GoalType(String goalType){
        this.mGoalType = goalType;
    }

    public String getGoalType() {
        return mGoalType;
    }

    /**
     * Returns null for unmatched or null input instead of throwing the way valueOf would.
     */
    public static GoalType getEnumFromGoal(String goalType){
        GoalType[] arr = GoalType.values();
        for(GoalType goal : arr){
            if(goal.getGoalType().equals(goalType))
                return goal;
        }
        return null;
    }
}
