// Backend stand-in endpoints for exams and their records, collected questions, exam-tips articles and the question-page banners.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static backend.BackendServer.*;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Exams live in user.exams[] = {examID, subject_type, examType, score, …}, collections in
 * user.collects[] = {collectID, subID, subject_type, type "question"|"video"}; articles in the top-level "articles" table.
 */
final class ExamApi {
    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final BackendServer s;

    private ExamApi(BackendServer s) {
        this.s = s;
    }

    static void register(BackendServer s) {
        ExamApi a = new ExamApi(s);
        s.on("App/student/getExamQue", USER, a::examQuestions);
        s.on("App/exam/examBefore", USER, a::examBefore);
        s.on("App/exam/enterCardNum", USER, a::enterCardNum);
        s.on("App/user/saveExam", USER, r -> a.saveExam(r, "模拟考试"));
        s.on("App/user/saveRealExam", USER, a::saveRealExam);
        s.on("App/Exam/getAllTurePaper", USER, a::allTruePaper);
        s.on("App/user/myExam", USER, a::myExam);
        s.on("App/user/clearAllExam", USER, a::clearAllExam);
        s.on("App/question/questionBanner", ANYONE, a::questionBanner);
        s.on("App/User/createCollect", USER, a::createCollect);
        s.on("App/User/cancelCollect", USER, a::cancelCollect);
        s.on("App/User/cancelAllCollect", USER, a::cancelAllCollect);
        s.on("App/User/collectList", USER, a::collectList);
        s.on("App/collect/question", USER, a::collectQuestions);
        s.on("App/Index/articleList", ANYONE, a::articles);
        s.onFile("newWap/index/articleInfo", a::articlePage);
    }

    /** GET_EXAM_QUE(subject_type, vehicle_model) → questionIdArr, questionCount, examTime (minutes: 45 in subject 1, 30 in subject 4). */
    private JsonObject examQuestions(Req r) {
        JsonArray paper = paper(r.subject(), r.p("vehicle_model"));
        JsonObject d = new JsonObject();
        d.add("questionIdArr", paper);
        d.addProperty("questionCount", paper.size());
        d.addProperty("examTime", "4".equals(r.subject()) ? 30 : 45);
        return ok(d);
    }

    /** GET_ALLTURE_PAPER(subjectType, plain or Base64) → data [questionID…]. */
    private JsonObject allTruePaper(Req r) {
        String subject = r.p("subjectType");
        if (!subject.matches("\\d")) subject = new String(Base64.getDecoder().decode(subject.trim()));
        return ok(paper("4".equals(subject) ? "4" : "1", r.p("vehicle_model")));
    }

    /** GET_EXAM_BEFORE → isEnterCardNum: true while the user has no ID number on file. */
    private JsonObject examBefore(Req r) {
        JsonObject d = new JsonObject();
        d.addProperty("isEnterCardNum", str(r.user, "IDNum").isEmpty());
        return ok(d);
    }

    /** GET_ENTER_CARDNUM(card_num): stores an 18-character ID number. */
    private JsonObject enterCardNum(Req r) {
        String card = r.p("card_num").trim();
        if (!card.matches("\\d{17}[\\dXx]")) return fail(1001, "请输入正确的身份证号");
        r.user.addProperty("IDNum", card.toUpperCase());
        return ok(new JsonObject());
    }

    /** SAVE_REAL_EXAM: as SAVE_EXAM, for users who bought the subject's real-exam goods (types 21 / 24). */
    private JsonObject saveRealExam(Req r) {
        boolean bought = s.rows("goods").anyMatch(g -> Arrays.asList("21", "24").contains(str(g, "goodsType"))
                && r.subject().equals(str(g, "subjectType")) && s.isBuy(r.user, str(g, "goodsID")));
        return bought ? saveExam(r, "全真考试") : fail(1601, "请先购买全真考试");
    }

    /**
     * SAVE_EXAM(subject_type, use_time s, all_question "1,2", right_question "1", wrong_question "2/A"): the score is
     * the right answers that belong to the paper, 1 point each in subject 1 and 2 in subject 4; 90 passes.
     */
    private JsonObject saveExam(Req r, String examType) {
        List<String> all = ids(r.p("all_question"));
        long right = ids(r.p("right_question")).stream().filter(all::contains).count();
        long wrong = ids(r.p("wrong_question")).stream().map(w -> w.split("/")[0]).filter(all::contains).count();
        int score = (int) right * ("4".equals(r.subject()) ? 2 : 1), useTime = Math.max(r.num("use_time", 0), 0);
        JsonObject e = new JsonObject();
        e.addProperty("examID", nextId("exam_seq"));
        e.addProperty("userID", str(r.user, "userID"));
        e.addProperty("subject_type", r.subject());
        e.addProperty("subjectType", r.subject());
        e.addProperty("examType", examType);
        e.addProperty("score", score);
        e.addProperty("exam_grade", "100");
        e.addProperty("exam_is_pass", score >= 90 ? "2" : "1");
        e.addProperty("startTime", LocalDateTime.now().minusSeconds(useTime).format(TIME));
        e.addProperty("spendTime", String.valueOf(useTime));
        e.addProperty("use_time", String.format("%d:%02d", useTime / 60, useTime % 60));
        e.addProperty("allQuestion", String.join(",", all));
        e.addProperty("rightQuestion", r.p("right_question"));
        e.addProperty("wrongQuestion", r.p("wrong_question"));
        e.addProperty("rightAnswers", String.valueOf(right));
        e.addProperty("wrongAnswers", String.valueOf(wrong));
        e.addProperty("notAnswers", String.valueOf(all.size() - right - wrong));
        arr(r.user, "exams").add(e);
        JsonObject d = new JsonObject();
        d.addProperty("examID", str(e, "examID"));
        d.addProperty("score", score);
        return ok(d);
    }

    /** MY_EXAM(page, subject_type) → best_info {score, notAnswers, wrongAnswers, rightAnswers} and list [TestRecordBean], newest first. */
    private JsonObject myExam(Req r) {
        List<JsonObject> exams = exams(r.user, r.subject()).collect(Collectors.toList());
        Collections.reverse(exams);
        JsonObject d = new JsonObject(), best = exams.stream().max(Comparator.comparingInt(e -> num(e, "score"))).orElse(null);
        if (best != null) {
            JsonObject b = new JsonObject();
            for (String k : new String[]{"score", "notAnswers", "wrongAnswers", "rightAnswers"}) b.add(k, best.get(k));
            d.add("best_info", b);
        }
        d.add("list", page(exams.stream(), r.num("page", 1)));
        return ok(d);
    }

    /** CLEAR_ALL_EXAM(subject_type): deletes the user's exams of the subject. */
    private JsonObject clearAllExam(Req r) {
        arr(r.user, "exams").asList().removeIf(e -> r.subject().equals(str(e.getAsJsonObject(), "subject_type")));
        return reply(200, "清空成功", new JsonObject());
    }

    /** QUESTION_BANNER(subject_type, ad_type) → banner [BannerBean], goodsList: the subject's question goods and packages. */
    private JsonObject questionBanner(Req r) {
        String subject = r.subject(), adType = r.p("ad_type");
        JsonObject d = new JsonObject();
        d.add("banner", toArray(s.rows("banners").filter(b -> adType.equals(str(b, "ad_type"))
                && (str(b, "subject_type").isEmpty() || subject.equals(str(b, "subject_type"))))));
        d.add("goodsList", toArray(s.rows("goods").filter(g -> subject.equals(str(g, "subjectType"))
                && Arrays.asList("11", "14", "19").contains(str(g, "goodsType"))).map(g -> s.goodsView(g, r.user))));
        return ok(d);
    }

    /** CREATCOLLECT(type 1 question | 2 video, subID) → collectID; 1503 when already collected. */
    private JsonObject createCollect(Req r) {
        String kind = "1".equals(r.p("type")) ? "question" : "video", subID = r.p("subID");
        if (collects(r.user).anyMatch(c -> kind.equals(str(c, "type")) && subID.equals(str(c, "subID")))) {
            return fail(1503, "已经收藏过了");
        }
        JsonObject c = new JsonObject();
        c.addProperty("collectID", nextId("collect_seq"));
        c.addProperty("subID", subID);
        c.addProperty("subject_type", kind.equals("question") ? questionSubject(subID) : videoSubject(subID, r));
        c.addProperty("type", kind);
        c.addProperty("crtime", LocalDateTime.now().format(TIME));
        arr(r.user, "collects").add(c);
        JsonObject d = new JsonObject();
        d.addProperty("collectID", str(c, "collectID"));
        return ok(d);
    }

    /** CANCELCOLLECT(collectID). */
    private JsonObject cancelCollect(Req r) {
        boolean removed = arr(r.user, "collects").asList().removeIf(c -> r.p("collectID").equals(str(c.getAsJsonObject(), "collectID")));
        return removed ? reply(200, "取消收藏成功", new JsonObject()) : fail(1504, "收藏不存在");
    }

    /** CLEAR_ALL_COLLECTION(type): 1 / 2 questions of subject 1 / 4, 3 / 4 videos of subject 1 / 4. */
    private JsonObject cancelAllCollect(Req r) {
        int type = r.num("type", 1);
        String kind = type <= 2 ? "question" : "video", subject = type % 2 == 1 ? "1" : "4";
        arr(r.user, "collects").asList().removeIf(e -> kind.equals(str(e.getAsJsonObject(), "type"))
                && subject.equals(str(e.getAsJsonObject(), "subject_type")));
        return reply(200, "清空成功", new JsonObject());
    }

    /** MY_COLLECTION(type as above, page) → count, list [{colID, subID, title, isDelete; for videos image, playTime, videoTime, isOver, watchNum}], newest first. */
    private JsonObject collectList(Req r) {
        int type = r.num("type", 1);
        String kind = type <= 2 ? "question" : "video", subject = type % 2 == 1 ? "1" : "4";
        List<JsonObject> mine = collects(r.user).filter(c -> kind.equals(str(c, "type")) && subject.equals(str(c, "subject_type")))
                .collect(Collectors.toList());
        Collections.reverse(mine);
        JsonObject d = new JsonObject();
        d.addProperty("count", String.valueOf(mine.size()));
        d.add("list", page(mine.stream().map(c -> collectItem(r.user, c, kind)), r.num("page", 1)));
        return ok(d);
    }

    /** COLLECTION_TYPE(subject_type) → allCount, chapterList [{typeID, typeName, count, questionList [QuestionBean]}] by chapter. */
    private JsonObject collectQuestions(Req r) {
        List<JsonObject> questions = collects(r.user).filter(c -> "question".equals(str(c, "type")) && r.subject().equals(str(c, "subject_type")))
                .map(c -> question(str(c, "subID"))).filter(q -> q != null).collect(Collectors.toList());
        JsonArray chapters = new JsonArray();
        rows(arr(obj(s.state(), "base_data"), "learn_type")).forEach(t -> {
            JsonArray list = toArray(questions.stream().filter(q -> str(q, "learnTypeID").equals(str(t, "type_id"))));
            if (list.isEmpty()) return;
            JsonObject ch = new JsonObject();
            ch.addProperty("typeID", str(t, "type_id"));
            ch.addProperty("typeName", str(t, "type_name"));
            ch.addProperty("count", String.valueOf(list.size()));
            ch.add("questionList", list);
            chapters.add(ch);
        });
        JsonObject d = new JsonObject();
        d.addProperty("allCount", questions.size());
        d.add("chapterList", chapters);
        return ok(d);
    }

    /** EXAMTECH(subject_type) → article [{artID, title, desc, coverImage [url…], viewNum, articleType}]. */
    private JsonObject articles(Req r) {
        JsonObject d = new JsonObject();
        d.add("article", toArray(s.rows("articles").filter(a -> r.p("subject_type").equals(str(a, "subject_type")))));
        return ok(d);
    }

    /** EXAMTECH_DETAIL(art_id): the article's page, plain HTML with its title and its body, a paragraph a line. */
    private Served articlePage(String name, Req r) {
        JsonObject a = s.rows("articles").filter(x -> name.isEmpty() && str(x, "artID").equals(r.p("art_id"))).findFirst().orElse(null);
        if (a == null) return null;
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + html(str(a, "title"))
                + "</title></head><body><h1>" + html(str(a, "title")) + "</h1>");
        for (String p : str(a, "body").split("\n")) page.append("<p>").append(html(p)).append("</p>");
        return new Served("text/html; charset=utf-8", page.append("</body></html>").toString().getBytes(UTF_8));
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---------------------------------------------------------------- helpers

    /** An exam paper: the subject's questions for the vehicle model in random order, at most 100 (subject 1) or 50 (subject 4). */
    private JsonArray paper(String subject, String vehicle) {
        String v = vehicle.isEmpty() ? "1" : vehicle;
        List<JsonPrimitive> ids = rows(arr(obj(s.state(), "questions"), subject))
                .filter(q -> Arrays.asList(str(q, "vehicleModel").split(",")).contains(v) && num(q, "isDelete") == 0)
                .map(q -> new JsonPrimitive(num(q, "questionID"))).collect(Collectors.toCollection(ArrayList::new));
        Collections.shuffle(ids);
        return toArray(ids.stream().limit("4".equals(subject) ? 50 : 100));
    }

    private Stream<JsonObject> exams(JsonObject u, String subject) {
        return rows(arr(u, "exams")).filter(e -> subject.equals(str(e, "subject_type")));
    }

    private Stream<JsonObject> collects(JsonObject u) {
        return rows(arr(u, "collects"));
    }

    /** The seed question with this ID, in either subject's bank, or null. */
    private JsonObject question(String id) {
        return Stream.of("1", "4").flatMap(sub -> rows(arr(obj(s.state(), "questions"), sub)))
                .filter(q -> str(q, "questionID").equals(id)).findFirst().orElse(null);
    }

    private String questionSubject(String id) {
        return rows(arr(obj(s.state(), "questions"), "4")).anyMatch(q -> str(q, "questionID").equals(id)) ? "4" : "1";
    }

    /** A video's subject from the "videos" table (videoID, subject_type), else the request's. */
    private String videoSubject(String id, Req r) {
        return s.rows("videos").filter(v -> str(v, "videoID").equals(id)).map(v -> str(v, "subject_type"))
                .filter(x -> !x.isEmpty()).findFirst().orElse(r.subject());
    }

    /** One MY_COLLECTION row: a question's text, or a video's title, image, length and the user's progress ("mm:ss"). */
    private JsonObject collectItem(JsonObject u, JsonObject c, String kind) {
        String id = str(c, "subID");
        JsonObject src = kind.equals("question") ? question(id)
                : s.rows("videos").filter(v -> str(v, "videoID").equals(id)).findFirst().orElse(null);
        JsonObject o = new JsonObject();
        o.addProperty("colID", str(c, "collectID"));
        o.addProperty("subID", id);
        o.addProperty("isDelete", src == null || num(src, "isDelete") == 1 ? 1 : 0);
        if (kind.equals("question")) {
            o.addProperty("title", str(src, "questionContent"));
            return o;
        }
        JsonObject rec = u.has("video_records") && u.getAsJsonObject("video_records").has(id) ? u.getAsJsonObject("video_records").getAsJsonObject(id) : null;
        o.addProperty("title", str(src, "title").isEmpty() ? str(src, "videoTitle") : str(src, "title"));
        o.addProperty("image", str(src, "image"));
        o.addProperty("playTime", String.format("%02d:%02d", num(rec, "playTime") / 60, num(rec, "playTime") % 60));
        o.addProperty("videoTime", String.format("%02d:%02d", num(src, "videoTime") / 60, num(src, "videoTime") % 60));
        o.addProperty("isOver", num(rec, "isOver"));
        o.addProperty("watchNum", num(src, "watchNum"));
        return o;
    }

    /** The next number of a counter kept in config, e.g. exam and collection IDs. */
    private String nextId(String counter) {
        int next = num(s.config(), counter) + 1;
        s.config().addProperty(counter, next);
        return String.valueOf(next);
    }

    private static List<String> ids(String csv) {
        return Arrays.stream(csv.split(",")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList());
    }

    private static JsonArray page(Stream<? extends JsonElement> items, int page) {
        return toArray(items.skip((long) (Math.max(page, 1) - 1) * PAGE_SIZE).limit(PAGE_SIZE));
    }
}
