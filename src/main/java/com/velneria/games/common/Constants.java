/*
 * String constants; DoPurchase appends APP_SERVER_NOTIFY_URI to the pay info base URL to form the
 * payment notify address.
 */
package com.velneria.games.common;

public interface Constants {
    /**
     * 应用名称
     */
    public static final String APP_NAME = "夺堡奇兵";

    public static final String APP_SERVER_NOTIFY_URI = "baiduNotify";
    
    public static final String PAY_EXCHANGE_RATE = "1"; 
}
