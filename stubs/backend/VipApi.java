// Backend stand-in endpoints for the VIP goods: lists, details, search, bought courses and their study records, videos, orders, payment data, coupons, group buying and flash sales.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Date;
import java.util.HexFormat;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import static backend.BackendServer.*;

/**
 * Goods are the table goods (a package lists its goods in childIDs, a question course may list its questions in
 * questionIDs, a goods on sale in one area has provinceId / cityId, a group-buying or flash-sale goods has activityType
 * 2 / 3 with activityAmount and activityStartTime / activityEndTime); videos = {videoID, goodsID, videoTitle,
 * aliyunVideoID}; orders = {orderID, orderNO, userID, goodsID, orderStatus "1" unpaid / "2" paid / "3" cancelled,
 * activityType, groupID, couponsID, amounts, created, payTime, deleted}; coupons = the coupon batches {couNumber, …,
 * total}, and user.coupons[] = {couponsID, couNumber, orderID} the coupons a user got; groups = {groupID, goodsID,
 * phone, members [userID], expires}. Study records of a bought course: user.vip_records[goodsID][questionID] =
 * {status 1|2, selectAns}.
 */
final class VipApi {
    private static final int PAGE_SIZE = 10;
    /** Seconds an unpaid order waits for its payment before it counts as cancelled. */
    private static final long PAY_SECONDS = 15 * 60;
    private static final List<String> QUESTION_TYPES = Arrays.asList("11", "14", "21", "24", "31", "34");
    private static final List<String> VIDEO_TYPES = Arrays.asList("1", "5");
    private final BackendServer s;
    private final StartApi start;

    private VipApi(BackendServer s) {
        this.s = s;
        this.start = new StartApi(s);
    }

    static void register(BackendServer s) {
        VipApi a = new VipApi(s);
        s.on("app/VIPQuestion/goodsQuestionList", GUEST_OK, a::questionGoodsList);
        s.on("app/VIPQuestion/goodsQuestionInfo", GUEST_OK, a::questionGoodsInfo);
        s.on("app/VIPQuestion/goodsPackageList", GUEST_OK, a::questionPackageList);
        s.on("app/VIPQuestion/goodsPackageInfo", GUEST_OK, a::questionPackageInfo);
        s.on("app/VIPQuestion/questionSkillGoods", GUEST_OK, a::skillGoods);
        s.on("app/goodsBuy/questionGoodsList", USER, a::boughtQuestionGoods);
        s.on("app/goodsBuy/packageGoodsInfo", USER, a::boughtPackageGoods);
        s.on("app/goodsBuy/questionGoodsInfo", USER, a::studyInfo);
        s.on("app/user/saveExamVip", USER, a::saveStudy);
        s.on("app/user/clearExamVip", USER, a::clearStudy);
        s.on("app/VIP/searchGoods", GUEST_OK, a::search);
        s.on("app/rarely/hotCity", ANYONE, a::hotCity);
        s.on("App/VIP/vipHome", GUEST_OK, r -> a.roomHome(r, "2"));
        s.on("App/VIP/subjectThreeHome", GUEST_OK, r -> a.roomHome(r, "3"));
        s.on("App/VIP/vipVideoGoods", GUEST_OK, a::videoGoods);
        s.on("App/VIP/goodsPackage", GUEST_OK, a::videoPackages);
        s.on("App/VIP/vipPackageInfo", GUEST_OK, a::videoPackageInfo);
        s.on("App/goodsBuy/videoPackageInfo", USER, a::boughtVideoPackage);
        s.on("App/VIP/vipVideoInfo", GUEST_OK, r -> a.videoInfo(r, r.p("goods_id")));
        s.on("App/VIP/vipPackageVideoInfo", GUEST_OK, r -> a.videoInfo(r, r.p("package_id")));
        s.on("App/VIPExplainVideo/goodsVideoList", GUEST_OK, a::explainVideoList);
        s.on("App/VIPExplainVideo/goodsVideoInfo", GUEST_OK, r -> a.videoInfo(r, r.p("goods_id")));
        s.on("App/order/buyVideoGoods", USER, a::boughtVideoGoods);
        s.on("App/VIP/ARInfo", GUEST_OK, a::arInfo);
        s.on("App/VIP/activityGoodsList", GUEST_OK, a::activityGoods);
        s.on("App/order/groupInfo", GUEST_OK, a::groupInfo);
        s.on("App/order/createOrderFirst", USER, a::orderPreview);
        s.on("App/orderNew/createOrder", USER, r -> a.createOrder(r, 1));
        s.on("App/order/createOrder", USER, r -> a.createOrder(r, 1));
        s.on("App/order/createGroupBookingOrder", USER, r -> a.createOrder(r, 2));
        s.on("App/order/createFlashSealOrder", USER, r -> a.createOrder(r, 3));
        s.on("App/order/createFlashNonce", USER, a::flashNonce);
        s.on("App/order/flashSealQualification", USER, a::flashQualification);
        s.on("App/order/orderInfo", USER, a::orderInfo);
        s.on("App/order/orderList", USER, a::orderList);
        s.on("App/order/cancelOrder", USER, a::cancelOrder);
        s.on("App/order/deleteOrder", USER, a::deleteOrder);
        s.on("App/orderNew/weChatData", USER, a::weChatPayData);
        s.on("App/orderNew/alipayData", USER, a::alipayData);
        s.on("App/user/myCouponsList", USER, a::myCoupons);
        s.on("App/index/issueCouponsList", GUEST_OK, a::issuedCoupons);
        s.on("App/user/getCoupons", USER, a::getCoupon);
    }

    /** Test hook (BackendServer.markPaid): the payment provider's notice that the unpaid order is paid. */
    static void markPaid(BackendServer s, String orderID) {
        JsonObject o = s.rows("orders").filter(x -> str(x, "orderID").equals(orderID)).findFirst().orElse(null);
        if (o == null || !"1".equals(new VipApi(s).status(o))) throw new IllegalStateException("no unpaid order " + orderID);
        o.addProperty("orderStatus", "2");
        o.addProperty("payTime", System.currentTimeMillis());
        if (num(o, "activityType") == 2) {
            JsonObject u = s.findUser("userID", str(o, "userID")), g = s.rows("groups")
                    .filter(x -> str(x, "groupID").equals(str(o, "groupID"))).findFirst().orElse(null);
            if (g == null) {
                g = new JsonObject();
                g.addProperty("groupID", String.valueOf(7001 + s.table("groups").size()));
                g.addProperty("goodsID", str(o, "goodsID"));
                g.addProperty("phone", str(u, "cellphoneNumber"));
                s.table("groups").add(g);
                o.addProperty("groupID", str(g, "groupID"));
            }
            arr(g, "members").add(str(o, "userID"));
        }
    }

    // ---------------------------------------------------------------- question goods (tab 3)

    /** GOODS_QUESTION_LIST(subject_type, province_id, city_id, page) → goodsList: the single question courses. */
    private JsonObject questionGoodsList(Req r) {
        return list("goodsList", start.goods(r, r.subject(), "11", "14").map(g -> view(g, r.user)), r.num("page", 1));
    }

    /** GOODS_PACKAGE_LIST(subject_type, province_id, city_id, page) → goodsList: the question packages, enterImage. */
    private JsonObject questionPackageList(Req r) {
        JsonObject d = list("goodsList", start.goods(r, r.subject(), "19").map(g -> view(g, r.user)), r.num("page", 1));
        d.getAsJsonObject("data").addProperty("enterImage", str(s.config(), "vip_enter_image"));
        return d;
    }

    /** GOODS_QUESTION_INFO(goods_id) → VipQuestionsDetailBean{goodsInfo, goodsRecommend}. */
    private JsonObject questionGoodsInfo(Req r) {
        JsonObject g = goods(r.p("goods_id"));
        if (g == null) return fail(1401, "商品不存在或已下架");
        JsonObject d = new JsonObject();
        d.add("goodsInfo", view(g, r.user));
        d.add("goodsRecommend", recommend(g, r.user));
        return ok(d);
    }

    /** GOODS_PACKAGE_INFO(goods_id) → VipPackageDetailsBean{packageInfo, goodsList (its goods), goodsRecommend}. */
    private JsonObject questionPackageInfo(Req r) {
        JsonObject g = goods(r.p("goods_id"));
        if (g == null) return fail(1401, "商品不存在或已下架");
        JsonObject d = new JsonObject();
        d.add("packageInfo", view(g, r.user));
        d.add("goodsList", toArray(children(g).map(c -> view(c, r.user))));
        d.add("goodsRecommend", recommend(g, r.user));
        return ok(d);
    }

    /** GOODS_QUESTION_SKILL(subject_type) → goodsList: the skill-tips VIPs of subjects 1 and 4 and the super VIP (type 49). */
    private JsonObject skillGoods(Req r) {
        JsonObject d = new JsonObject();
        d.add("goodsList", toArray(s.rows("goods").filter(g -> Arrays.asList("41", "44", "49").contains(str(g, "goodsType")))
                .map(g -> view(g, r.user))));
        return ok(d);
    }

    /** SEARCH_GOODS(title, page) → goodsList: goods whose title, or the name of the province they sell in, holds the text. */
    private JsonObject search(Req r) {
        String text = r.p("title").trim();
        return list("goodsList", s.rows("goods").filter(g -> !text.isEmpty()
                && (str(g, "goodsTitle").contains(text) || regionName(str(g, "provinceId")).contains(text))).map(g -> view(g, r.user)), r.num("page", 1));
    }

    /** HOT_CITY(type question|video) → hotCity [CityBean]: the provinces that have goods of their own, hotKeyword [{name}] of the type. */
    private JsonObject hotCity(Req r) {
        JsonObject d = new JsonObject();
        d.add("hotCity", toArray(s.rows("goods").filter(g -> !str(g, "provinceId").isEmpty())
                .map(g -> str(g, "provinceId")).distinct().map(id -> {
                    JsonObject c = new JsonObject();
                    c.addProperty("cityID", id);
                    c.addProperty("cityName", regionName(id));
                    return c;
                })));
        d.add("hotKeyword", toArray(rows(arr(obj(s.config(), "hot_keywords"), "video".equals(r.p("type")) ? "video" : "question"))));
        return ok(d);
    }

    // ---------------------------------------------------------------- bought question courses and study

    /** QUESTION_GOODS_LIST(page) → list: the question courses the user owns, directly or through a package. */
    private JsonObject boughtQuestionGoods(Req r) {
        return list("list", s.rows("goods").filter(g -> QUESTION_TYPES.contains(str(g, "goodsType")) && s.isBuy(r.user, str(g, "goodsID")))
                .map(g -> view(g, r.user)), r.num("page", 1));
    }

    /** PACKAGE_GOODS_INFO(order_question_id, package_goods_id) → list: the goods of a bought package. */
    private JsonObject boughtPackageGoods(Req r) {
        JsonObject g = goods(r.p("package_goods_id"));
        if (g == null || !s.isBuy(r.user, str(g, "goodsID"))) return fail(1402, "您还未购买该课程");
        JsonObject d = new JsonObject();
        d.add("list", toArray(children(g).map(c -> view(c, r.user))));
        return ok(d);
    }

    /**
     * QUESTION_GOODS_INFO(order_question_id, goods_id) → VipQuestionsStartBean: the course's questions, the user's
     * counts, the banners of tab 3 and the other courses of the subject; only for a bought course.
     */
    private JsonObject studyInfo(Req r) {
        JsonObject g = goods(r.p("goods_id"));
        if (g == null || !s.isBuy(r.user, str(g, "goodsID"))) return fail(1402, "您还未购买该课程");
        String subject = str(g, "subjectType");
        JsonObject d = studyCounts(r.user, g);
        d.addProperty("subjectType", subject);
        d.addProperty("goodsValidity", str(view(g, r.user), "goodsValidity"));
        d.add("questionList", toArray(courseQuestions(g).map(q -> start.question(q, subject))));
        d.add("banner", toArray(s.rows("banners").filter(b -> str(b, "ad_type").equals("4".equals(subject) ? "24" : "21"))));
        d.add("goodsList", toArray(s.rows("goods").filter(x -> subject.equals(str(x, "subjectType")) && QUESTION_TYPES.contains(str(x, "goodsType"))
                && !str(x, "goodsID").equals(str(g, "goodsID"))).map(x -> view(x, r.user))));
        return ok(d);
    }

    /** SAVE_EXAM_VIP(goods_id, use_time, all_question, right_question "12,15", wrong_question "7/A,9/B") → the new counts. */
    private JsonObject saveStudy(Req r) {
        JsonObject g = goods(r.p("goods_id"));
        if (g == null || !s.isBuy(r.user, str(g, "goodsID"))) return fail(1402, "您还未购买该课程");
        JsonObject records = obj(obj(r.user, "vip_records"), str(g, "goodsID"));
        for (String[] kind : new String[][]{{"right_question", "1"}, {"wrong_question", "2"}}) {
            for (String item : r.p(kind[0]).split(",")) {
                if (item.isBlank()) continue;
                String[] idAns = item.split("/", 2);
                JsonObject rec = new JsonObject();
                rec.addProperty("status", Integer.parseInt(kind[1]));
                rec.addProperty("selectAns", idAns.length > 1 ? idAns[1] : "");
                records.add(idAns[0].trim(), rec);
            }
        }
        JsonObject times = obj(r.user, "vip_use_time");
        times.addProperty(str(g, "goodsID"), num(times, str(g, "goodsID")) + r.num("use_time", 0));
        return ok(studyCounts(r.user, g));
    }

    /** QUESTION_CLEAR_EXAMVIP(goods_id): forgets the user's answers in the course. */
    private JsonObject clearStudy(Req r) {
        obj(r.user, "vip_records").remove(r.p("goods_id"));
        return ok(new JsonObject());
    }

    // ---------------------------------------------------------------- videos (tab 2, the older exam room)

    /** VIP_VIDEO_GOODS(subject_type 2|3 or none for all, province_id, city_id, page) → videoGoods (with their videoList). */
    private JsonObject videoGoods(Req r) {
        return list("videoGoods", start.goods(r, r.p("subject_type"), "1", "5").map(g -> view(g, r.user)), r.num("page", 1));
    }

    /** VIP_EXPLAIN_VIDEO_LIST(subject_type 1|4, province_id, city_id, page) → goodsList: the explanation videos. */
    private JsonObject explainVideoList(Req r) {
        return list("goodsList", start.goods(r, r.subject(), "31", "34").map(g -> view(g, r.user)), r.num("page", 1));
    }

    /** VIP_GOODS_PACKAGE([province_id, city_id]) → goodsPackage: the video packages of subjects 2 and 3, enterImage, vipBuyCount. */
    private JsonObject videoPackages(Req r) {
        JsonArray packages = toArray(Stream.concat(start.goods(r, "2", "4"), start.goods(r, "3", "4")).map(g -> view(g, r.user)));
        JsonObject d = new JsonObject();
        d.add("goodsPackage", packages);
        d.addProperty("enterImage", str(s.config(), "vip_enter_image"));
        d.addProperty("vipBuyCount", rows(packages).mapToInt(g -> num(g, "goodsSellNum")).sum());
        return ok(d);
    }

    /** VIP_GOODS_PACKAGE_INFO(package_id) → packageInfo, goodsList, twoGoods / threeGoods (its goods by subject), arInfo, goodsRecommend. */
    private JsonObject videoPackageInfo(Req r) {
        JsonObject g = goods(r.p("package_id"));
        if (g == null) return fail(1401, "商品不存在或已下架");
        JsonObject d = new JsonObject();
        d.add("packageInfo", view(g, r.user));
        d.add("goodsList", toArray(children(g).map(c -> view(c, r.user))));
        d.add("twoGoods", toArray(children(g).filter(c -> "2".equals(str(c, "subjectType")) && !"3".equals(str(c, "goodsType"))).map(c -> view(c, r.user))));
        d.add("threeGoods", toArray(children(g).filter(c -> "3".equals(str(c, "subjectType"))).map(c -> view(c, r.user))));
        d.add("arInfo", children(g).filter(c -> "3".equals(str(c, "goodsType"))).findFirst().map(c -> (JsonElement) view(c, r.user)).orElse(JsonNull.INSTANCE));
        d.add("goodsRecommend", recommend(g, r.user));
        return ok(d);
    }

    /** VIDEO_PACKAGE_INFO(goods_id) → goodsList: the video courses of a bought package, with their videos. */
    private JsonObject boughtVideoPackage(Req r) {
        JsonObject g = goods(r.p("goods_id"));
        if (g == null || !s.isBuy(r.user, str(g, "goodsID"))) return fail(1402, "您还未购买该课程");
        JsonObject d = new JsonObject();
        d.add("goodsList", toArray(children(g).map(c -> view(c, r.user))));
        return ok(d);
    }

    /**
     * VIP_VIDEO_INFO / VIP_EXPLAIN_VIDEO_INFO(goods_id[, video_id]), VIP_PACKAGE_VIDEO_INFO(package_id, goods_id[,
     * video_id]) → VipVideoDetailBean{goodsInfo, goodsRecommend, videoInfo, videoList}. The play credentials are those of
     * the asked video when the goods (or the package) is bought, else of the first video, the trial.
     */
    private JsonObject videoInfo(Req r, String ownerID) {
        JsonObject g = goods(r.p("goods_id"));
        if (g == null) return fail(1401, "商品不存在或已下架");
        JsonArray videos = videos(g);
        if (videos.isEmpty()) return fail(1403, "视频正在制作中");
        boolean bought = s.isBuy(r.user, ownerID);
        JsonObject video = rows(videos).filter(v -> bought && str(v, "videoID").equals(r.p("video_id"))).findFirst()
                .orElse(videos.get(0).getAsJsonObject()).deepCopy();
        sts(video);
        video.addProperty("isBuy", bought ? 1 : 0);
        JsonObject d = new JsonObject();
        d.add("goodsInfo", view(g, r.user));
        d.add("goodsRecommend", recommend(g, r.user));
        d.add("videoInfo", video);
        d.add("videoList", videos);
        return ok(d);
    }

    /** BUY_VIDEO_GOODS → buyVideoGoods: the video courses the user owns, buyArGoods: the AR goods when owned. */
    private JsonObject boughtVideoGoods(Req r) {
        JsonObject d = new JsonObject();
        d.add("buyVideoGoods", toArray(s.rows("goods").filter(g -> VIDEO_TYPES.contains(str(g, "goodsType")) && s.isBuy(r.user, str(g, "goodsID")))
                .map(g -> view(g, r.user))));
        d.add("buyArGoods", ar(r.user).filter(a -> num(a, "isBuy") == 1).map(a -> (JsonElement) a).orElse(JsonNull.INSTANCE));
        return ok(d);
    }

    /** VIPHOME / SUBJECT_THREE_HOME → RecommendVipBean{arGoods, isActivity, videoGoods, newBuy, article} of subject 2 / 3. */
    private JsonObject roomHome(Req r, String subject) {
        JsonObject d = new JsonObject();
        d.add("arGoods", ar(r.user).map(a -> (JsonElement) a).orElse(JsonNull.INSTANCE));
        d.addProperty("isActivity", s.rows("goods").anyMatch(g -> activityStatus(g) == 2));
        d.add("videoGoods", toArray(start.goods(r, subject, "1", "5").map(g -> view(g, r.user))));
        d.add("newBuy", toArray(s.rows("orders").filter(o -> "2".equals(status(o))).sorted((a, b) -> Long.compare(lng(b, "payTime"),
                lng(a, "payTime"))).limit(PAGE_SIZE).map(o -> {
            JsonObject n = new JsonObject();
            n.addProperty("phone", masked(str(s.findUser("userID", str(o, "userID")), "cellphoneNumber")));
            n.addProperty("time", time(lng(o, "payTime")));
            n.addProperty("content", "购买了" + str(goods(str(o, "goodsID")), "goodsTitle"));
            return n;
        })));
        d.add("article", toArray(s.rows("articles").filter(a -> subject.equals(str(a, "subject_type")))));
        return ok(d);
    }

    /** AR_INFO → arGoods: the AR exam room with its scenes. */
    private JsonObject arInfo(Req r) {
        JsonObject d = new JsonObject();
        d.add("arGoods", ar(r.user).map(a -> (JsonElement) a).orElse(JsonNull.INSTANCE));
        return ok(d);
    }

    /** ACTIVITY_GOODS_LIST(activity_type 2 group buying | 3 flash sale) → arGoods, videoGoods in that activity. */
    private JsonObject activityGoods(Req r) {
        int type = r.num("activity_type", 0);
        JsonObject d = new JsonObject();
        d.add("arGoods", ar(r.user).filter(a -> num(a, "activityType") == type).map(a -> (JsonElement) a).orElse(JsonNull.INSTANCE));
        d.add("videoGoods", toArray(s.rows("goods").filter(g -> num(g, "activityType") == type && VIDEO_TYPES.contains(str(g, "goodsType")))
                .map(g -> view(g, r.user))));
        return ok(d);
    }

    /** GROUP_INFO(group_id) → goodsInfo: the group's goods with leftNum (places left) and leftTime (seconds left). */
    private JsonObject groupInfo(Req r) {
        JsonObject grp = group(r.p("group_id"));
        if (grp == null) return fail(1404, "拼团不存在");
        JsonObject info = view(goods(str(grp, "goodsID")), r.user);
        info.addProperty("leftNum", Math.max(0, num(info, "groupPreNum") - arr(grp, "members").size()));
        info.addProperty("leftTime", Math.max(0, lng(grp, "expires") - now()));
        return ok(obj1("goodsInfo", info));
    }

    // ---------------------------------------------------------------- orders and payment

    /**
     * CREATE_ORDER_FIRST(goods_id, activity_type) → info (OrderInfoBean): the user's unpaid order of the goods with
     * its seconds left to pay, or orderID "0" and the price to pay now.
     */
    private JsonObject orderPreview(Req r) {
        JsonObject g = goods(r.p("goods_id"));
        if (g == null) return fail(1401, "商品不存在或已下架");
        if (s.isBuy(r.user, str(g, "goodsID"))) return fail(1301, "您已购买该商品，无需重复购买");
        JsonObject o = myOrders(r.user).filter(x -> str(x, "goodsID").equals(str(g, "goodsID")) && "1".equals(status(x))).findFirst().orElse(null);
        JsonObject info = new JsonObject();
        for (String k : new String[]{"goodsID", "goodsTitle", "goodsType", "goodsDesc", "goodsCoverImg", "goodsOriginalAmount"}) info.addProperty(k, str(g, k));
        info.addProperty("goodsTypeValue", typeName(g));
        info.addProperty("goodsAmount", o != null ? str(o, "orderAmount") : price(g, r.num("activity_type", 1)));
        info.addProperty("orderID", o != null ? str(o, "orderID") : "0");
        info.addProperty("paymentLeftTime", o != null ? leftToPay(o) : 0);
        return ok(obj1("info", info));
    }

    /**
     * CREATE_ORDER / VIP_CREATE_ORDER (type 1), CREATE_GROUP_BOOKING_ORDER (2, group_id "0" opens a group),
     * CREATE_FLASH_SEAL_ORDER (3, after FLASH_SEAL_QUALIFICATION) with (goods_id, price[, coupons_id]) → orderID of the
     * new unpaid order; the amount is the goods' (or activity) price less the coupon, which is used up by the order.
     */
    private JsonObject createOrder(Req r, int type) {
        JsonObject g = goods(r.p("goods_id")), u = r.user;
        if (g == null) return fail(1401, "商品不存在或已下架");
        if (s.isBuy(u, str(g, "goodsID"))) return fail(1301, "您已购买该商品，无需重复购买");
        if (type > 1 && (num(g, "activityType") != type || activityStatus(g) != 2)) return fail(1302, "活动未开始或已结束");
        String groupID = "";
        if (type == 2) {
            groupID = r.p("group_id").isEmpty() ? "0" : r.p("group_id");
            JsonObject grp = group(groupID);
            if (!"0".equals(groupID) && (grp == null || !str(grp, "goodsID").equals(str(g, "goodsID")) || lng(grp, "expires") <= now()
                    || arr(grp, "members").size() >= num(g, "groupPreNum"))) return fail(1303, "该团已满员或已结束");
        }
        JsonObject qualified = obj(u, "flash_qualified");
        if (type == 3 && !qualified.has(str(g, "goodsID"))) return fail(1304, "您没有抢购资格");
        if (type == 3 && num(g, "flashRemainNum") <= 0) return fail(1305, "已抢光");
        String amount = price(g, type);
        double discount = 0;
        JsonObject coupon = null;
        if (!r.p("coupons_id").isEmpty()) {
            coupon = rows(arr(u, "coupons")).filter(c -> str(c, "couponsID").equals(r.p("coupons_id"))).findFirst().orElse(null);
            JsonObject batch = coupon == null ? null : batch(str(coupon, "couNumber"));
            if (coupon == null || !str(coupon, "orderID").isEmpty() || expired(batch) || dec(amount) < dec(str(batch, "couFullPrice"))) {
                return fail(1306, "优惠券不可用");
            }
            discount = Math.min(dec(amount), dec(str(batch, "couDiscountPrice")));
        }
        if (type == 3) { // the right to buy is used up, and one of those left is taken
            qualified.remove(str(g, "goodsID"));
            g.addProperty("flashRemainNum", num(g, "flashRemainNum") - 1);
        }
        JsonObject o = new JsonObject();
        String orderID = String.valueOf(8001 + s.table("orders").size());
        o.addProperty("orderID", orderID);
        o.addProperty("orderNO", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + orderID);
        o.addProperty("userID", str(u, "userID"));
        o.addProperty("goodsID", str(g, "goodsID"));
        o.addProperty("orderStatus", "1");
        o.addProperty("activityType", String.valueOf(type));
        o.addProperty("groupID", groupID);
        o.addProperty("couponsID", r.p("coupons_id"));
        o.addProperty("orderOriginalAmount", amount);
        o.addProperty("orderDiscountAmount", money(discount));
        o.addProperty("orderAmount", money(dec(amount) - discount));
        o.addProperty("created", now());
        s.table("orders").add(o);
        if (coupon != null) coupon.addProperty("orderID", orderID);
        return ok(obj1("orderID", orderID));
    }

    /** CREATE_FLASH_NONCE → data: a one-time string that FLASH_SEAL_QUALIFICATION takes back. */
    private JsonObject flashNonce(Req r) {
        String nonce = token();
        r.user.addProperty("flash_nonce", nonce);
        return ok(nonce);
    }

    /** FLASH_SEAL_QUALIFICATION(goods_id, nonce_str): the right to one flash-sale order, while some are left. */
    private JsonObject flashQualification(Req r) {
        JsonObject g = goods(r.p("goods_id"));
        if (r.p("nonce_str").isEmpty() || !r.p("nonce_str").equals(str(r.user, "flash_nonce"))) return fail(1307, "请求已失效，请重试");
        r.user.remove("flash_nonce");
        if (g == null || num(g, "activityType") != 3 || activityStatus(g) != 2) return fail(1302, "活动未开始或已结束");
        if (num(g, "flashRemainNum") <= 0) return fail(1305, "已抢光");
        obj(r.user, "flash_qualified").addProperty(str(g, "goodsID"), true);
        return ok(new JsonObject());
    }

    /** VIP_ORDER_INFO(order_id) → info (OrderDetailBean) of the user's order. */
    private JsonObject orderInfo(Req r) {
        JsonObject o = myOrder(r);
        return o == null ? fail(1310, "订单不存在") : ok(obj1("info", orderView(o)));
    }

    /** VIP_ORDER_LSIT(page, status "0" all | "1" unpaid | "2" paid | "3" cancelled) → count, list [OrderListItemBean], newest first. */
    private JsonObject orderList(Req r) {
        String want = r.p("status");
        List<JsonObject> all = myOrders(r.user).filter(o -> !o.has("deleted") && ("0".equals(want) || want.isEmpty() || want.equals(status(o))))
                .sorted((a, b) -> Long.compare(lng(b, "created"), lng(a, "created"))).toList();
        JsonObject d = new JsonObject();
        d.addProperty("count", String.valueOf(all.size()));
        d.add("list", toArray(all.stream().skip((long) (Math.max(r.num("page", 1), 1) - 1) * PAGE_SIZE).limit(PAGE_SIZE).map(this::orderView)));
        return ok(d);
    }

    /** VIP_CANCEL_ORDER(order_id[, cancel_type]): cancels an unpaid order and gives its coupon back. */
    private JsonObject cancelOrder(Req r) {
        JsonObject o = myOrder(r);
        if (o == null) return fail(1310, "订单不存在");
        if (!"1".equals(status(o))) return fail(1311, "该订单不能取消");
        o.addProperty("orderStatus", "3");
        rows(arr(r.user, "coupons")).filter(c -> str(c, "orderID").equals(str(o, "orderID"))).forEach(c -> c.addProperty("orderID", ""));
        return reply(200, "订单已取消", new JsonObject());
    }

    /** VIP_DELETE_ORDER(order_id): removes a paid or cancelled order from the user's list. */
    private JsonObject deleteOrder(Req r) {
        JsonObject o = myOrder(r);
        if (o == null) return fail(1310, "订单不存在");
        if ("1".equals(status(o))) return fail(1312, "请先取消订单");
        o.addProperty("deleted", true);
        return reply(200, "订单已删除", new JsonObject());
    }

    /** WX_PAY_URL(order_id) → data {appid, partnerid, prepayid, package, noncestr, timestamp, sign} for the WeChat app. */
    private JsonObject weChatPayData(Req r) {
        JsonObject o = payable(r);
        if (o.has("code")) return o;
        o.addProperty("orderPlatform", "微信支付");
        JsonObject d = new JsonObject();
        d.addProperty("appid", "YOUR_WX_APP_ID");
        d.addProperty("partnerid", "1900000109");
        d.addProperty("prepayid", "wx" + str(o, "orderNO"));
        d.addProperty("package", "Sign=WXPay");
        d.addProperty("noncestr", token());
        d.addProperty("timestamp", String.valueOf(now()));
        d.addProperty("sign", sign(d.toString()));
        return ok(d);
    }

    /** ALI_PAY_URL(order_id) → data: the signed order string for Alipay. */
    private JsonObject alipayData(Req r) {
        JsonObject o = payable(r);
        if (o.has("code")) return o;
        o.addProperty("orderPlatform", "支付宝");
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", str(o, "orderNO"));
        biz.addProperty("total_amount", str(o, "orderAmount"));
        biz.addProperty("subject", str(goods(str(o, "goodsID")), "goodsTitle"));
        String content = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content=" + biz;
        return ok(content + "&sign=" + sign(content));
    }

    // ---------------------------------------------------------------- coupons

    /**
     * MY_COUPONS_LIST(type 1 usable | 2 used | 3 expired[, goods_id]) → list [CouponBean]; with goods_id a usable
     * coupon isAvailable when the goods' price reaches its threshold.
     */
    private JsonObject myCoupons(Req r) {
        int type = r.num("type", 1);
        JsonObject g = goods(r.p("goods_id"));
        JsonObject d = new JsonObject();
        d.add("list", toArray(rows(arr(r.user, "coupons")).filter(c -> {
            JsonObject b = batch(str(c, "couNumber"));
            boolean used = !str(c, "orderID").isEmpty();
            return type == 2 ? used : type == 3 ? !used && expired(b) : !used && !expired(b);
        }).map(c -> {
            JsonObject o = couponView(batch(str(c, "couNumber")), r.user);
            o.addProperty("couponsID", str(c, "couponsID"));
            o.addProperty("couIsUse", str(c, "orderID").isEmpty() ? 0 : 1);
            o.addProperty("isAvailable", type == 1 && (g == null || dec(price(g, 1)) >= dec(str(o, "couFullPrice"))));
            return o;
        })));
        return ok(d);
    }

    /** ISSUE_COUPONSLIST → list [CouponBean]: the batches on issue now, isGet when the user has one. */
    private JsonObject issuedCoupons(Req r) {
        JsonObject d = new JsonObject();
        d.add("list", toArray(s.rows("coupons").filter(b -> !expired(b)).map(b -> couponView(b, r.user))));
        return ok(d);
    }

    /** GET_COUPONS(coupons_number): gives the user one coupon of the batch, once, while the batch lasts. */
    private JsonObject getCoupon(Req r) {
        JsonObject b = batch(r.p("coupons_number"));
        if (b == null || expired(b)) return fail(1320, "优惠券不存在或已过期");
        if (rows(arr(r.user, "coupons")).anyMatch(c -> str(c, "couNumber").equals(str(b, "couNumber")))) return fail(1321, "您已领取过该优惠券");
        if (handedOut(b) >= num(b, "total")) return fail(1322, "优惠券已抢光");
        JsonObject c = new JsonObject();
        c.addProperty("couponsID", str(b, "couNumber") + "-" + str(r.user, "userID"));
        c.addProperty("couNumber", str(b, "couNumber"));
        c.addProperty("orderID", "");
        arr(r.user, "coupons").add(c);
        return ok(new JsonObject());
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject goods(String goodsID) {
        return s.rows("goods").filter(g -> str(g, "goodsID").equals(goodsID)).findFirst().orElse(null);
    }

    private Stream<JsonObject> children(JsonObject g) {
        return g.has("childIDs") ? StreamSupport.stream(g.getAsJsonArray("childIDs").spliterator(), false)
                .map(id -> goods(id.getAsString())).filter(Objects::nonNull) : Stream.empty();
    }

    /**
     * VipGoodsBean of g for u: goodsView plus the type name, videos, scenes (AR), the activity state and, for a bought
     * goods, isValid and goodsValidity as the date it runs to.
     */
    private JsonObject view(JsonObject g, JsonObject u) {
        JsonObject o = s.goodsView(g, u);
        o.remove("childIDs");
        o.remove("questionIDs");
        o.addProperty("goodsTypeValue", typeName(g));
        o.addProperty("buyButtonText", str(g, "buyButtonText").isEmpty() ? "立即购买" : str(g, "buyButtonText"));
        o.add("videoList", videos(g));
        o.add("childGoods", toArray(children(g).map(c -> c.deepCopy())));
        JsonObject paid = s.paidOrder(u, str(g, "goodsID"));
        if (paid != null) {
            o.addProperty("isValid", 1);
        }
        if (paid != null && paid.has("payTime")) {
            LocalDate until = LocalDate.ofEpochDay(lng(paid, "payTime") / 86_400_000L).plusDays(Long.parseLong("0" + str(g, "goodsValidity").replaceAll("\\D", "")));
            o.addProperty("goodsValidity", until.toString());
            o.addProperty("isValid", LocalDate.now().isAfter(until) ? 0 : 1);
        }
        if (num(g, "activityType") > 0) {
            o.addProperty("activityStatus", activityStatus(g));
            o.addProperty("activityPrice", str(g, "activityAmount"));
            o.addProperty("flashRemainTime", Math.max(0, epoch(str(g, "activityEndTime")) - now()));
            JsonArray groups = toArray(s.rows("groups").filter(x -> str(x, "goodsID").equals(str(g, "goodsID"))
                    && lng(group(str(x, "groupID")), "expires") > now() && arr(x, "members").size() < num(g, "groupPreNum")).map(x -> {
                JsonObject b = new JsonObject();
                b.addProperty("groupID", str(x, "groupID"));
                b.addProperty("phone", masked(str(x, "phone")));
                b.addProperty("remainTime", lng(x, "expires") - now());
                b.addProperty("remainNum", num(g, "groupPreNum") - arr(x, "members").size());
                return b;
            }));
            o.add("groupList", groups);
            o.addProperty("initiateGroupID", u == null ? "0" : rows(groups).map(b -> group(str(b, "groupID")))
                    .filter(x -> arr(x, "members").contains(u.get("userID"))).map(x -> str(x, "groupID")).findFirst().orElse("0"));
        }
        return o;
    }

    /** Up to 3 other goods of the same kind and subject that u has not bought. */
    private JsonArray recommend(JsonObject g, JsonObject u) {
        return toArray(s.rows("goods").filter(x -> !str(x, "goodsID").equals(str(g, "goodsID")) && str(x, "subjectType").equals(str(g, "subjectType"))
                && (QUESTION_TYPES.contains(str(x, "goodsType")) == QUESTION_TYPES.contains(str(g, "goodsType"))) && !s.isBuy(u, str(x, "goodsID")))
                .limit(3).map(x -> view(x, u)));
    }

    /** The videos of a course, or of the courses of a package. */
    private JsonArray videos(JsonObject g) {
        JsonArray ids = g.has("childIDs") ? g.getAsJsonArray("childIDs") : new JsonArray();
        return toArray(s.rows("videos").filter(v -> str(v, "goodsID").equals(str(g, "goodsID")) || ids.contains(v.get("goodsID"))).map(v -> {
            JsonObject o = v.deepCopy();
            o.remove("goodsID");
            if (!o.has("videoImage")) o.addProperty("videoImage", str(g, "goodsCoverImg"));
            return o;
        }));
    }

    private Stream<JsonObject> courseQuestions(JsonObject g) {
        JsonArray ids = g.has("questionIDs") ? g.getAsJsonArray("questionIDs") : new JsonArray();
        return start.questions(str(g, "subjectType")).filter(q -> ids.isEmpty() || ids.contains(q.get("questionID")));
    }

    /** errorNum, errorRate ("25%" of the answered), notDoneNum of u in the course. */
    private JsonObject studyCounts(JsonObject u, JsonObject g) {
        JsonObject records = obj(obj(u, "vip_records"), str(g, "goodsID"));
        long total = courseQuestions(g).count(), done = courseQuestions(g).filter(q -> records.has(str(q, "questionID"))).count();
        long wrong = courseQuestions(g).filter(q -> num(records.getAsJsonObject(str(q, "questionID")), "status") == 2).count();
        JsonObject d = new JsonObject();
        d.addProperty("errorNum", wrong);
        d.addProperty("errorRate", (done == 0 ? 0 : Math.round(wrong * 100.0 / done)) + "%");
        d.addProperty("notDoneNum", total - done);
        return d;
    }

    /** The AR exam room (goods type 3) for u, with activityPrice, or none. */
    private Optional<JsonObject> ar(JsonObject u) {
        return s.rows("goods").filter(g -> "3".equals(str(g, "goodsType"))).findFirst().map(g -> view(g, u));
    }

    private JsonObject group(String groupID) {
        JsonObject grp = s.rows("groups").filter(x -> str(x, "groupID").equals(groupID)).findFirst().orElse(null);
        JsonObject g = grp == null ? null : goods(str(grp, "goodsID"));
        // a group lasts groupDuration hours from its start (for the seed's groups, from the server's start)
        if (grp != null && !grp.has("expires")) grp.addProperty("expires", now() + num(g, "groupDuration") * 3600L);
        return grp;
    }

    /** 1 before the activity starts, 2 while it runs, 3 after it ended. */
    private static int activityStatus(JsonObject g) {
        long t = now();
        return t < epoch(str(g, "activityStartTime")) ? 1 : t > epoch(str(g, "activityEndTime")) ? 3 : 2;
    }

    /** The price to pay for g: the activity's in a group-buying / flash-sale order, else the goods'. */
    private static String price(JsonObject g, int activityType) {
        return activityType > 1 && num(g, "activityType") == activityType ? str(g, "activityAmount") : str(g, "goodsAmount");
    }

    private Stream<JsonObject> myOrders(JsonObject u) {
        return s.rows("orders").filter(o -> str(o, "userID").equals(str(u, "userID")));
    }

    private JsonObject myOrder(Req r) {
        return myOrders(r.user).filter(o -> str(o, "orderID").equals(r.p("order_id"))).findFirst().orElse(null);
    }

    /** The order's status; an unpaid order whose time to pay has run out is cancelled now. */
    String status(JsonObject o) {
        if ("1".equals(str(o, "orderStatus")) && leftToPay(o) <= 0) {
            o.addProperty("orderStatus", "3");
            s.rows("users").flatMap(u -> rows(arr(u, "coupons"))).filter(c -> str(c, "orderID").equals(str(o, "orderID")))
                    .forEach(c -> c.addProperty("orderID", ""));
        }
        return str(o, "orderStatus");
    }

    private static long lng(JsonObject o, String key) {
        try {
            return Long.parseLong(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long leftToPay(JsonObject o) {
        return lng(o, "created") + PAY_SECONDS - now();
    }

    /** The user's order of order_id while it can be paid, or a reply saying why not. */
    private JsonObject payable(Req r) {
        JsonObject o = myOrder(r);
        if (o == null) return fail(1310, "订单不存在");
        return "1".equals(status(o)) ? o : fail(1313, "订单已支付或已取消");
    }

    /** OrderDetailBean / OrderListItemBean of o. */
    private JsonObject orderView(JsonObject o) {
        JsonObject g = goods(str(o, "goodsID")), v = new JsonObject();
        String st = status(o);
        for (String k : new String[]{"orderID", "orderNO", "goodsID", "activityType", "orderAmount", "orderOriginalAmount", "orderDiscountAmount", "orderPlatform"}) {
            v.addProperty(k, str(o, k));
        }
        for (String k : new String[]{"goodsTitle", "goodsDesc", "goodsCoverImg", "goodsType"}) {
            v.addProperty(k, str(g, k));
            v.addProperty("order" + Character.toUpperCase(k.charAt(0)) + k.substring(1), str(g, k));
        }
        v.addProperty("goodsTypeValue", typeName(g));
        v.addProperty("orderGoodsID", str(o, "goodsID"));
        v.addProperty("orderStatus", st);
        v.addProperty("orderStatusValue", "1".equals(st) ? "待支付" : "2".equals(st) ? "已支付" : "已取消");
        v.addProperty("orderCreate", time(lng(o, "created") * 1000));
        v.addProperty("paymentLeftTime", "1".equals(st) ? leftToPay(o) : 0);
        return v;
    }

    private JsonObject batch(String couNumber) {
        return s.rows("coupons").filter(b -> str(b, "couNumber").equals(couNumber)).findFirst().orElse(null);
    }

    private JsonObject couponView(JsonObject b, JsonObject u) {
        JsonObject o = b.deepCopy();
        o.remove("total");
        o.addProperty("leftDay", Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(str(b, "couEndTime")))));
        o.addProperty("isGet", u != null && rows(arr(u, "coupons")).anyMatch(c -> str(c, "couNumber").equals(str(b, "couNumber"))));
        o.addProperty("couNumber", str(b, "couNumber"));
        o.addProperty("isAvailable", !expired(b));
        return o;
    }

    private long handedOut(JsonObject b) {
        return s.rows("users").flatMap(u -> rows(arr(u, "coupons"))).filter(c -> str(c, "couNumber").equals(str(b, "couNumber"))).count();
    }

    private static boolean expired(JsonObject batch) {
        return batch == null || LocalDate.now().isAfter(LocalDate.parse(str(batch, "couEndTime")));
    }

    private String typeName(JsonObject g) {
        return str(obj(s.config(), "goods_types"), str(g, "goodsType"));
    }

    private String regionName(String id) {
        return id.isEmpty() ? "" : rows(arr(obj(s.state(), "base_data"), "region")).filter(p -> id.equals(str(p, "id")))
                .map(p -> str(p, "name")).findFirst().orElse("");
    }

    private static JsonObject list(String key, Stream<JsonObject> items, int page) {
        JsonObject d = new JsonObject();
        d.add(key, toArray(items.skip((long) (Math.max(page, 1) - 1) * PAGE_SIZE).limit(PAGE_SIZE)));
        return ok(d);
    }

    private static JsonObject obj1(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, GSON.toJsonTree(value));
        return o;
    }

    private static String masked(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static long epoch(String dateTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateTime).getTime() / 1000;
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static double dec(String amount) {
        try {
            return Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double amount) {
        return String.format(java.util.Locale.ROOT, "%.2f", Math.max(0, amount));
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String sign(String content) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(content.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
