// Backend stand-in endpoints for regulated study-hour timing: exam-registration authentication against the provincial
// student records, the timing fee, face-photo sign-in / sign-out, timing records and the mini-program make-up code.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.UUID;
import java.util.stream.Stream;

import static backend.BackendServer.*;

/**
 * State: platform_students[] (the provincial records a user certifies against), driving_schools[] (parentSchoolID ""
 * for a head school; openTimingType 2 = the school opens timing from its own amount), certifications[] {userID,
 * platformStuID, schoolID, img, isMakeUp, stuPhotoUrl, openType}, timing_payments[], timing_photos[] (uploads not yet
 * used), timing_sessions[] (open sign-ins), timing_records[] (signed-out hours, periods in minutes), mini_codes[] (codes
 * the provincial mini program issued) and timing_rules (required minutes per subject). users[].isCertification "1" and
 * users[].timingPaid 1 open timing (see StartApi.isLearn).
 */
public final class TimingApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final BackendServer s;

    private TimingApi(BackendServer s) {
        this.s = s;
    }

    static void register(BackendServer s) {
        TimingApi a = new TimingApi(s);
        s.on("App/studentV2/checkCertifition", USER, a::checkStudent);
        s.on("App/image/uploadCerticationImage", USER, a::uploadCertificationImage);
        s.on("App/student/createCertifition", USER, a::createCertification);
        s.on("App/student/certifitionInfo", USER, a::certificationInfo);
        s.on("App/student/useAmountOpenTiming", USER, a::openTimingBySchool);
        s.on("App/user/updateStudentProvince", USER, a::refreshFromProvince);
        s.on("App/user/updatePlatStudentInfo", USER, a::syncPlatformInfo);
        s.on("App/image/updateStudentStudyImage", USER, a::studyImage);
        s.on("App/Image/uploadGatherImg", USER, a::uploadSignPhoto);
        s.on("App/student/addTimeDetail", USER, a::addTimeDetail);
        s.on("App/student/learnDetail", USER, a::learnDetail);
        s.on("App/student/lastMonthTiming", USER, a::lastMonthTiming);
        s.on("App/student/makeUpTimingCode", USER, a::makeUpTimingCode);
    }

    // ---------------------------------------------------------------- test hooks

    /** Test hook: the user finished paying the timing fee on the PAYMENT_TIMING page. */
    public static void markTimingPaid(BackendServer s, String userID) {
        synchronized (s) {
            TimingApi a = new TimingApi(s);
            JsonObject u = s.findUser("userID", userID), pay = new JsonObject();
            u.addProperty("timingPaid", 1);
            pay.addProperty("userID", userID);
            pay.addProperty("orderNO", "T" + System.currentTimeMillis());
            pay.addProperty("title", "学习计时服务");
            pay.addProperty("desc", "科目一、科目四理论学时计时服务");
            pay.addProperty("payAmount", str(a.school(str(a.certification(u), "schoolID")), "timingAmount"));
            pay.addProperty("payTime", LocalDateTime.now().format(TIME));
            s.table("timing_payments").add(pay);
        }
    }

    /**
     * Test hook: the provincial mini program checked the user's face and hands back its extMsg
     * {code, expirationtime (epoch seconds), stunum}, as WeChat returns it to the app.
     */
    public static String miniProgramSignIn(BackendServer s, String userID) {
        synchronized (s) {
            TimingApi a = new TimingApi(s);
            JsonObject code = new JsonObject();
            code.addProperty("code", UUID.randomUUID().toString().substring(0, 8));
            code.addProperty("expirationtime", System.currentTimeMillis() / 1000 + 600);
            code.addProperty("stunum", str(a.student(str(a.certification(s.findUser("userID", userID)), "platformStuID")), "stuNum"));
            s.table("mini_codes").add(code.deepCopy());
            return code.toString();
        }
    }

    // ---------------------------------------------------------------- certification

    /** TESTING_RIGISTER_AUTHENTICATION(true_name, id_num) → CheckStuInfoBean{studentInfo, childSchoolList}. */
    private JsonObject checkStudent(Req r) {
        JsonObject st = s.rows("platform_students").filter(x -> str(x, "trueName").equals(r.p("true_name"))
                && str(x, "idNum").equalsIgnoreCase(r.p("id_num"))).findFirst().orElse(null);
        if (st == null) return fail(1301, "未查询到您的学员备案信息，请核对姓名和身份证号");
        JsonObject d = new JsonObject(), info = new JsonObject();
        for (String k : new String[]{"cardType", "idNum", "isBigCarStudent", "photourl", "platformStuID", "trainType", "trueName"}) {
            info.add(k, st.get(k));
        }
        info.addProperty("schoolName", str(school(str(st, "schoolID")), "schoolName"));
        d.add("studentInfo", info);
        d.add("childSchoolList", toArray(s.rows("driving_schools").filter(x -> str(x, "parentSchoolID").equals(str(st, "schoolID")))));
        return ok(d);
    }

    /** UPLOAD_CERTICATION_IMAGE(subjectType, platform_stu_id; file image) → UploadPic{absURL, relURL}. */
    private JsonObject uploadCertificationImage(Req r) {
        if (student(r.p("platform_stu_id")) == null) return fail(1301, "学员信息不存在");
        JsonObject pic = savePhoto(r, "image", "cert");
        return pic == null ? fail(1302, "未检测到人脸，请重新拍照") : reply(200, "照片审核通过", pic);
    }

    /** UPDATE_INFO(school_id, platform_stu_id, img[, is_make_up]): certifies the user as that platform student. */
    private JsonObject createCertification(Req r) {
        JsonObject st = student(r.p("platform_stu_id")), sc = school(r.p("school_id"));
        if (st == null || sc == null || !str(sc, "parentSchoolID").equals(str(st, "schoolID"))) return fail(1301, "请选择正确的驾校");
        if (usePhoto(r.user, r.p("img"), "cert") == null) return fail(1302, "请先上传本人照片");
        if (s.rows("certifications").anyMatch(c -> str(c, "platformStuID").equals(str(st, "platformStuID"))
                && !str(c, "userID").equals(str(r.user, "userID")))) return fail(1303, "该学员已被其他账号认证");
        rows(s.table("certifications")).filter(c -> str(c, "userID").equals(str(r.user, "userID"))).findFirst()
                .ifPresent(c -> s.table("certifications").remove(c));
        JsonObject c = new JsonObject();
        c.addProperty("userID", str(r.user, "userID"));
        c.addProperty("platformStuID", str(st, "platformStuID"));
        c.addProperty("schoolID", str(sc, "schoolID"));
        c.addProperty("img", r.p("img"));
        c.addProperty("stuPhotoUrl", r.p("img"));
        c.addProperty("isMakeUp", "1".equals(r.p("is_make_up")) ? 1 : 0);
        s.table("certifications").add(c);
        r.user.addProperty("isCertification", "1");
        copyStudent(st, r.user);
        return reply(200, "认证成功", new JsonObject());
    }

    /** CERTIFITION_INFO → StudentExamInfoBean + payInfo (PayInfoBean of the paid fee, or null). */
    private JsonObject certificationInfo(Req r) {
        JsonObject c = certification(r.user);
        if (c == null) return fail(1304, "您还未报考认证");
        JsonObject st = student(str(c, "platformStuID")), sc = school(str(c, "schoolID")), head = school(str(sc, "parentSchoolID"));
        JsonObject pay = payment(r.user), d = new JsonObject();
        boolean open = num(r.user, "timingPaid") == 1;
        d.addProperty("trueName", str(st, "trueName"));
        d.addProperty("idNum", str(st, "idNum"));
        d.addProperty("cardType", str(st, "cardType"));
        d.addProperty("trainType", str(st, "trainType"));
        d.addProperty("stuNum", str(st, "stuNum"));
        d.addProperty("isBigCarStudent", num(st, "isBigCarStudent"));
        d.addProperty("isMakeUpStudent", num(c, "isMakeUp"));
        d.addProperty("stuPhotoUrl", str(c, "stuPhotoUrl"));
        d.addProperty("auditStatus", "审核通过");
        d.addProperty("isPass", "通过");
        d.addProperty("childSchoolName", str(sc, "schoolName"));
        d.addProperty("parentSchoolName", str(head, "schoolName"));
        d.addProperty("schoolAdress", str(sc, "address"));
        d.addProperty("officePhone", str(sc, "officePhone"));
        d.addProperty("postCode", str(sc, "postCode"));
        d.addProperty("businessLicenseURLAbs", str(sc, "businessLicenseURLAbs"));
        d.addProperty("operatorSchoolID", num(sc, "operatorSchoolID"));
        d.addProperty("openTimingType", num(sc, "openTimingType"));
        d.addProperty("allowToLearn", open ? "1" : "0");
        d.addProperty("paySuccess", pay == null ? 0 : 1);
        d.addProperty("openType", !open ? 0 : pay != null ? 1 : 2);
        d.add("payInfo", pay == null ? JsonNull.INSTANCE : pay);
        return ok(d);
    }

    /** USE_AMOUNT_OPEN_TIMING: a school that opens timing itself (openTimingType 2) opens it for its student. */
    private JsonObject openTimingBySchool(Req r) {
        JsonObject c = certification(r.user);
        if (c == null) return fail(1304, "您还未报考认证");
        if (num(school(str(c, "schoolID")), "openTimingType") != 2) return fail(1305, "您的驾校未开通代开计时，请自行缴费");
        if (num(r.user, "timingPaid") == 1) return fail(1306, "您已经开通学习计时");
        r.user.addProperty("timingPaid", 1);
        return reply(200, "开通成功", new JsonObject());
    }

    /** UPDATE_STUDENT_PROVINCE: reads the student's record from the provincial platform again (answers in "msg"). */
    private JsonObject refreshFromProvince(Req r) {
        JsonObject out = syncPlatformInfo(r);
        out.addProperty("msg", str(out, "message"));
        return out;
    }

    /** UPDATE_PLAT_STUDENT_INFO: copies the student's provincial record (name, ID number, licence type) to the user. */
    private JsonObject syncPlatformInfo(Req r) {
        JsonObject c = certification(r.user);
        if (c == null) return fail(1304, "您还未报考认证");
        copyStudent(student(str(c, "platformStuID")), r.user);
        return reply(200, "同步成功", new JsonObject());
    }

    /** UPDATE_STUDENT_STUDY_IMAGE(file cer_image) → UploadPic; it becomes the student's photo. */
    private JsonObject studyImage(Req r) {
        JsonObject c = certification(r.user), pic = savePhoto(r, "cer_image", "study");
        if (c == null) return fail(1304, "您还未报考认证");
        if (pic == null) return fail(1302, "请上传照片");
        c.addProperty("stuPhotoUrl", str(pic, "absURL"));
        return ok(pic);
    }

    // ---------------------------------------------------------------- sign in / out

    /** UPLOAD_PHOTO_TOSIGN(subjectType, signType 1 in / 2 out / 3 random; file file) → UploadPic{waterImage, absURL, relURL}. */
    private JsonObject uploadSignPhoto(Req r) {
        JsonObject pic = savePhoto(r, "file", "sign" + r.p("signType"));
        return pic == null ? fail(1302, "未检测到人脸，请重新拍照") : ok(pic);
    }

    /**
     * ADD_TIME_DETAIL. Sign-in (subjectType, waterImage[, code, expirationtime, stunum]) → data{todayRemainTime,
     * learnRandomNum}; the mini-program code is required when timing.isPlatMiniSign is 1 (1420 otherwise), 1430 when
     * the day's time is used up. Sign-out (+exerciseDuration, videoDuration, learnRandomNum) turns the open sign-in
     * into a timing record (none under 10 minutes) → data{tag: 1 once the subject's hours are complete, else 0}, or with
     * isRandomPhoto=1 only adds the photo; 1214 without one.
     */
    private JsonObject addTimeDetail(Req r) {
        String uid = str(r.user, "userID");
        String photo = usePhoto(r.user, r.p("waterImage"), r.params.containsKey("exerciseDuration") ? "sign" : "sign1");
        if (photo == null) return fail(1302, "签到照片无效，请重新拍照");
        JsonObject timing = obj(s.config(), "timing"), d = new JsonObject();
        if (!r.params.containsKey("exerciseDuration")) {
            int remain = num(timing, "timingPreDayPeriod") - usedToday(uid);
            if (remain <= 0) return fail(1430, "您今日的学时已达上限，请明日再学");
            JsonObject code = null;
            if (num(timing, "isPlatMiniSign") == 1 && (code = miniCode(r.user, r.p("code"), r.p("stunum"))) == null) {
                return fail(1420, "省厅小程序签到校验失败，请重新签到");
            }
            rows(s.table("timing_sessions")).filter(x -> str(x, "userID").equals(uid)).findFirst()
                    .ifPresent(x -> s.table("timing_sessions").remove(x));
            JsonObject session = new JsonObject();
            session.addProperty("learnRandomNum", UUID.randomUUID().toString().replace("-", ""));
            session.addProperty("userID", uid);
            session.addProperty("subjectType", r.p("subjectType"));
            session.addProperty("startTime", LocalDateTime.now().format(TIME));
            session.addProperty("code", code == null ? "" : str(code, "code"));
            arr(session, "imageArr").add(photo);
            s.table("timing_sessions").add(session);
            d.addProperty("todayRemainTime", remain);
            d.addProperty("learnRandomNum", str(session, "learnRandomNum"));
            return reply(200, "签到成功", d);
        }
        JsonObject session = rows(s.table("timing_sessions")).filter(x -> str(x, "userID").equals(uid)
                && str(x, "learnRandomNum").equals(r.p("learnRandomNum")) && !r.p("learnRandomNum").isEmpty()).findFirst().orElse(null);
        if (session == null) return fail(1214, "签到记录不存在");
        arr(session, "imageArr").add(photo);
        if ("1".equals(r.p("isRandomPhoto"))) {
            d.addProperty("todayRemainTime", num(timing, "timingPreDayPeriod") - usedToday(uid));
            return reply(200, "人脸确认成功", d);
        }
        s.table("timing_sessions").remove(session);
        int exercise = r.num("exerciseDuration", 0), video = r.num("videoDuration", 0);
        if (exercise + video < 600) return reply(200, "学习时长不足10分钟，本次计时无效", d);
        JsonObject rec = new JsonObject();
        rec.addProperty("timingID", String.valueOf(9000 + s.table("timing_records").size() + 1));
        rec.addProperty("userID", uid);
        rec.addProperty("subjectType", str(session, "subjectType"));
        rec.addProperty("trainType", str(r.user, "trainType"));
        rec.addProperty("startTime", str(session, "startTime"));
        rec.addProperty("endTime", LocalDateTime.now().format(TIME));
        rec.addProperty("exercisePeriod", exercise / 60);
        rec.addProperty("videoPeriod", video / 60);
        rec.addProperty("seconds", exercise + video);
        rec.add("imageArr", arr(session, "imageArr"));
        rec.addProperty("auditStatus", "待审核");
        rec.addProperty("auditResult", "");
        rec.addProperty("reviewStatus", "待复核");
        rec.addProperty("reviewReason", "");
        rec.addProperty("isMakeUpCode", num(timing, "isPlatMiniSign") == 1 && str(session, "code").isEmpty() ? 1 : 0);
        s.table("timing_records").add(rec);
        // tag 1: with this record the subject's hours are complete, as TIMING_DETAIL counts them
        JsonObject sum = subjectDetail(r.user, str(session, "subjectType"));
        boolean complete = num(sum, "exerciseTime") >= num(sum, "exerciseTotalTime") && num(sum, "videoTime") >= num(sum, "videoTotalTime");
        d.addProperty("tag", complete ? 1 : 0);
        return reply(200, complete ? "签退成功，您的" + ("1".equals(str(session, "subjectType")) ? "科目一" : "科目四") + "学时已满，可申请结业" : "签退成功", d);
    }

    // ---------------------------------------------------------------- timing records

    /** TIMING_DETAIL → TimingDetailBean{isMakeUpCode, subjectOne, subjectFour}, times in minutes. */
    private JsonObject learnDetail(Req r) {
        JsonObject d = new JsonObject();
        d.addProperty("isMakeUpCode", records(r.user, null).anyMatch(x -> num(x, "isMakeUpCode") == 1) ? 1 : 0);
        d.add("subjectOne", subjectDetail(r.user, "1"));
        d.add("subjectFour", subjectDetail(r.user, "4"));
        return ok(d);
    }

    private JsonObject subjectDetail(JsonObject u, String subject) {
        JsonObject rule = obj(obj(s.state(), "timing_rules"), subject), o = new JsonObject();
        int exercise = records(u, subject).mapToInt(x -> num(x, "exercisePeriod")).sum();
        int video = records(u, subject).mapToInt(x -> num(x, "videoPeriod")).sum();
        o.addProperty("exerciseTime", exercise);
        o.addProperty("exerciseTotalTime", num(rule, "exerciseTotalTime"));
        o.addProperty("videoTime", video);
        o.addProperty("videoTotalTime", num(rule, "videoTotalTime"));
        o.addProperty("onlinePeriod", exercise + video);
        o.addProperty("allTime", exercise + video);
        o.addProperty("offlinePeriod", 0);
        o.addProperty("offlineTime", 0);
        o.addProperty("offlineTotalTime", 0);
        o.addProperty("platAuditValidPeriod", records(u, subject).filter(x -> "审核通过".equals(str(x, "auditStatus")))
                .mapToInt(x -> num(x, "exercisePeriod") + num(x, "videoPeriod")).sum());
        o.addProperty("notice", str(rule, "notice"));
        return o;
    }

    /** LAST_MONTH_TIMING(subject_type) → NotAuditDataBean: the records of the last 30 days, newest first. */
    private JsonObject lastMonthTiming(Req r) {
        String since = LocalDateTime.now().minusDays(30).format(TIME);
        JsonArray list = toArray(records(r.user, r.subject()).filter(x -> str(x, "endTime").compareTo(since) >= 0)
                .sorted(Comparator.comparing((JsonObject x) -> str(x, "endTime")).reversed()));
        JsonObject d = new JsonObject();
        d.addProperty("exercisePeriod", String.valueOf(rows(list).mapToInt(x -> num(x, "exercisePeriod")).sum()));
        d.addProperty("videoPeriod", String.valueOf(rows(list).mapToInt(x -> num(x, "videoPeriod")).sum()));
        d.addProperty("notice", str(obj(s.state(), "timing_rules"), "auditNotice"));
        d.addProperty("reviewAuditIsShow", num(obj(s.state(), "timing_rules"), "reviewAuditIsShow"));
        d.add("timingList", list);
        return ok(d);
    }

    /** MAKE_UP_TIMING_CODE(timing_id, code, stunum): the mini-program code makes up a record's missing sign-in. */
    private JsonObject makeUpTimingCode(Req r) {
        JsonObject rec = records(r.user, null).filter(x -> str(x, "timingID").equals(r.p("timing_id"))).findFirst().orElse(null);
        if (rec == null || num(rec, "isMakeUpCode") != 1) return fail(1307, "该学时无需补签");
        if (miniCode(r.user, r.p("code"), r.p("stunum")) == null) return fail(1420, "省厅小程序校验失败，请重新补签");
        rec.addProperty("isMakeUpCode", 0);
        return reply(200, "补签成功", new JsonObject());
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject student(String platformStuID) {
        return s.rows("platform_students").filter(x -> str(x, "platformStuID").equals(platformStuID)).findFirst().orElse(null);
    }

    private JsonObject school(String schoolID) {
        return s.rows("driving_schools").filter(x -> str(x, "schoolID").equals(schoolID)).findFirst().orElse(null);
    }

    private JsonObject certification(JsonObject u) {
        return s.rows("certifications").filter(x -> str(x, "userID").equals(str(u, "userID"))).findFirst().orElse(null);
    }

    private JsonObject payment(JsonObject u) {
        return s.rows("timing_payments").filter(x -> str(x, "userID").equals(str(u, "userID"))).reduce((a, b) -> b).orElse(null);
    }

    private static void copyStudent(JsonObject st, JsonObject u) {
        u.addProperty("trueName", str(st, "trueName"));
        u.addProperty("IDNum", str(st, "idNum"));
        u.addProperty("trainType", str(st, "trainType"));
    }

    /** The user's timing records, of one subject or (null) all. */
    private Stream<JsonObject> records(JsonObject u, String subject) {
        return s.rows("timing_records").filter(x -> str(x, "userID").equals(str(u, "userID"))
                && (subject == null || subject.equals(str(x, "subjectType"))));
    }

    /** Seconds the user signed out today. */
    private int usedToday(String uid) {
        String today = LocalDateTime.now().format(TIME).substring(0, 10);
        return s.rows("timing_records").filter(x -> str(x, "userID").equals(uid) && str(x, "endTime").startsWith(today))
                .mapToInt(x -> num(x, "seconds")).sum();
    }

    /** Keeps a non-empty uploaded file as an unused photo of the user → UploadPic, or null without one. */
    private JsonObject savePhoto(Req r, String field, String kind) {
        byte[] file = r.files.get(field);
        if (file == null || file.length == 0) return null;
        String rel = "Uploads/" + kind + "/" + UUID.randomUUID().toString().replace("-", "") + ".jpeg";
        JsonObject photo = new JsonObject(), pic = new JsonObject();
        photo.addProperty("userID", str(r.user, "userID"));
        photo.addProperty("kind", kind);
        photo.addProperty("relURL", rel);
        photo.addProperty("bytes", file.length);
        s.table("timing_photos").add(photo);
        pic.addProperty("relURL", rel);
        pic.addProperty("absURL", s.baseUrl() + rel);
        pic.addProperty("waterImage", s.baseUrl() + rel);
        return pic;
    }

    /** Uses up the user's photo of that kind ("sign" = any sign photo) given by its URL; null when there is none. */
    private String usePhoto(JsonObject u, String url, String kind) {
        JsonObject photo = s.rows("timing_photos").filter(x -> str(x, "userID").equals(str(u, "userID"))
                && str(x, "kind").startsWith(kind) && !url.isEmpty() && url.endsWith(str(x, "relURL"))).findFirst().orElse(null);
        if (photo == null) return null;
        s.table("timing_photos").remove(photo);
        return s.baseUrl() + str(photo, "relURL");
    }

    /** Uses up an unexpired code the mini program issued for the user's student number; null when there is none. */
    private JsonObject miniCode(JsonObject u, String code, String stunum) {
        String own = str(student(str(certification(u), "platformStuID")), "stuNum");
        JsonObject c = s.rows("mini_codes").filter(x -> !code.isEmpty() && str(x, "code").equals(code) && str(x, "stunum").equals(stunum)
                && stunum.equals(own) && Long.parseLong(str(x, "expirationtime")) > System.currentTimeMillis() / 1000).findFirst().orElse(null);
        if (c != null) s.table("mini_codes").remove(c);
        return c;
    }
}
