package com.velneria.technologies.general.ZombieCar03;

public interface AppConstants {
    /**
     * Tapjoy app id and secret key
     */
    public static final String TJ_APP_ID = "YOUR_TAPJOY_APP_ID";
    public static final String TJ_SECRET_KEY = "YOUR_TAPJOY_SECRET_KEY";

    public static final String GOOGLE_APP_ID = "YOUR_GOOGLE_APP_ID";

    /**
     * Channel code, reported to Lua and to tracking
     */
    public static final String CHANNEL_NAME = "baidu";
}
