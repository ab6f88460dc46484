/*
 * Known campaign types, each paired with the string that stands for it in campaign data.
 */
package analytics;

public enum CampaignType{
    VISUAL_AB("VISUAL_AB");

    private String mType;

    CampaignType(String type){
        this.mType = type;
    }

    public String getType() {
        return mType;
    }

    /**
     * Scans for an exact, case-sensitive string match. Unknown or null input returns null, so
     * callers must check the result.
     */
    public static CampaignType getEnumFromCampaign(String type){
        CampaignType[] arr = CampaignType.values();
        for(CampaignType campaignType : arr){
            if(campaignType.getType().equals(type))
                return campaignType;
        }
        return null;
    }
}
