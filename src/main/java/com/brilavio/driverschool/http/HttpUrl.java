/*
 * Builds the request addresses the app calls, held as public string fields of one shared HttpUrl
 * instance. Each field's value is fixed when the instance is constructed. Its initializer joins a
 * host, a path prefix and an endpoint path. The host comes from getIP (the API host, or a test
 * host stored by setIP) or from getH5IP (the web host). Most fields use the COMMENT prefix, and a
 * few write their path without it. getInstance lazily creates the shared instance, and setIP
 * stores a test host and replaces that instance, so callers must call getInstance again after
 * setIP to see the new addresses. Field initializers run in declaration order, so COMMENT must
 * stay declared above every field that reads it.
 */
package com.brilavio.driverschool.http;

/**
 * 接口地址。
 */
public class HttpUrl {
	/**
	 * Ends in a slash because every endpoint field appends its path directly after the host. For
	 * example, LOG_OUT becomes this host followed by App/user/loginOut. getIP returns it whenever
	 * no test host is stored.
	 */
	private final static String ONLINE_URL = "https://api.app-backend.example/";
    /**
     * Web-page host returned by getH5IP. setIP never changes it, so PAYMENT_TIMING and
     * AGENCY_LOGIN keep this host even while the API fields point at a test server.
     */
    private final static String H5_ONLINE_URL = "https://www.app-backend.example/";

    /**
     * Local storage path that depends on neither host nor setIP, so it stays the same across
     * rebuilds of the instance.
     */
    public final String base_data_path = "/driverschool";
    /**
     * Evaluates to /driverschool/images_cache/. It relies on base_data_path being declared above
     * it. The trailing slash lets a file name be appended directly.
     */
    public final String images_cache_path = base_data_path + "/images_cache/";

	/**
	 * 设置测试服IP
	 */
	private static String testUrl = null;

	/**
	 * Called from the field initializers while an instance is being constructed, so each field
	 * reads it exactly once. Changing testUrl later leaves the fields of an already built instance
	 * as they were. A stored test host is used as a plain prefix, so it needs a trailing slash or
	 * the host and endpoint path run together.
	 */
	public String getIP() {
		// A test server URL stored by setIP takes the place of the online host; setIP rebuilds the
		// instance, so the URL fields built from here follow it.
		return testUrl != null ? testUrl : ONLINE_URL;
	}

	/**
	 * Unlike getIP, this has no test override. It is likewise read only during construction, when
	 * the two web-page fields are built.
	 */
	public String getH5IP() {
		return H5_ONLINE_URL;
	}

	/**
	 * volatile so that a thread reading a non-null reference outside the lock in getInstance sees
	 * the instance with all its fields already assigned. It also makes the replacement written by
	 * setIP visible to other threads.
	 */
	private static volatile HttpUrl mHttpUrl;

	/**
	 * Double-checked lazy creation: the unlocked check skips locking once an instance exists, and
	 * the locked check stops two threads that both saw null from building two instances. Locking
	 * HttpUrl.class uses the same monitor that the static synchronized setIP holds, so lazy
	 * creation and replacement never interleave.
	 */
	public static HttpUrl getInstance() {
		if (mHttpUrl == null) {
			synchronized (HttpUrl.class) {
				// Rechecked under the lock because another thread, or setIP, may have assigned the
				// instance between the first check and acquiring the lock.
				if (mHttpUrl == null) {
					// Construction runs every field initializer in order, each calling getIP or
					// getH5IP and concatenating its path. The reference is written to mHttpUrl
					// only after that finishes.
					mHttpUrl = new HttpUrl();
				}
			}
		}
		// A caller that keeps this reference keeps the addresses it was built with. After setIP,
		// the caller has to call getInstance again to get addresses that use the test host.
		return mHttpUrl;
	}

	/**
	 * Passing null makes getIP fall back to ONLINE_URL for the rebuilt instance, which switches
	 * the API fields back to the online host. Being static synchronized, it holds the same lock as
	 * the creation block in getInstance.
	 */
	public static synchronized void setIP(String testUrl) {
		// Must be assigned before the constructor runs, because the new instance's field
		// initializers call getIP. Swapping these two lines would build the new instance with the
		// previous host.
		HttpUrl.testUrl = testUrl;
		// Replaces the instance rather than changing it, because endpoint fields are computed only
		// at construction. The previous instance stays unchanged for any caller still holding it.
		mHttpUrl = new HttpUrl();
	}

	/**
	 * 接口路径前缀
	 */
	public String COMMENT = "App/";

	/**
	 * 退出登录
	 */
	public String LOG_OUT = getIP() + COMMENT + "user/loginOut";

	/**
	 * 获取首页信息
	 */
	public String HOME_DATA = getIP() + COMMENT + "index/index";

	/**
	 * 首页模块排序信息
	 */
	public String HOME_INDEX_MODULE = getIP() + COMMENT + "index/indexModule";

	/**
	 * 第三方广告记录
	 */
	public String HOME_THIRDAD_LOG = getIP() + COMMENT + "index/thirdAdLog";

	/**
	 * 获取用户信息
	 */
	public String USER_INFO = getIP() + COMMENT + "user/userInfo";

	/**
	 * 获取我的
	 */
    public String USER_DETAIL = getIP() + COMMENT + "user/userDetail";

	/**
	 * 收藏列表
	 */
	public String MY_COLLECTION = getIP() + COMMENT + "User/collectList";

	/**
	 * 收藏题型筛选
	 */
	public String COLLECTION_TYPE = getIP() + COMMENT + "collect/question";

	/**
	 * 收藏科目3列表
	 */
	public String COLLECT_SUBJECT_LIST = getIP() + COMMENT + "User/collectSubjectList";

	/**
	 * 清空全部收藏
	 */
	public String CLEAR_ALL_COLLECTION = getIP() + COMMENT + "User/cancelAllCollect";

	/**
	 * 取消一道收藏
	 */
	public String CANCELCOLLECT = getIP() + COMMENT + "User/cancelCollect";

	/**
	 * 收藏一道
	 */
	public String CREATCOLLECT = getIP() + COMMENT + "User/createCollect";

	/**
	 * 驾考秘籍列表
	 */
	public String EXAMTECH = getIP() + COMMENT + "Index/articleList";

	/**
	 * 驾考秘籍 文章详情
	 */
	public String EXAMTECH_DETAIL = getIP() + "newWap/index/articleInfo";

	/**
	 * 获取科目一、四之前的视频
	 */
	public String VIDEOFRAGMENT = getIP() + COMMENT + "index/videoBefore";

	/**
	 * 获取视频列表
	 */
	@Deprecated
	public String VIDEO_LIST = getIP() + COMMENT + "Index/videoList";


	/**
	 * 请求视频列表
	 */
	public String NEW_VIDEO_LIST = getIP() + COMMENT + "index/newVideoList";

	/**
	 * 视频信息
	 */
	public String VIDEO_DETAIL = getIP() + COMMENT + "Index/videoInfo";

	/**
	 * 视频信息
	 */
	public String VIDEO_DETAIL_ALI = getIP() + COMMENT + "index/aliVideoInfo";

	/**
	 * 保存观看记录
	 */
	public String SAVE_VIDEO_RECORD = getIP() + COMMENT + "User/saveVideoRecord";

	/**
	 * 上传姓名、证件号、电话
	 */
	public String UPDATE_USER_INFO = getIP() + COMMENT + "User/newUpdateUserInfo";

	/**
	 * 上传头像
	 */
	public String UPLOAD_HEAD_IMG = getIP() + COMMENT + "User/uploadHeadImg";

	/**
	 * 计时记录
	 */
	public String TIMING_DETAIL = getIP() + COMMENT + "student/learnDetail";

	/**
	 * 记时码
	 */
	public String MAKE_UP_TIMING_CODE = getIP() + COMMENT + "student/makeUpTimingCode";

	/**
	 * 近一月记时记录
	 */
	public String LAST_MONTH_TIMING = getIP() + COMMENT + "student/lastMonthTiming";

	/**
	 * 验证是否完善资料
	 */
	public String TESTING_RIGISTER_AUTHENTICATION = getIP() + COMMENT + "studentV2/checkCertifition";

	/**
	 * 完善个人信息
	 */
	public String UPDATE_INFO = getIP() + COMMENT + "student/createCertifition";

	/**
	 * 获取完善后的信息
	 */
	public String CERTIFITION_INFO = getIP() + COMMENT + "student/certifitionInfo";

	/**
	 * 课时兑换
	 */
	public String USE_AMOUNT_OPEN_TIMING = getIP() + COMMENT + "student/useAmountOpenTiming";

	/**
	 * 更新学员省份
	 */
	public String UPDATE_STUDENT_PROVINCE = getIP() + COMMENT + "user/updateStudentProvince";

	/**
	 * 上传图片 证件照 驾校签字 初领日期
	 */
	public String UPDATE_STUDENT_STUDY_IMAGE= getIP() + COMMENT + "image/updateStudentStudyImage";

	/**
	 * 互动试题
	 */
	public String INTERACT_QUESTION = getIP() + COMMENT + "user/interactQuestion";

	/**
	 * 上传平台学员信息
	 */
	public String UPDATE_PLAT_STUDENT_INFO = getIP() + COMMENT + "user/updatePlatStudentInfo";

	/**
	 * 第二天智能生成试题
	 */
	public String MY_EXAM = getIP() + COMMENT + "user/myExam";

	/**
	 * 清空生成的智能试卷
	 */
	public String CLEAR_ALL_EXAM = getIP() + COMMENT + "user/clearAllExam";

	/**
	 * 保存自动试题
	 */
	public String SAVE_EXAM = getIP() + COMMENT + "user/saveExam";

	/**
	 * 保存真考信息
	 */
	public String SAVE_REAL_EXAM = getIP() + COMMENT + "user/saveRealExam";

	/**
	 * 获取全真试卷key和试题
	 */
	public String GET_ALLTURE_PAPER = getIP() + COMMENT + "Exam/getAllTurePaper";

	/**
	 * 考风考纪
	 */
	public String GET_EXAM_BEFORE = getIP() + COMMENT + "exam/examBefore";

	/**
	 * 监考老师电话、考试考号
	 */
	public String GET_ENTER_CARDNUM = getIP() + COMMENT + "exam/enterCardNum";

	/**
	 * 试题拍照上传
	 */
	public String GET_EXAM_QUE = getIP() + COMMENT + "student/getExamQue";


	/**
	 * 增加计时记录
	 */
	public String ADD_TIME_DETAIL = getIP() + COMMENT + "student/addTimeDetail";

	/**
	 * 上传报名信息照片
	 */
	public String UPLOAD_PHOTO_TOSIGN = getIP() + COMMENT + "Image/uploadGatherImg";

	/**
	 * 上传驾校实名制证件照，驾校实名制审核时间
	 */
	public String UPLOAD_CERTICATION_IMAGE = getIP() + COMMENT + "image/uploadCerticationImage";

	/**
	 * 修改手机号
	 */
	public String BIND_PHONE_NUM = getIP() + COMMENT + "userV2/updateUsePhone";

	/**
	 * 修改密码
	 */
	public String UPDATA_USER_PASSWORD = getIP() + COMMENT + "userV2/changeUserPassword";



	/**
	 * 私教提交反馈
	 */
	public String USER_FRREBACK = getIP() + COMMENT + "index/feedBack";

	/**
	 * 我的反馈列表记录
	 */
	public String FEEDBACK_LIST = getIP() + COMMENT + "user/feedbackList";

	/**
	 * 背景网页，分享
	 */
	public String SHARE_APP = getIP() + "newWap/index/shareApp";

	/**
	 * 分享logo
	 */
	public String SHARE_LOGO = getIP() + "Public/image/shareLogo.png";


    /**
     * 驾考技巧  分享背景网页
     */
    public String QUESTION_SKILL = getIP() + "app/question/questionSkill";
    /**
     * 驾考技巧，相似题目
     */
    public String QUESTION_SKILL_SIMILAR = getIP() + "app/question/questionSkillSimilar";
    /**
     * 驾考技巧  分享商品分享背景网页
     */
    public String GOODS_QUESTION_SKILL = getIP() + "app/VIPQuestion/questionSkillGoods";
    /**
     * 驾考技巧  分享练习背景网页
     */
    public String SHARE_PRACTICE = getIP() + "newWap/question/shareQuestion?question_id=";

	/**
	 * 最新=版本
	 */
	public String LATES_VERSION = getIP() + COMMENT + "Update/lastVersion";

	/**
	 * 退订原因
	 */
	public String UNSUBSCRIBE_REASON = getIP() + COMMENT + "user/unsubscribeReason";

	/**
	 * 清空信息，退订返还金额
	 */
	public String UNSUBSCRIBE = getIP() + COMMENT + "user/unsubscribe";

    /**
     * 发送验证码
     */
    public String NEW_SENDCODE = getIP() + COMMENT + "index/messageVerfity";

    /**
     * 注册
     */
    public String NEW_REGISTER = getIP() + COMMENT + "indexV2/register";

    /**
     * 登录
     */
    public String NEW_LOGIN = getIP() + COMMENT + "indexV2/login";

	/**
	 * 登录
	 */
	public String SMS_LOGIN = getIP() + COMMENT + "indexV2/smsLogin";

    /**
     * 修改密码验证
     */
    public String BEFORE_FIND_PASSWORD = getIP() + COMMENT + "indexV2/beforeFindPasswd";

    /**
     * 提交修改
     */
    public String FIND_PASSWORD = getIP() + COMMENT + "indexV2/findPasswd";

	/**
	 * 注销登录
	 */
	public String INDEX_LOGIN_OUT= getIP() + COMMENT + "indexV2/loginOut";

	/**
	 * 在学状态
	 */
	public String IS_LEARN = getIP() + COMMENT + "user/isLearn";

    /**
     * 验证码
     */
    public String PIC_VERIFY = getIP() + COMMENT + "index/verify";

	/**
	 * 消息列表
	 */
	public String MESSAGE_LIST = getIP() + COMMENT + "message/messageList";

	/**
	 * 一键已读
	 */
	public String MESSAGE_ALL_READ = getIP() + COMMENT + "message/allRead";

	/**
	 * 消息详情
	 */
	public String MESSAGE_DETIAL = getIP() + COMMENT + "message/messageDetail";

	/**
	 * 删除通知信息
	 */
	public String MESSAGE_DELETE = getIP() + COMMENT + "message/delMessage";


	/**
	 * 数据版本号
	 */
	public String DATA_VERSION = getIP() + COMMENT + "rarely/version";

	/**
	 * 获取所有的解析题、文字话术等数据
	 */
	public String NEW_ALL_QUESTION = getIP() + COMMENT + "rarely/newAllQuestion";

	/**
	 * 驾考秘籍，文章栏目
	 */
	public String BASE_DATA = getIP() + COMMENT + "rarely/baseData";

	/**
	 * 获取题库分类
	 */
	public String QUESTION_CLASSIFY_LIST = getIP() + COMMENT + "question/classifyList";

	/**
	 * 客服列表
	 */
	public String FAQ_LIST = getIP() + COMMENT + "index/faqList";

	/**
	 * 根据类型获取客服电话
	 */
	public String KIND_FAQ = getIP() + COMMENT + "index/kindFaq";

	/**
	 * 热点电话
	 */
	public String HOT_FAQ = getIP() + COMMENT + "index/hotFaq";

	/**
	 * 购物车提交订单
	 */
	public String PAYMENT_TIMING = getH5IP() + "newWap/paymentNew/paymentTiming";


	/**
	 * H5 陪练登录
	 */
	public String AGENCY_LOGIN = getH5IP() + "agency/wap/login";

	/**
	 * 科目三绑定页面 分享页面
	 */
	public String VIP_SUBJECTS_THREE = "https://partner.example/app/index.php?i=191&c=entry&do=yx_agent_bind&m=saas_partner&invit_code=YOUR_INVITE_CODE&saas_code=YOUR_SAAS_CODE";

	/**
	 * vip 首页
	 */
	public String VIPHOME = getIP() + COMMENT + "VIP/vipHome";

	/**
	 * 科目三首页
	 */
	public String SUBJECT_THREE_HOME = getIP() + COMMENT + "VIP/subjectThreeHome";

	/**
	 * 视频 购买课程
	 */
	public String BUY_VIDEO_GOODS = getIP() + COMMENT + "order/buyVideoGoods";

	/**
	 * 视频 课程列表
	 */
	public String VIP_VIDEOGOODS_LIST = getIP() + COMMENT + "VIP/videoGoodsList";

	/**
	 * 视频 课程详情
	 */
	public String VIP_VIDEO_INFO = getIP() + COMMENT + "VIP/vipVideoInfo";

	/**
	 * 视频 课程列表
	 */
	public String VIP_EXPLAIN_VIDEO_LIST = getIP() + COMMENT + "VIPExplainVideo/goodsVideoList";

	/**
	 * 视频 课程详情
	 */
	public String VIP_EXPLAIN_VIDEO_INFO = getIP() + COMMENT + "VIPExplainVideo/goodsVideoInfo";

	/**
	 * 优惠券课程详情
	 */
	public String VIP_PACKAGE_VIDEO_INFO = getIP() + COMMENT + "VIP/vipPackageVideoInfo";

	/**
	 * 现场视学
	 */
	public String VIP_AR_GOODS = getIP() + COMMENT + "VIP/ARGoods";

	/**
	 * 视频课程商品
	 */
	public String VIP_VIDEO_GOODS = getIP() + COMMENT + "VIP/vipVideoGoods";

	/**
	 * 题库，VIP首页
	 */
	public String VIP_QUESTION_HOME = getIP() + COMMENT + "VIP/questionHome";

	/**
	 * 视频，VIP首页
	 */
	public String VIP_VIDEO_GOODS_HOME = getIP() + COMMENT + "VIP/videoGoodsHome";

	/**
	 * 商品套餐
	 */
	public String VIP_GOODS_PACKAGE = getIP() + COMMENT + "VIP/goodsPackage";

	/**
	 * 商品套餐详情
	 */
	public String VIP_GOODS_PACKAGE_INFO = getIP() + COMMENT + "VIP/vipPackageInfo";

	/**
	 * 商品套餐详情
	 */
	public String VIDEO_PACKAGE_INFO = getIP() + COMMENT + "goodsBuy/videoPackageInfo";

	/**
	 * 创建课程订单
	 */
	public String VIP_CREATE_ORDER = getIP() + COMMENT + "order/createOrder";

	/**
	 * 课程订单信息
	 */
	public String VIP_ORDER_INFO = getIP() + COMMENT + "order/orderInfo";

	/**
	 * 课程订单记录列表
	 */
	public String VIP_ORDER_LSIT = getIP() + COMMENT + "order/orderList";

	/**
	 * 取消订单
	 */
	public String VIP_CANCEL_ORDER = getIP() + COMMENT + "order/cancelOrder";

	/**
	 * 删除订单
	 */
	public String VIP_DELETE_ORDER = getIP() + COMMENT + "order/deleteOrder";

	/**
	 * 购买兑换码课程
	 */
	public String VIP_PURCHASE_CLASS = getIP() + COMMENT + "order/buyGoods";

	/**
	 * 获取AR视学信息
	 */
	public String AR_INFO = getIP() + COMMENT + "VIP/ARInfo";

	/**
	 * 获取活动列表数据
	 */
	public String ACTIVITY_GOODS_LIST = getIP() + COMMENT + "VIP/activityGoodsList";

	/**
	 * 拼单信息
	 */
	public String GROUP_INFO = getIP() + COMMENT + "order/groupInfo";

	/**
	 * 生成随机数
	 */
	public String CREATE_FLASH_NONCE = getIP() + COMMENT + "order/createFlashNonce";

	/**
	 * 闪速题库是否有购买资格
	 */
	public String FLASH_SEAL_QUALIFICATION = getIP() + COMMENT + "order/flashSealQualification";
	/**
	 * 驾考专属折扣权益订单(删除)
	 */
	public String CREATE_ORDER_FIRST = getIP() + COMMENT + "order/createOrderFirst";

	/**
	 * 驾考专属折扣权益订单
	 */
	public String CREATE_ORDER = getIP() + COMMENT + "orderNew/createOrder";


	/**
	 * 公众号拼单下单支付接口
	 */
	public String CREATE_GROUP_BOOKING_ORDER = getIP() + COMMENT + "order/createGroupBookingOrder";

	/**
	 * 闪速秒杀下单
	 */
	public String CREATE_FLASH_SEAL_ORDER = getIP() + COMMENT + "order/createFlashSealOrder";

	/**
	 * 我的优惠券记录
	 */
	public String MY_COUPONS_LIST = getIP() + COMMENT + "user/myCouponsList";

	/**
	 * 有效的优惠券日志
	 */
	public String ISSUE_COUPONSLIST = getIP() + COMMENT + "index/issueCouponsList";

	/**
	 * 领取优惠券
	 */
	public String GET_COUPONS = getIP() + COMMENT + "user/getCoupons";

	/**
	 * 购买视频课程，创建微信支付宝订单
	 */
	public String WX_PAY_URL = getIP() + COMMENT + "orderNew/weChatData";

	/**
	 * 购买视频课程，支付宝订单
	 */
	public String ALI_PAY_URL = getIP() + COMMENT + "orderNew/alipayData";

	/**
	 * 启动广告
	 */
	public String GUIDE_AD = getIP() + COMMENT + "index/guideAd";

	/**
	 * 题库界面广告
	 */
	public String QUESTION_AD = getIP() + COMMENT + "index/questionAd";


	/**
	 * 模拟考试、智能考试
	 */
	public String EXAM_AD = getIP() + COMMENT + "index/examAd";

	/**
	 * 首页广告展示
	 */
	public String AD_VIEW = getIP() + COMMENT + "index/adView";

	/**
	 * 云学院
	 */
	public String VIDEO_AWARD_LIST = getIP() + COMMENT + "videoAward/index";


	/**
	 * 云学院  驾考学习天数
	 */
	public String VIDEO_AWARD_INFO= getIP() + COMMENT + "videoAward/myselfInfo";

	/**
	 * 云学院
	 */
	public String VIDEO_AWARD_GRANT= getIP() + COMMENT + "videoAward/grantSign";

	/**
	 * 讯美视频
	 */
	public String XUN_MEI_VIDEO_ALL = getIP() + COMMENT + "video/xunMeiVideoAll";

	/**
	 * 讯美视频  视频详情
	 */
	public String XUN_MEI_VIDEO_INFO = getIP() + COMMENT + "video/xunMeiVideoInfo";

	/**
	 * 讯美视频  保存播放进度
	 */
	public String XUN_MEI_VIDEO_SAVE = getIP() + COMMENT + "video/xunMeiVideoSave";

	/**
	 * 获取轮播图
	 */
	public String SLIDE_IMAGE = getIP() + "app/index/slideImage";

	/**
	 * 获取轮播图验证码
	 */
	public String SLIDE_IMAGE_VERIFY = getIP() + "app/indexV2/slideImageVerify";

	/**
	 * 广东学员记时记录
	 */
	public String GUANGDONG_LOG = getIP() + "app/student/saveTimingCode";

	/**
	 * 微信小程序登录日志统计
	 */
	public String WXMINI_LOG = getIP() + "app/index/log";

	/**
	 * 热门城市
	 */
	public String HOT_CITY = getIP() + "app/rarely/hotCity";

	/**
	 * 商品题库列表
	 */
	public String GOODS_QUESTION_LIST = getIP() + "app/VIPQuestion/goodsQuestionList";

	/**
	 * 商品题库详情
	 */
	public String GOODS_QUESTION_INFO = getIP() + "app/VIPQuestion/goodsQuestionInfo";

	/**
	 * 商品套餐列表
	 */
	public String GOODS_PACKAGE_LIST = getIP() + "app/VIPQuestion/goodsPackageList";

	/**
	 * 商品套餐详情
	 */
	public String GOODS_PACKAGE_INFO = getIP() + "app/VIPQuestion/goodsPackageInfo";

	/**
	 * 题库商品列表
	 */
	public String QUESTION_GOODS_LIST = getIP() + "app/goodsBuy/questionGoodsList";

	/**
	 * 套餐商品详情
	 */
	public String PACKAGE_GOODS_INFO = getIP() + "app/goodsBuy/packageGoodsInfo";
	/**
	 * 商品题库详情
	 */
	public String QUESTION_GOODS_INFO = getIP() + "app/goodsBuy/questionGoodsInfo";

	/**
	 * 清空
	 */
	public String QUESTION_CLEAR_EXAMVIP = getIP() + "app/user/clearExamVip";


	/**
	 * 搜索商品
	 */
	public String SEARCH_GOODS = getIP() + "app/VIP/searchGoods";


	/**
	 * vip购买记录，所对应的题库信息
	 */
	public String SAVE_EXAM_VIP = getIP() + "app/user/saveExamVip";

	/**
	 * 轮播图列表
	 */
	public String BANNER_LIST = getIP() + COMMENT + "advertises/bannerList";

	/**
	 * 发现题库
	 */
	public String QUESTION_BANNER = getIP() + COMMENT + "question/questionBanner";

	/**
	 * 热销推荐，指定商品列表
	 */
	public String GOODS_RECOMMEND = getIP() + COMMENT + "VIPQuestion/goodsRecommend";

	/**
	 * 保存历史做题记录
	 */
	public String SAVE_RECORD = getIP() + COMMENT + "questionRecord/saveRecord";

	/**
	 * 已完成的试题
	 */
	public String DONE_RECORD = getIP() + COMMENT + "questionRecord/doneRecord";

	/**
	 * 错误的试题
	 */
	public String ERROR_RECORD = getIP() + COMMENT + "questionRecord/errorRecord";

	/**
	 * 获取所有省份
	 */
	public String GET_ALL_PROVINCES = getIP() + COMMENT + "AdministrativeDivision/getAllProvinces";

	/**
	 * 获取所有市
	 */
	public String GET_ALL_CITIES = getIP() + COMMENT + "AdministrativeDivision/getCities";
}
