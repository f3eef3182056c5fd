package com.velvonex.muban3.util;

/**
 * Endpoint constants for the recipe API; appKey is sent as the "appkey" form field with each
 * request.
 */
public class UrlMessage {
    public static final String appKey = "YOUR_APP_KEY";
    public static final String recipeSearch = "https://api.jisuapi.com/recipe/search";
    public static final String recipeClass = "https://api.jisuapi.com/recipe/class";
    public static final String recipeDetail = "https://api.jisuapi.com/recipe/detail";
    public static final String recipeByclass = "https://api.jisuapi.com/recipe/byclass";
}
