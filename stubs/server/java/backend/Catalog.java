// Stand-in for the app's backend servers, which can't be had here: the read-only data loaded at
// start from the data folder (projects, code lists, exchanges, news, credit records, banners, app
// version, images) and the lists, pages and figures computed from it.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import java.awt.Color;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Catalog {

    static final long DAY = 86_400_000L;
    static final List<String> LISTED = Arrays.asList("A01", "A02", "A03", "A04");
    /** filter_businessStatus=GPZ: formally listed. A01 (pre-disclosure) is its own tab in the app. */
    static final List<String> GPZ = Arrays.asList("A02", "A03", "A04");
    /** filter_businessStatus=XMCJ: dealt. */
    static final List<String> DEALT = Arrays.asList("A06", "A07");
    private static final List<String> CORE = Arrays.asList("proTransId", "projectName", "projectClassifyCode",
            "businessStatus", "isGz", "industryCode", "industryCodeTwo", "projectType", "zone", "tradInstitutionId",
            "projectPrice", "publishDaysAgo", "listingDays", "tradeDaysAgo", "tradeValue", "buyerName", "company");
    private static final Pattern IMAGE_URL = Pattern.compile("http://img[a-z.-]*\\.example/([^\"'\\s<>]+)");

    /** A project: its data-file row and the two shapes the app reads. */
    static final class Project {
        final JSONObject row;
        final JSONObject item = new JSONObject(true);
        final JSONObject detail = new JSONObject(true);
        final String id, cls, status;
        final long published, traded;
        final double price, shownPrice;

        Project(JSONObject row, long published, long traded) {
            this.row = row;
            id = row.getString("proTransId");
            cls = row.getString("projectClassifyCode");
            status = row.getString("businessStatus");
            this.published = published;
            this.traded = traded;
            price = row.getDoubleValue("projectPrice");
            shownPrice = row.containsKey("tradeValue") ? row.getDoubleValue("tradeValue") : price;
        }

        String get(String key) {
            String v = row.getString(key);
            return v == null ? "" : v;
        }
    }

    final long loadedAt = System.currentTimeMillis();
    private final long today = midnight();
    final List<Project> projects = new ArrayList<>();
    private final Map<String, Project> byId = new HashMap<>();
    private final JSONObject dicts, site, news, prices;
    private final JSONArray exchanges, credits;
    private final Map<String, String> names = new HashMap<>();
    private final Map<String, Color> imageColors = new HashMap<>();
    private final Map<String, byte[]> imageCache = new ConcurrentHashMap<>();

    Catalog(Path dir) throws IOException {
        dicts = read(dir, "dicts.json");
        site = read(dir, "site.json");
        news = read(dir, "news.json");
        exchanges = read(dir, "exchanges.json").getJSONArray("exchanges");
        credits = read(dir, "credits.json").getJSONArray("credits");
        prices = dicts.getJSONObject("prices");
        for (String list : new String[] {"zones", "assetTypes", "capitalIndustries"}) {
            for (Object pair : dicts.getJSONArray(list)) {
                names.put(((JSONArray) pair).getString(0), ((JSONArray) pair).getString(1));
            }
        }
        for (Object o : dicts.getJSONArray("industries")) {
            JSONObject one = (JSONObject) o;
            names.put(one.getString("industryCode"), one.getString("industryName"));
            for (Object pair : one.getJSONArray("children")) {
                names.put(((JSONArray) pair).getString(0), ((JSONArray) pair).getString(1));
            }
        }
        for (Object o : exchanges) {
            JSONObject e = (JSONObject) o;
            names.put(e.getString("dValue"), e.getString("dName"));
            byte[] logo = Pictures.solid(48, 48, Color.decode(e.getString("color")));
            e.put("imgstr", Base64.getEncoder().encodeToString(logo));
            registerImages(e.getString("txt"));
        }
        for (String channel : news.keySet()) {
            if (news.get(channel) instanceof JSONArray) {
                news.put(channel, newsItems(news.getJSONArray(channel)));
            }
        }
        registerImages(site.toJSONString());
        JSONObject details = read(dir, "details.json");
        for (Object o : read(dir, "projects.json").getJSONArray("projects")) {
            JSONObject row = (JSONObject) o;
            long published = today - row.getIntValue("publishDaysAgo") * DAY + (9 * 60 + 30) * 60_000L;
            long traded = row.containsKey("tradeDaysAgo") ? today - row.getIntValue("tradeDaysAgo") * DAY + 15 * 3_600_000L : 0;
            Project p = new Project(row, published, traded);
            fill(p, details);
            projects.add(p);
            byId.put(p.id, p);
            imageColors.put(p.item.getString("imgUrl"), Color.getHSBColor(
                    ("C01".equals(p.cls) ? 0.58f : "C02".equals(p.cls) ? 0.08f : 0.33f) + (p.id.hashCode() % 7) / 100f, 0.45f, 0.85f));
        }
        projects.sort(Comparator.comparingLong((Project p) -> p.published).reversed());
    }

    private static JSONObject read(Path dir, String name) throws IOException {
        return JSON.parseObject(new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8), Feature.OrderedField);
    }

    static long midnight() {
        return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    String name(String code) {
        String n = names.get(code);
        return n == null ? "" : n;
    }

    private void fill(Project p, JSONObject details) {
        JSONObject r = p.row, it = p.item, d = p.detail;
        long expires = p.published + r.getIntValue("listingDays") * DAY;
        String price = money(p.price), tradeValue = r.containsKey("tradeValue") ? money(r.getDoubleValue("tradeValue")) : "";
        String img = "project/" + p.id + ".png", org = p.get("tradInstitutionId"), zone = p.get("zone");
        boolean assets = "C01".equals(p.cls), stock = "C03".equals(p.cls);
        it.put("projectId", p.id);
        it.put("proTransId", p.id);
        it.put("projectName", p.get("projectName"));
        it.put("projectClassifyCode", p.cls);
        it.put("businessStatus", p.status);
        it.put("imgUrl", img);
        it.put("publishDate", p.published);
        it.put("expireDate", expires);
        it.put("projectPrice", price);
        it.put("proPriceExplain", stock ? price : "");
        it.put("tradeValue", tradeValue);
        it.put("tradeDate", p.traded > 0 ? time(p.traded) : "");
        it.put("tradInstitutionId", org);
        it.put("tradInstitutionName", name(org));
        it.put("zone", zone);
        it.put("zoneName", name(zone));
        it.put("isGz", p.get("isGz"));
        it.put("industryCode", p.get("industryCode"));
        it.put("projectType", p.get("projectType"));
        it.put("sellPercent", p.get("sellPercent"));

        d.putAll(details.getJSONObject("common"));
        d.putAll(details.getJSONObject(p.cls));
        d.putAll(it);
        String industry = name(p.get("industryCode")) + (p.get("industryCodeTwo").isEmpty() ? "" : "-" + name(p.get("industryCodeTwo")));
        d.put("projectCode", p.id);
        d.put("projectUrl", "http://cms.example/project/" + p.id + ".html");
        d.put("zone", name(zone));
        d.put("isGz", "T".equals(p.get("isGz")) ? "是" : "否");
        d.put("economyType", "T".equals(p.get("isGz")) ? "国有及国有控股企业" : "非国有企业");
        d.put("industryCode", industry);
        d.put("industyCode", industry);
        if (assets) {
            d.put("projectType", name(p.get("projectType")));
            d.put("evaluateAsset", price);
            d.put("evaluateEquity", price);
            d.put("sellerName", p.get("company"));
        } else {
            d.put("projectType", details.getJSONObject(p.cls).getString("projectType"));
            d.put("subjectCompanyName", p.get("company"));
        }
        // The C03 deal screen formats tradeDate as epoch ms; the C01/C02 ones cut "yyyy-MM-dd HH:mm:ss".
        d.put("tradeDate", p.traded == 0 ? "" : stock ? (Object) p.traded : time(p.traded));
        d.put("buyerName", p.get("buyerName"));
        d.put("deposit", money(p.price / 10));
        d.put("objectEvaluateValue", price);
        d.put("lastUpdate", time(p.published));
        d.put("publishDuration", r.getIntValue("listingDays") + "天");
        d.put("limitTime", r.getIntValue("listingDays") + "天");
        d.put("depositDate", p.published);
        d.put("depositDateEnd", expires);
        d.put("webBidDateStart", expires + DAY);
        d.put("webBidDateEnd", expires + 3 * DAY);
        d.put("authorzeDate", p.published - 5 * DAY);
        d.put("stmtDate", p.published - 20 * DAY);
        d.put("evaluateDate", day(p.published - 60 * DAY));
        d.put("evaluateDateAuditor", day(p.published - 60 * DAY));
        d.put("approveDate", day(p.published - 10 * DAY));
        d.put("selectDate", day(expires + 5 * DAY));
        int lastYear = LocalDate.now().getYear() - 1;
        JSONArray finance = d.getJSONArray("financeList");
        if (finance != null) {
            JSONArray years = new JSONArray();
            for (int i = 0; i < finance.size(); i++) {
                JSONObject year = new JSONObject(true);
                year.put("auditYear", String.valueOf(lastYear - i));
                year.putAll(finance.getJSONObject(i));
                years.add(year);
            }
            d.put("financeList", years.toJSONString());
            years.getJSONObject(0).forEach(d::putIfAbsent);
        }
        for (Map.Entry<String, Object> e : r.entrySet()) {
            if (!CORE.contains(e.getKey()) && !e.getKey().startsWith("_")) {
                d.put(e.getKey(), e.getValue());
            }
        }
    }

    private JSONArray newsItems(JSONArray raw) {
        JSONArray out = new JSONArray();
        for (Object o : raw) {
            JSONObject n = (JSONObject) o;
            String txt = n.getString("txt"), text = txt.replaceAll("<[^>]*>", "").trim();
            registerImages(txt);
            JSONObject ext = new JSONObject(true);
            ext.put("title", n.getString("title"));
            ext.put("shortTitle", n.containsKey("shortTitle") ? n.getString("shortTitle")
                    : text.length() > 40 ? text.substring(0, 40) + "…" : text);
            ext.put("origin", n.getString("origin"));
            ext.put("releaseDate", loadedAt - Math.round(n.getDoubleValue("daysAgo") * DAY));
            JSONObject item = new JSONObject(true);
            item.put("jcContentExt", ext);
            item.put("jcContentTxt", new JSONObject(true).fluentPut("txt", txt));
            out.add(item);
        }
        out.sort(Comparator.comparingLong((Object o) -> -((JSONObject) o).getJSONObject("jcContentExt").getLongValue("releaseDate")));
        return out;
    }

    private void registerImages(String text) {
        Matcher m = IMAGE_URL.matcher(text);
        while (m.find()) {
            imageColors.put(m.group(1), Color.getHSBColor((m.group(1).hashCode() & 0xff) / 255f, 0.35f, 0.9f));
        }
    }

    /** The PNG for an image path on any img.*.example host, or null if the data names no such image. */
    byte[] image(String path) {
        String key = path.startsWith("/") ? path.substring(1) : path;
        Color c = imageColors.get(key);
        if (c == null) {
            return null;
        }
        return imageCache.computeIfAbsent(key, k -> k.startsWith("banner/")
                ? Pictures.solid(720, 300, c) : Pictures.solid(320, 240, c));
    }

    // ---- projects ----

    Project project(String id) {
        return id == null ? null : byId.get(id);
    }

    JSONObject detail(String pid) {
        Project p = project(pid);
        if (p == null) {
            throw new BackendServer.Fail("项目不存在");
        }
        return p.detail;
    }

    JSONArray recommended() {
        JSONArray out = new JSONArray();
        for (Project p : projects) {
            if (LISTED.contains(p.status) && out.size() < 6) {
                out.add(p.item);
            }
        }
        return out;
    }

    JSONObject list(Map<String, String> q) {
        List<Project> hits = new ArrayList<>();
        for (Project p : projects) {
            if (matches(p, q)) {
                hits.add(p);
            }
        }
        if ("XMCJ".equals(q.get("filter_businessStatus"))) {
            hits.sort(Comparator.comparingLong((Project p) -> p.traded).reversed());
        }
        List<Object> items = new ArrayList<>();
        for (Project p : hits) {
            items.add(p.item);
        }
        return page(items, q.get("pageIndex"), q.get("pageSize"), 20, "pageIndex", "pageSize", "totalData", "totalPage", "data");
    }

    private boolean matches(Project p, Map<String, String> q) {
        String name = q.getOrDefault("filter_projectName", "").trim().toLowerCase();
        return (name.isEmpty() || p.get("projectName").toLowerCase().contains(name) || p.id.equalsIgnoreCase(name))
                && is(q, "filter_isGz", p.get("isGz")) && is(q, "filter_projectClassifyCode", p.cls)
                && is(q, "filter_projectType", p.get("projectType")) && is(q, "filter_industryCode", p.get("industryCode"))
                && is(q, "filter_industryCodeTwo", p.get("industryCodeTwo")) && is(q, "filter_zone", p.get("zone"))
                && is(q, "filter_tradInstitutionId", p.get("tradInstitutionId"))
                && status(q.get("filter_businessStatus"), p.status) && priced(q.get("filter_projectPrice"), p.shownPrice)
                && within(q.get("filter_publishDate"), p.published) && within(q.get("filter_tradeDate"), p.traded);
    }

    private static boolean is(Map<String, String> q, String key, String value) {
        String want = q.get(key);
        return want == null || want.isEmpty() || want.equals(value);
    }

    static boolean status(String want, String status) {
        if (want == null || want.isEmpty()) {
            return true;
        }
        return "GPZ".equals(want) ? GPZ.contains(status) : "XMCJ".equals(want) ? DEALT.contains(status)
                : Arrays.asList(want.split(",")).contains(status);
    }

    /** A code from dicts.json "prices", or "from-to" in 10,000 yuan (either side may be empty). */
    private boolean priced(String code, double value) {
        if (code == null || code.isEmpty()) {
            return true;
        }
        JSONArray range = prices.getJSONArray(code);
        Double from, to;
        if (range != null) {
            from = range.getDouble(0);
            to = range.getDouble(1);
        } else {
            String[] parts = code.split("-", -1);
            try {
                from = parts[0].isEmpty() ? null : Double.valueOf(parts[0]);
                to = parts.length < 2 || parts[1].isEmpty() ? null : Double.valueOf(parts[1]);
            } catch (NumberFormatException e) {
                return true;
            }
        }
        return (from == null || value >= from) && (to == null || value < to);
    }

    /** Within the last n calendar days, today counting as the first. */
    static boolean within(String days, long at) {
        int n = BackendServer.number(days, 0);
        return n <= 0 || at > 0 && at >= midnight() - (n - 1) * DAY;
    }

    JSONObject totals() {
        JSONObject out = new JSONObject(true);
        double[] cj = new double[2], gpz = new double[2], all = new double[2];
        for (Project p : projects) {
            if (DEALT.contains(p.status)) {
                cj[0]++;
                cj[1] += p.shownPrice;
            }
            if (GPZ.contains(p.status)) {
                gpz[0]++;
                gpz[1] += p.price;
            }
            all[0]++;
            all[1] += p.price;
        }
        String[] keys = {"CJ", "GPZ", "TOTAL"};
        double[][] sums = {cj, gpz, all};
        for (int i = 0; i < 3; i++) {
            JSONObject part = new JSONObject(true);
            part.put("counts", (int) sums[i][0]);
            part.put("amount", BigDecimal.valueOf(sums[i][1] / 10000).setScale(2, RoundingMode.HALF_UP));
            out.put(keys[i], part);
        }
        return out;
    }

    /** State-owned projects per project type (C01) or level-one industry (C02, C03) within filter_day days. */
    JSONObject statistics(Map<String, String> q) {
        String cls = q.getOrDefault("filter_projectClassifyCode", "");
        cls = cls.isEmpty() ? "C02" : cls;
        boolean assets = "C01".equals(cls);
        JSONArray rows = new JSONArray();
        for (JSONObject c : assets ? assetTypes() : levelOne()) {
            String code = c.getString("industryCode");
            int n = 0;
            for (Project p : projects) {
                if (p.cls.equals(cls) && "T".equals(p.get("isGz")) && code.equals(p.get(assets ? "projectType" : "industryCode"))
                        && status(q.getOrDefault("filter_businessStatus", "GPZ"), p.status) && within(q.get("filter_day"), p.published)) {
                    n++;
                }
            }
            JSONObject row = new JSONObject(true);
            row.put("D_VALUE", code);
            row.put("D_NAME", c.getString("industryName"));
            row.put("TOTAL", String.valueOf(n));
            rows.add(row);
        }
        return new JSONObject(true).fluentPut("data", rows);
    }

    String available(Map<String, String> q) {
        Project p = project(q.get("proTransId"));
        for (int i = 0; p == null && i < projects.size(); i++) {
            if (projects.get(i).detail.getString("projectUrl").equals(q.get("projectUrl"))) {
                p = projects.get(i);
            }
        }
        return p != null && LISTED.contains(p.status) ? "T" : "F";
    }

    byte[] sourcePage(String pid) {
        Project p = project(pid);
        if (p == null) {
            return null;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + p.get("projectName") + "</title></head><body>"
                + "<h2>" + p.get("projectName") + "</h2><p>项目编号：" + p.id + "</p><p>挂牌价格：" + p.item.getString("projectPrice")
                + "万元</p><p>挂牌机构：" + p.item.getString("tradInstitutionName") + "</p><p>披露日期：" + day(p.published) + "</p></body></html>";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    // ---- code lists ----

    List<JSONObject> levelOne() {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : dicts.getJSONArray("industries")) {
            JSONObject one = (JSONObject) o;
            out.add(codeName(one.getString("industryCode"), one.getString("industryName")));
        }
        return out;
    }

    List<JSONObject> levelTwo(String code) {
        for (Object o : dicts.getJSONArray("industries")) {
            if (((JSONObject) o).getString("industryCode").equals(code)) {
                return pairs(((JSONObject) o).getJSONArray("children"));
            }
        }
        return new ArrayList<>();
    }

    List<JSONObject> capitalIndustries() {
        return pairs(dicts.getJSONArray("capitalIndustries"));
    }

    private List<JSONObject> assetTypes() {
        return pairs(dicts.getJSONArray("assetTypes"));
    }

    private static List<JSONObject> pairs(JSONArray list) {
        List<JSONObject> out = new ArrayList<>();
        for (Object pair : list) {
            out.add(codeName(((JSONArray) pair).getString(0), ((JSONArray) pair).getString(1)));
        }
        return out;
    }

    private static JSONObject codeName(String code, String name) {
        return new JSONObject(true).fluentPut("industryCode", code).fluentPut("industryName", name);
    }

    JSONArray organs() {
        JSONArray out = new JSONArray();
        for (Object o : exchanges) {
            JSONObject e = (JSONObject) o;
            out.add(new JSONObject(true).fluentPut("tradInstitutionId", e.getString("dValue"))
                    .fluentPut("tradInstitutionName", e.getString("dName")));
        }
        return out;
    }

    // ---- exchanges, news, credit records, site ----

    JSONObject exchangePage(Map<String, String> q) {
        List<Object> items = new ArrayList<>();
        for (Object o : exchanges) {
            JSONObject e = (JSONObject) o;
            items.add(new JSONObject(true).fluentPut("dValue", e.getString("dValue")).fluentPut("dName", e.getString("dName"))
                    .fluentPut("imgstr", e.getString("imgstr")));
        }
        return page(items, q.get("page"), q.get("pageSize"), 10, "pageNum", "pageSize", "total", "pages", "list");
    }

    JSONObject introduction(String code, String name) {
        for (Object o : exchanges) {
            JSONObject e = (JSONObject) o;
            if (e.getString("dValue").equals(code) || e.getString("dName").equals(name)) {
                return new JSONObject(true).fluentPut("txt", e.getString("txt"));
            }
        }
        throw new BackendServer.Fail("交易机构不存在");
    }

    JSONObject news(String channel, Map<String, String> q) {
        Object items = news.get(channel);
        if (!(items instanceof JSONArray)) {
            throw new BackendServer.Fail("栏目不存在");
        }
        return page((JSONArray) items, q.get("page"), q.get("pageSize"), 10, "pageNum", "pageSize", "total", "pages", "list");
    }

    JSONObject credits(Map<String, String> q) {
        String name = q.getOrDefault("name", "").trim();
        List<Object> items = new ArrayList<>();
        for (Object o : credits) {
            if (((JSONObject) o).getString("companyName").contains(name)) {
                items.add(o);
            }
        }
        return page(items, q.get("page"), q.get("pageSize"), 20, "pageNum", "pageSize", "total", "pages", "list");
    }

    Object banners(String type) {
        Object list = site.getJSONObject("banners").get(type);
        return list == null ? new JSONArray() : list;
    }

    JSONObject version(String phone) {
        JSONObject v = site.getJSONObject("version").getJSONObject(phone);
        return v == null ? new JSONObject() : v;
    }

    /** One page of a list under the key names a call uses: page, size, total, pages, list. */
    static JSONObject page(List<Object> all, String pageText, String sizeText, int defaultSize, String... keys) {
        int page = Math.max(1, BackendServer.number(pageText, 1)), size = Math.max(1, BackendServer.number(sizeText, defaultSize));
        long from = Math.min(all.size(), (long) (page - 1) * size), to = Math.min(all.size(), from + size);
        JSONObject out = new JSONObject(new LinkedHashMap<String, Object>());
        out.put(keys[0], page);
        out.put(keys[1], size);
        out.put(keys[2], all.size());
        out.put(keys[3], (int) ((all.size() + (long) size - 1) / size));
        out.put(keys[4], new ArrayList<>(all.subList((int) from, (int) to)));
        return out;
    }
}
