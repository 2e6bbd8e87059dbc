/*
 * Answers each endpoint from the in-memory state: call() always stamps restime, then sets respcode
 * "000" with any data, or takes the code, message and optional data of a thrown Fail, so checks
 * abort by throwing. Unknown endpoints give "404". A login needs a six-digit SMS code, valid for
 * five minutes and spent on use by zeroing its expiry. A login creates a random 128-bit hex
 * trd_code that maps to a member_id, and later calls must send both. Lists come ten per page.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the backend's endpoint logic: the answers of the *.php files named in UrlInterface,
 * kept in memory for the server's run (accounts, sessions, SMS codes, follows, messages, sign-ups,
 * profiles, feedback) and seeded from backend/data.json. Callers hold the lock on this object.
 */
final class BackendApi {

    static final Set<String> ENDPOINTS = new HashSet<>(Arrays.asList("first_industry.php", "banner.php", "first_brand_list.php",
            "classify_banner.php", "brand_list.php", "hot_brand_list.php", "industry_list.php", "findList.php", "getArticleList.php",
            "getArticleById.php", "monthlyChoiceList.php", "first_exhibition_adv.php", "brandInfor.php", "TCityList.php", "app_version.php",
            "sendSMS.php", "QuickLogin.php", "MemberInfor.php", "EditMemberInfor.php", "EditImg.php", "QRCode.php", "Logout.php",
            "FindBack.php", "addMessage.php", "like.php", "likeList.php", "register.php", "Exhibitors.php", "ExhibitionList.php"));
    private static final int PAGE_SIZE = 10;
    private static final long CODE_LIFETIME_MS = 5 * 60 * 1000;

    private final BackendServer server;
    private final JsonObject seed;
    private final Map<String, JsonObject> industries = new LinkedHashMap<>();
    private final Map<String, JsonObject> brands = new LinkedHashMap<>();
    private final Map<String, JsonObject> articles = new LinkedHashMap<>();
    private final Map<String, JsonObject> exhibitions = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();

    final List<JsonObject> members = new ArrayList<>();
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, String[]> smsCodes = new HashMap<>();
    final Map<String, List<String>> follows = new LinkedHashMap<>();
    final List<JsonObject> messages = new ArrayList<>();
    final List<JsonObject> signUps = new ArrayList<>();
    final Map<String, JsonObject> profiles = new LinkedHashMap<>();
    final List<JsonObject> feedback = new ArrayList<>();

    BackendApi(BackendServer server, JsonObject seed) {
        this.server = server;
        this.seed = seed;
        for (JsonElement p : seed.getAsJsonArray("industries")) {
            industries.put(s(p.getAsJsonObject(), "hy_id"), p.getAsJsonObject());
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("children")) {
                c.getAsJsonObject().addProperty("sid", s(p.getAsJsonObject(), "hy_id"));
                industries.put(s(c.getAsJsonObject(), "hy_id"), c.getAsJsonObject());
            }
        }
        index("brands", brands);
        index("articles", articles);
        index("exhibitions", exhibitions);
    }

    private void index(String key, Map<String, JsonObject> map) {
        for (JsonElement e : seed.getAsJsonArray(key)) {
            map.put(s(e.getAsJsonObject(), "jump_id"), e.getAsJsonObject());
        }
    }

    /** An error answer: respcode and resmsg. */
    private static final class Fail extends RuntimeException {
        final String code;
        final JsonElement data;

        Fail(String code, String msg, JsonElement data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    private static Fail fail(String code, String msg) {
        return new Fail(code, msg, null);
    }

    JsonObject call(String endpoint, Map<String, String> p, Map<String, byte[]> files, Map<String, String> fileNames) {
        JsonObject answer = new JsonObject();
        answer.addProperty("restime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        try {
            JsonElement data = answer(endpoint, p, files, fileNames);
            answer.addProperty("respcode", "000");
            answer.addProperty("resmsg", "成功");
            if (data != null) {
                answer.add("data", data);
            }
        } catch (Fail f) {
            answer.addProperty("respcode", f.code);
            answer.addProperty("resmsg", f.getMessage());
            if (f.data != null) {
                answer.add("data", f.data);
            }
        }
        return answer;
    }

    private JsonElement answer(String endpoint, Map<String, String> p, Map<String, byte[]> files, Map<String, String> fileNames) {
        switch (endpoint) {
            // ---------- content ----------
            case "first_industry.php": {
                JsonArray list = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("industries")) {
                    list.add(industry(e.getAsJsonObject(), false));
                }
                return list;
            }
            case "banner.php": {
                String type = need(p, "type", "type");
                if (!type.equals("1") && !type.equals("3")) {
                    throw fail("001", "参数错误");
                }
                return withPictures(seed.getAsJsonArray(type.equals("1") ? "banner" : "hot"));
            }
            case "first_brand_list.php": {
                JsonArray list = new JsonArray();
                for (JsonElement e : page(seed.getAsJsonArray("recommend"), p)) {
                    JsonObject item = e.getAsJsonObject();
                    JsonObject out = "0".equals(s(item, "type")) ? card(brands.get(s(item, "jump_id"))) : withPictures(item).getAsJsonObject();
                    out.addProperty("type", s(item, "type"));
                    if (!out.has("img")) {
                        out.add("img", new JsonArray());
                    }
                    list.add(out);
                }
                return list;
            }
            case "classify_banner.php": {
                JsonObject parent = industries.get(need(p, "hy_id", "行业"));
                if (parent == null || parent.has("sid")) {
                    throw fail("004", "行业不存在");
                }
                JsonArray hyList = new JsonArray();
                for (JsonElement c : parent.getAsJsonArray("children")) {
                    hyList.add(industry(c.getAsJsonObject(), true));
                }
                JsonArray list = new JsonArray();
                for (JsonObject b : brands.values()) {
                    if (s(parent, "hy_id").equals(s(industries.get(s(b, "industry")), "sid"))) {
                        list.add(o("jump_id", s(b, "jump_id"), "brand_name", s(b, "brand_name"), "logo", BackendServer.pictureUrl(s(b, "logo")), "type", "1"));
                    }
                }
                return o("banner", withPictures(parent.getAsJsonArray("banner")), "hy_list", hyList, "list", list);
            }
            case "brand_list.php": {
                String key = s(p, "keyword").trim();
                String parent = s(p, "parent_industry");
                String child = s(p, "child_industry");
                String money = s(p, "money");
                JsonArray found = new JsonArray();
                for (JsonObject b : brands.values()) {
                    JsonObject ind = industries.get(s(b, "industry"));
                    String text = s(b, "brand_name") + s(b, "main_products") + s(ind, "sname") + s(industries.get(s(ind, "sid")), "sname");
                    if ((key.isEmpty() || text.contains(key)) && (parent.isEmpty() || parent.equals(s(ind, "sid")))
                            && (child.isEmpty() || child.equals(s(b, "industry"))) && (money.isEmpty() || money.equals(s(b, "money")))) {
                        found.add(card(b));
                    }
                }
                JsonArray list = page(found, p);
                if (list.size() == 0) {
                    throw new Fail("005", "暂无更多数据", list);
                }
                return list;
            }
            case "hot_brand_list.php": {
                JsonArray list = new JsonArray();
                for (JsonElement id : seed.getAsJsonArray("hot_brands")) {
                    JsonObject b = brands.get(id.getAsString());
                    list.add(o("brand_name", s(b, "brand_name"), "jump_id", s(b, "jump_id")));
                }
                return list;
            }
            case "industry_list.php": {
                JsonArray list = new JsonArray();
                if ("1".equals(s(p, "pid"))) {
                    for (JsonElement e : seed.getAsJsonArray("industries")) {
                        list.add(o("hy_id", s(e.getAsJsonObject(), "hy_id"), "sid", "0", "sname", s(e.getAsJsonObject(), "sname")));
                    }
                    return list;
                }
                JsonObject parent = industries.get(need(p, "sid", "行业"));
                if (parent == null || parent.has("sid")) {
                    throw fail("004", "行业不存在");
                }
                for (JsonElement c : parent.getAsJsonArray("children")) {
                    JsonObject child = c.getAsJsonObject();
                    list.add(o("hy_id", s(child, "hy_id"), "sid", s(child, "sid"), "sname", s(child, "sname")));
                }
                return list;
            }
            case "findList.php":
                return withPictures(seed.getAsJsonArray("find"));
            case "getArticleList.php": {
                String type = s(p, "type");
                JsonArray found = new JsonArray();
                for (JsonObject a : articles.values()) {
                    if (type.isEmpty() || type.equals(s(a, "type"))) {
                        found.add(o("jump_id", s(a, "jump_id"), "title", s(a, "title"), "sub_title", s(a, "sub_title"),
                                "img", BackendServer.pictureUrl(s(a, "img")), "date", s(a, "date"), "view", s(a, "view")));
                    }
                }
                return page(found, p);
            }
            case "getArticleById.php": {
                JsonObject member = optionalMember(p);
                String id = need(p, "jump_id", "内容");
                boolean exhibition = "1".equals(s(p, "type"));
                JsonObject item = (exhibition ? exhibitions : articles).get(id);
                if (item == null) {
                    throw fail("004", exhibition ? "展会不存在" : "文章不存在");
                }
                item.addProperty("view", item.get("view").getAsInt() + 1);
                String entry = "";
                if (exhibition) {
                    entry = member != null && signUp(s(member, "member_id"), id) != null ? "1" : "1".equals(s(item, "status")) ? "0" : "2";
                }
                return o("title", s(item, "title"), "thumbnail", BackendServer.pictureUrl(s(item, "img")), "date", exhibition ? s(item, "date_str") : s(item, "date"),
                        "view", s(item, "view"), "content", s(item, "content"), "tel", s(item, "tel"), "entry_record", entry);
            }
            case "monthlyChoiceList.php":
                return page(cards(seed.getAsJsonArray("monthly_choice")), p);
            case "first_exhibition_adv.php": {
                JsonArray list = new JsonArray();
                for (JsonObject e : exhibitions.values()) {
                    list.add(o("jump_id", s(e, "jump_id"), "title", s(e, "date_str"), "sub_title", s(e, "address"), "img", BackendServer.pictureUrl(s(e, "img"))));
                }
                return list;
            }
            case "brandInfor.php": {
                JsonObject member = optionalMember(p);
                JsonObject b = brands.get(need(p, "jump_id", "项目"));
                if (b == null) {
                    throw fail("004", "项目不存在");
                }
                b.addProperty("view", b.get("view").getAsInt() + 1);
                return detail(b, member != null && followed(s(member, "member_id")).contains(s(b, "jump_id")));
            }
            case "TCityList.php": {
                String id = need(p, "city_id", "城市");
                JsonArray from = null;
                if (id.equals("0")) {
                    from = seed.getAsJsonArray("cities");
                }
                for (JsonElement e : seed.getAsJsonArray("cities")) {
                    if (id.equals(s(e.getAsJsonObject(), "city_id"))) {
                        from = e.getAsJsonObject().getAsJsonArray("children");
                    }
                }
                if (from == null) {
                    throw fail("004", "城市不存在");
                }
                JsonArray list = new JsonArray();
                for (JsonElement e : from) {
                    list.add(o("city_id", s(e.getAsJsonObject(), "city_id"), "city_name", s(e.getAsJsonObject(), "city_name")));
                }
                return list;
            }
            case "app_version.php": {
                JsonObject v = seed.getAsJsonObject("app_version");
                return o("version", s(v, "version"), "content", s(v, "content"), "url", BackendServer.downloadUrl(s(v, "file")));
            }

            // ---------- user ----------
            case "sendSMS.php": {
                String mobile = mobile(p);
                need(p, "session_id", "安全验证");
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_LIFETIME_MS)});
                System.out.println("[短信] " + mobile + " 验证码 " + code);
                return null;
            }
            case "QuickLogin.php": {
                String mobile = mobile(p);
                checkCode(mobile, need(p, "code", "验证码"));
                JsonObject member = memberByMobile(mobile, "");
                return list(o("member_id", s(member, "member_id"), "trd_code", newSession(member)));
            }
            case "MemberInfor.php": {
                JsonObject m = member(p);
                return o("gender", s(m, "gender"), "logo", s(m, "logo"), "nickname", s(m, "nickname"), "mobile_num", s(m, "mobile_num"), "QRCode_url", s(m, "QRCode_url"));
            }
            case "EditMemberInfor.php": {
                JsonObject m = member(p);
                String nickname = s(p, "nickname").trim();
                String gender = s(p, "gender");
                if (nickname.isEmpty() && gender.isEmpty()) {
                    throw fail("001", "请填写昵称或性别");
                }
                if (!gender.isEmpty() && !gender.equals("1") && !gender.equals("2")) {
                    throw fail("001", "性别错误");
                }
                if (!nickname.isEmpty()) {
                    m.addProperty("nickname", nickname);
                }
                if (!gender.isEmpty()) {
                    m.addProperty("gender", gender);
                }
                return null;
            }
            case "EditImg.php": {
                JsonObject m = member(p);
                if (files.get("imgFile") == null || files.get("imgFile").length == 0) {
                    throw fail("001", "请选择图片");
                }
                m.addProperty("logo", server.storeUpload(files.get("imgFile"), fileNames.get("imgFile")));
                return null;
            }
            case "QRCode.php": {
                JsonObject m = member(p);
                String url = s(m, "QRCode_url");
                return o("url", url, "is_ew", url.isEmpty() ? "0" : "1");
            }
            case "Logout.php":
                member(p);
                sessions.remove(s(p, "trd_code"));
                return null;
            case "FindBack.php": {
                JsonObject m = member(p);
                JsonObject f = o("member_id", s(m, "member_id"), "content", need(p, "content", "反馈内容"), "contact_infor", need(p, "contact_infor", "联系方式"),
                        "type", s(p, "type"), "phone_model", s(p, "phone_model"), "app_version", s(p, "app_version"));
                JsonArray imgs = new JsonArray();
                for (int i = 0; i < 3; i++) {
                    if (files.get("imgFile" + i) != null) {
                        imgs.add(server.storeUpload(files.get("imgFile" + i), fileNames.get("imgFile" + i)));
                    }
                }
                f.add("img", imgs);
                feedback.add(f);
                return null;
            }

            // ---------- actions ----------
            case "addMessage.php": {
                String nickname = need(p, "nickname", "姓名");
                String gender = need(p, "gender", "性别");
                String mobile = mobile(p);
                JsonObject b = brands.get(need(p, "jump_id", "项目"));
                if (b == null) {
                    throw fail("004", "项目不存在");
                }
                String content = need(p, "content", "留言内容");
                JsonObject login = login(p, mobile, nickname, gender);
                for (JsonObject msg : messages) {
                    if (s(msg, "member_id").equals(s(login, "member_id")) && s(msg, "jump_id").equals(s(b, "jump_id"))) {
                        throw new Fail("015", "您已咨询过该项目，请耐心等待回复", list(login));
                    }
                }
                messages.add(o("member_id", s(login, "member_id"), "jump_id", s(b, "jump_id"), "mobile", mobile, "nickname", nickname,
                        "gender", gender, "content", content, "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
                return list(login);
            }
            case "like.php": {
                JsonObject m = member(p);
                JsonObject b = brands.get(need(p, "jump_id", "项目"));
                if (b == null) {
                    throw fail("004", "项目不存在");
                }
                String status = need(p, "status", "状态");
                List<String> list = followed(s(m, "member_id"));
                list.remove(s(b, "jump_id"));
                if (status.equals("1")) {
                    list.add(0, s(b, "jump_id"));
                } else if (!status.equals("2")) {
                    throw fail("001", "状态错误");
                }
                return null;
            }
            case "likeList.php": {
                JsonArray ids = new JsonArray();
                for (String id : followed(s(member(p), "member_id"))) {
                    ids.add(id);
                }
                return page(cards(ids), p);
            }
            case "register.php": {
                String mobile = mobile(p);
                String nickname = need(p, "nickname", "姓名");
                String gender = need(p, "gender", "性别");
                String money = need(p, "money", "投资金额");
                JsonObject industry = industries.get(need(p, "child_industry", "行业"));
                String province = need(p, "province_id", "地址");
                String city = need(p, "city_id", "地址");
                String place = place(province, city);
                if (industry == null || place == null) {
                    throw fail("004", industry == null ? "行业不存在" : "地址不存在");
                }
                JsonObject login = login(p, mobile, nickname, gender);
                String id = s(login, "member_id");
                profiles.put(id, o("member_id", id, "mobile", mobile, "nickname", nickname, "gender", gender, "money", money,
                        "child_industry", s(industry, "hy_id"), "industry_name", s(industry, "sname"), "province_id", province, "city_id", city,
                        "area_id", s(p, "area_id"), "address", place));
                String qr = server.storeQr("qr_" + id + "_" + profiles.size() + "_" + random.nextInt(100000) + ".png",
                        "EXPO-PASS|" + id + "|" + nickname + "|" + mobile + "|" + s(industry, "sname") + "|" + place);
                memberById(id).addProperty("QRCode_url", qr);
                login.addProperty("QRCode_url", qr);
                return list(login);
            }
            case "Exhibitors.php": {
                JsonObject e = exhibitions.get(need(p, "jump_id", "展会"));
                if (e == null) {
                    throw fail("004", "展会不存在");
                }
                String nickname = need(p, "nickname", "姓名");
                String gender = need(p, "gender", "性别");
                String mobile = mobile(p);
                String type = need(p, "type", "报名类型");
                JsonObject entry = o("jump_id", s(e, "jump_id"), "type", type, "nickname", nickname, "gender", gender, "mobile", mobile);
                if (type.equals("2")) {
                    entry.addProperty("money", need(p, "money", "投资金额"));
                    entry.addProperty("child_industry", need(p, "child_industry", "行业"));
                    entry.addProperty("industry_name_str", s(p, "industry_name_str"));
                    if (!industries.containsKey(s(entry, "child_industry"))) {
                        throw fail("004", "行业不存在");
                    }
                } else if (type.equals("1")) {
                    entry.addProperty("company_name", need(p, "company_name", "公司名称"));
                } else {
                    throw fail("001", "报名类型错误");
                }
                if (!"1".equals(s(e, "status"))) {
                    throw fail("007", "该展会报名已结束");
                }
                JsonObject login = login(p, mobile, nickname, gender);
                if (signUp(s(login, "member_id"), s(e, "jump_id")) != null) {
                    throw new Fail("006", "您已报名该展会", list(login));
                }
                entry.addProperty("member_id", s(login, "member_id"));
                signUps.add(entry);
                return list(login);
            }
            case "ExhibitionList.php": {
                String id = s(member(p), "member_id");
                JsonArray list = new JsonArray();
                for (int i = signUps.size() - 1; i >= 0; i--) {
                    if (s(signUps.get(i), "member_id").equals(id)) {
                        JsonObject e = exhibitions.get(s(signUps.get(i), "jump_id"));
                        list.add(o("jump_id", s(e, "jump_id"), "sign", s(e, "status"), "title", s(e, "title"), "date_str", s(e, "date_str"), "address", s(e, "address")));
                    }
                }
                return page(list, p);
            }
            default:
                throw fail("404", "接口不存在");
        }
    }

    // ---------- accounts ----------

    private String mobile(Map<String, String> p) {
        String mobile = need(p, "mobile", "手机号").trim();
        if (!mobile.matches("1\\d{10}")) {
            throw fail("002", "手机号格式错误");
        }
        return mobile;
    }

    private void checkCode(String mobile, String code) {
        String[] c = smsCodes.get(mobile);
        if (c == null || !c[0].equals(code.trim())) {
            throw fail("003", "验证码错误");
        }
        if (System.currentTimeMillis() > Long.parseLong(c[1])) {
            throw fail("003", "验证码已过期，请重新获取");
        }
        smsCodes.put(mobile, new String[]{c[0], "0"});
    }

    /** The member of a live session; "008" when member_id/trd_code is not one. */
    private JsonObject member(Map<String, String> p) {
        String id = sessions.get(s(p, "trd_code"));
        if (id == null || !id.equals(s(p, "member_id"))) {
            throw fail("008", "登录已失效，请重新登录");
        }
        return memberById(id);
    }

    private JsonObject memberById(String id) {
        for (JsonObject m : members) {
            if (s(m, "member_id").equals(id)) {
                return m;
            }
        }
        throw fail("008", "登录已失效，请重新登录");
    }

    /** Null when no session is given, else as member(). */
    private JsonObject optionalMember(Map<String, String> p) {
        return s(p, "member_id").isEmpty() && s(p, "trd_code").isEmpty() ? null : member(p);
    }

    /** Finds or creates the member of a mobile. */
    private JsonObject memberByMobile(String mobile, String nickname) {
        for (JsonObject m : members) {
            if (s(m, "mobile_num").equals(mobile)) {
                return m;
            }
        }
        JsonObject m = o("member_id", String.valueOf(10000 + members.size() + 1), "mobile_num", mobile,
                "nickname", nickname.isEmpty() ? "用户" + mobile.substring(7) : nickname, "gender", "", "logo", "", "QRCode_url", "");
        members.add(m);
        return m;
    }

    /**
     * The forms that log the user in: the given session, or without one the member of the mobile
     * (SMS code checked) with a new session. Returns {member_id, trd_code}.
     */
    private JsonObject login(Map<String, String> p, String mobile, String nickname, String gender) {
        JsonObject m = optionalMember(p);
        String trdCode = s(p, "trd_code");
        if (m == null) {
            checkCode(mobile, need(p, "code", "验证码"));
            m = memberByMobile(mobile, nickname);
            trdCode = newSession(m);
        }
        if (s(m, "gender").isEmpty()) {
            m.addProperty("gender", gender);
        }
        return o("member_id", s(m, "member_id"), "trd_code", trdCode);
    }

    private String newSession(JsonObject member) {
        String code = String.format("%032x", new java.math.BigInteger(128, random));
        sessions.put(code, s(member, "member_id"));
        return code;
    }

    private static JsonArray list(JsonElement item) {
        JsonArray list = new JsonArray();
        list.add(item);
        return list;
    }

    private List<String> followed(String memberId) {
        List<String> list = follows.get(memberId);
        if (list == null) {
            list = new ArrayList<>();
            follows.put(memberId, list);
        }
        return list;
    }

    private JsonObject signUp(String memberId, String exhibitionId) {
        for (JsonObject entry : signUps) {
            if (s(entry, "member_id").equals(memberId) && s(entry, "jump_id").equals(exhibitionId)) {
                return entry;
            }
        }
        return null;
    }

    private String place(String provinceId, String cityId) {
        for (JsonElement e : seed.getAsJsonArray("cities")) {
            if (provinceId.equals(s(e.getAsJsonObject(), "city_id"))) {
                for (JsonElement c : e.getAsJsonObject().getAsJsonArray("children")) {
                    if (cityId.equals(s(c.getAsJsonObject(), "city_id"))) {
                        return s(e.getAsJsonObject(), "city_name") + s(c.getAsJsonObject(), "city_name");
                    }
                }
            }
        }
        return null;
    }

    // ---------- output ----------

    /** Brand card as the brand lists read it. */
    private JsonObject card(JsonObject b) {
        int stores = Integer.parseInt(s(b, "direct_store_num")) + Integer.parseInt(s(b, "join_store_num"));
        return o("jump_id", s(b, "jump_id"), "brand_name", s(b, "brand_name"), "logo", BackendServer.pictureUrl(s(b, "logo")), "money_str", s(b, "money_str"),
                "store_num", "门店" + stores + "家", "view", s(b, "view") + "人浏览", "industry_name", s(industries.get(s(b, "industry")), "sname"));
    }

    private JsonArray cards(JsonArray ids) {
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            list.add(card(brands.get(id.getAsString())));
        }
        return list;
    }

    private JsonObject detail(JsonObject b, boolean liked) {
        JsonObject child = industries.get(s(b, "industry"));
        JsonObject d = o("jump_id", s(b, "jump_id"), "brand_name", s(b, "brand_name"), "direct_store_num", s(b, "direct_store_num"),
                "join_store_num", s(b, "join_store_num"), "money_str", s(b, "money_str"), "view", s(b, "view"),
                "industry_name", s(industries.get(s(child, "sid")), "sname"), "child_industry_name", s(child, "sname"), "pinyin", s(b, "pinyin"),
                "logo", BackendServer.pictureUrl(s(b, "logo")), "operating_company", s(b, "operating_company"), "main_products", s(b, "main_products"),
                "develop_model", s(b, "develop_model"), "build_time", s(b, "build_time"), "pay_status", s(b, "pay_status"), "mobile_num", s(b, "mobile_num"),
                "wz_project_introduce", s(b, "wz_project_introduce"), "selling_point", s(b, "selling_point"), "is_like", liked ? "1" : "0",
                "project_introduce_type", s(b, "project_introduce_type"));
        JsonArray imgs = new JsonArray();
        for (JsonElement e : b.getAsJsonArray("project_img")) {
            imgs.add(o("img_url", BackendServer.pictureUrl(e.getAsString())));
        }
        d.add("project_img", imgs);
        d.addProperty("project_img_num", String.valueOf(imgs.size()));
        JsonArray intro = new JsonArray();
        if (b.has("img_project_introduce")) {
            for (JsonElement e : b.getAsJsonArray("img_project_introduce")) {
                intro.add(BackendServer.pictureUrl(e.getAsString()));
            }
        }
        d.add("img_project_introduce", intro);
        // similar: same first-level industry first, then others, four at most
        JsonArray similar = new JsonArray();
        for (int pass = 0; pass < 2; pass++) {
            for (JsonObject other : brands.values()) {
                boolean same = s(child, "sid").equals(s(industries.get(s(other, "industry")), "sid"));
                if (other != b && same == (pass == 0) && similar.size() < 4) {
                    similar.add(card(other));
                }
            }
        }
        d.add("similar", similar);
        return d;
    }

    private static JsonObject industry(JsonObject i, boolean withSid) {
        JsonObject o = o("hy_id", s(i, "hy_id"), "sname", s(i, "sname"), "img", BackendServer.pictureUrl(s(i, "img")));
        if (withSid) {
            o.addProperty("sid", s(i, "sid"));
        }
        return o;
    }

    /** Copy of seed items with picture names ("img") turned into URLs. */
    private static JsonElement withPictures(JsonElement e) {
        JsonElement copy = e.deepCopy();
        List<JsonObject> items = new ArrayList<>();
        if (copy.isJsonArray()) {
            for (JsonElement c : copy.getAsJsonArray()) {
                items.add(c.getAsJsonObject());
            }
        } else {
            items.add(copy.getAsJsonObject());
        }
        for (JsonObject o : items) {
            JsonElement img = o.get("img");
            if (img != null && img.isJsonArray()) {
                JsonArray urls = new JsonArray();
                for (JsonElement n : img.getAsJsonArray()) {
                    urls.add(BackendServer.pictureUrl(n.getAsString()));
                }
                o.add("img", urls);
            } else if (img != null) {
                o.addProperty("img", BackendServer.pictureUrl(img.getAsString()));
            }
        }
        return copy;
    }

    /** One page (field "page", from 1) of PAGE_SIZE items; empty past the end. */
    private static JsonArray page(JsonArray all, Map<String, String> p) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(s(p, "page")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            list.add(all.get(i));
        }
        return list;
    }

    private static String need(Map<String, String> p, String key, String label) {
        String v = s(p, key);
        if (v.trim().isEmpty()) {
            throw fail("001", "请填写" + label);
        }
        return v;
    }

    static String s(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) kv[i + 1]);
            } else {
                o.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
            }
        }
        return o;
    }
}
