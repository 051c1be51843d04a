// Backend stand-in endpoints for the course videos: the video home, the lists, the players' details and progress, the
// big-car (XunMei) course and the video award screens; collecting a video goes through ExamApi's collection endpoints.
// The course videos are the "videos" rows with a subject_type and course; a user's progress is
// users[].video_records[videoID] = {playTime, isOver}, the last video watched users[].last_video[subject].
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static backend.BackendServer.*;

final class VideoApi {
    private final BackendServer s;

    private VideoApi(BackendServer s) {
        this.s = s;
    }

    static void register(BackendServer s) {
        VideoApi a = new VideoApi(s);
        s.on("App/index/videoBefore", GUEST_OK, a::videoHome);
        s.on("App/index/newVideoList", GUEST_OK, a::newVideoList);
        s.on("App/Index/videoList", GUEST_OK, a::chapterList);
        s.on("App/index/aliVideoInfo", GUEST_OK, a::videoInfo);
        s.on("App/Index/videoInfo", GUEST_OK, a::videoInfo);
        s.on("App/User/saveVideoRecord", USER, a::saveRecord);
        s.on("App/video/xunMeiVideoAll", GUEST_OK, a::xunMeiAll);
        s.on("App/video/xunMeiVideoInfo", GUEST_OK, a::xunMeiInfo);
        s.on("App/video/xunMeiVideoSave", USER, a::saveRecord);
        s.on("App/videoAward/index", GUEST_OK, a::awardList);
        s.on("App/videoAward/myselfInfo", USER, a::awardInfo);
        s.on("App/videoAward/grantSign", USER, a::awardGrant);
    }

    /** VIDEOFRAGMENT(subject_type) → VideoFragmentBean: the last video the user watched and how many of the course are over. */
    private JsonObject videoHome(Req r) {
        JsonObject u = r.user, d = new JsonObject();
        List<JsonObject> course = course(r.subject(), courseOf(u));
        JsonObject last = u == null ? null : video(str(obj(u, "last_video"), r.subject()));
        if (last == null) {
            d.add("last_video", JsonNull.INSTANCE);
        } else {
            JsonObject o = item(u, last);
            o.addProperty("isCollect", collectId(u, last));
            o.addProperty("watchNum", String.valueOf(watchNum(last)));
            d.add("last_video", o);
        }
        d.addProperty("video_all_count", course.size());
        d.addProperty("video_view_cout", course.stream().filter(v -> over(u, v)).count());
        d.addProperty("isMakeUpStudent", num(u, "isMakeUpStudent"));
        d.addProperty("isBigCarStudent", "bigcar".equals(courseOf(u)) ? 1 : 0);
        return ok(d);
    }

    /** NEW_VIDEO_LIST(subject_type, video_play_platform) → VideoDataBean of the car course. */
    private JsonObject newVideoList(Req r) {
        List<JsonObject> course = course(r.subject(), "car");
        JsonObject d = new JsonObject();
        d.addProperty("videoPlatform", r.p("video_play_platform"));
        d.addProperty("isWatchMore", watchMore(r.user, course));
        d.addProperty("isBigCar", "bigcar".equals(courseOf(r.user)));
        d.add("videoList", toArray(course.stream().map(v -> item(r.user, v))));
        return ok(d);
    }

    /** VIDEO_LIST(subject_type, video_play_platform) → VideoBean: the car course as chapters of sections of videos. */
    private JsonObject chapterList(Req r) {
        JsonArray chapters = new JsonArray();
        group(course(r.subject(), "car"), "chapter").forEach((chapter, videos) -> {
            JsonArray sections = new JsonArray();
            group(videos, "section").forEach((section, inSection) -> sections.add(node(section, toArray(inSection.stream().map(v -> {
                JsonObject o = new JsonObject();
                o.addProperty("videoID", str(v, "videoID"));
                o.addProperty("chapterName", str(v, "title"));
                o.addProperty("videoTime", clock(num(v, "videoTime")));
                o.addProperty("playTime", clock(played(r.user, v)));
                o.addProperty("isOver", String.valueOf(over(r.user, v) ? 1 : 0));
                o.addProperty("isLeaf", "1");
                return o;
            })))));
            chapters.add(node(chapter, sections));
        });
        JsonObject d = new JsonObject();
        d.add("list", chapters);
        return ok(d);
    }

    /**
     * VIDEO_DETAIL_ALI / VIDEO_DETAIL(subject_type, video_id) → data.videoInfo (VideoInfoBean with the player's temporary
     * STS credentials), data.videoList [VideoItemBean] of the video's course, data.isWatchMore.
     */
    private JsonObject videoInfo(Req r) {
        JsonObject v = video(r.p("video_id"));
        if (v == null) return fail(1001, "视频不存在");
        List<JsonObject> course = course(str(v, "subject_type"), str(v, "course"));
        JsonObject info = info(r.user, v);
        info.addProperty("isCollect", Integer.parseInt(collectId(r.user, v)));
        info.addProperty("videoView", String.valueOf(watchNum(v)));
        info.addProperty("aliyunVideoID", str(v, "aliyunVideoID"));
        info.addProperty("cheVideoID", str(v, "ccid"));
        sts(info);
        JsonObject d = new JsonObject();
        d.add("videoInfo", info);
        d.add("videoList", toArray(course.stream().map(x -> item(r.user, x))));
        d.addProperty("isWatchMore", watchMore(r.user, course));
        return ok(d);
    }

    /**
     * SAVE_VIDEO_RECORD / XUN_MEI_VIDEO_SAVE(video_id, play_time, video_play_platform[, image]): keeps the position (s) the
     * user left the video at; reaching its length marks it over. The image is the face photo of the check before viewing.
     */
    private JsonObject saveRecord(Req r) {
        JsonObject v = video(r.p("video_id"));
        int at = r.num("play_time", -1);
        if (v == null || at < 0) return fail(1001, "参数错误");
        JsonObject rec = obj(obj(r.user, "video_records"), str(v, "videoID"));
        rec.addProperty("playTime", Math.min(at, num(v, "videoTime")));
        rec.addProperty("isOver", num(rec, "isOver") == 1 || at >= num(v, "videoTime") ? 1 : 0);
        if (!r.p("image").isEmpty()) arr(rec, "images").add(r.p("image"));
        obj(r.user, "last_video").addProperty(str(v, "subject_type"), str(v, "videoID"));
        JsonObject d = new JsonObject();
        d.addProperty("playTime", num(rec, "playTime"));
        d.addProperty("isOver", num(rec, "isOver"));
        return ok(d);
    }

    /** XUN_MEI_VIDEO_ALL(subject_type, video_play_platform) → DCVideoListBean: the big-car course; a video may be watched once those before it are over. */
    private JsonObject xunMeiAll(Req r) {
        List<JsonObject> course = course(r.subject(), "bigcar");
        JsonObject next = course.stream().filter(v -> !over(r.user, v)).findFirst().orElse(null);
        JsonArray chapters = new JsonArray();
        group(course, "chapter").forEach((chapter, videos) -> {
            JsonArray sections = new JsonArray();
            group(videos, "section").forEach((section, inSection) -> {
                JsonObject o = new JsonObject();
                o.addProperty("sectionName", section);
                o.add("list", toArray(inSection.stream().map(v -> {
                    JsonObject x = dcItem(v);
                    x.addProperty("videoTime", clock(num(v, "videoTime")));
                    x.addProperty("playTime", clock(played(r.user, v)));
                    x.addProperty("isOver", over(r.user, v) ? 1 : 0);
                    x.addProperty("isWatch", over(r.user, v) || v == next);
                    return x;
                })));
                sections.add(o);
            });
            JsonObject c = new JsonObject();
            c.addProperty("chapterName", chapter);
            c.add("list", sections);
            chapters.add(c);
        });
        JsonObject d = new JsonObject();
        d.add("videoList", chapters);
        return ok(d);
    }

    /** XUN_MEI_VIDEO_INFO(subject_type, video_id) → DCVideoBean{info, videoList} of the big-car course. */
    private JsonObject xunMeiInfo(Req r) {
        JsonObject v = video(r.p("video_id"));
        if (v == null || !"bigcar".equals(str(v, "course"))) return fail(1001, "视频不存在");
        JsonObject info = info(r.user, v);
        info.addProperty("videoCcid", str(v, "ccid"));
        JsonObject d = new JsonObject();
        d.add("info", info);
        d.add("videoList", toArray(course(str(v, "subject_type"), "bigcar").stream().map(VideoApi::dcItem)));
        return ok(d);
    }

    // ---------------------------------------------------------------- video awards ("福利专区")

    /**
     * VIDEO_AWARD_LIST(subject_type) → VideoAwardDataBean{rule, banner, list}. Award videos unlock in level order: the lowest
     * locked one can be unlocked by watching vipUnlockNum reward ads (unlockStatus -1), those after it wait (0).
     */
    private JsonObject awardList(Req r) {
        JsonObject awards = obj(s.state(), "video_awards"), d = new JsonObject();
        JsonObject unlocking = unlocking(r.user, r.subject());
        d.addProperty("rule", str(awards, "rule"));
        d.add("banner", arr(awards, "banner"));
        d.add("list", toArray(awards(r.subject()).map(a -> {
            JsonObject o = a.deepCopy();
            int done = num(grant(r.user, a), "completeNum");
            o.addProperty("videoTime", clock(num(a, "videoTime")));
            o.addProperty("completeNum", done);
            o.addProperty("isGrant", done >= num(a, "vipUnlockNum") ? 1 : 0);
            o.addProperty("unlockStatus", done >= num(a, "vipUnlockNum") ? 1 : a == unlocking ? -1 : 0);
            return o;
        })));
        return ok(d);
    }

    /** VIDEO_AWARD_INFO(subject_type, video_id) → data.videoInfo with the player's STS credentials, once the video is unlocked. */
    private JsonObject awardInfo(Req r) {
        JsonObject a = awards(r.subject()).filter(x -> str(x, "vipVideoID").equals(r.p("video_id"))).findFirst().orElse(null);
        if (a == null) return fail(1001, "视频不存在");
        if (num(grant(r.user, a), "completeNum") < num(a, "vipUnlockNum")) return fail(1001, "视频未解锁，请先观看激励视频");
        JsonObject info = new JsonObject();
        info.addProperty("videoID", str(a, "vipVideoID"));
        info.addProperty("videoTitle", str(a, "vipVideoTitle"));
        info.addProperty("videoTime", num(a, "videoTime"));
        info.addProperty("aliyunVideoID", str(a, "aliyunVideoID"));
        sts(info);
        JsonObject d = new JsonObject();
        d.add("videoInfo", info);
        return ok(d);
    }

    /**
     * VIDEO_AWARD_GRANT(video_id, type "sign-in"|"sign-out", ad_flag): a reward ad shown for the video being unlocked
     * ("sign-in"), then watched to its end ("sign-out" with the same ad_flag), counts one towards its vipUnlockNum.
     */
    private JsonObject awardGrant(Req r) {
        JsonObject a = rows(arr(obj(s.state(), "video_awards"), "list")).filter(x -> str(x, "vipVideoID").equals(r.p("video_id")))
                .findFirst().orElse(null);
        if (a == null) return fail(1001, "视频不存在");
        if (a != unlocking(r.user, str(a, "subject_type"))) return fail(1001, "该视频当前不可解锁");
        JsonObject g = obj(obj(r.user, "award_grants"), str(a, "vipVideoID"));
        if ("sign-in".equals(r.p("type"))) {
            g.addProperty("adFlag", r.p("ad_flag"));
        } else if ("sign-out".equals(r.p("type")) && !str(g, "adFlag").isEmpty() && str(g, "adFlag").equals(r.p("ad_flag"))) {
            g.addProperty("adFlag", "");
            g.addProperty("completeNum", num(g, "completeNum") + 1);
        } else {
            return fail(1001, "请完整观看视频广告");
        }
        JsonObject d = new JsonObject();
        d.addProperty("completeNum", num(g, "completeNum"));
        d.addProperty("vipUnlockNum", num(a, "vipUnlockNum"));
        return ok(d);
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject video(String id) {
        return id.isEmpty() ? null : s.rows("videos").filter(v -> str(v, "videoID").equals(id)).findFirst().orElse(null);
    }

    /** The videos of a subject and course ("car", or "bigcar" for A/B licence students), in course order. */
    private List<JsonObject> course(String subject, String course) {
        return s.rows("videos").filter(v -> subject.equals(str(v, "subject_type")) && course.equals(str(v, "course"))).toList();
    }

    private static String courseOf(JsonObject u) {
        return str(u, "trainType").matches("[AB].*") ? "bigcar" : "car";
    }

    private static JsonObject record(JsonObject u, JsonObject v) {
        return u == null || !u.has("video_records") ? null : u.getAsJsonObject("video_records").getAsJsonObject(str(v, "videoID"));
    }

    private static int played(JsonObject u, JsonObject v) {
        return num(record(u, v), "playTime");
    }

    private static boolean over(JsonObject u, JsonObject v) {
        return num(record(u, v), "isOver") == 1;
    }

    /** Whether the user may watch any video of the course again: every one of them is over. */
    private static boolean watchMore(JsonObject u, List<JsonObject> course) {
        return u != null && !course.isEmpty() && course.stream().allMatch(v -> over(u, v));
    }

    /** The collectID of u's collection of the video, or "0". */
    private static String collectId(JsonObject u, JsonObject v) {
        return u == null ? "0" : rows(arr(u, "collects")).filter(c -> "video".equals(str(c, "type"))
                && str(c, "subID").equals(str(v, "videoID"))).map(c -> str(c, "collectID")).findFirst().orElse("0");
    }

    /** Views: the seed's count plus the users who have watched the video. */
    private long watchNum(JsonObject v) {
        return num(v, "watchNum") + s.rows("users").filter(u -> record(u, v) != null).count();
    }

    /** What both players' video info holds: the video, its length (s), the second u is at and whether u watched it to the end. */
    private static JsonObject info(JsonObject u, JsonObject v) {
        JsonObject o = new JsonObject();
        o.addProperty("videoID", str(v, "videoID"));
        o.addProperty("videoTitle", str(v, "title"));
        o.addProperty("videoImage", str(v, "image"));
        o.addProperty("videoTime", num(v, "videoTime"));
        o.addProperty("playTimeSecond", played(u, v));
        o.addProperty("playTime", clock(played(u, v)));
        o.addProperty("isOver", over(u, v) ? 1 : 0);
        return o;
    }

    /** VideoItemBean of v for u. */
    private JsonObject item(JsonObject u, JsonObject v) {
        JsonObject o = new JsonObject();
        o.addProperty("videoID", str(v, "videoID"));
        o.addProperty("videoTitle", str(v, "title"));
        o.addProperty("videoImage", str(v, "image"));
        o.addProperty("videoTime", clock(num(v, "videoTime")));
        o.addProperty("playTime", clock(played(u, v)));
        o.addProperty("playRate", (over(u, v) ? 100 : played(u, v) * 100 / Math.max(1, num(v, "videoTime"))) + "%");
        o.addProperty("isOver", over(u, v) ? 1 : 0);
        o.addProperty("isPlatMiniSign", num(obj(s.config(), "timing"), "isPlatMiniSign"));
        return o;
    }

    /** DCVideoItemBean of a big-car video. */
    private static JsonObject dcItem(JsonObject v) {
        JsonObject o = new JsonObject();
        o.addProperty("basePkID", str(v, "videoID"));
        o.addProperty("videoID", str(v, "videoID"));
        o.addProperty("resourceID", str(v, "resourceID"));
        o.addProperty("videoTitle", str(v, "title"));
        return o;
    }

    /** A chapter or section node of VideoBean: {info{chapterName}, list}. */
    private static JsonObject node(String name, JsonArray list) {
        JsonObject info = new JsonObject(), o = new JsonObject();
        info.addProperty("chapterName", name);
        info.addProperty("isLeaf", "0");
        o.add("info", info);
        o.add("list", list);
        return o;
    }

    private static Map<String, List<JsonObject>> group(List<JsonObject> videos, String key) {
        return videos.stream().collect(Collectors.groupingBy(v -> str(v, key), LinkedHashMap::new, Collectors.toList()));
    }

    private Stream<JsonObject> awards(String subject) {
        return rows(arr(obj(s.state(), "video_awards"), "list")).filter(a -> subject.equals(str(a, "subject_type")))
                .sorted((x, y) -> Integer.compare(num(x, "levelValue"), num(y, "levelValue")));
    }

    /** u's unlock progress of the award video: {completeNum, adFlag}. */
    private static JsonObject grant(JsonObject u, JsonObject a) {
        return u == null || !u.has("award_grants") ? null : u.getAsJsonObject("award_grants").getAsJsonObject(str(a, "vipVideoID"));
    }

    /** The award video of the subject u is unlocking now: the lowest level not yet unlocked. */
    private JsonObject unlocking(JsonObject u, String subject) {
        return awards(subject).filter(a -> num(grant(u, a), "completeNum") < num(a, "vipUnlockNum")).findFirst().orElse(null);
    }

    /** Seconds as the lists show them, e.g. 330 → "05:30", 3725 → "01:02:05". */
    private static String clock(int seconds) {
        return seconds >= 3600 ? String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
