// Backend stand-in endpoints for start-up: login / logout, user info, home dashboard, question bank, versions, ads and the VIP home lists.
package backend;

import com.brilavio.driverschool.utils.HttpAesUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static backend.BackendServer.*;
import static java.nio.charset.StandardCharsets.UTF_8;

final class StartApi {
    private static final int PAGE_SIZE = 10;
    private final BackendServer s;

    StartApi(BackendServer s) {
        this.s = s;
    }

    static void register(BackendServer s) {
        StartApi a = new StartApi(s);
        s.on("App/indexV2/login", ANYONE, a::login);
        s.on("App/user/loginOut", USER, a::logout);
        s.on("App/user/userInfo", USER, a::userInfo);
        s.on("App/user/isLearn", GUEST_OK, a::isLearn);
        s.on("App/index/index", GUEST_OK, a::homeData);
        s.on("App/index/indexModule", ANYONE, a::homeModule);
        s.on("App/questionRecord/doneRecord", GUEST_OK, a::doneRecord);
        s.on("App/advertises/bannerList", ANYONE, a::bannerList);
        s.on("App/index/adView", ANYONE, a::adView);
        s.on("App/index/thirdAdLog", ANYONE, a::thirdAdLog);
        s.on("App/index/guideAd", ANYONE, a::guideAd);
        s.on("App/index/questionAd", ANYONE, a::questionAd);
        s.on("App/rarely/version", ANYONE, a::dataVersion);
        s.on("App/rarely/baseData", ANYONE, a::baseData);
        s.on("App/rarely/newAllQuestion", ANYONE, a::allQuestion);
        s.on("App/Update/lastVersion", ANYONE, a::latestVersion);
        s.on("App/VIP/questionHome", GUEST_OK, a::vipQuestionHome);
        s.on("App/VIP/videoGoodsHome", GUEST_OK, a::vipVideoHome);
        s.on("App/User/collectSubjectList", GUEST_OK, a::collectSubjectList);
        s.onFile("download/", a::updatePackage);
    }

    /** NEW_LOGIN(phone*, passwd*, type): type 1 logs in by ID number, otherwise by phone number; 1007 while logged in elsewhere. */
    private JsonObject login(Req r) {
        String account = HttpAesUtil.decrypt(r.p("phone")), passwd = HttpAesUtil.decrypt(r.p("passwd"));
        if (account.isEmpty() || passwd.isEmpty()) return fail(1001, "请输入账号和密码");
        JsonObject u = s.findUser("1".equals(r.p("type")) ? "IDNum" : "cellphoneNumber", account);
        if (u == null) return fail(1002, "账号不存在，请先注册");
        if (!passwd.equals(str(u, "passwd"))) return fail(1003, "账号或密码错误");
        if (AccountApi.loggedInElsewhere(u, r) != null) return AccountApi.loggedInElsewhere(u, r);
        s.issueToken(u);
        JsonObject d = new JsonObject();
        d.add("user_info", s.userInfo(u));
        return ok(d);
    }

    /**
     * COLLECT_SUBJECT_LIST(subject_type) → MainCollectBean: the user's collections of that subject, kept in
     * user.collects[] = {collectID, subID, subject_type, type "question"|"video"}; a guest has none.
     */
    private JsonObject collectSubjectList(Req r) {
        JsonObject d = new JsonObject();
        JsonArray collects = r.user == null ? new JsonArray() : arr(r.user, "collects");
        for (String type : new String[]{"question", "video"}) {
            d.add(type + "Collect", toArray(rows(collects)
                    .filter(c -> type.equals(str(c, "type")) && r.subject().equals(str(c, "subject_type")))));
        }
        return ok(d);
    }

    /** LOG_OUT: ends the session of the token. */
    private JsonObject logout(Req r) {
        s.endSession(r.user);
        return ok(new JsonObject());
    }

    /** USER_INFO → UserInfoBean. */
    private JsonObject userInfo(Req r) {
        return ok(s.userInfo(r.user));
    }

    /** IS_LEARN(subject_type): timing is open to certified users who paid for it (1212 = unpaid). */
    private JsonObject isLearn(Req r) {
        if (r.user == null) return fail(1001, "请先登录");
        JsonObject timing = obj(s.config(), "timing");
        if (!"1".equals(str(r.user, "isCertification"))) return reply(1211, "请先完成报考认证", timing);
        if (num(r.user, "timingPaid") != 1) return reply(1212, "未缴费", timing);
        return ok(timing);
    }

    /** HOME_DATA(subject_type, vehicle_model) → HomeFragmentDataBean. */
    private JsonObject homeData(Req r) {
        String subject = r.subject(), vehicle = r.p("vehicle_model").isEmpty() ? "1" : r.p("vehicle_model");
        JsonObject u = r.user, c = s.config(), d = new JsonObject();
        d.add("new_banner_narrow", banners("1", subject));
        d.add("bottom_banner_narrow", banners("2", subject));
        d.addProperty("all_question", String.valueOf(questions(subject).filter(q -> str(q, "vehicleModel").contains(vehicle)).count()));
        d.addProperty("max_score", String.valueOf(u == null ? 0 : rows(arr(u, "exams"))
                .filter(e -> subject.equals(str(e, "subject_type"))).mapToInt(e -> num(e, "score")).max().orElse(0)));
        int sold = goods(r, subject, "11", "14", "19", "21", "24").mapToInt(g -> num(g, "goodsSellNum")).sum();
        d.addProperty("buyVipCount", String.valueOf(sold));
        d.addProperty("vipBuyCount", sold);
        JsonObject real = goods(r, subject, "21", "24").findFirst().orElse(null);
        d.addProperty("realExamGoodsId", str(real, "goodsID"));
        d.addProperty("realExamIsBuy", num(real, "isBuy"));
        d.addProperty("noticeTips", str(c, "notice_tips"));
        d.addProperty("messageNoReadCount", u == null ? 0 : s.unreadMessages(u));
        d.add("sysMessageID", s.systemMessageIds());
        d.add("featureList", arr(c, "feature_zone"));
        d.add("dialog_ad", ads("dialog").isEmpty() ? JsonNull.INSTANCE : ads("dialog").get(0));
        for (Map.Entry<String, JsonElement> e : obj(c, "ad_switch").entrySet()) d.add(e.getKey(), e.getValue());
        d.addProperty("studentProvinceId", num(u, "studentProvinceId"));
        d.addProperty("isMakeUpStudent", num(u, "isMakeUpStudent"));
        d.addProperty("isBigCarStudent", str(u, "trainType").matches("[AB].*") ? 1 : 0);
        if (u != null && u.has("timingFailMsgDialog")) d.add("timingFailMsgDialog", u.get("timingFailMsgDialog"));
        return ok(d);
    }

    /** HOME_INDEX_MODULE(subject_type) → data.module [HomeModuleBean], new until the module's new_until date. */
    private JsonObject homeModule(Req r) {
        String today = LocalDate.now().toString();
        JsonObject d = new JsonObject();
        d.add("module", toArray(rows(arr(s.config(), "home_modules")).map(m -> {
            JsonObject o = new JsonObject();
            o.addProperty("type", str(m, "type"));
            o.addProperty("isNew", today.compareTo(str(m, "new_until")) <= 0);
            return o;
        })));
        return ok(d);
    }

    /**
     * DONE_RECORD(subject_type): the user's answered questions of the subject, in SAVE_RECORD's format
     * ("12,15" right, "7/A,9/B" wrong). Records live in user.records[subject][questionID] = {status 1|2, selectAns}.
     */
    private JsonObject doneRecord(Req r) {
        List<String> right = new ArrayList<>(), wrong = new ArrayList<>();
        if (r.user != null) {
            obj(obj(r.user, "records"), r.subject()).entrySet().forEach(e -> {
                JsonObject rec = e.getValue().getAsJsonObject();
                if (num(rec, "status") == 1) right.add(e.getKey());
                else if (num(rec, "status") == 2) wrong.add(e.getKey() + "/" + str(rec, "selectAns"));
            });
        }
        JsonObject d = new JsonObject();
        d.addProperty("subject_type", r.subject());
        d.addProperty("doneCount", right.size() + wrong.size());
        d.addProperty("right_question", String.join(",", right));
        d.addProperty("wrong_question", String.join(",", wrong));
        return ok(d);
    }

    /** BANNER_LIST(ad_type[, subject_type]) → data.bannerList [BannerBean]. */
    private JsonObject bannerList(Req r) {
        JsonObject d = new JsonObject();
        d.add("bannerList", banners(r.p("ad_type"), r.p("subject_type")));
        return ok(d);
    }

    /** AD_VIEW(ad_id, dialog): counts a view of the ad. */
    private JsonObject adView(Req r) {
        JsonObject view = new JsonObject();
        view.addProperty("ad_id", r.p("ad_id"));
        view.addProperty("dialog", r.p("dialog"));
        view.addProperty("user_id", r.user == null ? "" : str(r.user, "userID"));
        s.table("ad_views").add(view);
        JsonObject d = new JsonObject();
        d.addProperty("views", rows(s.table("ad_views")).filter(v -> str(v, "ad_id").equals(r.p("ad_id"))).count());
        return ok(d);
    }

    /** HOME_THIRDAD_LOG(location_time, loadid, equipment_id, ad_source, ad_location): stores the record. */
    private JsonObject thirdAdLog(Req r) {
        JsonObject log = new JsonObject();
        for (String k : new String[]{"user_id", "location_time", "loadid", "equipment_id", "ad_source", "ad_location"}) log.addProperty(k, r.p(k));
        s.table("third_ad_log").add(log);
        JsonObject d = new JsonObject();
        d.addProperty("count", s.table("third_ad_log").size());
        return ok(d);
    }

    /** GUIDE_AD → data.guideAd (AdBean), data.guideAdAll [AdBean]: the splash ads. */
    private JsonObject guideAd(Req r) {
        JsonArray all = ads("guide");
        JsonObject d = new JsonObject();
        d.add("guideAd", all.isEmpty() ? JsonNull.INSTANCE : all.get(0));
        d.add("guideAdAll", all);
        return ok(d);
    }

    /** QUESTION_AD → data.questionAd [AdBean], data.intervalCount. */
    private JsonObject questionAd(Req r) {
        JsonObject d = new JsonObject();
        d.add("questionAd", ads("question"));
        d.addProperty("intervalCount", num(s.config(), "question_ad_interval"));
        return ok(d);
    }

    /** DATA_VERSION → data.question_ver, base_data_ver, questionUpdateTips. */
    private JsonObject dataVersion(Req r) {
        JsonObject c = s.config(), d = new JsonObject();
        d.addProperty("question_ver", str(c, "question_ver"));
        d.addProperty("base_data_ver", str(c, "base_data_ver"));
        d.add("questionUpdateTips", obj(c, "question_update_tips"));
        return ok(d);
    }

    /** BASE_DATA → learn_type, question_content_type, question_type, question_knowledge_tag, question_difficult_type, region. */
    private JsonObject baseData(Req r) {
        return ok(obj(s.state(), "base_data"));
    }

    /** NEW_ALL_QUESTION → data [[subject-1 QuestionBean…], [subject-4 QuestionBean…]]. */
    private JsonObject allQuestion(Req r) {
        JsonArray d = new JsonArray();
        for (String subject : new String[]{"1", "4"}) d.add(toArray(questions(subject).map(q -> question(q, subject))));
        return ok(d);
    }

    /** LATES_VERSION → UpdateInfoBean of the latest version, or null when the app's "version" header is as new. */
    private JsonObject latestVersion(Req r) {
        JsonObject latest = obj(s.config(), "latest_version");
        String client = Objects.toString(r.headers.getFirst("version"), "");
        return ok(!client.isEmpty() && compareVersions(client, str(latest, "versionName")) >= 0 ? null : latest);
    }

    /** The update package at LATES_VERSION's apkUrl: a ZIP archive (as an APK is) holding that version's record. */
    private Served updatePackage(String name, Req r) {
        JsonObject latest = obj(s.config(), "latest_version");
        if (!str(latest, "apkUrl").equals(s.baseUrl() + "download/" + name)) return null;
        // The archive gets only version.json, holding the latest_version record as JSON. An
        // Android APK is also a ZIP, but it must also contain AndroidManifest.xml and compiled
        // code, so this package can be unzipped and read but not installed.
        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(apk)) {
            zip.putNextEntry(new ZipEntry("version.json"));
            zip.write(GSON.toJson(latest).getBytes(UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Served("application/vnd.android.package-archive", apk.toByteArray());
    }

    /** VIP_QUESTION_HOME(subject_type, province_id, city_id, page) → packageGoods (paged), questionGoods, explainVideo, realExamGoods. */
    private JsonObject vipQuestionHome(Req r) {
        String subject = r.subject();
        JsonObject d = new JsonObject(), explain = new JsonObject();
        d.add("packageGoods", page(goods(r, subject, "19"), r.num("page", 1)));
        d.add("questionGoods", toArray(goods(r, subject, "11", "14")));
        explain.addProperty("imageUrl", goods(r, subject, "31", "34").map(g -> str(g, "goodsCoverImg")).findFirst().orElse(""));
        d.add("explainVideo", explain);
        d.add("realExamGoods", goods(r, subject, "21", "24").findFirst().orElse(null));
        return ok(d);
    }

    /** VIP_VIDEO_GOODS_HOME(province_id, city_id, subject_type 2|3[, page]) → packageGoods (paged), videoGoods. */
    private JsonObject vipVideoHome(Req r) {
        JsonObject d = new JsonObject();
        d.add("packageGoods", page(goods(r, r.p("subject_type"), "4"), r.num("page", 1)));
        d.add("videoGoods", toArray(goods(r, r.p("subject_type"), "1", "5")));
        return ok(d);
    }

    // ---------------------------------------------------------------- helpers

    Stream<JsonObject> questions(String subject) {
        return rows(arr(obj(s.state(), "questions"), subject));
    }

    /** QuestionBean of a seed row: adds the subject code, chapter name, score and the flags left out of the seed. */
    JsonObject question(JsonObject q, String subject) {
        JsonObject o = q.deepCopy();
        o.addProperty("belongCode", subject);
        o.addProperty("learnType", rows(arr(obj(s.state(), "base_data"), "learn_type"))
                .filter(t -> str(t, "type_id").equals(str(q, "learnTypeID"))).map(t -> str(t, "type_name")).findFirst().orElse(""));
        if (!o.has("score")) o.addProperty("score", "1".equals(subject) ? 1 : 2);
        if (!o.has("isContainPic")) o.addProperty("isContainPic", "0");
        if (!o.has("picURL")) o.addProperty("picURL", "");
        for (String flag : new String[]{"isDelete", "isEasyError", "isNewRule"}) if (!o.has(flag)) o.addProperty(flag, 0);
        return o;
    }

    /** Banners of the ad type, for the subject when one is given (a banner without subject_type shows for all). */
    private JsonArray banners(String adType, String subject) {
        return toArray(s.rows("banners").filter(b -> adType.equals(str(b, "ad_type"))
                && (subject.isEmpty() || str(b, "subject_type").isEmpty() || subject.equals(str(b, "subject_type")))));
    }

    private JsonArray ads(String position) {
        return toArray(s.rows("ads").filter(a -> position.equals(str(a, "position"))));
    }

    /**
     * Goods of the types and subject ("" = every subject) on sale where the request's province_id / city_id are (goods without
     * one sell everywhere).
     */
    Stream<JsonObject> goods(Req r, String subject, String... types) {
        String province = r.p("province_id"), city = r.p("city_id");
        return s.rows("goods").filter(g -> Arrays.asList(types).contains(str(g, "goodsType"))
                        && (subject.isEmpty() || subject.equals(str(g, "subjectType")))
                        && (province.isEmpty() || str(g, "provinceId").isEmpty() || province.equals(str(g, "provinceId")))
                        && (city.isEmpty() || str(g, "cityId").isEmpty() || city.equals(str(g, "cityId"))))
                .map(g -> s.goodsView(g, r.user));
    }

    private static JsonArray page(Stream<JsonObject> items, int page) {
        return toArray(items.skip((long) (Math.max(page, 1) - 1) * PAGE_SIZE).limit(PAGE_SIZE));
    }

    /** Compares dotted version names part by part, e.g. "2.2.36" < "2.2.40". */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
