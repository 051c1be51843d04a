// Backend stand-in endpoints for messages, the FAQ and user feedback.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.stream.Stream;

import static backend.BackendServer.*;

/**
 * Messages are the table messages = {msg_id, user_id ("" = to everyone), title, content, crtime, msg_type, jump_type,
 * jump_url}; a user's read ones are listed in user.read_messages. The FAQ is faq_kinds = {id, name} and
 * faqs = {kind, faqContent, faqAnswer, hot}. Feedback is feedback = {feedbackID, userID, mobilePhoneNum, feedbackContent,
 * feedbackImage, feedbackReply, handleStatus, handleTime, crtime, isRead}: a reply is read once the user lists it.
 */
final class MiscApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final BackendServer s;

    private MiscApi(BackendServer s) {
        this.s = s;
    }

    static void register(BackendServer s) {
        MiscApi a = new MiscApi(s);
        s.on("App/message/messageList", USER, a::messageList);
        s.on("App/message/messageDetail", USER, a::messageDetail);
        s.on("App/message/delMessage", USER, a::deleteMessage);
        s.on("App/index/hotFaq", GUEST_OK, a::hotFaq);
        s.on("App/index/faqList", ANYONE, a::faqList);
        s.on("App/index/kindFaq", ANYONE, a::kindFaq);
        s.on("App/index/feedBack", USER, a::feedback);
        s.on("App/user/feedbackList", USER, a::feedbackList);
    }

    /** MESSAGE_LIST(user_type, type) → data.list [MessageListBean], newest first: the messages to everyone and to the user. */
    private JsonObject messageList(Req r) {
        JsonObject d = new JsonObject();
        d.add("list", toArray(messages(r).sorted(Comparator.comparing((JsonObject m) -> str(m, "crtime")).reversed())
                .map(m -> view(m, r.user))));
        return ok(d);
    }

    /** MESSAGE_DETIAL(msg_id) → data.info: the message, which is read from now on. */
    private JsonObject messageDetail(Req r) {
        JsonObject m = messages(r).filter(x -> str(x, "msg_id").equals(r.p("msg_id"))).findFirst().orElse(null);
        if (m == null) return fail(1001, "消息不存在");
        JsonPrimitive id = new JsonPrimitive(str(m, "msg_id"));
        if (!arr(r.user, "read_messages").contains(id)) arr(r.user, "read_messages").add(id);
        JsonObject d = new JsonObject();
        d.add("info", view(m, r.user));
        return ok(d);
    }

    /** MESSAGE_DELETE(msg_id): deletes a message sent to the user alone; messages to everyone stay. */
    private JsonObject deleteMessage(Req r) {
        JsonObject m = messages(r).filter(x -> str(x, "msg_id").equals(r.p("msg_id"))).findFirst().orElse(null);
        if (m == null) return fail(1001, "消息不存在");
        if (str(m, "user_id").isEmpty()) return fail(1002, "系统消息不可删除");
        s.table("messages").remove(m);
        return ok(new JsonObject());
    }

    /** HOT_FAQ → HotFAQBean{feedbackCount (replies the user has not read), kind [KindBean], list [hot FAQBean]}. */
    private JsonObject hotFaq(Req r) {
        JsonObject d = new JsonObject();
        d.addProperty("feedbackCount", r.user == null ? 0 : num(s.userInfo(r.user), "feedbackCount"));
        d.add("kind", s.table("faq_kinds"));
        d.add("list", toArray(s.rows("faqs").filter(f -> num(f, "hot") == 1).map(MiscApi::faq)));
        return ok(d);
    }

    /** FAQ_LIST → data.list [FAQBean]: the whole FAQ. */
    private JsonObject faqList(Req r) {
        JsonObject d = new JsonObject();
        d.add("list", toArray(s.rows("faqs").map(MiscApi::faq)));
        return ok(d);
    }

    /** KIND_FAQ(kind) → data.list [FAQBean] of the kind. */
    private JsonObject kindFaq(Req r) {
        if (r.p("kind").isEmpty()) return fail(1001, "请选择问题分类");
        JsonObject d = new JsonObject();
        d.add("list", toArray(s.rows("faqs").filter(f -> str(f, "kind").equals(r.p("kind"))).map(MiscApi::faq)));
        return ok(d);
    }

    /** USER_FRREBACK(content, mobilePhoneNum[, file image]): stores the feedback, unhandled. */
    private JsonObject feedback(Req r) {
        if (r.p("content").trim().isEmpty()) return fail(1001, "请输入反馈内容");
        int id = s.table("feedback").size() + 1;
        JsonObject f = new JsonObject();
        f.addProperty("feedbackID", String.valueOf(id));
        f.addProperty("userID", str(r.user, "userID"));
        f.addProperty("mobilePhoneNum", r.p("mobilePhoneNum"));
        f.addProperty("feedbackContent", r.p("content"));
        byte[] image = r.files.get("image");
        f.addProperty("feedbackImage", image == null || image.length == 0 ? "" : s.baseUrl() + "Public/feedback/" + id + ".jpeg");
        f.addProperty("imageBytes", image == null ? 0 : image.length);
        f.addProperty("feedbackReply", "");
        f.addProperty("handleStatus", 0);
        f.addProperty("handleTime", "");
        f.addProperty("crtime", LocalDateTime.now().format(TIME));
        f.addProperty("isRead", 0);
        s.table("feedback").add(f);
        return ok(new JsonObject());
    }

    /** FEEDBACK_LIST → data.feedback [FeedbackBean] of the user, newest first; the replies listed are read from now on. */
    private JsonObject feedbackList(Req r) {
        JsonObject d = new JsonObject();
        d.add("feedback", toArray(s.rows("feedback").filter(f -> str(f, "userID").equals(str(r.user, "userID")))
                .sorted(Comparator.comparing((JsonObject f) -> num(f, "feedbackID")).reversed())
                .map(f -> {
                    JsonObject o = f.deepCopy();
                    if (!str(f, "feedbackReply").isEmpty()) f.addProperty("isRead", 1);
                    return (JsonElement) o;
                })));
        return ok(d);
    }

    // ---------------------------------------------------------------- helpers

    /** The messages the request's user may see: those to everyone and those to the user. */
    private Stream<JsonObject> messages(Req r) {
        return s.rows("messages").filter(m -> str(m, "user_id").isEmpty() || str(m, "user_id").equals(str(r.user, "userID")));
    }

    /** MessageListBean of m for u, with isRead. */
    private static JsonObject view(JsonObject m, JsonObject u) {
        JsonObject o = m.deepCopy();
        o.remove("user_id");
        o.addProperty("isRead", arr(u, "read_messages").contains(new JsonPrimitive(str(m, "msg_id"))) ? 1 : 0);
        return o;
    }

    private static JsonObject faq(JsonObject f) {
        JsonObject o = new JsonObject();
        o.addProperty("faqContent", str(f, "faqContent"));
        o.addProperty("faqAnswer", str(f, "faqAnswer"));
        return o;
    }
}
