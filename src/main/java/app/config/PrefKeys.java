/*
 * Holds only string constants and no logic: each value names one entry in the preferences file, so
 * two constants with equal strings read and write the same entry whichever name a caller uses.
 * Every constant here is a compile-time constant, so the Java compiler copies its string into each
 * class that uses it. A changed literal takes effect only where callers are rebuilt, and any value
 * already stored under the old string is left unread.
 */
package app.config;

/**
 * Keys of the "default_sp" preferences that PrefHelper reads and writes. Names that stand for the same
 * stored value share one key string.
 */
public class PrefKeys {

    /**
     * Base of the token group at the end of the class: nine more names, INVITE_CODE and PHONE
     * among them, are defined as this constant, so changing this one literal moves all of them to
     * a new entry at once.
     */
    public static final String ACCESS_TOKEN = "access_token";
    public static final String AD_ENABLED_PREF = "ad_enabled_pref";
    /**
     * Same literal as adFailDate below, so AD_FAIL_DATE and adFailDate are one entry, and a write
     * through either name is seen through the other.
     */
    public static final String AD_FAIL_DATE = "ad_fail_date";
    public static final String AD_SWITCH = "ad_switch";
    public static final String adFailDate = "ad_fail_date";
    /**
     * Shares its string with baiduFailDate. By contrast, baiduFailTime and baiduFailTimeKey hold
     * two different strings and are two separate entries.
     */
    public static final String BAIDU_FAIL_DATE = "baidu_fail_date";
    public static final String baiduDate = "baidu_date";
    public static final String baiduDateC = "baidu_date_c";
    public static final String baiduDisabledAt = "baidu_disabled_at";
    public static final String baiduDisabledKey = "baidu_disabled_key";
    public static final String baiduFailDate = "baidu_fail_date";
    public static final String baiduFailTime = "baidu_fail_time";
    public static final String baiduFailTimeKey = "baidu_fail_time_key";
    public static final String baiduKey = "baidu_key";
    public static final String baiduOffDate = "baidu_off_date";
    public static final String baiduRewardOffKey = "baidu_reward_off_key";
    public static final String CHECK_AUDIT = "check_audit";
    /**
     * Four names resolve to the string "policy_accepted": CONFIRM_CLICKED, loginFlag,
     * POLICY_ACCEPTED and REFRESH_ALLOWED. Storing a value under any of them changes what all four
     * read.
     */
    public static final String CONFIRM_CLICKED = "policy_accepted";
    /**
     * Paired with csjBannerFailDate, which holds the same string; csjBannerRetryDate is a distinct
     * entry.
     */
    public static final String CSJ_BANNER_FAIL_DATE = "csj_banner_fail_date";
    public static final String CSJ_EXPRESS_FAIL_DATE = "csj_express_fail_date";
    public static final String CSJ_FAIL_DATE = "csj_fail_date";
    public static final String CSJ_NATIVE_FAIL_DATE = "csj_native_fail_date";
    public static final String csjBannerFailDate = "csj_banner_fail_date";
    public static final String csjBannerKey = "csj_banner_key";
    public static final String csjBannerRetryDate = "csj_banner_retry_date";
    public static final String csjDate = "csj_date";
    /**
     * csjDate, csjDate2, csjDateB and csjDateC are four distinct strings, and so four separate
     * entries, despite the shared prefix.
     */
    public static final String csjDate2 = "csj_date2";
    public static final String csjDateB = "csj_date_b";
    public static final String csjDateC = "csj_date_c";
    public static final String csjDisabledAt = "csj_disabled_at";
    public static final String csjDisabledKey = "csj_disabled_key";
    public static final String csjExpressKey = "csj_express_key";
    public static final String csjFailTime = "csj_fail_time";
    public static final String csjFailTimeKey = "csj_fail_time_key";
    public static final String csjOffDate = "csj_off_date";
    public static final String csjRewardOffKey = "csj_reward_off_key";
    public static final String DEVICE_ID = "device_id";
    public static final String DEVICE_UUID = "device_uuid";
    public static final String FOX_FEED_FAIL_DATE = "fox_feed_fail_date";
    public static final String FOX_STREAMER_FAIL_DATE = "fox_streamer_fail_date";
    public static final String GDT_FAIL_DATE = "gdt_fail_date";
    public static final String GUID = "guid";
    public static final String HAS_LOGIN = "has_login";
    /**
     * Each of the three upper-case ifly fail-date keys has a lower-case twin with the same string
     * (iflyBannerFailDate, iflyNativeFailDate, iflyVideoFailDate), so each pair is one entry.
     */
    public static final String IFLY_BANNER_FAIL_DATE = "ifly_banner_fail_date";
    public static final String IFLY_NATIVE_FAIL_DATE = "ifly_native_fail_date";
    public static final String IFLY_PRELOAD_SWITCH = "ifly_preload_switch";
    public static final String IFLY_VIDEO_FAIL_DATE = "ifly_video_fail_date";
    public static final String iflyBannerFailDate = "ifly_banner_fail_date";
    public static final String iflyBannerKey = "ifly_banner_key";
    public static final String iflyDate = "ifly_date";
    public static final String iflyDate2 = "ifly_date2";
    public static final String iflyDate3 = "ifly_date3";
    public static final String iflyDateB = "ifly_date_b";
    public static final String iflyNativeFailDate = "ifly_native_fail_date";
    public static final String iflyNativeKey = "ifly_native_key";
    public static final String iflyTestFlag = "ifly_test_flag";
    public static final String iflyVideoFailDate = "ifly_video_fail_date";
    public static final String iflyVideoKey = "ifly_video_key";
    public static final String KEY_CSJ_AD_STATE = "key_csj_ad_state";
    public static final String KEY_IFLY_AD_STATE = "key_ifly_ad_state";
    public static final String KEY_IGNORE_FLAG = "key_ignore_flag";
    public static final String KEY_TENCENT_AD_STATE = "key_tencent_ad_state";
    public static final String KEY_TUIA_AD_STATE = "key_tuia_ad_state";
    public static final String lastNoAdDate = "last_no_ad_date";
    public static final String loginFlag = "policy_accepted";
    public static final String NEW_BAG = "new_bag";
    public static final String NO_AD_DATE = "no_ad_date";
    public static final String noAdKey = "no_ad_key";
    public static final String NOTIFICATION_PROMPTED = "notification_prompted";
    public static final String POLICY_ACCEPTED = "policy_accepted";
    public static final String REFRESH_ALLOWED = "policy_accepted";
    public static final String SIGN_DATE = "sign_date";
    public static final String slotCount = "slot_count";
    public static final String SPLASH_AD_CHANNEL = "splash_ad_channel";
    /**
     * Same string as tencentFailDate below; tencentFailTime and tencentFailTimeKey are two
     * separate entries.
     */
    public static final String TENCENT_FAIL_DATE = "tencent_fail_date";
    public static final String tencentDate = "tencent_date";
    public static final String tencentDateB = "tencent_date_b";
    public static final String tencentDateC = "tencent_date_c";
    public static final String tencentDisabledAt = "tencent_disabled_at";
    public static final String tencentDisabledKey = "tencent_disabled_key";
    public static final String tencentFailDate = "tencent_fail_date";
    public static final String tencentFailTime = "tencent_fail_time";
    public static final String tencentFailTimeKey = "tencent_fail_time_key";
    public static final String tencentKey = "tencent_key";
    public static final String tencentOffDate = "tencent_off_date";
    public static final String tencentRewardOffKey = "tencent_reward_off_key";
    public static final String TUIA_BANNER_FAIL_DATE = "tuia_banner_fail_date";
    /**
     * Same string as tuiaFailDate, and TUIA_INFO_FAIL_DATE matches tuiaInfoFailDate. The banner,
     * feed and streamer fail dates have no twin here.
     */
    public static final String TUIA_FAIL_DATE = "tuia_fail_date";
    public static final String TUIA_FEED_FAIL_DATE = "tuia_feed_fail_date";
    public static final String TUIA_INFO_FAIL_DATE = "tuia_info_fail_date";
    public static final String TUIA_STREAMER_FAIL_DATE = "tuia_streamer_fail_date";
    public static final String tuiaBannerKey = "tuia_banner_key";
    public static final String tuiaDate = "tuia_date";
    public static final String tuiaDate2 = "tuia_date2";
    public static final String tuiaDateB = "tuia_date_b";
    public static final String tuiaDateC = "tuia_date_c";
    public static final String tuiaDisabledAt = "tuia_disabled_at";
    /**
     * tuiaDisabledDate is separate from tuiaDisabledAt and tuiaDisabledKey, since all three
     * strings differ.
     */
    public static final String tuiaDisabledDate = "tuia_disabled_date";
    public static final String tuiaDisabledKey = "tuia_disabled_key";
    public static final String tuiaFailDate = "tuia_fail_date";
    public static final String tuiaFailTime = "tuia_fail_time";
    public static final String tuiaFailTimeKey = "tuia_fail_time_key";
    public static final String tuiaInfoFailDate = "tuia_info_fail_date";
    public static final String tuiaInfoKey = "tuia_info_key";
    public static final String tuiaOffDate = "tuia_off_date";
    public static final String tuiaRewardOffKey = "tuia_reward_off_key";
    /**
     * Base of the user-date group: eight aliases, LOGIN_DATE among them, are defined as this
     * constant, so all of them read and write this one entry.
     */
    public static final String USER_DATE = "user_date";
    public static final String USER_ID = "user_id";
    /**
     * Base of the four wait-video aliases at the end. Writing any of them, waitVideoStartTime
     * included, replaces the value the others read.
     */
    public static final String VIDEO_AWARD_TIME = "video_award_time";
    public static final String xsDate = "xs_date";

    // the access token, read under the names of several screens
    public static final String TOKEN = ACCESS_TOKEN;
    /**
     * Defined from ACCESS_TOKEN rather than from a literal, so these names cannot drift apart from
     * it; each still inlines as the same string in callers.
     */
    public static final String token = ACCESS_TOKEN;
    public static final String tokenKey = ACCESS_TOKEN;
    public static final String LOGIN_TOKEN = ACCESS_TOKEN;
    public static final String loginToken = ACCESS_TOKEN;
    public static final String loginTokenKey = ACCESS_TOKEN;
    public static final String userToken = ACCESS_TOKEN;
    // TopActivity reads it as its access_token: a signed-in (or guest) session gets the invite tab and the red packet
    public static final String INVITE_CODE = ACCESS_TOKEN;
    // the challenge's sign-up asks for the login under this name
    public static final String PHONE = ACCESS_TOKEN;
    // the day the user info was last fetched
    public static final String lastUserDate = USER_DATE;
    public static final String USER_INFO_DATE = USER_DATE;
    public static final String USER_INFO_DAY = USER_DATE;
    public static final String USER_SYNC_DATE = USER_DATE;
    public static final String lastUserKey = USER_DATE;
    public static final String lastDate = USER_DATE;
    public static final String userKey = USER_DATE;
    /**
     * Though named for login, this alias shares the user-date entry, so storing a login date here
     * replaces the stored user-info day, and the reverse.
     */
    public static final String LOGIN_DATE = USER_DATE;
    // the time the last wait-video award was taken
    public static final String lastVideoTime = VIDEO_AWARD_TIME;
    /**
     * lastWaitVideoTime and waitVideoStartTime are the same entry, so one stored time stands for
     * both the start of a wait and the last award.
     */
    public static final String lastWaitVideoTime = VIDEO_AWARD_TIME;
    public static final String waitVideoStartTime = VIDEO_AWARD_TIME;
    public static final String waitVideoTimeKey = VIDEO_AWARD_TIME;
}
