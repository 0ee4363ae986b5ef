/*
 * Carries the backend's minimum and recommended app versions, a country code, region flags and a
 * download address. There are no setters, and only the versions and the address have getters.
 */
package models;

/**
 * The backend's model: the app versions it asks for, and where to get the latest one.
 */
public class ModelInfo {
    private int appVersionMin;
    private int appVersionRec;
    private String countryCode;
    private boolean isEU;
    private boolean isID;
    private String backUrl;

    public ModelInfo(int appVersionMin, int appVersionRec, String countryCode, boolean isEU, boolean isID, String backUrl) {
        this.appVersionMin = appVersionMin;
        this.appVersionRec = appVersionRec;
        this.countryCode = countryCode;
        this.isEU = isEU;
        this.isID = isID;
        this.backUrl = backUrl;
    }

    public int getMinRequiredVersion() {
        return appVersionMin;
    }

    public int getLatestVersion() {
        return appVersionRec;
    }

    /**
     * Null when the backend gave no address, so callers offer no download.
     */
    public String getDownloadUrl() {
        // An empty string is folded into null, so callers need one check: "" and null both give
        // null, and any other text is returned unchanged.
        return backUrl == null || backUrl.isEmpty() ? null : backUrl;
    }
}
