// Stand-in for the driver app's backend server: its state and rules (HTTP side: StandInServer).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the company backend's state and rules (served by StandInServer): drivers and their
 * tokens, offers and orders with their status steps, photos, voices, payments, wallet ledgers,
 * messages and the rest that the app's HttpInter endpoints read and write. It starts from
 * seed.json and keeps everything in memory. Response keys are the field names of the app's beans;
 * an object's internal state sits under its "_" key and is never sent.
 */
final class Backend {
    static final String OK = "S000000", BAD_TOKEN = "E003002", NOT_ACTIVE = "E005003", GONE = "E005004";
    private static final String[] CHECK_NAMES = {"待审核", "审核通过", "审核不通过"};
    private static final long REPLAY_MS = 10000;

    /** A business failure, answered with HTTP 200 and this code and message. */
    static final class Fail extends RuntimeException {
        final String code;
        final JsonElement item;

        Fail(String code, String message, JsonElement item) {
            super(message);
            this.code = code;
            this.item = item;
        }
    }

    /** An uploaded file part. */
    static final class Part {
        String name, filename;
        byte[] data;
    }

    /** One request: text fields (form, multipart or query), headers with lower-case names, file parts, raw body. */
    static final class Req {
        final Map<String, String> f = new HashMap<>();
        final Map<String, String> h = new HashMap<>();
        final List<Part> parts = new ArrayList<>();
        String body = "";
        boolean form;

        String q(String k) {
            String v = f.get(k);
            return v == null ? "" : v.trim();
        }

        Part part(String name) {
            for (Part p : parts) if (name.equals(p.name)) return p;
            return null;
        }
    }

    private final JsonObject seed, db;
    private final Map<String, String[]> tokens = new HashMap<>();   // token -> {driverId, issue millis}
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Object[]> lastDone = new HashMap<>(); // token -> {request, millis, answer}
    private final Random random = new Random();
    private JsonObject lastLogin;
    private int seq = 1000;

    Backend(JsonObject seed) {
        this.seed = seed;
        db = seed.deepCopy();
        for (String k : new String[]{"walletEntries", "pointEntries", "withdrawals", "feedback", "calls", "gps", "driverVoices"}) {
            if (!db.has(k)) db.add(k, new JsonArray());
        }
        JsonObject v = db.getAsJsonObject("version");
        files.put(s(v, "apk"), ("stand-in package " + s(v, "versionName")).getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- the API

    /**
     * Answers one API path, or null when the app has no such endpoint. A changing form POST that
     * repeats the same driver's last one within a few seconds is the app's retry: it gets the
     * first answer again instead of being done twice.
     */
    synchronized JsonObject call(String path, Req r) {
        String who = String.valueOf(r.h.get("token"));
        String key = r.form && !path.matches("(Get|get|Find|Check|AwardLight|UpdateWorkStatus).*") ? path + "\n" + r.body : null;
        Object[] last = lastDone.get(who);
        long now = System.currentTimeMillis();
        if (key != null && last != null && key.equals(last[0]) && now - (Long) last[1] < REPLAY_MS) return (JsonObject) last[2];
        JsonObject answer;
        try {
            answer = dispatch(path, r);
        } catch (Fail e) {
            answer = envelope(e.code, e.getMessage());
            if (e.item != null) answer.add("item", e.item);
        }
        if (key != null && answer != null && OK.equals(s(answer, "code"))) lastDone.put(who, new Object[]{key, now, answer});
        else if (key != null) lastDone.remove(who);
        return answer;
    }

    private JsonObject dispatch(String p, Req r) {
        switch (p) {
            case "LoginServlet": return login(r);
            case "sendResetPasswordCode": return sendResetCode(r);
            case "resetPassword": return resetPassword(r);
            case "ActivateAccountServlet": return activate(r);
            case "UpdateWorkStatusServlet": return workStatus(r);
            case "WeprocServlet": return weproc(r);
            default:
        }
        JsonObject me = auth(r);
        switch (p) {
            case "GetUserInfoServlet": return userInfo(me, r);
            case "LogoutServlet": return logout(me, r);
            case "ModifyPasswordServlet": return modifyPassword(me, r);
            case "GetGlobalDataServlet": return one(db.get("global").deepCopy());
            case "CheckAndroidVersionServlet": return version(r);
            case "GetAnnouncementSevlet": return list(db.getAsJsonArray("announcements").deepCopy());
            case "AwardLightServlet": return one(db.getAsJsonObject("config").get("awardLight").deepCopy());
            case "GetDriverDailySummaryServlet": return dailySummary(me);
            case "FindNewMessageServlet": return newMessage(me);
            case "FindMessagesServlet": return messages(me);
            case "SaveMessageReadServlet": return messagesRead(me, r);
            case "FindBannersServlet": return list(db.getAsJsonArray("banners").deepCopy());
            case "SaveFeedbackServlet": return feedback(me, r);
            case "SaveMessageAcceptTimeServlet": return acceptTime(me, r);
            case "FindCasesServlet": return cases(me);
            case "GetCaseInfoServlet": return caseInfo(me, r);
            case "CheckOrderStatusServlet": return checkOrder(me, r);
            case "GrabOrderServlet": return grab(me, r);
            case "RefuseOrderServlet": return refuse(me, r);
            case "FindOrdersServlet": return findOrders(me, r);
            case "FindWorkOrdersServlet": return workOrders(me, r);
            case "GetOrderInfoServlet": return one(view(mine(me, r)));
            case "SendAutocodeArrivedServlet":
            case "AutoVoiceDialServlet": return arrivalCode(me, r);
            case "UpdateOrderStatusArrivedServlet": return arrived(me, r);
            case "SendOperMsg": return operMsg(me, r);
            case "getSecretNo": return secretNo(me, r);
            case "UploadCallRecordsServlet": return appendJson(me, r, "calls");
            case "UploadGpsServlet": return appendJson(me, r, "gps");
            case "SaveCarChecklistServlet": return checklist(me, r);
            case "GetCheckImageItemsServlet": return imageItems(me, r);
            case "GetCheckOrderImageServlet": return rejectedImages(me, r);
            case "SaveCheckImageSkipServlet": return skipReview(me, r);
            case "GetCheckOrderAllImageServlet": return allImages(me, r);
            case "FindOrderChecklistServlet": return checklistImages(me, r);
            case "UploadOrderChecklistImagesServlet": return upload(me, r, false);
            case "UpdateOrderImagesServlet": return upload(me, r, true);
            case "ChangeDestinationServlet": return destination(me, r);
            case "SaveCaseStepServlet": return caseStep(me, r);
            case "FindWXTShopsServlet": return shops(me, r);
            case "SaveWXTShopServlet": return saveShop(me, r);
            case "ConfirmWXTShopServlet": return confirmShop(me, r);
            case "SaveWorkOrderServlet": return signOff(me, r);
            case "GetWorkOrderServlet": return workOrder(me, r);
            case "UploadOrderVoiceServlet": return orderVoice(me, r);
            case "UploadDriverVoiceServlet": return driverVoice(me, r);
            case "EmptyRunServlet": return emptyRun(me, r);
            case "ReassignOrderServlet": return reassign(me, r);
            case "FindCaseReviewServlet": return caseReview(me, r);
            case "GetPaymentInfoServlet": return paymentInfo(me, r);
            case "FindAdditionalServicesServlet": return additional(me, r);
            case "SaveAdditionalServicesServlet": return saveAdditional(me, r);
            case "SavePaymentInfoServlet": return savePayment(me, r);
            case "GetPayInfoServlet": return payInfo(me, r);
            case "GetSurveyOrderInfoServlet": return surveyInfo(me, r);
            case "SaveSurveyCheckItemsServlet": return surveyCheckItems(me, r);
            case "getMyWallet": return walletNow(me);
            case "GetMyWalletServlet": return walletRed(me);
            case "getDriverWalletDetailList": return page(entries(me, "walletEntries"), r, 10);
            case "getDriverWalletPointDetailList": return page(entries(me, "pointEntries"), r, 10);
            case "FindTransactionsServlet": return transactions(me);
            case "GetDriverWithdrawLogServlet": return page(entries(me, "withdrawals"), r, 15);
            case "BindAccountServlet": return bind(me, r);
            case "ApplyWithdrawServlet": return withdraw(me, r);
            case "FindSelectableCarListServlet": return cars(me);
            case "FindCarServiceContentsServlet": return carServices(me, r);
            case "SaveCarServiceContentsServlet": return saveCarServices(me, r);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- account

    private JsonObject login(Req r) {
        JsonObject d = byUsername(r.q("username"));
        if (d == null || !s(in(d), "password").equals(r.q("password"))) throw fail("E005001", "用户名或密码错误");
        in(d).addProperty("deviceNumberXG", r.q("deviceNumberXG"));
        lastLogin = d;
        JsonObject item = loginBean(d, token(d));
        if (!in(d).get("activated").getAsBoolean()) throw new Fail(NOT_ACTIVE, "账号未激活，请先激活", item);
        return one(item);
    }

    private JsonObject userInfo(JsonObject me, Req r) {
        in(me).addProperty("deviceNumberXG", r.q("deviceNumberXG"));
        lastLogin = me;
        JsonObject item = loginBean(me, r.h.get("token"));
        if (!in(me).get("activated").getAsBoolean()) throw new Fail(NOT_ACTIVE, "账号未激活，请先激活", item);
        return one(item);
    }

    /** Pre-login call without identity: it applies to the token's driver if one is sent, else to the last driver to log in. */
    private JsonObject workStatus(Req r) {
        String status = r.q("status");
        if (!status.equals("1") && !status.equals("2")) throw fail("E001001", "参数错误");
        String[] t = tokens.get(r.h.get("token"));
        JsonObject d = t != null ? driver(t[0]) : lastLogin;
        if (d == null) throw fail(BAD_TOKEN, "无效token");
        in(d).addProperty("workStatus", status);
        return one(null);
    }

    private JsonObject activate(Req r) {
        JsonObject d = byUsername(r.q("username"));
        if (d == null || !s(in(d), "password").equals(r.q("password"))) throw fail("E005001", "用户名或密码错误");
        Part pic = r.part("userPic");
        if (pic != null) d.addProperty("userPic", store("avatar" + s(d, "id"), pic));
        in(d).addProperty("activated", true);
        in(d).addProperty("workStatus", "2");
        lastLogin = d;
        return one(loginBean(d, token(d)));
    }

    private JsonObject modifyPassword(JsonObject me, Req r) {
        if (!s(in(me), "password").equals(r.q("password"))) throw fail("E005002", "原密码错误");
        setPassword(me, r.q("newPassword"));
        return one(null);
    }

    private JsonObject sendResetCode(Req r) {
        JsonObject d = byUsername(r.q("username"));
        if (d == null) throw fail("E005002", "该手机号未注册");
        String code = digits(6);
        in(d).addProperty("resetCode", code);
        System.out.println("[stand-in] password reset code for " + r.q("username") + ": " + code);
        return one(new JsonObject());
    }

    private JsonObject resetPassword(Req r) {
        JsonObject d = byUsername(r.q("username"));
        if (d == null) throw fail("E005002", "该手机号未注册");
        if (s(in(d), "resetCode").isEmpty() || !s(in(d), "resetCode").equals(r.q("checkCode"))) throw fail("E005002", "验证码错误");
        setPassword(d, r.q("newPassword"));
        in(d).remove("resetCode");
        return one(new JsonObject());
    }

    private void setPassword(JsonObject d, String password) {
        if (password.length() < 6 || password.length() > 16) throw fail("E005002", "新密码长度为6-16位");
        in(d).addProperty("password", password);
        d.addProperty("needModifyPassword", "0");
    }

    private JsonObject logout(JsonObject me, Req r) {
        tokens.remove(r.h.get("token"));
        in(me).addProperty("workStatus", "1");
        return one(null);
    }

    private String token(JsonObject d) {
        String t = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        tokens.put(t, new String[]{s(d, "id"), String.valueOf(System.currentTimeMillis())});
        return t;
    }

    private JsonObject auth(Req r) {
        String t = r.h.get("token");
        String[] e = t == null ? null : tokens.get(t);
        long ttl = (long) (d(db.getAsJsonObject("config"), "tokenHours") * 3600000);
        if (e == null || System.currentTimeMillis() - Long.parseLong(e[1]) > ttl) {
            tokens.remove(t);
            throw fail(BAD_TOKEN, "无效token");
        }
        return driver(e[0]);
    }

    private JsonObject loginBean(JsonObject d, String token) {
        JsonObject v = bare(d);
        v.addProperty("token", token);
        v.addProperty("userStatus", s(in(d), "workStatus"));
        v.addProperty("userStatusName", "2".equals(s(in(d), "workStatus")) ? "接单中" : "休息中");
        return v;
    }

    // ---------------------------------------------------------------- home, config, messages

    private JsonObject version(Req r) {
        JsonObject v = db.getAsJsonObject("version");
        int have = (int) num(r.q("versionCode").isEmpty() ? r.h.get("versioncode") : r.q("versionCode"));
        boolean newer = i(v, "versionCode") > have;
        JsonObject item = new JsonObject();
        item.addProperty("haveUpgrade", newer);
        item.addProperty("mustUpgrade", newer && v.get("mustUpgrade").getAsBoolean());
        item.addProperty("versionCode", i(v, "versionCode"));
        item.addProperty("versionName", s(v, "versionName"));
        item.addProperty("title", s(v, "title"));
        item.addProperty("content", s(v, "content"));
        item.addProperty("downloadUrl", "/files/" + s(v, "apk"));
        return one(item);
    }

    private JsonObject dailySummary(JsonObject me) {
        String today = now().substring(0, 10);
        int count = 0;
        for (JsonObject o : objects("orders")) if (isMine(o, me) && s(in(o), "acceptedAt").startsWith(today)) count++;
        double award = 0;
        for (JsonElement e : entries(me, "walletEntries")) {
            JsonObject w = e.getAsJsonObject();
            if (s(w, "createTime").startsWith(today) && d(w, "amount") > 0) award += d(w, "amount");
        }
        JsonObject item = new JsonObject();
        item.addProperty("orderCount", String.valueOf(count));
        item.addProperty("awardAmount", money(award));
        return one(item);
    }

    private List<JsonObject> myMessages(JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : objects("messages")) if (s(m, "driverId").isEmpty() || s(m, "driverId").equals(s(me, "id"))) out.add(m);
        out.sort((a, b) -> s(b, "updateTime").compareTo(s(a, "updateTime")));
        return out;
    }

    /** The newest banner and the newest unread message (the newest message when all are read). */
    private JsonObject newMessage(JsonObject me) {
        JsonObject banner = new JsonObject(), message = new JsonObject();
        for (JsonObject b : objects("banners")) if (s(b, "updateTime").compareTo(s(banner, "updateTime")) >= 0) banner = b;
        List<JsonObject> mine = myMessages(me);
        JsonArray read = arr(in(me), "read");
        for (JsonObject m : mine) {
            if (!read.contains(m.get("id"))) {
                message = m;
                break;
            }
        }
        if (message.size() == 0 && !mine.isEmpty()) message = mine.get(0);
        JsonObject item = new JsonObject();
        item.add("banner", pick(banner, "bannerName", "updateTime", "desc"));
        item.add("message", pick(message, "title", "updateTime", "content"));
        return one(item);
    }

    private JsonObject messages(JsonObject me) {
        JsonArray items = new JsonArray();
        for (JsonObject m : myMessages(me)) items.add(pick(m, "id", "title", "content", "updateTime"));
        return list(items);
    }

    private JsonObject messagesRead(JsonObject me, Req r) {
        JsonArray done = new JsonArray(), read = arr(in(me), "read");
        for (String id : csv(r.q("messageIds"))) {
            for (JsonObject m : myMessages(me)) {
                if (s(m, "id").equals(id)) {
                    if (!read.contains(m.get("id"))) read.add(m.get("id"));
                    done.add(id);
                }
            }
        }
        return list(done);
    }

    private JsonObject feedback(JsonObject me, Req r) {
        if (r.q("content").isEmpty()) throw fail("E007001", "请填写反馈内容");
        JsonObject f = new JsonObject();
        f.addProperty("driverId", s(me, "id"));
        f.addProperty("content", r.q("content"));
        f.addProperty("createTime", now());
        a("feedback").add(f);
        return one(null);
    }

    private JsonObject acceptTime(JsonObject me, Req r) {
        JsonObject t = new JsonObject();
        for (Map.Entry<String, String> e : r.f.entrySet()) t.addProperty(e.getKey(), e.getValue());
        in(me).add("messageAcceptTime", t);
        return one(null);
    }

    // ---------------------------------------------------------------- offers and taking an order

    private boolean acceptable(JsonObject o, JsonObject me) {
        String status = s(o, "orderStatus");
        if ("1".equals(status)) return "2".equals(s(o, "receiveType"));
        return "7".equals(status) && s(in(o), "assignedTo").equals(s(me, "id"))
                && !arr(in(o), "refusedBy").contains(me.get("id"));
    }

    private JsonObject offer(JsonObject o) {
        JsonObject v = view(o);
        v.addProperty("orderStatus", "0");
        return v;
    }

    private JsonObject cases(JsonObject me) {
        JsonArray items = new JsonArray();
        if ("2".equals(s(in(me), "workStatus"))) for (JsonObject o : objects("orders")) if (acceptable(o, me)) items.add(offer(o));
        return list(items);
    }

    private JsonObject caseInfo(JsonObject me, Req r) {
        JsonObject o = order(r.q("orderNo"));
        if (o != null && acceptable(o, me)) return one(offer(o));
        if (o != null && isMine(o, me)) return one(view(o));
        throw fail(GONE, "订单已失效");
    }

    private JsonObject checkOrder(JsonObject me, Req r) {
        JsonObject o = order(r.q("orderNo"));
        if (o == null || !acceptable(o, me)) throw fail(GONE, "订单已失效");
        return one(null);
    }

    /** Takes an offer; for an order the driver already holds it only sets a new promised arrival time. */
    private JsonObject grab(JsonObject me, Req r) {
        JsonObject o = order(r.q("orderNo"));
        long minutes = (long) num(r.q("promisedArrivalTime").isEmpty() ? "45" : r.q("promisedArrivalTime"));
        String promised = fmt(System.currentTimeMillis() + minutes * 60000);
        if (o != null && isMine(o, me) && "2".equals(s(o, "orderStatus"))) {
            if ("1".equals(s(o, "caseStatus"))) status(o, "2", "3");
            o.addProperty("promisedArrivalTime", promised);
            touch(o);
            return one(null);
        }
        if (o == null || !acceptable(o, me)) throw fail(GONE, "订单已被抢或已失效");
        status(o, "2", "3");
        in(o).addProperty("driverId", s(me, "id"));
        in(o).addProperty("acceptedAt", now());
        o.addProperty("promisedArrivalTime", promised);
        o.addProperty("payStatus", 0);
        o.addProperty("fileUploadStatus", "0");
        touch(o);
        return one(null);
    }

    private JsonObject refuse(JsonObject me, Req r) {
        JsonObject o = order(r.q("orderNo"));
        if (o != null && arr(in(o), "refusedBy").contains(me.get("id"))) return one(null);
        if (o == null || !acceptable(o, me) || !"1".equals(s(o, "receiveType"))) throw fail(GONE, "订单已失效");
        arr(in(o), "refusedBy").add(me.get("id"));
        log(o, "refuse", r.q("reason"));
        touch(o);
        return one(null);
    }

    // ---------------------------------------------------------------- orders in progress

    private JsonObject findOrders(JsonObject me, Req r) {
        String since = r.q("latestUpdateTime");
        JsonArray items = new JsonArray();
        for (JsonObject o : objects("orders")) {
            if (s(o, "updateTime").compareTo(since) < 0) continue;
            if (isMine(o, me)) {
                items.add(view(o));
            } else if (arr(in(o), "formerDrivers").contains(me.get("id"))) {
                JsonObject v = view(o);
                v.addProperty("deleted", 1);
                items.add(v);
            }
        }
        return list(items);
    }

    private JsonObject workOrders(JsonObject me, Req r) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : objects("orders")) if (isMine(o, me)) mine.add(o);
        mine.sort((a, b) -> s(in(b), "acceptedAt").compareTo(s(in(a), "acceptedAt")));
        JsonArray all = new JsonArray();
        for (JsonObject o : mine) all.add(view(o));
        return page(all, r, 10);
    }

    /** The arrival code (SMS or voice call to the customer): made once per order, read back through /admin/code. */
    private JsonObject arrivalCode(JsonObject me, Req r) {
        JsonObject o = mine(me, r);
        if (!"2".equals(s(o, "orderStatus"))) throw fail(GONE, "订单已失效");
        if (s(in(o), "arrivalCode").isEmpty()) in(o).addProperty("arrivalCode", digits(4));
        System.out.println("[stand-in] arrival code for order " + s(o, "orderNo") + ": " + s(in(o), "arrivalCode"));
        return one(null);
    }

    private JsonObject arrived(JsonObject me, Req r) {
        JsonObject o = mine(me, r);
        if (!"2".equals(s(o, "orderStatus"))) throw fail(GONE, "订单已失效");
        if (!"3".equals(s(o, "caseStatus"))) return one(view(o));
        if (i(o, "arriveConfirmFlg") == 1) {
            if (r.q("autoCode").isEmpty()) throw fail("E007002", "请输入验证码");
            if (!r.q("autoCode").equals(s(in(o), "arrivalCode"))) throw fail("E007002", "验证码错误");
        }
        status(o, "2", "5");
        in(o).addProperty("arrivedAt", now());
        if (survey(o)) in(o).addProperty("statusStep", "1");
        touch(o);
        return one(view(o));
    }

    private JsonObject operMsg(JsonObject me, Req r) {
        log(mine(me, r), "operMsg", r.q("operMsg"));
        return one(null);
    }

    /** No number-binding service stands behind this: the customer's number itself is handed back. */
    private JsonObject secretNo(JsonObject me, Req r) {
        JsonObject o = mine(me, r);
        if (r.q("toPhoneNo").isEmpty()) throw fail("E001001", "参数错误");
        log(o, "secretNo", r.q("fromPhoneNo") + "->" + r.q("toPhoneNo"));
        return one(new JsonPrimitive(r.q("toPhoneNo")));
    }

    private JsonObject appendJson(JsonObject me, Req r, String where) {
        JsonArray to = a(where);
        try {
            for (JsonElement e : new JsonParser().parse(r.q("jsonArray")).getAsJsonArray()) {
                JsonObject row = e.getAsJsonObject();
                row.addProperty("driverId", s(me, "id"));
                to.add(row);
            }
        } catch (RuntimeException e) {
            throw fail("E001001", "参数错误");
        }
        while (to.size() > 10000) to.remove(0);
        return one(null);
    }

    private JsonObject checklist(JsonObject me, Req r) {
        JsonObject o = mine(me, r);
        if (!"2".equals(s(o, "orderStatus"))) throw fail(GONE, "订单已失效");
        if ("3".equals(s(o, "caseStatus"))) throw fail("E007003", "请先确认到达");
        if ("5".equals(s(o, "caseStatus"))) status(o, "2", "6");
        o.addProperty("surveyStatus", !in(o).has("reviewSkipped") && !rejected(o).isEmpty() ? 2 : 0);
        touch(o);
        return one(view(o));
    }

    private JsonObject imageItems(JsonObject me, Req r) {
        JsonObject o = mine(me, r), t = template(o);
        JsonObject item = pick(o, "arriveConfirmFlg", "deleted", "serviceId", "voiceIsNecessary", "voiceUploadFlg");
        JsonArray groups = new JsonArray();
        if (t != null) {
            JsonObject g = t.deepCopy();
            for (JsonElement e : g.getAsJsonArray("list")) {
                JsonObject it = e.getAsJsonObject();
                String url = "";
                for (JsonObject img : images(o)) if (i(img, "itemId") == i(it, "id")) url = s(img, "url");
                it.addProperty("imageurl", url);
                it.addProperty("image_type_id", s(t, "image_type_id"));
                it.addProperty("image_type_name", s(t, "image_type_name"));
            }
            groups.add(g);
        }
        item.add("imageItems", groups);
        return one(item);
    }

    /** Photos still to fix: the rejected ones, unless the driver skipped the review. */
    private JsonObject rejectedImages(JsonObject me, Req r) {
        JsonObject o = mine(me, r);
        JsonObject item = pick(o, "arriveConfirmFlg", "deleted", "helpAddress", "isSkip", "memo", "serviceId", "voiceIsNecessary", "voiceUploadFlg");
        item.addProperty("isLighter", i(in(o), "isLighter"));
        JsonArray groups = new JsonArray();
        List<JsonObject> bad = in(o).has("reviewSkipped") ? new ArrayList<>() : rejected(o);
        if (!bad.isEmpty()) groups.add(group(o, bad));
        item.add("uploadImageItems", groups);
        return one(item);
    }

    private JsonObject skipReview(JsonObject me, Req r) {
        JsonObject o = mine(me, r);
        in(o).addProperty("reviewSkipped", true);
        o.addProperty("isSkip", "1");
        touch(o);
        return one(null);
    }

    private JsonObject allImages(JsonObject me, Req r) {
        JsonObject o = mine(me, r);
        JsonObject item = pick(o, "arriveConfirmFlg", "deleted", "helpAddress", "memo", "serviceId", "voiceIsNecessary", "voiceUploadFlg");
        item.addProperty("fileUploadStatus", i(o, "fileUploadStatus"));
        JsonArray all = new JsonArray();
        for (JsonObject img : images(o)) all.add(imageView(o, img));
        item.add("uploadAllImageItems", all);
        return one(item);
    }

    private JsonObject checklistImages(JsonObject me, Req r) {
        JsonObject o = mine(me, r);
        JsonArray all = new JsonArray();
        for (JsonObject img : images(o)) all.add(imageView(o, img));
        return list(all);
    }

    /**
     * Stores photos. A file is named {orderNo}_{itemId}_{lng}_{lat}[_more] (UpdateOrderImagesServlet:
     * {orderNo}_{object_id}_...); a re-sent slot replaces its photo, other names are kept as extra photos.
     */
    private JsonObject upload(JsonObject me, Req r, boolean replace) {
        JsonObject o = mine(me, r);
        String url = "";
        for (Part p : r.parts) {
            if (!"images".equals(p.name)) continue;
            String base = p.filename == null ? "photo" : p.filename.replaceAll("\\.[^.]*$", "");
            String[] k = base.split("_");
            boolean named = k.length >= 2 && k[0].equals(s(o, "orderNo")) && k[1].matches("\\d+");
            String slot = named ? k[1] + (k.length > 4 ? "_" + String.join("_", Arrays.copyOfRange(k, 4, k.length)) : "") : base;
            JsonObject img = null;
            for (JsonObject x : images(o)) {
                if (replace ? named && s(x, "objectId").equals(k[1]) : s(x, "slot").equals(slot)) img = x;
            }
            if (img == null) {
                img = new JsonObject();
                img.addProperty("objectId", ++seq);
                img.addProperty("itemId", named ? Integer.parseInt(k[1]) : 0);
                img.addProperty("slot", slot);
                arr(in(o), "images").add(img);
            }
            img.addProperty("url", store(s(o, "orderNo"), p));
            img.addProperty("longitude", k.length > 2 ? k[2] : "");
            img.addProperty("latitude", k.length > 3 ? k[3] : "");
            img.addProperty("immediately", r.q("immediatelyFalg"));
            img.addProperty("remark", r.q("remark"));
            img.addProperty("createTime", now());
            img.addProperty("checkResult", 0);
            img.remove("failReason");
            url = s(img, "url");
        }
        if (url.isEmpty()) throw fail("E007001", "请选择照片");
        if (survey(o) && "2".equals(s(in(o), "statusStep"))) in(o).addProperty("statusStep", "4");
        photosChanged(o);
        touch(o);
        return one(new JsonPrimitive(url));
    }

    private JsonObject destination(JsonObject me, Req r) {
        JsonObject o = mine(me, r);
        if (r.q("destinationName").isEmpty()) throw fail("E007001", "请选择目的地");
        o.addProperty("destination", r.q("destinationName"));
        o.addProperty("destLongitude", num(r.q("longitude")));
        o.addProperty("destLatitude", num(r.q("latitude")));
        log(o, "destination", r.q("destinationName"));
        touch(o);
        return one(null);
    }

    /** Type 1: destination or shop confirmed; 2: signed with a remark; 3: arrived at the destination. */
    private JsonObject caseStep(JsonObject me, Req r) {
        JsonObject o = mine(me, r);
        String type = r.q("type");
        if (!type.matches("[123]")) throw fail("E001001", "参数错误");
        log(o, "step" + type, r.q("remark"));
        if ("3".equals(type) && "6".equals(s(o, "caseStatus"))) status(o, "2", "11");
        touch(o);
        return one(null);
    }

    private JsonObject shops(JsonObject me, Req r) {
        JsonObject o = mine(me, r);
        double lat = r.q("latitude").isEmpty() ? d(o, "latitude") : num(r.q("latitude"));
        double lng = r.q("longitude").isEmpty() ? d(o, "longitude") : num(r.q("longitude"));
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject sh : objects("shops")) {
            JsonObject v = sh.deepCopy();
            v.addProperty("distance", (int) metres(lat, lng, d(sh, "latitude"), d(sh, "longitude")));
            near.add(v);
        }
        near.sort((a, b) -> i(a, "distance") - i(b, "distance"));
        JsonArray local = new JsonArray();
        for (JsonObject v : near) local.add(v);
        JsonObject item = new JsonObject();
        item.add("localList", local);
        return one(item);
    }

    private JsonObject saveShop(JsonObject me, Req r) {
        JsonObject o = mine(me, r), sh = shop(r.q("shopId"));
        o.addProperty("shopId", s(sh, "object_id"));
        o.addProperty("shopName", s(sh, "shop_name"));
        o.addProperty("shopAddress", s(sh, "shop_address"));
        touch(o);
        return one(null);
    }

    /** type 1: the shop becomes the destination; type 0: the recommended shop is declined. */
    private JsonObject confirmShop(JsonObject me, Req r) {
        JsonObject o = mine(me, r);
        if ("1".equals(r.q("type"))) {
            JsonObject sh = shop(r.q("shopId").isEmpty() ? s(o, "shopId") : r.q("shopId"));
            o.addProperty("shopId", s(sh, "object_id"));
            o.addProperty("shopName", s(sh, "shop_name"));
            o.addProperty("shopAddress", s(sh, "shop_address"));
            o.addProperty("destination", s(sh, "shop_address"));
            o.addProperty("destLatitude", d(sh, "latitude"));
            o.addProperty("destLongitude", d(sh, "longitude"));
        } else {
            o.remove("shopId");
            o.remove("shopName");
            o.remove("shopAddress");
        }
        touch(o);
        return one(null);
    }

    /** Sign-off: the service is done; the order closes once photos, payment and voice are complete. */
    private JsonObject signOff(JsonObject me, Req r) {
        JsonObject o = mine(me, r);
        String st = s(o, "orderStatus");
        if ("3".equals(st) || "5".equals(st)) return one(view(o));
        if (!"2".equals(st)) throw fail(GONE, "订单已失效");
        if ("3".equals(s(o, "caseStatus"))) throw fail("E007003", "请先确认到达");
        status(o, "3", "7");
        in(o).addProperty("signedAt", now());
        in(o).addProperty("signRemark", r.q("remark"));
        o.addProperty("payStatus", "1".equals(r.q("isCustomerCost")) ? 1 : 3);
        photosChanged(o);
        touch(o);
        return one(view(o));
    }

    private JsonObject workOrder(JsonObject me, Req r) {
        JsonObject o = view(mine(me, r));
        JsonObject item = pick(o, "orderNo", "caseNo", "customerName", "customerPhone", "customerPlateNo", "orderTime", "redBagsFlg");
        item.addProperty("actualDrive", actualDrive(mine(me, r)));
        item.addProperty("remark", s(in(mine(me, r)), "signRemark"));
        return one(item);
    }

    private JsonObject orderVoice(JsonObject me, Req r) {
        JsonObject o = mine(me, r);
        Part p = r.part("voice");
        if (p == null) throw fail("E007001", "请选择录音文件");
        JsonObject v = new JsonObject();
        v.addProperty("orderNo", s(o, "orderNo"));
        v.addProperty("voiceKey", r.q("voice_key"));
        v.addProperty("name", p.filename);
        v.addProperty("path", store(s(o, "orderNo"), p));
        v.addProperty("time", r.q("createTime"));
        arr(in(o), "voices").add(v);
        o.addProperty("voiceUploadFlg", 1);
        o.addProperty("unUploadAudioCount", 0);
        close(o);
        touch(o);
        return one(v.deepCopy());
    }

    private JsonObject driverVoice(JsonObject me, Req r) {
        Part p = r.part("voice");
        if (p == null) throw fail("E007001", "请选择录音文件");
        JsonObject v = new JsonObject();
        v.addProperty("driverId", s(me, "id"));
        v.addProperty("path", store("driver" + s(me, "id"), p));
        v.addProperty("createTime", now());
        a("driverVoices").add(v);
        return one(null);
    }

    private JsonObject emptyRun(JsonObject me, Req r) {
        JsonObject o = mine(me, r);
        if ("12".equals(s(o, "orderStatus"))) return one(null);
        if (!"2".equals(s(o, "orderStatus"))) throw fail(GONE, "订单已失效");
        if (r.q("reason").isEmpty()) throw fail("E007001", "请填写空驶情况");
        status(o, "12", s(o, "caseStatus"));
        o.addProperty("caseStatusName", "空驶");
        o.addProperty("closeReason", r.q("reason"));
        touch(o);
        return one(null);
    }

    /** The driver gives the order back: it returns to the grab pool and leaves the driver's in-task list. */
    private JsonObject reassign(JsonObject me, Req r) {
        JsonObject o = order(r.q("orderNo"));
        if (o != null && !isMine(o, me) && arr(in(o), "formerDrivers").contains(me.get("id"))) return one(null);
        if (o == null || !isMine(o, me) || !"2".equals(s(o, "orderStatus"))) throw fail(GONE, "订单已失效");
        if (r.q("reason").isEmpty()) throw fail("E007001", "请选择改派原因");
        log(o, "reassign", r.q("reason"));
        JsonObject x = in(o);
        arr(x, "formerDrivers").add(me.get("id"));
        for (String k : new String[]{"driverId", "acceptedAt", "arrivedAt", "arrivalCode", "statusStep", "images", "voices"}) x.remove(k);
        o.addProperty("receiveType", "2");
        o.addProperty("receiveTypeName", "抢单");
        status(o, "1", "");
        touch(o);
        return one(null);
    }

    private JsonObject caseReview(JsonObject me, Req r) {
        JsonObject o = mine(me, r);
        JsonObject item = pick(o, "customerPlateNo", "serviceTypeId", "destination", "helpAddress");
        item.addProperty("createTime", s(o, "caseTime"));
        item.addProperty("customerBrand", s(o, "customerCarType"));
        item.addProperty("serviceName", s(o, "serviceContent"));
        JsonArray imgs = new JsonArray();
        for (JsonObject img : images(o)) {
            JsonObject v = new JsonObject();
            v.addProperty("imageurl", s(img, "url"));
            imgs.add(v);
        }
        item.add("caseImages", imgs);
        return one(item);
    }

    // ---------------------------------------------------------------- payment

    private double fee(JsonObject o) {
        double sum = d(in(o), "fee");
        JsonObject counts = in(o).has("additional") ? in(o).getAsJsonObject("additional") : new JsonObject();
        for (JsonObject sv : objects("additionalServices")) sum += d(sv, "amount") * i(counts, s(sv, "id"));
        return sum;
    }

    private String actualDrive(JsonObject o) {
        return s(in(o), "actualDrive").isEmpty() ? s(in(o), "expectedDrive") : s(in(o), "actualDrive");
    }

    private JsonObject paymentInfo(JsonObject me, Req r) {
        JsonObject o = mine(me, r);
        JsonObject item = pick(o, "customerSource");
        item.addProperty("amount", fee(o));
        item.addProperty("actualDrive", actualDrive(o));
        item.addProperty("expectedDrive", s(in(o), "expectedDrive"));
        return one(item);
    }

    private JsonObject additional(JsonObject me, Req r) {
        JsonObject o = mine(me, r);
        JsonObject counts = in(o).has("additional") ? in(o).getAsJsonObject("additional") : new JsonObject();
        JsonArray items = new JsonArray();
        for (JsonObject sv : objects("additionalServices")) {
            JsonObject v = sv.deepCopy();
            v.addProperty("count", i(counts, s(sv, "id")));
            v.addProperty("checked", i(counts, s(sv, "id")) > 0);
            items.add(v);
        }
        JsonObject res = list(items);
        if (items.size() == 0) res.addProperty("message", "暂无附加服务");
        return res;
    }

    /** Sets the order's additional services: an id repeated n times means n of that service. */
    private JsonObject saveAdditional(JsonObject me, Req r) {
        JsonObject o = mine(me, r);
        if (i(o, "payStatus") == 3 && "3".equals(s(o, "orderStatus"))) throw fail("E008001", "订单已支付");
        List<String> ids = csv(r.q("additionalServiceIds"));
        if (ids.isEmpty()) throw fail("E008001", "请选择附加项目");
        JsonObject counts = new JsonObject();
        for (String id : ids) {
            boolean known = false;
            for (JsonObject sv : objects("additionalServices")) known |= s(sv, "id").equals(id);
            if (!known) throw fail("E008001", "附加项目不存在");
            counts.addProperty(id, i(counts, id) + 1);
        }
        in(o).add("additional", counts);
        touch(o);
        return one(null);
    }

    private JsonObject savePayment(JsonObject me, Req r) {
        JsonObject o = mine(me, r);
        if (i(o, "payStatus") == 3) return one(null);
        if (!r.q("actualDrive").isEmpty()) in(o).addProperty("actualDrive", r.q("actualDrive"));
        in(o).addProperty("payRemark", r.q("remark"));
        JsonObject pay = new JsonObject();
        pay.addProperty("amount", fee(o));
        pay.addProperty("status", fee(o) > 0 ? 0 : 1);
        in(o).add("payment", pay);
        o.addProperty("payStatus", fee(o) > 0 ? 2 : 3);
        close(o);
        touch(o);
        return one(null);
    }

    private JsonObject payInfo(JsonObject me, Req r) {
        JsonObject o = mine(me, r);
        boolean paid = i(o, "payStatus") == 3;
        JsonObject item = new JsonObject();
        item.addProperty("status", paid ? 1 : 0);
        item.addProperty("needPay", !paid && fee(o) > 0);
        item.addProperty("amount", fee(o));
        item.addProperty("payUrl", "/pay?orderNo=" + s(o, "orderNo"));
        return one(item);
    }

    /** The customer paid (pay page button or admin). */
    synchronized JsonObject confirmPayment(String orderNo) {
        JsonObject o = order(orderNo);
        if (o == null || in(o).get("driverId") == null) throw fail(GONE, "订单已失效");
        JsonObject pay = new JsonObject();
        pay.addProperty("amount", fee(o));
        pay.addProperty("status", 1);
        in(o).add("payment", pay);
        o.addProperty("payStatus", 3);
        close(o);
        touch(o);
        return view(o);
    }

    /** QR collection (WeiXin-style answer, not the usual envelope): the QR text is the order's pay page. */
    private JsonObject weproc(Req r) {
        JsonObject res = new JsonObject(), body = new JsonObject();
        res.add("responseBody", body);
        try {
            auth(r);
            JsonObject in = new JsonParser().parse(r.body).getAsJsonObject().getAsJsonObject("responseBody");
            String channel = s(in, "channel");
            JsonObject o = null;
            for (JsonObject x : objects("orders")) {
                if (s(x, "orderNo").equals(s(in, "caseId")) || s(x, "caseNo").equals(s(in, "caseId")) || s(x, "caseNo").equals(s(in, "claimsCode"))) o = x;
            }
            if (o == null) throw fail(GONE, "订单不存在");
            if (!channel.equals("wx_pub_qr") && !channel.equals("alipay_qr")) throw fail("B06021001", "不支持的支付方式");
            body.addProperty("errCode", "B06021000");
            body.addProperty("errMsg", "");
            body.addProperty("qrCode", "/pay?orderNo=" + s(o, "orderNo") + "&channel=" + channel);
        } catch (Fail e) {
            body.addProperty("errCode", e.code);
            body.addProperty("errMsg", e.getMessage());
        } catch (RuntimeException e) {
            body.addProperty("errCode", "E001001");
            body.addProperty("errMsg", "参数错误");
        }
        return res;
    }

    // ---------------------------------------------------------------- survey orders

    private JsonObject surveyInfo(JsonObject me, Req r) {
        JsonObject o = mine(me, r), sv = db.getAsJsonObject("survey");
        String step = s(in(o), "statusStep");
        JsonObject item = pick(o, "customerPlateNo", "helpAddress", "customerName", "customerPhone", "memo");
        item.addProperty("statusStep", step);
        JsonArray saved = new JsonArray();
        for (JsonElement id : arr(in(o), "checkItems")) saved.add(checkItemName(id.getAsString()));
        item.add("saveCheckItems", saved);
        item.add("checkItems", sv.get("2".equals(step) ? "photoCheckItems" : "checkItems").deepCopy());
        JsonArray groups = new JsonArray();
        if (template(o) != null) groups.add(template(o).deepCopy());
        item.add("imageItems", groups);
        JsonArray uploaded = new JsonArray();
        if (!images(o).isEmpty()) uploaded.add(group(o, images(o)));
        item.add("uploadImageItems", uploaded);
        return one(item);
    }

    /** Step 1 → 2 with the chosen check items; at step 2, abnormal items instead of photos finish the survey. */
    private JsonObject surveyCheckItems(JsonObject me, Req r) {
        JsonObject o = mine(me, r);
        String step = s(in(o), "statusStep");
        List<String> ids = csv(r.q("checkItems"));
        for (String id : ids) if (checkItemName(id).isEmpty()) throw fail("E007001", "检查项不存在");
        if ("2".equals(step) && ids.isEmpty()) throw fail("E007001", "请选择检查项");
        if (!"1".equals(step) && !"2".equals(step)) throw fail(GONE, "订单状态已变更");
        for (String id : ids) arr(in(o), "checkItems").add(id);
        in(o).addProperty("statusStep", "1".equals(step) ? "2" : "4");
        if ("4".equals(s(in(o), "statusStep"))) finish(o);
        touch(o);
        return one(null);
    }

    private String checkItemName(String id) {
        JsonObject sv = db.getAsJsonObject("survey");
        for (String k : new String[]{"checkItems", "photoCheckItems"}) {
            for (JsonElement g : sv.getAsJsonArray(k)) {
                for (String l : new String[]{"CLis", "RLis"}) {
                    for (JsonElement e : g.getAsJsonObject().getAsJsonArray(l)) {
                        if (s(e.getAsJsonObject(), "id").equals(id)) return s(e.getAsJsonObject(), "item_name");
                    }
                }
            }
        }
        return "";
    }

    // ---------------------------------------------------------------- wallet

    private double award(JsonObject me) {
        double sum = 0;
        for (JsonObject o : objects("orders")) {
            String st = s(o, "orderStatus");
            if (isMine(o, me) && ("2".equals(st) || "3".equals(st))) sum += d(in(o), "award");
        }
        return sum;
    }

    private JsonObject walletNow(JsonObject me) {
        JsonObject w = db.getAsJsonObject("config").getAsJsonObject("wallet");
        JsonObject item = pick(w, "accountSwitch", "accountDetailSwitch", "pointSwitch", "pointDetailSwitch", "newAPPDriverWithdrawDesc");
        item.addProperty("awardAmount", money(award(me)));
        item.addProperty("cashAmount", money(d(in(me), "balance")));
        item.addProperty("points", String.valueOf(i(me, "points")));
        item.addProperty("pointsUrl", "/points?userId=" + s(me, "id"));
        item.addProperty("account", s(in(me), "account"));
        item.addProperty("accountName", s(in(me), "accountName"));
        return one(item);
    }

    private JsonObject walletRed(JsonObject me) {
        JsonObject item = db.getAsJsonObject("config").getAsJsonObject("wallet").deepCopy();
        item.remove("newAPPDriverWithdrawDesc");
        item.addProperty("id", s(me, "id"));
        item.addProperty("balance", d(in(me), "balance"));
        item.addProperty("amount", award(me));
        item.addProperty("withdrawAccount", s(in(me), "account"));
        item.addProperty("accountName", s(in(me), "accountName"));
        item.addProperty("points", String.valueOf(i(me, "points")));
        item.addProperty("pointsUrl", "/points?userId=" + s(me, "id"));
        item.addProperty("lotteryCount", i(in(me), "lotteryCount"));
        item.addProperty("lotteryStatus", i(in(me), "lotteryCount") > 0 ? 0 : 1);
        // the red-bag page is offered while the driver has draws left
        if (i(in(me), "lotteryCount") > 0) item.addProperty("lotteryUrl", "/lottery?userId=" + s(me, "id"));
        return one(item);
    }

    private JsonObject transactions(JsonObject me) {
        JsonArray items = new JsonArray();
        for (JsonElement e : entries(me, "walletEntries")) {
            JsonObject w = e.getAsJsonObject(), v = new JsonObject();
            v.addProperty("amount", money(d(w, "amount")));
            v.addProperty("memo", s(w, "statusName"));
            v.addProperty("updateTime", s(w, "createTime"));
            items.add(v);
        }
        return list(items);
    }

    private JsonObject bind(JsonObject me, Req r) {
        if (r.q("account").isEmpty()) throw fail("E006001", "请填入支付宝账号");
        if (r.q("name").isEmpty()) throw fail("E006001", "请填写真实姓名");
        in(me).addProperty("account", r.q("account"));
        in(me).addProperty("accountName", r.q("name"));
        return one(null);
    }

    private JsonObject withdraw(JsonObject me, Req r) {
        JsonObject w = db.getAsJsonObject("config").getAsJsonObject("wallet");
        double amount = num(r.q("amount")), balance = d(in(me), "balance");
        if (i(w, "isOpen") != 1) throw fail("E006002", s(w, "tipDesc"));
        if (s(in(me), "account").isEmpty()) throw fail("E006002", "请先绑定支付宝账号");
        if (!(amount > 0)) throw fail("E006002", "请填写正确的提现金额");
        if (amount > balance + 1e-9) throw fail("E006002", "您的提现金额大于账户余额");
        if (amount < d(w, "withdrawMinAmount")) throw fail("E006002", "最低提现金额为" + money(d(w, "withdrawMinAmount")) + "元");
        in(me).addProperty("balance", Math.round((balance - amount) * 100) / 100.0);
        ledger(me, -amount, "提现申请", "");
        JsonObject log = new JsonObject();
        log.addProperty("driverId", s(me, "id"));
        log.addProperty("driver_id", i(me, "id"));
        log.addProperty("apply_amount", amount);
        log.addProperty("apply_status", 0);
        log.addProperty("apply_status_name", "审核中");
        log.addProperty("account", s(in(me), "account"));
        log.addProperty("account_name", s(in(me), "accountName"));
        log.addProperty("mobilephone", s(me, "driverPhone"));
        log.addProperty("withdraw_time", now());
        log.addProperty("createTime", now());
        a("withdrawals").add(log);
        return one(null);
    }

    private void ledger(JsonObject me, double amount, String name, String orderNo) {
        JsonObject e = new JsonObject();
        e.addProperty("driverId", s(me, "id"));
        e.addProperty("amount", amount);
        e.addProperty("statusName", name);
        e.addProperty("orderNo", orderNo);
        e.addProperty("createTime", now());
        a("walletEntries").add(e);
    }

    // ---------------------------------------------------------------- vehicles

    private JsonObject cars(JsonObject me) {
        JsonArray items = new JsonArray();
        for (JsonElement c : arr(in(me), "cars")) items.add(pick(c.getAsJsonObject(), "plateNo"));
        return list(items);
    }

    private JsonObject car(JsonObject me, Req r) {
        for (JsonElement c : arr(in(me), "cars")) if (s(c.getAsJsonObject(), "plateNo").equals(r.q("plateNo"))) return c.getAsJsonObject();
        throw fail("E007001", "车辆不存在");
    }

    private JsonObject carServices(JsonObject me, Req r) {
        JsonArray on = arr(car(me, r), "services"), items = new JsonArray();
        for (JsonObject sc : objects("serviceContents")) {
            JsonObject v = sc.deepCopy();
            v.addProperty("checked", on.contains(sc.get("id")));
            items.add(v);
        }
        return list(items);
    }

    private JsonObject saveCarServices(JsonObject me, Req r) {
        JsonObject c = car(me, r);
        JsonArray on = new JsonArray();
        for (String id : csv(r.q("serviceContentIds"))) {
            JsonElement known = null;
            for (JsonObject sc : objects("serviceContents")) if (s(sc, "id").equals(id)) known = sc.get("id");
            if (known == null) throw fail("E007001", "服务项目不存在");
            on.add(known);
        }
        c.add("services", on);
        return one(null);
    }

    // ---------------------------------------------------------------- order state helpers

    private void status(JsonObject o, String orderStatus, String caseStatus) {
        JsonObject names = db.getAsJsonObject("config").getAsJsonObject("statusNames");
        o.addProperty("orderStatus", orderStatus);
        o.addProperty("orderStatusName", s(names.getAsJsonObject("order"), orderStatus));
        o.addProperty("caseStatus", caseStatus);
        o.addProperty("caseStatusName", s(names.getAsJsonObject("case"), caseStatus));
    }

    private boolean survey(JsonObject o) {
        return "3".equals(s(o, "serviceTypeId"));
    }

    /** After any photo change: recompute fileUploadStatus, move survey steps, close or reopen the order. */
    private void photosChanged(JsonObject o) {
        boolean ok = false;
        JsonObject t = template(o);
        if (t != null && ("1".equals(s(o, "uniwayFalg")) || survey(o))) {
            ok = true;
            for (JsonElement e : t.getAsJsonArray("list")) {
                boolean has = i(e.getAsJsonObject(), "is_required") != 1;
                for (JsonObject img : images(o)) has |= i(img, "itemId") == i(e.getAsJsonObject(), "id") && i(img, "checkResult") != 2;
                ok &= has;
            }
        } else {
            for (JsonObject img : images(o)) ok |= i(img, "checkResult") != 2;
        }
        o.addProperty("fileUploadStatus", ok ? "1" : "0");
        String st = s(o, "orderStatus");
        if (survey(o)) {
            String step = s(in(o), "statusStep");
            if (!rejected(o).isEmpty() && ("3".equals(step) || "4".equals(step))) {
                in(o).addProperty("statusStep", "3");
                if ("5".equals(st)) status(o, "2", s(o, "caseStatus"));
            } else if ("3".equals(step) || "4".equals(step)) {
                in(o).addProperty("statusStep", "4");
                finish(o);
            }
        } else if ("5".equals(st) && !ok) {
            status(o, "3", s(o, "caseStatus"));
        } else {
            close(o);
        }
    }

    private void close(JsonObject o) {
        boolean voice = i(o, "voiceIsNecessary") == 0 || i(o, "voiceUploadFlg") == 1;
        if ("3".equals(s(o, "orderStatus")) && "1".equals(s(o, "fileUploadStatus")) && i(o, "payStatus") == 3 && voice) finish(o);
    }

    /** 已结单: the driver is paid the order's award once. */
    private void finish(JsonObject o) {
        if (survey(o)) {
            o.addProperty("fileUploadStatus", "1");
            o.addProperty("payStatus", 3);
            if (s(in(o), "signedAt").isEmpty()) in(o).addProperty("signedAt", now());
        }
        status(o, "5", s(o, "caseStatus"));
        if (in(o).has("credited")) return;
        in(o).addProperty("credited", true);
        JsonObject me = driver(s(in(o), "driverId"));
        double award = d(in(o), "award");
        if (me == null || award <= 0) return;
        in(me).addProperty("balance", Math.round((d(in(me), "balance") + award) * 100) / 100.0);
        ledger(me, award, "订单收入", s(o, "orderNo"));
    }

    private void touch(JsonObject o) {
        o.addProperty("updateTime", now());
    }

    private void log(JsonObject o, String kind, String text) {
        JsonObject e = new JsonObject();
        e.addProperty("kind", kind);
        e.addProperty("text", text);
        e.addProperty("time", now());
        arr(in(o), "log").add(e);
    }

    private JsonObject view(JsonObject o) {
        JsonObject v = bare(o);
        String from = s(in(o), "acceptedAt"), to = s(in(o), "signedAt");
        if (!from.isEmpty()) v.addProperty("orderTime", String.valueOf((millis(to.isEmpty() ? now() : to) - millis(from)) / 1000));
        return v;
    }

    private JsonObject template(JsonObject o) {
        JsonObject all = db.getAsJsonObject("photoTemplates");
        return all.has(s(o, "serviceTypeId")) ? all.getAsJsonObject(s(o, "serviceTypeId")) : null;
    }

    private List<JsonObject> images(JsonObject o) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(in(o), "images")) out.add(e.getAsJsonObject());
        return out;
    }

    private List<JsonObject> rejected(JsonObject o) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject img : images(o)) if (i(img, "checkResult") == 2) out.add(img);
        return out;
    }

    private JsonObject group(JsonObject o, List<JsonObject> imgs) {
        JsonObject t = template(o), g = new JsonObject();
        g.addProperty("image_type_id", t == null ? "0" : s(t, "image_type_id"));
        g.addProperty("image_type_name", t == null ? "照片" : s(t, "image_type_name"));
        g.addProperty("case_status", "0");
        g.addProperty("is_skip", "1");
        JsonArray list = new JsonArray();
        for (JsonObject img : imgs) list.add(imageView(o, img));
        g.add("list", list);
        return g;
    }

    private JsonObject imageView(JsonObject o, JsonObject img) {
        JsonObject t = template(o), it = null;
        if (t != null) for (JsonElement e : t.getAsJsonArray("list")) if (i(e.getAsJsonObject(), "id") == i(img, "itemId")) it = e.getAsJsonObject();
        JsonObject v = new JsonObject();
        v.addProperty("id", i(img, "objectId"));
        v.addProperty("object_id", i(img, "objectId"));
        v.addProperty("item_id", i(img, "itemId"));
        v.addProperty("image_item_name", it == null ? "其他照片" : s(it, "image_item_name"));
        v.addProperty("image_item_desc", it == null ? "" : s(it, "image_item_desc"));
        v.addProperty("image_item_icon", it == null ? "" : s(it, "image_item_icon"));
        v.addProperty("image_type_id", t == null ? "0" : s(t, "image_type_id"));
        v.addProperty("image_type_name", t == null ? "照片" : s(t, "image_type_name"));
        v.addProperty("imageurl", s(img, "url"));
        v.addProperty("check_result", i(img, "checkResult"));
        v.addProperty("check_result_name", CHECK_NAMES[i(img, "checkResult")]);
        v.addProperty("fail_reason_name", s(img, "failReason"));
        v.addProperty("fail_reason", s(img, "failReason"));
        v.addProperty("remark", s(img, "remark"));
        v.addProperty("case_status", 0);
        v.addProperty("is_skip", 1);
        return v;
    }

    // ---------------------------------------------------------------- admin and pages

    /** Sets an uploaded photo's review result: 1 passes it, 2 rejects it with a reason. */
    synchronized JsonObject review(Map<String, String> q) {
        JsonObject img = null, o = null;
        for (JsonObject x : objects("orders")) {
            for (JsonObject p : images(x)) {
                boolean hit = q.containsKey("objectId") ? s(p, "objectId").equals(q.get("objectId"))
                        : s(x, "orderNo").equals(q.get("orderNo")) && (!q.containsKey("itemId") || s(p, "itemId").equals(q.get("itemId")));
                if (hit) {
                    img = p;
                    o = x;
                }
            }
        }
        String result = String.valueOf(q.get("result"));
        if (img == null) throw fail("E009001", "no such photo");
        if (!result.matches("[12]")) throw fail("E009001", "result must be 1 (pass) or 2 (reject)");
        img.addProperty("checkResult", Integer.parseInt(result));
        String reason = q.containsKey("reason") ? q.get("reason") : "照片不清晰，请重新拍摄";
        if ("2".equals(result)) img.addProperty("failReason", reason);
        else img.remove("failReason");
        photosChanged(o);
        touch(o);
        return imageView(o, img);
    }

    /** Changes global settings, as the operator's console would (e.g. driverVoiceSwitch 1 turns background recording on). */
    synchronized JsonObject global(Map<String, String> q) {
        JsonObject g = db.getAsJsonObject("global");
        for (Map.Entry<String, String> e : q.entrySet()) g.addProperty(e.getKey(), e.getValue());
        return g;
    }

    /** The code last sent for an order's arrival (orderNo) or for a password reset (username). */
    synchronized String code(Map<String, String> q) {
        JsonObject x = q.containsKey("orderNo") ? order(q.get("orderNo")) : byUsername(String.valueOf(q.get("username")));
        String code = x == null ? "" : s(in(x), q.containsKey("orderNo") ? "arrivalCode" : "resetCode");
        if (code.isEmpty()) throw fail("E009001", "no code");
        return code;
    }

    /** An order as the server holds it: its fields, photos, step log and the calls made about it. */
    synchronized JsonObject orderState(String orderNo) {
        JsonObject o = order(orderNo);
        if (o == null) throw fail("E009001", "no such order");
        JsonObject v = view(o);
        v.add("images", arr(in(o), "images").deepCopy());
        v.add("log", arr(in(o), "log").deepCopy());
        JsonArray mine = new JsonArray();
        for (JsonElement e : a("calls")) if (orderNo.equals(s(e.getAsJsonObject(), "orderNo"))) mine.add(e);
        v.add("calls", mine);
        return v;
    }

    /** A new release that the version check offers from now on: versionCode, and mustUpgrade=true when forced. */
    synchronized JsonObject newVersion(Map<String, String> q) {
        JsonObject v = db.getAsJsonObject("version");
        for (Map.Entry<String, String> e : q.entrySet()) v.addProperty(e.getKey(), e.getValue());
        return v;
    }

    /** A new offer made from the seed's waiting order of that service type: receiveType 1 (to username, else the first driver) or 2; a cash order with estimateBalanceAmount. */
    synchronized JsonObject newOffer(Map<String, String> q) {
        JsonObject from = null;
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject x = e.getAsJsonObject();
            if (from == null && s(x, "serviceTypeId").equals(q.get("serviceTypeId")) && s(x, "orderStatus").matches("[17]")) from = x;
        }
        if (from == null) throw fail("E009001", "no waiting seed order of serviceTypeId " + q.get("serviceTypeId"));
        JsonObject o = from.deepCopy(), x = new JsonObject();
        for (String k : new String[]{"fee", "award", "expectedDrive", "isLighter"}) if (in(from).has(k)) x.add(k, in(from).get(k));
        o.add("_", x);
        String stamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++seq);
        o.addProperty("id", "ZD" + stamp);
        o.addProperty("orderNo", "ZD" + stamp);
        o.addProperty("caseNo", "AN" + stamp);
        o.addProperty("caseTime", now());
        if (q.containsKey("estimateBalanceAmount")) o.addProperty("estimateBalanceAmount", q.get("estimateBalanceAmount"));
        String type = q.containsKey("receiveType") ? q.get("receiveType") : s(from, "receiveType");
        o.addProperty("receiveType", type);
        o.addProperty("receiveTypeName", "1".equals(type) ? "指派" : "抢单");
        if ("1".equals(type)) {
            JsonObject d = q.containsKey("username") ? byUsername(q.get("username")) : objects("drivers").get(0);
            if (d == null) throw fail("E009001", "no such driver");
            x.addProperty("assignedTo", s(d, "id"));
        }
        status(o, "1".equals(type) ? "7" : "1", "");
        // Any other parameter sets that field of the order (flags, remarkList, destination...).
        for (Map.Entry<String, String> e : q.entrySet()) {
            if (!e.getKey().matches("serviceTypeId|receiveType|username|taken")) o.add(e.getKey(), e.getValue().matches("[\\[{].*") ? new JsonParser().parse(e.getValue()) : new JsonPrimitive(e.getValue()));
        }
        // taken=1: the dispatcher hands it to the driver at once; it waits in his task list for his promised arrival time.
        if ("1".equals(q.get("taken")) && "1".equals(type)) {
            x.addProperty("driverId", s(x, "assignedTo"));
            x.addProperty("acceptedAt", now());
            status(o, "2", "1");
            o.addProperty("payStatus", 0);
            o.addProperty("fileUploadStatus", "0");
        }
        a("orders").add(o);
        touch(o);
        return view(o);
    }

    synchronized JsonObject driverById(String id) {
        JsonObject d = driver(id);
        if (d == null) throw fail("E009001", "no such driver");
        JsonObject v = loginBean(d, "");
        v.addProperty("lotteryCount", i(in(d), "lotteryCount"));
        return v;
    }

    /** One draw on the red-bag page: takes a chance and credits a red bag of 1 to 10 yuan to the balance. */
    synchronized JsonObject draw(String id) {
        JsonObject d = driver(id);
        if (d == null || i(in(d), "lotteryCount") <= 0) throw fail("E006003", "没有抽奖机会了");
        double amount = (100 + random.nextInt(901)) / 100.0;
        in(d).addProperty("lotteryCount", i(in(d), "lotteryCount") - 1);
        in(d).addProperty("balance", Math.round((d(in(d), "balance") + amount) * 100) / 100.0);
        ledger(d, amount, "红包奖励", "");
        JsonObject item = new JsonObject();
        item.addProperty("amount", amount);
        return one(item);
    }

    /** A driver's record as the server keeps it (balance, bound account, read messages, cars), with the feedback and withdrawals sent. */
    synchronized JsonObject driverState(Map<String, String> q) {
        JsonObject d = byUsername(String.valueOf(q.get("username")));
        if (d == null) throw fail("E009001", "no such driver");
        JsonObject v = d.deepCopy();
        in(v).remove("password");
        v.add("feedback", entries(d, "feedback"));
        v.add("withdrawals", entries(d, "withdrawals"));
        return v;
    }

    synchronized double amountDue(String orderNo) {
        JsonObject o = order(orderNo);
        if (o == null) throw fail(GONE, "订单不存在");
        return i(o, "payStatus") == 3 ? 0 : fee(o);
    }

    synchronized byte[] file(String name) {
        return files.get(name);
    }

    private String store(String prefix, Part p) {
        String name = (++seq) + "-" + (prefix + "-" + (p.filename == null ? "file" : p.filename)).replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, p.data);
        return "/files/" + name;
    }

    // ---------------------------------------------------------------- lookups and JSON helpers

    private JsonObject byUsername(String username) {
        for (JsonObject d : objects("drivers")) if (s(in(d), "username").equals(username)) return d;
        return null;
    }

    private JsonObject driver(String id) {
        for (JsonObject d : objects("drivers")) if (s(d, "id").equals(id)) return d;
        return null;
    }

    private JsonObject order(String orderNo) {
        for (JsonObject o : objects("orders")) if (s(o, "orderNo").equals(orderNo)) return o;
        return null;
    }

    private boolean isMine(JsonObject o, JsonObject me) {
        return s(in(o), "driverId").equals(s(me, "id"));
    }

    private JsonObject mine(JsonObject me, Req r) {
        JsonObject o = order(r.q("orderNo"));
        if (o == null || !isMine(o, me)) throw fail(GONE, "订单已失效");
        return o;
    }

    private JsonObject shop(String id) {
        for (JsonObject sh : objects("shops")) if (s(sh, "object_id").equals(id)) return sh;
        throw fail("E007001", "店铺不存在");
    }

    private JsonArray entries(JsonObject me, String k) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject e : objects(k)) if (s(e, "driverId").equals(s(me, "id"))) mine.add(e);
        mine.sort((x, y) -> s(y, "createTime").compareTo(s(x, "createTime")));
        JsonArray out = new JsonArray();
        for (JsonObject e : mine) out.add(e);
        return out;
    }

    private JsonArray a(String k) {
        return db.getAsJsonArray(k);
    }

    private List<JsonObject> objects(String k) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a(k)) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonObject one(JsonElement item) {
        JsonObject res = envelope(OK, "");
        if (item != null) res.add("item", item);
        return res;
    }

    static JsonObject list(JsonArray items) {
        JsonObject res = envelope(OK, "");
        res.add("items", items);
        res.addProperty("updateTime", now());
        res.addProperty("totalPage", 1);
        return res;
    }

    private static JsonObject page(JsonArray all, Req r, int size) {
        int n = Math.max(1, (int) num(r.q("pageSize").isEmpty() ? String.valueOf(size) : r.q("pageSize")));
        int p = Math.max(1, (int) num(r.q("currentPage").isEmpty() ? "1" : r.q("currentPage")));
        JsonArray items = new JsonArray();
        for (int k = (p - 1) * n; k < Math.min(p * n, all.size()); k++) items.add(all.get(k).deepCopy());
        JsonObject res = list(items);
        res.addProperty("totalPage", (all.size() + n - 1) / n);
        return res;
    }

    static JsonObject envelope(String code, String message) {
        JsonObject res = new JsonObject();
        res.addProperty("code", code);
        res.addProperty("message", message);
        return res;
    }

    static Fail fail(String code, String message) {
        return new Fail(code, message, null);
    }

    private static JsonObject in(JsonObject o) {
        if (!o.has("_")) o.add("_", new JsonObject());
        return o.getAsJsonObject("_");
    }

    private static JsonObject bare(JsonObject o) {
        JsonObject v = o.deepCopy();
        v.remove("_");
        return v;
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject v = new JsonObject();
        for (String k : keys) if (o.has(k)) v.add(k, o.get(k).deepCopy());
        return v;
    }

    private static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k)) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static double d(JsonObject o, String k) {
        return num(s(o, k));
    }

    private static int i(JsonObject o, String k) {
        return (int) num(s(o, k));
    }

    private static double num(String v) {
        try {
            return v == null || v.trim().isEmpty() ? 0 : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static List<String> csv(String v) {
        List<String> out = new ArrayList<>();
        for (Iterator<String> it = Arrays.asList(v.split(",")).iterator(); it.hasNext(); ) {
            String x = it.next().trim();
            if (!x.isEmpty()) out.add(x);
        }
        return out;
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private String digits(int n) {
        StringBuilder b = new StringBuilder();
        while (b.length() < n) b.append(random.nextInt(10));
        return b.toString();
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    static String now() {
        return fmt(System.currentTimeMillis());
    }

    private static String fmt(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return System.currentTimeMillis();
        }
    }
}
