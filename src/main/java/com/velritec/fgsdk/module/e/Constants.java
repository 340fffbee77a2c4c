/*
 * Holds shared constants: two string values, two integer pay-type values, and, in
 * ConfigParamsName, the names of configuration keys.
 */
package com.velritec.fgsdk.module.e;

public class Constants {

    public static final String PLATFORM_VERSION_VALUE = "100";
    public static final String ROLE_USER_VALUE        = "2";
    public static final int             ALIPAY_TYPE_VALUE         = 4;
    public static final int             WECHAT_PAY_TYPE_VALUE     = 5;

    /**
     * The value of each key equals its field name, so a setting can be found by the constant or by
     * the literal key text.
     */
    public static final class ConfigParamsName {

        /**
         * 多渠道ID
         */
        public static final String CHANNEL_ID     = "CHANNEL_ID";
        /**
         * 来自SDK,应用的ID
         */
        public static final String SDK_APP_ID     = "SDK_APP_ID";
        /**
         * 来自QQ,应用的ID
         */
        public static final String QQ_APP_ID      = "QQ_APP_ID";
        /**
         * 来自微信,应用的ID
         */
        public static final String WX_APP_ID      = "WX_APP_ID";
        /**
         * 来自微信,应用的Secret
         */
        public static final String WX_APP_SECRET  = "WX_APP_SECRET";
        /**
         * 来自SDK,游戏AppKey
         */
        public static final String FG_APP_KEY     = "FG_APP_KEY";
        /**
         * 来自SDK,游戏类型
         */
        public static final String FG_GAME_TYPE   = "FG_GAME_TYPE";
        public static final String API_URL        = "API_URL";

    }

}
