// Stand-in for the app's backend servers, which can't be had here: what users do - serial numbers,
// SMS codes (it is the SMS gateway too: codes go to stdout), login captchas, accounts, collections
// and messages left on projects. Seeded from users.json; every method is synchronized on this.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class Accounts {

    /** The profile fields of row 27/28, besides username. */
    private static final List<String> PROFILE = Arrays.asList("contactName", "email", "weixin", "phone", "exchanges",
            "birthday", "gender", "msn", "intro", "mobile");

    /** The SMS code sent for a serial number, and whether checkSMS accepted it. */
    private static final class Sms {
        String phone, code;
        boolean checked;
    }

    private final Catalog catalog;
    private final Random random = new SecureRandom();
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    /** Collections (operType 1), messages (3) and replies (4): userId, projectId, operType, realName, leaveWords, createTime. */
    private final List<JSONObject> ops = new ArrayList<>();
    private final Map<String, Sms> serials = new HashMap<>();
    private final Map<String, String> captchas = new LinkedHashMap<String, String>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
            return size() > 1000;
        }
    };
    private String lastSms;

    Accounts(Catalog catalog, Path file) throws IOException {
        this.catalog = catalog;
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8), Feature.OrderedField);
        for (Object o : seed.getJSONArray("users")) {
            JSONObject u = (JSONObject) o;
            users.put(u.getString("id"), u);
        }
        for (String list : new String[] {"collections", "messages"}) {
            for (Object o : seed.getJSONArray(list)) {
                JSONObject op = (JSONObject) o;
                ops.add(op(op.getString("userId"), op.getString("projectId"), op.getString("operType"), op.getString("realName"),
                        op.getString("leaveWords"), catalog.loadedAt - Math.round(op.getDoubleValue("daysAgo") * Catalog.DAY)));
            }
        }
    }

    private static JSONObject op(String user, String project, String type, String realName, String words, long time) {
        return new JSONObject(true).fluentPut("userId", user).fluentPut("projectId", project).fluentPut("operType", type == null ? "1" : type)
                .fluentPut("realName", realName).fluentPut("leaveWords", words).fluentPut("createTime", time);
    }

    // ---- serial numbers, SMS, captcha ----

    synchronized String serial() {
        String serial = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(System.currentTimeMillis());
        serials.put(serial, new Sms());
        return serial;
    }

    synchronized String sendSms(String phone, String serial) {
        Sms sms = serials.get(serial);
        if (sms == null) {
            throw new BackendServer.Fail("流水号无效，请重新获取");
        }
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new BackendServer.Fail("手机号码格式不正确");
        }
        sms.phone = phone;
        sms.code = String.format("%06d", random.nextInt(1_000_000));
        sms.checked = false;
        lastSms = sms.code;
        System.out.println("[backend] SMS to " + phone + ": " + sms.code);
        return "验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7);
    }

    synchronized void checkSms(String code, String serial) {
        Sms sms = serials.get(serial);
        if (sms == null || sms.code == null || !sms.code.equals(code)) {
            throw new BackendServer.Fail("验证码错误");
        }
        sms.checked = true;
    }

    synchronized String lastSms() {
        return lastSms;
    }

    synchronized String newCaptcha(String token) {
        String code = String.format("%04d", random.nextInt(10_000));
        captchas.put(token == null ? "" : token, code);
        return code;
    }

    synchronized String captcha(String token) {
        return captchas.get(token);
    }

    // ---- accounts ----

    synchronized void register(String username, String password, String phone, String vcode, String serial) {
        Sms sms = serials.get(serial);
        if (sms == null || !sms.checked || !sms.code.equals(vcode) || !sms.phone.equals(phone)) {
            throw new BackendServer.Fail("手机验证码无效，请重新获取");
        }
        if (username == null || username.trim().isEmpty()) {
            throw new BackendServer.Fail("用户名不能为空");
        }
        if (byName(username) != null) {
            throw new BackendServer.Fail("用户名已存在");
        }
        if (byPhone(phone) != null) {
            throw new BackendServer.Fail("该手机号已注册");
        }
        checkPassword(password);
        int id = 10000;
        for (String key : users.keySet()) {
            id = Math.max(id, BackendServer.number(key, 0));
        }
        JSONObject u = new JSONObject(true);
        u.put("id", String.valueOf(id + 1));
        u.put("username", username.trim());
        u.put("password", password);
        for (String field : PROFILE) {
            u.put(field, "");
        }
        u.put("phone", phone);
        u.put("mobile", "false");
        users.put(u.getString("id"), u);
        serials.remove(serial);
    }

    synchronized String login(String username, String password, String token, String code) {
        String drawn = captchas.get(token);
        if (drawn == null || !drawn.equalsIgnoreCase(code == null ? "" : code.trim())) {
            throw new BackendServer.Fail("验证码错误");
        }
        JSONObject u = byName(username);
        u = u != null ? u : byPhone(username);
        if (u == null) {
            throw new BackendServer.Fail("用户不存在");
        }
        if (!u.getString("password").equals(password)) {
            throw new BackendServer.Fail("密码错误");
        }
        captchas.remove(token);
        return u.getString("id");
    }

    synchronized void logout(String username) {
        if (byName(username) == null && byPhone(username) == null) {
            throw new BackendServer.Fail("用户不存在");
        }
    }

    synchronized JSONObject profile(String id) {
        JSONObject u = user(id), out = new JSONObject(true);
        out.put("id", u.getString("id"));
        out.put("username", u.getString("username"));
        for (String field : PROFILE) {
            out.put(field, u.getString(field));
        }
        return out;
    }

    synchronized void saveProfile(String id, Map<String, String> q) {
        JSONObject u = user(id);
        String name = q.get("username");
        if (name != null && !name.trim().isEmpty() && !name.equals(u.getString("username"))) {
            if (byName(name) != null) {
                throw new BackendServer.Fail("用户名已存在");
            }
            u.put("username", name.trim());
        }
        for (String field : PROFILE) {
            if (q.containsKey(field)) {
                u.put(field, q.get(field));
            }
        }
    }

    synchronized void changePassword(String id, String old, String password) {
        JSONObject u = user(id);
        if (!u.getString("password").equals(old)) {
            throw new BackendServer.Fail("原密码错误");
        }
        checkPassword(password);
        u.put("password", password);
    }

    /** Sets a new password for the account of a phone whose SMS code was checked. */
    synchronized void resetPassword(String phone, String password) {
        String serial = null;
        for (Map.Entry<String, Sms> e : serials.entrySet()) {
            if (e.getValue().checked && e.getValue().phone.equals(phone)) {
                serial = e.getKey();
            }
        }
        if (serial == null) {
            throw new BackendServer.Fail("请先验证手机号");
        }
        JSONObject u = byPhone(phone);
        if (u == null) {
            throw new BackendServer.Fail("该手机号未注册");
        }
        checkPassword(password);
        u.put("password", password);
        serials.remove(serial);
    }

    private static void checkPassword(String password) {
        if (password == null || password.length() < 6 || password.length() > 16) {
            throw new BackendServer.Fail("密码长度应为6-16位");
        }
    }

    private JSONObject user(String id) {
        JSONObject u = id == null ? null : users.get(id);
        if (u == null) {
            throw new BackendServer.Fail("用户不存在");
        }
        return u;
    }

    private JSONObject byName(String name) {
        for (JSONObject u : users.values()) {
            if (u.getString("username").equals(name)) {
                return u;
            }
        }
        return null;
    }

    private JSONObject byPhone(String phone) {
        for (JSONObject u : users.values()) {
            if (u.getString("phone").equals(phone)) {
                return u;
            }
        }
        return null;
    }

    // ---- collections and messages ----

    private Catalog.Project target(String user, String project) {
        user(user);
        Catalog.Project p = catalog.project(project);
        if (p == null) {
            throw new BackendServer.Fail("项目不存在");
        }
        return p;
    }

    synchronized boolean collected(String user, String project) {
        return ops.stream().anyMatch(op -> is(op, user, project, "1"));
    }

    private static boolean is(JSONObject op, String user, String project, String... types) {
        return op.getString("userId").equals(user) && (project == null || op.getString("projectId").equals(project))
                && Arrays.asList(types).contains(op.getString("operType"));
    }

    synchronized void collect(String user, String project) {
        target(user, project);
        if (!collected(user, project)) {
            ops.add(op(user, project, "1", null, null, System.currentTimeMillis()));
        }
    }

    synchronized void cancel(String user, String project) {
        target(user, project);
        ops.removeIf(op -> is(op, user, project, "1"));
    }

    synchronized void leave(String user, String project, String realName, String words) {
        target(user, project);
        if (words == null || words.trim().isEmpty()) {
            throw new BackendServer.Fail("留言内容不能为空");
        }
        String name = realName == null || realName.isEmpty() ? users.get(user).getString("username") : realName;
        ops.add(op(user, project, "3", name, words.trim(), System.currentTimeMillis()));
    }

    synchronized JSONObject collections(String user, Map<String, String> q) {
        List<Object> items = new ArrayList<>();
        for (JSONObject op : sorted(user, "1")) {
            items.add(summary(catalog.project(op.getString("projectId")), false));
        }
        return Catalog.page(items, q.get("page"), q.get("pageSize"), 10, "page", "pageSize", "total", "totalPage", "projects");
    }

    /** The user's projects with messages, latest first, each with its messages and replies in time order. */
    synchronized JSONObject messages(String user, Map<String, String> q) {
        Map<String, JSONObject> byProject = new LinkedHashMap<>();
        for (JSONObject op : sorted(user, "3", "4")) {
            JSONObject p = byProject.computeIfAbsent(op.getString("projectId"), id -> summary(catalog.project(id), true));
            JSONObject opr = new JSONObject(true);
            for (String key : new String[] {"operType", "createTime", "realName", "leaveWords"}) {
                opr.put(key, op.get(key));
            }
            p.getJSONArray("oprs").add(0, opr);
        }
        return Catalog.page(new ArrayList<>(byProject.values()), q.get("page"), q.get("pageSize"), 10,
                "page", "pageSize", "total", "totalPage", "projects");
    }

    /** The user's operations of the given types on known projects, latest first. */
    private List<JSONObject> sorted(String user, String... types) {
        user(user);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject op : ops) {
            if (is(op, user, null, types) && catalog.project(op.getString("projectId")) != null) {
                out.add(op);
            }
        }
        out.sort(Comparator.comparingLong((JSONObject op) -> -op.getLongValue("createTime")));
        return out;
    }

    private static JSONObject summary(Catalog.Project p, boolean withOprs) {
        JSONObject out = new JSONObject(true);
        for (String key : new String[] {"proTransId", "projectName", "projectClassifyCode", "businessStatus", "imgUrl", "tradInstitutionName"}) {
            out.put(key, p.item.get(key));
        }
        if (withOprs) {
            out.put("oprs", new JSONArray());
        }
        return out;
    }
}
