/*
 * Holds fixed descriptive data for one entry: a name, two class-name strings, an int image value
 * and a provider string. Every field is set through a constructor or setter and read back
 * unchanged, with no checks or derived values.
 */
package xyz.calretra.amps.debuggertool.bean;

public class AdnStaticInfoBean {
    private String adnClassName;
    private int adnImg;
    private String adnManagerClassName;
    private String adnName;
    /**
     * Defaults to an empty string, so objects built with the four-argument constructor return ""
     * rather than null from getAdnProvider.
     */
    private String adnProvider = "";

    /**
     * Leaves adnProvider at its empty-string default.
     */
    public AdnStaticInfoBean(String adnName, String adnClassName, String adnManagerClassName, int adnImg) {
        this.adnName = adnName;
        this.adnClassName = adnClassName;
        this.adnManagerClassName = adnManagerClassName;
        this.adnImg = adnImg;
    }

    public String getAdnClassName() {
        return this.adnClassName;
    }

    public int getAdnImg() {
        return this.adnImg;
    }

    public String getAdnManagerClassName() {
        return this.adnManagerClassName;
    }

    public String getAdnName() {
        return this.adnName;
    }

    public String getAdnProvider() {
        return this.adnProvider;
    }

    public void setAdnClassName(String adnClassName) {
        this.adnClassName = adnClassName;
    }

    public void setAdnImg(int adnImg) {
        this.adnImg = adnImg;
    }

    public void setAdnManagerClassName(String adnManagerClassName) {
        this.adnManagerClassName = adnManagerClassName;
    }

    public void setAdnName(String adnName) {
        this.adnName = adnName;
    }

    /**
     * Accepts any value, including null, which would replace the empty default.
     */
    public void setAdnProvider(String adnProvider) {
        this.adnProvider = adnProvider;
    }

    /**
     * Stores adnProvider exactly as passed, so passing null here overrides the "" default, unlike
     * the four-argument form.
     */
    public AdnStaticInfoBean(String adnName, String adnClassName, String adnManagerClassName, String adnProvider, int adnImg) {
        this.adnName = adnName;
        this.adnClassName = adnClassName;
        this.adnManagerClassName = adnManagerClassName;
        this.adnProvider = adnProvider;
        this.adnImg = adnImg;
    }
}
