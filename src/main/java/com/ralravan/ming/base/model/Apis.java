/*
 * Holds absolute endpoint URLs as string constants, each built by concatenating one base address
 * with a market path, so changing the base moves every endpoint at once.
 */
package com.ralravan.ming.base.model;

public class Apis {

    /**
     * The trailing slash is needed because each path below is joined by plain concatenation and
     * begins without one.
     */
    public static final String BASE_URL = "https://backend.example/api/";

    public static final String Assessor = BASE_URL+"market/getAndroidProcessTrim";
    public static final String Standard = BASE_URL+"market/getAndroidStandardTrim";
    public static final String Home_show_url = BASE_URL+"market/androidDataIndex";
    public static final String Home_Banner_Url = BASE_URL+"market/androidBannerIndex";
    public static final String selling_points_Url = BASE_URL+"market/insertAppEventLog";
    public static final String Home_show_details = BASE_URL+"market/androidDetail";
    public static final String downloadUrl = BASE_URL+"market/installRecord";
    public static final String download_Url = BASE_URL+"market/androidOperateDownload";
    public static final String Home_switcher_url = BASE_URL+"market/androidChangeIndex";
}
