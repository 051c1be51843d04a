// Backend stand-in endpoints for practice: answer records, the knowledge-point tree, and the paid skill tips with their metered free trial.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;

import java.util.Arrays;
import java.util.Optional;
import java.util.stream.Stream;

import static backend.BackendServer.*;

final class PracticeApi {
    private final BackendServer s;

    private PracticeApi(BackendServer s) {
        this.s = s;
    }

    static void register(BackendServer s) {
        PracticeApi a = new PracticeApi(s);
        s.on("App/questionRecord/saveRecord", GUEST_OK, a::saveRecord);
        s.on("App/question/classifyList", ANYONE, a::classifyList);
        s.on("app/question/questionSkill", GUEST_OK, a::questionSkill);
        s.on("app/question/questionSkillSimilar", USER, a::similarQuestions);
    }

    /**
     * SAVE_RECORD(subject_type, right_question "12,15", wrong_question "7/A,9/B"): stores the latest answer of each
     * question of the subject's bank in user.records[subject][questionID] = {status 1|2, selectAns}; DONE_RECORD
     * gives them back.
     */
    private JsonObject saveRecord(Req r) {
        if (r.user == null) return fail(1001, "请先登录");
        JsonObject records = obj(obj(r.user, "records"), r.subject());
        for (String id : r.p("right_question").split(",")) {
            question(r.subject(), id.trim()).ifPresent(q -> records.add(id.trim(), record(1, str(q, "answer"))));
        }
        for (String w : r.p("wrong_question").split(",")) {
            int slash = w.indexOf('/');
            String id = slash < 0 ? w.trim() : w.substring(0, slash).trim(), ans = slash < 0 ? "" : w.substring(slash + 1);
            question(r.subject(), id).ifPresent(q -> records.add(id, record(2, ans)));
        }
        JsonObject d = new JsonObject();
        d.addProperty("doneCount", records.size());
        return ok(d);
    }

    /**
     * QUESTION_CLASSIFY_LIST(subject_type, vehicle_model) → knowledge_type_tree [{name, children [{type_id,
     * type_name, count}]}] and knowledge_type_tree_count: the seed's groups of knowledge tags, each tag with the
     * number of the subject's questions for the vehicle that carry it; tags and groups without questions are left out.
     */
    private JsonObject classifyList(Req r) {
        JsonArray tree = new JsonArray();
        int count = 0;
        for (JsonElement e : arr(s.state(), "knowledge_tree")) {
            JsonObject group = e.getAsJsonObject();
            JsonArray children = new JsonArray();
            rows(arr(obj(s.state(), "base_data"), "question_knowledge_tag"))
                    .filter(t -> has(arr(group, "tags"), str(t, "id"))).forEach(t -> {
                        long n = vehicleQuestions(r, r.subject()).filter(q -> Arrays.asList(str(q, "knowledge").split(",")).contains(str(t, "id"))).count();
                        if (n == 0) return;
                        JsonObject child = new JsonObject();
                        child.addProperty("type_id", str(t, "id"));
                        child.addProperty("type_name", str(t, "name"));
                        child.addProperty("count", n);
                        children.add(child);
                    });
            if (children.isEmpty()) continue;
            JsonObject node = new JsonObject();
            node.addProperty("name", str(group, "name"));
            node.add("children", children);
            tree.add(node);
            count += children.size();
        }
        JsonObject d = new JsonObject();
        d.add("knowledge_type_tree", tree);
        d.addProperty("knowledge_type_tree_count", count);
        return ok(d);
    }

    /**
     * QUESTION_SKILL(question_id, free_view) → QuestionSkillBean. Users who bought the skill tips (goods type "4" +
     * subject, or the super VIP "49") see them whole. Others get question_skills.allFreeCount free views: a request
     * with free_view=1 spends one on a question not viewed before while any remain (user.skill_views); without
     * one the tip is cut to its start + "..." and its analysis left out. Guests see the cut tip.
     */
    private JsonObject questionSkill(Req r) {
        String id = r.p("question_id"), subject = Stream.of("1", "4").filter(sub -> question(sub, id).isPresent()).findFirst().orElse("1");
        JsonObject conf = obj(s.state(), "question_skills"), skill = skillOf(id);
        int all = num(conf, "allFreeCount");
        boolean bought = skillBought(r.user, subject);
        JsonArray views = r.user == null ? new JsonArray() : arr(r.user, "skill_views");
        boolean viewed = has(views, id);
        boolean whole = bought || r.user != null && "1".equals(r.p("free_view")) && (viewed || views.size() < all);
        if (skill != null && whole && !bought && !viewed) views.add(id);
        JsonObject d = new JsonObject();
        d.addProperty("allFreeCount", all);
        d.addProperty("remainFreeCount", Math.max(0, all - views.size()));
        d.addProperty("isBuy", bought ? 1 : 0);
        d.addProperty("similarCount", skill == null ? 0 : similar(r, skill).size());
        if (skill == null) {
            d.add("skillInfo", null);
            return ok(d);
        }
        String content = str(skill, "skillContent"), analyse = whole ? str(skill, "skillAnalyse") : "";
        if (!whole) content = content.substring(0, Math.min(8, content.length())) + "...";
        JsonObject info = new JsonObject();
        info.addProperty("skillType", num(skill, "skillType"));
        info.addProperty("skillTypeText", str(skill, "skillTypeText"));
        info.addProperty("subjectType", num(skill, "subjectType"));
        info.addProperty("skillContent", content);
        info.addProperty("skillAnalyse", analyse);
        info.addProperty("skillContentHtml", "<p>" + content + "</p>");
        info.addProperty("skillAnalyseHtml", analyse.isEmpty() ? "" : "<p>" + analyse + "</p>");
        d.add("skillInfo", info);
        return ok(d);
    }

    /** QUESTION_SKILL_SIMILAR(question_id) → questionIds: the questions for the vehicle sharing its tip; for buyers only. */
    private JsonObject similarQuestions(Req r) {
        String id = r.p("question_id");
        JsonObject skill = skillOf(id);
        if (!skillBought(r.user, skill == null ? "1" : str(skill, "subjectType"))) return fail(1601, "开通答题技巧后可查看相似题");
        JsonObject d = new JsonObject();
        d.add("questionIds", skill == null ? new JsonArray() : similar(r, skill));
        return ok(d);
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject record(int status, String selectAns) {
        JsonObject rec = new JsonObject();
        rec.addProperty("status", status);
        rec.addProperty("selectAns", selectAns);
        return rec;
    }

    private static boolean has(JsonArray a, String value) {
        for (JsonElement e : a) if (e.getAsString().equals(value)) return true;
        return false;
    }

    private Stream<JsonObject> questions(String subject) {
        return rows(arr(obj(s.state(), "questions"), subject));
    }

    private Optional<JsonObject> question(String subject, String id) {
        return questions(subject).filter(q -> str(q, "questionID").equals(id)).findFirst();
    }

    /** The subject's questions for the request's vehicle_model (1 when not sent). */
    private Stream<JsonObject> vehicleQuestions(Req r, String subject) {
        String vehicle = r.p("vehicle_model").isEmpty() ? "1" : r.p("vehicle_model");
        return questions(subject).filter(q -> Arrays.asList(str(q, "vehicleModel").split(",")).contains(vehicle));
    }

    /** The skill tip of question_skills.skills that lists the question, or null. */
    private JsonObject skillOf(String id) {
        return rows(arr(obj(s.state(), "question_skills"), "skills"))
                .filter(k -> has(arr(k, "questions"), id)).findFirst().orElse(null);
    }

    private JsonArray similar(Req r, JsonObject skill) {
        return toArray(vehicleQuestions(r, str(skill, "subjectType")).filter(q -> has(arr(skill, "questions"), str(q, "questionID")))
                .map(q -> q.get("questionID")));
    }

    /** Whether u paid for the subject's skill tips (goods type "41" / "44") or the super VIP "49". */
    private boolean skillBought(JsonObject u, String subject) {
        return s.rows("goods").filter(g -> Arrays.asList("4" + subject, "49").contains(str(g, "goodsType")))
                .anyMatch(g -> s.isBuy(u, str(g, "goodsID")));
    }
}
