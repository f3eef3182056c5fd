package com.velvonex.muban3.util;

/**
 * Endpoint constants for the recipe API; appKey is sent as the "appkey" form field with each
 * request.
 */
public class UrlMessage {
    public static final String appKey = "YOUR_APP_KEY";
    /**
     * The API's address, from the system property recipe.api when it is set (runs and tests point
     * it at the stub on this machine).
     */
    private static final String base = System.getProperty("recipe.api", "https://api.jisuapi.com/recipe");
    public static final String recipeSearch = base + "/search";
    public static final String recipeClass = base + "/class";
    public static final String recipeDetail = base + "/detail";
    public static final String recipeByclass = base + "/byclass";
}
