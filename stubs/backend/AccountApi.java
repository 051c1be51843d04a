// Backend stand-in endpoints for the account: slide captcha and SMS codes, SMS login, register, password, phone number, cancellation, profile and areas.
package backend;

import com.brilavio.driverschool.utils.HttpAesUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static backend.BackendServer.*;

/**
 * SMS codes are kept in the table sms_codes = {phone, type, code} (type 1 register, 2 login / find password,
 * 3 cancellation, 4 new phone number), one per phone and type; the slide images asked for in captchas = {key, x, y, width,
 * height}, whose pictures are drawn when asked for. Areas are the table divisions = {divisionID, divisionName, fullPath}, whose fullPath is the parent's plus
 * "." + divisionID.
 */
final class AccountApi {
    /** Distance in pixels within which the dragged piece counts as fitted. */
    private static final int SLIDE_TOLERANCE = 5;
    private final BackendServer s;
    private final Random random = new Random();
    /** The portraits UPLOAD_HEAD_IMG took, by the file name of their relURL. */
    private final Map<String, byte[]> portraits = new HashMap<>();

    private AccountApi(BackendServer s) {
        this.s = s;
    }

    static void register(BackendServer s) {
        AccountApi a = new AccountApi(s);
        s.on("app/index/slideImage", ANYONE, a::slideImage);
        s.on("app/indexV2/slideImageVerify", ANYONE, a::slideImageVerify);
        s.on("App/indexV2/smsLogin", ANYONE, a::smsLogin);
        s.on("App/indexV2/loginOut", ANYONE, a::kickOut);
        s.on("App/indexV2/register", ANYONE, a::register);
        s.on("App/indexV2/beforeFindPasswd", ANYONE, a::beforeFindPassword);
        s.on("App/indexV2/findPasswd", ANYONE, a::findPassword);
        s.on("App/userV2/changeUserPassword", USER, a::changePassword);
        s.on("App/userV2/updateUsePhone", USER, a::bindPhone);
        s.on("App/user/unsubscribeReason", ANYONE, a::unsubscribeReason);
        s.on("App/user/unsubscribe", USER, a::unsubscribe);
        s.on("App/user/userDetail", USER, a::userDetail);
        s.on("App/User/uploadHeadImg", USER, a::uploadHeadImg);
        s.on("App/User/newUpdateUserInfo", USER, a::updateUserInfo);
        s.on("App/AdministrativeDivision/getAllProvinces", ANYONE, a::provinces);
        s.on("App/AdministrativeDivision/getCities", ANYONE, a::cities);
        s.onFile("Public/captcha/", a::captchaPicture);
        s.onFile("Public/head/", (name, r) -> a.portraits.containsKey(name) ? new Served("image/jpeg", a.portraits.get(name)) : null);
    }

    /** 1007 when u has a session that the request's token is not (a login on another device), else null. */
    static JsonObject loggedInElsewhere(JsonObject u, Req r) {
        String live = str(u, "token");
        return live.isEmpty() || live.equals(r.p("token")) ? null : fail(1007, "您的账号已在其他设备登录，是否继续登录？");
    }

    /** SLIDE_IMAGE(height, width) → smallImage, bigImage, locationY, key: a gap at a random place of an image that size. */
    private JsonObject slideImage(Req r) {
        int width = Math.max(r.num("width", 640), 40), height = Math.max(r.num("height", 360), 40), piece = height / 4;
        JsonObject c = new JsonObject();
        c.addProperty("key", UUID.randomUUID().toString().replace("-", ""));
        c.addProperty("x", piece + random.nextInt(width - 2 * piece));
        c.addProperty("y", random.nextInt(height - piece));
        c.addProperty("width", width);
        c.addProperty("height", height);
        s.table("captchas").add(c);
        JsonObject d = new JsonObject();
        d.addProperty("smallImage", s.baseUrl() + "Public/captcha/" + str(c, "key") + "_small.png");
        d.addProperty("bigImage", s.baseUrl() + "Public/captcha/" + str(c, "key") + "_big.png");
        d.addProperty("locationY", num(c, "y"));
        d.addProperty("key", str(c, "key"));
        return ok(d);
    }

    private static final Pattern CAPTCHA_PICTURE = Pattern.compile("(\\w+)_(big|small)\\.png");

    /**
     * The pictures of SLIDE_IMAGE's captcha key: {key}_big.png, the image with the gap (darkened) at x, y, and {key}_small.png,
     * the piece cut from there, a square of a quarter of the height. The image is the same each time the key is asked for.
     */
    private Served captchaPicture(String name, Req r) {
        Matcher m = CAPTCHA_PICTURE.matcher(name);
        JsonObject c = !m.matches() ? null : rows(s.table("captchas")).filter(x -> str(x, "key").equals(m.group(1))).findFirst().orElse(null);
        if (c == null) return null;
        int width = num(c, "width"), height = num(c, "height"), piece = height / 4;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        Random colours = new Random(str(c, "key").hashCode());
        g.setPaint(new GradientPaint(0, 0, new Color(colours.nextInt(0x1000000)), width, height, new Color(colours.nextInt(0x1000000))));
        g.fillRect(0, 0, width, height);
        for (int i = 0; i < 24; i++) {
            g.setColor(new Color(colours.nextInt(0x1000000)));
            g.fillOval(colours.nextInt(width), colours.nextInt(height), piece, piece);
        }
        BufferedImage picture = image.getSubimage(num(c, "x"), num(c, "y"), piece, piece);
        if ("big".equals(m.group(2))) {
            g.setColor(new Color(0, 0, 0, 150));
            g.fillRect(num(c, "x"), num(c, "y"), piece, piece);
            picture = image;
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(picture, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Served("image/png", png.toByteArray());
    }

    /**
     * SLIDE_IMAGE_VERIFY(phone*, verify_key, type, location_x): when the piece fits the gap, sends a new SMS code of the
     * type (the cancellation code goes to the phone of the logged-in user). 1101: the number cannot get this code.
     */
    private JsonObject slideImageVerify(Req r) {
        JsonObject c = rows(s.table("captchas")).filter(x -> str(x, "key").equals(r.p("verify_key"))).findFirst().orElse(null);
        if (c == null) return fail(1100, "图片已失效，请刷新");
        if (Math.abs(r.num("location_x", -1000) - num(c, "x")) > SLIDE_TOLERANCE) return fail(1102, "验证失败，请重试");
        String type = r.p("type"), phone = "3".equals(type) && r.user != null ? str(r.user, "cellphoneNumber")
                : HttpAesUtil.decrypt(r.p("phone"));
        JsonObject owner = s.findUser("cellphoneNumber", phone);
        if (("1".equals(type) || "4".equals(type)) && owner != null) return fail(1101, "该手机号已注册");
        if (("2".equals(type) || "3".equals(type)) && owner == null) return fail(1101, "该手机号未注册");
        s.table("captchas").remove(c);
        JsonArray codes = s.table("sms_codes");
        rows(codes).filter(x -> str(x, "phone").equals(phone) && str(x, "type").equals(type)).toList().forEach(codes::remove);
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", phone);
        sms.addProperty("type", type);
        sms.addProperty("code", String.format("%06d", random.nextInt(1000000)));
        codes.add(sms);
        return ok(new JsonObject());
    }

    /** The SMS code of the type sent to phone when it is code, else null; use drops it. */
    private JsonObject smsCode(String phone, String type, String code, boolean use) {
        JsonObject sms = rows(s.table("sms_codes")).filter(x -> str(x, "phone").equals(phone) && str(x, "type").equals(type)
                && !code.isEmpty() && str(x, "code").equals(code)).findFirst().orElse(null);
        if (sms != null && use) s.table("sms_codes").remove(sms);
        return sms;
    }

    /** SMS_LOGIN(phone*, sms_code*, type) → data.user_info, as NEW_LOGIN. */
    private JsonObject smsLogin(Req r) {
        String phone = HttpAesUtil.decrypt(r.p("phone")), code = HttpAesUtil.decrypt(r.p("sms_code"));
        JsonObject u = s.findUser("cellphoneNumber", phone);
        if (u == null) return fail(1002, "账号不存在，请先注册");
        if (smsCode(phone, "2", code, false) == null) return fail(1004, "验证码错误");
        JsonObject elsewhere = loggedInElsewhere(u, r);
        if (elsewhere != null) return elsewhere;
        smsCode(phone, "2", code, true);
        s.issueToken(u);
        JsonObject d = new JsonObject();
        d.add("user_info", s.userInfo(u));
        return ok(d);
    }

    /**
     * INDEX_LOGIN_OUT(phone*, passwd*): ends the session of the account (phone or ID number) on the other device, which then
     * gets -2. Proven by the password, or with none by the unused login code of an SMS login.
     */
    private JsonObject kickOut(Req r) {
        String account = HttpAesUtil.decrypt(r.p("phone")), passwd = HttpAesUtil.decrypt(r.p("passwd"));
        JsonObject u = account.isEmpty() ? null : s.rows("users").filter(x -> str(x, "cellphoneNumber").equals(account)
                || str(x, "IDNum").equalsIgnoreCase(account)).findFirst().orElse(null);
        if (u == null) return fail(1002, "账号不存在，请先注册");
        boolean proven = passwd.isEmpty() ? rows(s.table("sms_codes")).anyMatch(x -> str(x, "phone").equals(account)
                && "2".equals(str(x, "type"))) : passwd.equals(str(u, "passwd"));
        if (!proven) return fail(1003, "账号或密码错误");
        s.issueToken(u);
        s.endSession(u);
        return ok(new JsonObject());
    }

    /** NEW_REGISTER(phone*, passwd*, verify_code*) → data UserInfoBean of the new, uncertified user, logged in. */
    private JsonObject register(Req r) {
        String phone = HttpAesUtil.decrypt(r.p("phone")), passwd = HttpAesUtil.decrypt(r.p("passwd"));
        if (s.findUser("cellphoneNumber", phone) != null) return fail(1005, "该手机号已注册");
        if (passwd.isEmpty()) return fail(1001, "请输入密码");
        if (smsCode(phone, "1", HttpAesUtil.decrypt(r.p("verify_code")), true) == null) return fail(1004, "验证码错误");
        JsonObject u = new JsonObject();
        u.addProperty("userID", String.valueOf(s.rows("users").mapToInt(x -> num(x, "userID")).max().orElse(10000) + 1));
        u.addProperty("cellphoneNumber", phone);
        u.addProperty("passwd", passwd);
        u.addProperty("nickName", "学员" + phone.substring(Math.max(0, phone.length() - 4)));
        u.addProperty("isCertification", "0");
        s.table("users").add(u);
        s.issueToken(u);
        return ok(s.userInfo(u));
    }

    /** BEFORE_FIND_PASSWORD(phone*, verify_code*): checks the code, which FIND_PASSWORD then uses. */
    private JsonObject beforeFindPassword(Req r) {
        String phone = HttpAesUtil.decrypt(r.p("phone"));
        if (s.findUser("cellphoneNumber", phone) == null) return fail(1002, "账号不存在，请先注册");
        if (smsCode(phone, "2", HttpAesUtil.decrypt(r.p("verify_code")), false) == null) return fail(1004, "验证码错误");
        return ok(new JsonObject());
    }

    /** FIND_PASSWORD(phone*, verify_code*, passwd*): sets the new password. */
    private JsonObject findPassword(Req r) {
        String phone = HttpAesUtil.decrypt(r.p("phone")), passwd = HttpAesUtil.decrypt(r.p("passwd"));
        JsonObject u = s.findUser("cellphoneNumber", phone);
        if (u == null) return fail(1002, "账号不存在，请先注册");
        if (passwd.isEmpty()) return fail(1001, "请输入密码");
        if (smsCode(phone, "2", HttpAesUtil.decrypt(r.p("verify_code")), true) == null) return fail(1004, "验证码错误");
        u.addProperty("passwd", passwd);
        return ok(new JsonObject());
    }

    /** UPDATA_USER_PASSWORD(oldPassword*, newPassword*, confirmPassword*). */
    private JsonObject changePassword(Req r) {
        String old = HttpAesUtil.decrypt(r.p("oldPassword")), passwd = HttpAesUtil.decrypt(r.p("newPassword"));
        if (!old.equals(str(r.user, "passwd"))) return fail(1003, "旧密码错误");
        if (passwd.isEmpty() || !passwd.equals(HttpAesUtil.decrypt(r.p("confirmPassword")))) return fail(1001, "两次填写的密码不一致");
        r.user.addProperty("passwd", passwd);
        return ok(new JsonObject());
    }

    /** BIND_PHONE_NUM(phone*, verify_code*): the new number, proven by its code, becomes the user's. */
    private JsonObject bindPhone(Req r) {
        String phone = HttpAesUtil.decrypt(r.p("phone"));
        if (s.findUser("cellphoneNumber", phone) != null) return fail(1005, "该手机号已注册");
        if (smsCode(phone, "4", HttpAesUtil.decrypt(r.p("verify_code")), true) == null) return fail(1004, "验证码错误");
        r.user.addProperty("cellphoneNumber", phone);
        return ok(new JsonObject());
    }

    /** UNSUBSCRIBE_REASON → data [{key, value}] (key 99 = other, typed by the user). */
    private JsonObject unsubscribeReason(Req r) {
        return ok(s.table("unsubscribe_reasons"));
    }

    /** UNSUBSCRIBE(verify_code, reason): with the cancellation code, removes the user and ends its session. */
    private JsonObject unsubscribe(Req r) {
        if (smsCode(str(r.user, "cellphoneNumber"), "3", r.p("verify_code"), true) == null) return fail(1004, "验证码错误");
        if (r.p("reason").isEmpty()) return fail(1001, "请选择注销原因");
        JsonObject done = new JsonObject();
        done.addProperty("userID", str(r.user, "userID"));
        done.addProperty("cellphoneNumber", str(r.user, "cellphoneNumber"));
        done.addProperty("reason", r.p("reason"));
        s.table("unsubscribed").add(done);
        s.endSession(r.user);
        s.table("users").remove(r.user);
        return ok(new JsonObject());
    }

    /** USER_DETAIL → portraitPhotoURL, trueName, IDNum, cellphoneNumber and the area. */
    private JsonObject userDetail(Req r) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"portraitPhotoURL", "trueName", "IDNum", "cellphoneNumber", "provinceName", "cityName",
                "districtName"}) {
            d.addProperty(k, str(r.user, k));
        }
        return ok(d);
    }

    /** UPLOAD_HEAD_IMG(file headThumbImg) → data.relURL, the user's new portrait, served from there. */
    private JsonObject uploadHeadImg(Req r) {
        byte[] img = r.files.get("headThumbImg");
        if (img == null || img.length == 0) return fail(1001, "请选择图片");
        int n = num(r.user, "portraitCount") + 1;
        String url = s.baseUrl() + "Public/head/" + str(r.user, "userID") + "_" + n + ".jpeg";
        r.user.addProperty("portraitCount", n);
        portraits.put(str(r.user, "userID") + "_" + n + ".jpeg", img);
        r.user.addProperty("portraitBytes", img.length);
        r.user.addProperty("portraitPhotoURL", url);
        JsonObject d = new JsonObject();
        d.addProperty("relURL", url);
        return ok(d);
    }

    /** UPDATE_USER_INFO(provinceID, cityID, districtID): the user's area, each level by its division ID ("" = not picked). */
    private JsonObject updateUserInfo(Req r) {
        String[] levels = {"province", "city", "district"};
        JsonObject[] picked = new JsonObject[3];
        for (int i = 0; i < 3; i++) {
            String id = r.p(levels[i] + "ID");
            picked[i] = s.rows("divisions").filter(x -> str(x, "divisionID").equals(id)).findFirst().orElse(null);
            if (!id.isEmpty() && picked[i] == null) return fail(1001, "地区不存在");
        }
        for (int i = 0; i < 3; i++) {
            r.user.addProperty(levels[i] + "ID", str(picked[i], "divisionID"));
            r.user.addProperty(levels[i] + "Name", str(picked[i], "divisionName"));
        }
        return ok(new JsonObject());
    }

    /** GET_ALL_PROVINCES → data [ProvinceBean]: the divisions of the top level. */
    private JsonObject provinces(Req r) {
        int depth = s.rows("divisions").mapToInt(x -> str(x, "fullPath").split("\\.").length).min().orElse(0);
        return ok(toArray(s.rows("divisions").filter(x -> str(x, "fullPath").split("\\.").length == depth)));
    }

    /** GET_ALL_CITIES(upperPath) → data [CityBean] of the divisions right under it, or null when there are none. */
    private JsonObject cities(Req r) {
        String upper = r.p("upperPath") + ".";
        JsonArray d = toArray(s.rows("divisions").filter(x -> str(x, "fullPath").startsWith(upper)
                && !str(x, "fullPath").substring(upper.length()).contains(".")));
        return ok(d.isEmpty() ? JsonNull.INSTANCE : d);
    }
}
