/*
 * Holds shared string keys, broadcast action names, ad configuration values and small integer
 * codes used across the app. Fields of an interface are implicitly public static final, so callers
 * read them as compile-time constants. Each key string must match exactly between the code that
 * writes a value and the code that reads it. Changing a string means anything written under the
 * old one is no longer found.
 */
package com.brilavio.driverschool.base;

public interface Constants {
    String TEST_URL="test_url";
    //用户授权信息
    String isCertification="isCertification";
    String ques_detail_textsize_tag="";
    String authStatus="authStatus";
    String certifyCityID="certifyCityID";

    String RemPwd_check= "RemPwd_check";

    String token= "token";
    /**
     * Five distinct codes, 1 to 5. A new code needs an unused number so it cannot be mistaken for
     * an existing one.
     */
    int UNITY = 1,
            QUESTIONS = 3,
            EXPLAIN = 5,
            LIMIT = 2,
            VIDEO = 4;
    String loginAccount = "loginAccount";
    String passwd = "passwd";
    String cellphoneNumber = "cellphoneNumber";
    String skip = "skip";
    String portraitPhotoURL = "portraitPhotoURL";
    //用户Id
    String userID = "userID";
    String nickName = "nickName";
    String trueName = "trueName";
    String vehicleModel = "vehicleModel";
    String sex = "sex";
    String iDNum = "iDNum";

    /**
     * One declaration holds several keys here, and each still gets its own value.
     */
    String base_data_ver = "base_data_ver",
            question_ver = "question_ver";

    String subject_one_complete = "subject_one_complete",
            subject_four_complete = "subject_four_complete";


    String islearn = "islearn";


    /**
     * Differs from islearn only in its string, "is_learn" versus "islearn", so a value stored
     * under one is not found under the other.
     */
    String IS_LEARN = "is_learn";

    String TYPE = "type", ID = "id", DATA = "data", MESSAGE = "message";
    /**
     * The sender and the receiver of a broadcast must use this same action string for the
     * receiver's filter to match.
     */
    String BROADCAST_MINI_MSG = "com.android.mini.msg";
    String BROADCAST_SYNC_QUESTION = "com.android.sync.question";

    String SYS_MESSAGE_ID = "sysMessageID";

    String PRIVACY_PDF = "小乔初驾隐私政策.pdf";


    String LearnRandomNum = "LearnRandomNum";
    String isAutoUpdate = "isAutoUpdate";
    String isFristStart = "isFristStart";
    String IgnoreUpdateVersion = "IgnoreUpdateVersion";


    //驾考类型
    String subjectType = "subjectType";
    //科目一随机刷题
    String InteractQuestion = "InteractQuestion";
    //科目一随机数
    String initQuestion = "initQuestion";
    //白天模式时间段
    String DayModelTime = "DayModelTime";
    //夜间模式时间段
    String NightModelTime = "NightModelTime";

    String BROADCAST_WECHAT_PAY_SUCCEED = "com.android.wechat.pay.succeed";

    String BROADCAST_WECHAT_PAY_FAIL = "com.android.wechat.pay.fail";

    String LAST_AD_IMAGE = "last_ad_image";
    //白天黑夜
    String bg_model = "bg_model";
    String GUIDE_AD = "guideAd";
    String GUIDE_AD_LIST = "guideAdAll";

    //广告配置
    //开屏广告id
    String AD_SPLASH_ID = "YOUR_AD_SPLASH_ID";
    //横幅广告id
    String AD_BANNER_ID = "YOUR_AD_BANNER_ID";
    //插屏广告id
    String AD_INTERSTITIAL_ID = "YOUR_AD_INTERSTITIAL_ID";
    String AD_APP_ID = "YOUR_AD_APP_ID";
    String isChecked = "isChecked";

    String checkedTimes = "checkedTimes";
    String subjectOneProblemNum = "subjectOneProblemNum";
    String subjectFourProblemNum = "subjectFourProblemNum";
    String provinceName = "provinceName";
    String cityName = "cityName";
    String districtName = "districtName";
    String vip_ar_remind = "vip_ar_remind";
    String vip_video_remind = "vip_video_remind";
    String vip_the_public_remind = "vip_the_public_remind";

    //记住浮动标记上一次的位置，同一键值对不要放相类似的东西，意思是x坐标存在key为KEY_FLOATING_X,y坐标存在key为KEY_FLOATING_Y
    String KEY_FLOATING_X = "KEY_FLOATING_X";
    String KEY_FLOATING_Y = "KEY_FLOATING_Y";

}
