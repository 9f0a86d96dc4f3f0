/*
 * Stand-in for the app's backend (see README): the endpoints and the data they keep, all in memory. Answers are
 * {"code":0,"data":...} as BaseServerAction and CommonResponse read them; a refused request gets a non-zero code
 * and a message (as data where BaseServerAction reads it, else beside the code), and a path that needs a user gets
 * code -1 (login lost) without a known X-User-Token.
 */
package com.dralevex.paodong.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class Backend {
    private static final String M = "/services/mobile/";
    private static final String IMAGE = "/upload/image";
    /** Tencent COS's upload path (com.tencent.upload): /files/v1/appid/bucket/name */
    private static final String COS = "/files/v1/";
    /** A shoe series' page (CommonUtils.getUrl): /services/mobile/shoebox/seriesinfo/series_id?brand_id=… */
    private static final String SERIES_PAGE = M + "shoebox/seriesinfo/";
    private static final List<String> SNS_TYPES = Arrays.asList("qq", "weixin", "sina", "fb");
    /** Keys of an uploaded run holding its points and stats: list and get_one answer the others as they came. */
    private static final List<String> RUN_DETAIL_KEYS = Arrays.asList("points", "insole_points", "heartrates",
            "foot_data_points", "stat", "foot_stat", "running_id", "images", "trace_image_key");
    /** StatDto names in an upload's stat, and the RunningsEntity names list and get_one answer them under. */
    private static final String[][] STAT_KEYS = {{"mafTime", "maf_time"}, {"mafDistance", "maf_distance"},
            {"aboveMafTime", "above_maf_time"}, {"belowMafTime", "below_maf_time"}, {"bestMafTime", "best_maf"},
            {"best1kTime", "best1k"}, {"best3kTime", "best3k"}, {"best5kTime", "best5k"},
            {"best10kTime", "best10k"}, {"bestHMRSTime", "bestHMRS"}, {"bestMRSTime", "bestMRS"},
            {"bestDPB", "bestDPB"}, {"bestAvgDPB", "bestAvgDPB"}};
    // comp_points columns, as RunBizService.getRunDatas reads them
    private static final String[] GPS_COLUMNS = {"pause_mark", "latitude", "longitude", "chinaLatitude",
            "chinaLongitude", "altitude", "collect_time", "speed", "distance", "accuracy", "running_time", "mark",
            "britishMark", "step_count", "step_freq", "gct_sum", "font_sum", "back_sum", "foot_step_count"};
    private static final String[] INSOLE_COLUMNS = {"record_time", "distance", "running_time", "pause_mark", "mark",
            "step_count", "step_freq", "step_time", "real_gct", "lose_mark", "touch_type", "pronation_type",
            "process1", "process2", "process3", "route_id"};
    private static final String[] HEART_RATE_COLUMNS = {"record_time", "distance", "heart_rate"};
    /**
     * Paths the app reads through Retrofit into a CommonResponse<T> or a DTO: a refusal there has no data (Gson can't
     * read a message as T). The others are read by BaseServerAction, which takes a refusal's message from data.
     */
    private static final List<String> TYPED_PATHS = Arrays.asList(M + "user/autologin.api",
            M + "user/loginwithemail", M + "user/registerwithemail", M + "running/get_one.api",
            M + "running/comp_points.api", M + "logging/cos/upload/sign.api");

    /** A reply as sent: status, content type and body. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(Object value) {
            return new Reply(200, "application/json; charset=utf-8", JSON.toJSONString(value,
                    SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(int status, String text) {
            return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A refused request: answered with its code and the message as data. */
    private static final class Failure extends Exception {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private interface Action {
        Object run(Request request) throws Failure;
    }

    private interface UserAction {
        Object run(Request request, User user) throws Failure;
    }

    private static final class User {
        final int id;
        final String serial = UUID.randomUUID().toString().replace("-", "");
        String password;
        /** The profile under the names BaseUserReceiveData reads. */
        final JSONObject info = new JSONObject(true);

        User(int id) {
            this.id = id;
        }
    }

    private final String root;
    private final Map<String, Action> actions = new HashMap<String, Action>();
    private final JSONArray brands = load("/shoes.json").getJSONArray("brands");
    /** The weather's "now" by area, with the fields WeatherBizService reads. */
    private final JSONObject weather = load("/weather.json").getJSONObject("weather");
    /** The pictures and videos of the result texts' trainings (blank placeholders), as one zip. */
    private final byte[] gaitResources = bytes("/gait_resources.zip");
    private final Random random = new Random();
    private int lastId;
    private final List<User> users = new ArrayList<User>();
    private final Map<String, String> seccodes = new HashMap<String, String>();
    private final Map<Long, JSONObject> runs = new TreeMap<Long, JSONObject>();
    private final Map<Long, Integer> deletedRuns = new HashMap<Long, Integer>();   // run id -> user id
    private final Map<Long, JSONObject> photos = new TreeMap<Long, JSONObject>();
    private final List<JSONObject> shoes = new ArrayList<JSONObject>();
    private final Map<String, byte[]> images = new HashMap<String, byte[]>();
    private final Map<String, String> imageTypes = new HashMap<String, String>();
    /** What the app reports: log uploads, insole battery, SDK logs and data, day stats. */
    private final List<JSONObject> reports = new ArrayList<JSONObject>();

    Backend(String root) {
        this.root = root;
        on(M + "user/loginwithemail", this::loginWithEmail);
        onUser(M + "user/autologin.api", (request, user) -> userJson(user));
        on(M + "user/registerwithemail", this::registerWithEmail);
        on(M + "user/send_seccode", this::sendSeccode);
        on(M + "user/registerwithtel", this::registerWithTel);
        on(M + "user/resetpwdwithemail", this::resetPasswordWithEmail);
        on(M + "user/chgpwdwithtel", this::changePasswordWithTel);
        on(M + "user/loginwithsns", this::loginWithSns);
        on(M + "user/registerssouser", this::registerSnsUser);
        onUser(M + "user/connectsso.api", this::bindSns);
        onUser(M + "user/bindwithtel.api", this::bindTel);
        onUser(M + "user/updateuserinfo.api", this::updateUserInfo);
        onUser(M + "user/updatepassword.api", this::updatePassword);
        onUser(M + "running/upload.api", this::uploadRunning);
        onUser(M + "running/list.api", this::listRunnings);
        onUser(M + "running/get_one.api", this::getRunning);
        onUser(M + "running/comp_points.api", this::runningPoints);
        onUser(M + "running/delete_runnings.api", this::deleteRunnings);
        onUser(M + "running/uploadphoto.api", this::uploadPhotos);
        onUser(M + "running/downloadphotos.api", this::downloadPhotos);
        onUser(M + "running/deletephotos.api", this::deletePhotos);
        onUser(M + "shoebox/usershoes.api", this::userShoes);
        onUser(M + "shoebox/addshoe.api", this::addShoe);
        onUser(M + "shoebox/delshoe.api", this::deleteShoe);
        on(M + "shoebox/brandlist.api", this::brandList);
        on(M + "shoebox/brandseries.api", this::brandSeries);
        on(M + "other/howistheweather.api", this::weather);
        onUser(M + "other/day_time_stat.api", this::report);
        on(M + "logging/cos/upload/sign.api", this::logSign);
        on(M + "logging/vt_upload.api", request -> report(request, null));
        on(M + "logging/sdk/upload", request -> report(request, null));
        on("/other_insole_data", request -> report(request, null));
    }

    String getRoot() {
        return root;
    }

    synchronized Reply answer(Request request) {
        String path = request.path;
        if (path.startsWith(IMAGE + "/")) {
            return image(path.substring(IMAGE.length() + 1));
        } else if (path.equals(IMAGE) || path.equals("/")) {   // the Qiniu SDK posts its form to the root
            return uploadImage(request);
        } else if (path.matches("/[^/]+-s\\d+")) {   // the Qiniu CDN's styles of an uploaded image (key-s160, key-s320, key-s640)
            // The stored bytes are served unchanged whatever the style suffix. Qiniu's CDN instead
            // applies the named style's processing, such as a resize, before serving the image.
            return image(path.substring(1, path.lastIndexOf("-s")));
        } else if (path.startsWith(COS)) {
            return request.method.equals("GET") ? image(path) : keepCosFile(request);
        } else if (path.startsWith(SERIES_PAGE)) {
            return seriesPage(request.get("brand_id"), path.substring(SERIES_PAGE.length()));
        } else if (path.equals("/gait_res")) {
            return Reply.json(gaitResult());
        } else if (path.equals("/gait_res/resources.zip")) {   // the result texts' res_url: their pictures and videos
            return new Reply(200, "application/zip", gaitResources);
        }
        Action action = actions.get(path);
        if (action == null) {
            return Reply.text(404, "no such path: " + path);
        }
        try {
            return Reply.json(obj("code", 0, "data", action.run(request)));
        } catch (Failure failure) {
            return Reply.json(obj("code", failure.code, TYPED_PATHS.contains(path) ? "message" : "data",
                    failure.getMessage()));
        }
    }

    private void on(String path, Action action) {
        actions.put(path, action);
    }

    /** A path that needs a user: the X-User-Token header must be the serial of one. */
    private void onUser(String path, final UserAction action) {
        actions.put(path, request -> {
            User user = find("serial", request.token);
            if (user == null) {
                throw new Failure(-1, "not logged in");
            }
            return action.run(request, user);
        });
    }

    // ---- users

    private User find(String key, String value) {
        for (User user : users) {
            if (value != null && value.equals(user.info.getString(key))) {
                return user;
            }
        }
        return null;
    }

    private User newUser() {
        User user = new User(++lastId);
        user.info.put("id", user.id);
        user.info.put("serial", user.serial);
        user.info.put("name", "");
        user.info.put("sex", "0");
        user.info.put("height", 0);
        user.info.put("weight", 0.0);
        // the app reads it with new Date(String)
        user.info.put("register_date", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
        users.add(user);
        return user;
    }

    /** The user as login answers it, with run totals from the runs kept. */
    private JSONObject userJson(User user) {
        JSONObject json = user.info.clone();
        int count = 0;
        double distance = 0;
        long time = 0;
        for (JSONObject run : runs.values()) {
            if (run.getIntValue("user_id") == user.id) {
                count++;
                distance += run.getDoubleValue("distance");
                time += run.getLongValue("total_time");
            }
        }
        json.putAll(obj("routecount", count, "totalsportcount", count, "totaldistance", Math.round(distance),
                "totalsporttime", time));
        return json;
    }

    /** Profile fields registerwithemail and updateuserinfo take. */
    private void setProfile(User user, Request request) {
        for (String name : new String[]{"name", "sex", "birthday", "description", "use_shoe_id"}) {
            if (request.get(name) != null) {
                user.info.put(name, request.get(name));
            }
        }
        if (request.get("height") != null) {
            user.info.put("height", (int) Math.round(request.params.getDoubleValue("height")));
        }
        if (request.get("weight") != null) {
            user.info.put("weight", request.params.getDoubleValue("weight"));
        }
        String avatar = request.get("avatar_image_key");
        if (!isEmpty(avatar)) {
            user.info.put("avatar_path", imageUrl(avatar));
            user.info.put("avatar_path_original", imageUrl(avatar));
        }
    }

    private Object loginWithEmail(Request request) throws Failure {
        User user = find("email", request.get("email"));
        if (user == null) {
            user = find("tel", request.get("email"));   // LoginByPhoneActivity sends the phone number as email
        }
        if (user == null || user.password == null || !user.password.equals(request.get("password"))) {
            throw new Failure(1, "wrong email or password");
        }
        return userJson(user);
    }

    private Object registerWithEmail(Request request) throws Failure {
        String email = required(request, "email");
        String password = required(request, "password");
        if (find("email", email) != null) {
            throw new Failure(1, "email already registered");
        }
        User user = newUser();
        user.password = password;
        user.info.put("email", email);
        setProfile(user, request);
        return userJson(user);
    }

    private Object sendSeccode(Request request) throws Failure {
        String tel = required(request, "tel");
        String code = String.format("%04d", random.nextInt(10000));   // the app takes 4 digits
        seccodes.put(tel, code);
        // stands in for the text message
        System.out.println("verification code for " + tel + ": " + code);
        return obj();
    }

    /** Checks the code last sent to tel, and uses it up. */
    private void useSeccode(String tel, String seccode) throws Failure {
        if (seccode == null || !seccode.equals(seccodes.get(tel))) {
            throw new Failure(102, "wrong verification code");   // RegisterActivity_V2 tells 102 apart
        }
        seccodes.remove(tel);
    }

    private Object registerWithTel(Request request) throws Failure {
        String tel = required(request, "tel");
        String password = required(request, "password");
        if (find("tel", tel) != null) {
            throw new Failure(1, "phone number already registered");
        }
        useSeccode(tel, request.get("seccode"));
        User user = newUser();
        user.password = password;
        user.info.put("tel", tel);
        user.info.put("name", tel);
        return userJson(user);
    }

    private Object bindTel(Request request, User user) throws Failure {
        String tel = required(request, "tel");
        User other = find("tel", tel);
        if (other != null && other != user) {
            throw new Failure(1, "phone number already registered");
        }
        useSeccode(tel, request.get("seccode"));
        user.info.put("tel", tel);
        return obj();
    }

    private Object resetPasswordWithEmail(Request request) throws Failure {
        User user = find("email", required(request, "email"));
        if (user == null) {
            throw new Failure(1, "no user with this email");
        }
        user.password = UUID.randomUUID().toString().substring(0, 8);
        // stands in for the mail
        System.out.println("new password for " + request.get("email") + ": " + user.password);
        return obj();
    }

    private Object changePasswordWithTel(Request request) throws Failure {
        User user = find("tel", required(request, "tel"));
        if (user == null) {
            throw new Failure(1, "no user with this phone number");
        }
        String password = required(request, "password");
        useSeccode(user.info.getString("tel"), request.get("seccode"));
        user.password = password;
        return obj();
    }

    private Object updateUserInfo(Request request, User user) {
        setProfile(user, request);
        return obj();
    }

    private Object updatePassword(Request request, User user) throws Failure {
        if (user.password == null || !user.password.equals(request.get("old_password"))) {
            throw new Failure(1, "wrong old password");
        }
        user.password = required(request, "new_password");
        return "password changed";
    }

    /** The profile key of an SNS account id: qq_id, weixin_id, sinaid, fb_id. */
    private static String snsIdKey(String type) throws Failure {
        if (!SNS_TYPES.contains(type)) {
            throw new Failure(1, "unknown account type: " + type);
        }
        return "sina".equals(type) ? "sinaid" : type + "_id";
    }

    private void putSns(User user, Request request) throws Failure {
        String type = request.get("type");
        user.info.put(snsIdKey(type), required(request, "uid"));
        user.info.put(type + "_token", request.get("token"));
        user.info.put(type + "_updatetime", request.get("updatetime"));
        user.info.put(type + "_username", request.get("username") != null ? request.get("username") : request.get("name"));
    }

    private Object loginWithSns(Request request) throws Failure {
        User user = find(snsIdKey(request.get("type")), request.get("uid"));
        if (user == null) {
            // LoginActivity_V2 sends the user on to register or bind
            throw new Failure(201, "no user with this " + request.get("type") + " account");
        }
        putSns(user, request);
        JSONArray list = new JSONArray();
        list.add(userJson(user));
        return list;
    }

    private Object registerSnsUser(Request request) throws Failure {
        if (find(snsIdKey(request.get("type")), request.get("uid")) != null) {
            throw new Failure(1, "account already registered");
        }
        User user = newUser();
        user.info.put("name", request.get("name") != null ? request.get("name") : request.get("username"));
        putSns(user, request);
        return userJson(user);
    }

    private Object bindSns(Request request, User user) throws Failure {
        User other = find(snsIdKey(request.get("type")), request.get("uid"));
        if (other != null && other != user) {
            throw new Failure(1, "account bound to another user");
        }
        putSns(user, request);
        return userJson(user);
    }

    // ---- runs and photos

    private Object uploadRunning(Request request, User user) {
        JSONObject run = request.params;
        long id = ++lastId;
        run.put("id", id);
        run.put("user_id", user.id);
        run.put("trace_map_image_url", "");
        runs.put(id, run);
        return obj("id", id, "trace_map_image_url", "");   // id a number, read as a string by the app
    }

    private Object listRunnings(Request request, User user) {
        List<Long> known = ids(request.get("runnings_id"));
        JSONArray list = new JSONArray();
        for (JSONObject run : runs.values()) {
            if (run.getIntValue("user_id") == user.id && !known.contains(run.getLong("id"))) {
                list.add(runEntity(run));
            }
        }
        JSONArray deleted = new JSONArray();
        for (Long id : known) {
            if (Integer.valueOf(user.id).equals(deletedRuns.get(id))) {
                deleted.add(obj("id", id));
            }
        }
        return obj("runnings", list, "had_delete_runnings", deleted);
    }

    private Object getRunning(Request request, User user) throws Failure {
        return obj("running", runEntity(run(request)));
    }

    private Object runningPoints(Request request, User user) throws Failure {
        JSONObject run = run(request);
        return obj("points", table(run.getString("points"), GPS_COLUMNS, run),
                "insole_points", table(run.getString("insole_points"), INSOLE_COLUMNS, run),
                "heartrates", table(run.getString("heartrates"), HEART_RATE_COLUMNS, run));
    }

    private Object deleteRunnings(Request request, User user) {
        for (Long id : ids(request.get("runnings_id"))) {
            JSONObject run = runs.get(id);
            if (run != null && run.getIntValue("user_id") == user.id) {
                runs.remove(id);
                deletedRuns.put(id, user.id);
            }
        }
        return obj();
    }

    private JSONObject run(Request request) throws Failure {
        List<Long> ids = ids(request.get("running_id"));
        JSONObject run = ids.size() == 1 ? runs.get(ids.get(0)) : null;
        if (run == null) {
            throw new Failure(1, "no such running: " + request.get("running_id"));
        }
        return run;
    }

    /** A run as list and get_one answer it (DownloadRunningAction.RunningsEntity). */
    private static JSONObject runEntity(JSONObject run) {
        JSONObject entity = new JSONObject(true);
        for (Map.Entry<String, Object> entry : run.entrySet()) {
            if (!RUN_DETAIL_KEYS.contains(entry.getKey())) {
                entity.put(entry.getKey(), entry.getValue());
            }
        }
        JSONObject stat = parseObject(run.getString("stat"));
        if (stat != null) {
            for (String[] keys : STAT_KEYS) {
                entity.put(keys[1], Math.round(stat.getDoubleValue(keys[0])));
            }
        }
        JSONObject footStat = parseObject(run.getString("foot_stat"));
        if (footStat != null) {
            entity.put("foot_stat", footStat);
        }
        return entity;
    }

    /**
     * A point table as comp_points answers it: a header row led by an extra "desc" column (the app looks columns
     * up as header.indexOf(name) - 1), then a row of strings per uploaded point.
     */
    private static JSONArray table(String points, String[] columns, JSONObject run) {
        JSONArray rows = new JSONArray();
        JSONArray list = isEmpty(points) ? null : JSON.parseArray(points);
        if (list == null || list.isEmpty()) {
            return rows;
        }
        JSONArray header = new JSONArray();
        header.add("desc");
        header.addAll(Arrays.asList(columns));
        rows.add(header);
        for (int i = 0; i < list.size(); i++) {
            JSONObject point = list.getJSONObject(i);
            JSONArray row = new JSONArray();
            for (String column : columns) {
                // route_id: the run the insole points belong to
                Object value = "route_id".equals(column) ? run.get("id") : point.get(column);
                row.add(value == null ? "0" : String.valueOf(value));
            }
            rows.add(row);
        }
        return rows;
    }

    private Object uploadPhotos(Request request, User user) throws Failure {
        JSONArray list = JSON.parseArray(required(request, "images"));
        for (int i = 0; i < list.size(); i++) {
            JSONObject photo = list.getJSONObject(i);
            long id = ++lastId;
            photo.put("id", id);
            photo.put("user_id", user.id);
            photo.put("image_url", imageUrl(photo.getString("key")));
            photo.put("thumbnail", imageUrl(photo.getString("key")));
            photos.put(id, photo);
        }
        return obj();
    }

    private Object downloadPhotos(Request request, User user) {
        int count = request.getInt("count", 1000);
        int first = request.getInt("page", 0) * count;
        JSONArray list = new JSONArray();
        int index = 0;
        for (JSONObject photo : photos.values()) {
            if (photo.getIntValue("user_id") == user.id) {
                if (index >= first && index < first + count) {
                    list.add(photo);
                }
                index++;
            }
        }
        return obj("photo_list", list);
    }

    private Object deletePhotos(Request request, User user) throws Failure {
        List<Long> ids = ids(request.get("photos_id"));
        for (Long id : ids) {
            JSONObject photo = photos.get(id);
            if (photo == null || photo.getIntValue("user_id") != user.id) {
                throw new Failure(1, "no such photo: " + id);
            }
        }
        photos.keySet().removeAll(ids);
        return obj();
    }

    // ---- shoes

    private static JSONObject load(String name) {
        return JSON.parseObject(new String(bytes(name), StandardCharsets.UTF_8), Feature.OrderedField);
    }

    private static byte[] bytes(String name) {
        InputStream in = Backend.class.getResourceAsStream(name);
        if (in == null) {
            throw new IllegalStateException(name + " is not on the classpath");
        }
        try {
            try {
                return in.readAllBytes();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private JSONObject brand(String brandId) {
        for (int i = 0; i < brands.size(); i++) {
            if (brands.getJSONObject(i).getString("id").equals(brandId)) {
                return brands.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject series(String brandId, String seriesId) {
        JSONObject brand = brand(brandId);
        JSONArray list = brand == null ? new JSONArray() : brand.getJSONArray("series");
        for (int i = 0; i < list.size(); i++) {
            if (list.getJSONObject(i).getString("id").equals(seriesId)) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    /** The series' page in its plainest form: its name and one link, which the app's page screen takes as "add". */
    private Reply seriesPage(String brandId, String seriesId) {
        JSONObject series = series(brandId, seriesId);
        if (series == null) {
            return Reply.text(404, "no such shoe series: " + seriesId);
        }
        String html = "<html><body><h1>" + series.getString("name") + "</h1><a href=\"" + root + SERIES_PAGE + seriesId
                + "/add?brand_id=" + brandId + "\">Add to my shoes</a></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private Object userShoes(Request request, User user) {
        JSONArray list = new JSONArray();
        for (JSONObject shoe : shoes) {
            if (shoe.getString("user_id").equals(String.valueOf(user.id))) {
                JSONObject series = series(shoe.getString("brand_id"), shoe.getString("series_id"));
                JSONObject item = shoe.clone();
                item.put("in_use", shoe.getString("mapping_id").equals(user.info.getString("use_shoe_id")) ? 1 : 0);
                item.put("brand_img_url", brand(shoe.getString("brand_id")).getString("logo"));
                item.put("series_name", series.getString("name"));
                item.put("series_img_url", series.getString("img"));
                item.put("series_thumb_url", series.getString("thumb"));
                list.add(item);
            }
        }
        return obj("shoes", list);
    }

    private Object addShoe(Request request, User user) throws Failure {
        if (series(request.get("brand_id"), request.get("series_id")) == null) {
            throw new Failure(1, "no such shoe series");
        }
        String mappingId = isEmpty(request.get("mapping_id")) ? String.valueOf(++lastId) : request.get("mapping_id");
        JSONObject shoe = obj("mapping_id", mappingId, "user_id", String.valueOf(user.id),
                "brand_id", request.get("brand_id"), "series_id", request.get("series_id"),
                "create_time", request.get("create_time"), "valid", request.get("valid") != null ? request.get("valid") : "1");
        deleteShoe(user, mappingId);
        shoes.add(shoe);
        return shoe;
    }

    private Object deleteShoe(Request request, User user) {
        deleteShoe(user, request.get("mapping_id"));
        return obj();
    }

    private void deleteShoe(User user, String mappingId) {
        for (Iterator<JSONObject> it = shoes.iterator(); it.hasNext(); ) {
            JSONObject shoe = it.next();
            if (shoe.getString("user_id").equals(String.valueOf(user.id)) && shoe.getString("mapping_id").equals(mappingId)) {
                it.remove();
            }
        }
    }

    private Object brandList(Request request) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < brands.size(); i++) {
            JSONObject brand = brands.getJSONObject(i);
            list.add(obj("id", brand.getString("id"), "name", brand.getString("name"), "logo", brand.getString("logo"),
                    "number", brand.getJSONArray("series").size()));
        }
        return obj("account", list.size(), "brands", list);
    }

    private Object brandSeries(Request request) throws Failure {
        JSONObject brand = brand(required(request, "brand_id"));
        if (brand == null) {
            throw new Failure(1, "no such brand: " + request.get("brand_id"));
        }
        return obj("account", brand.getJSONArray("series").size(), "series", brand.getJSONArray("series"));
    }

    // ---- weather, reports, gait results, images

    private Object weather(Request request) throws Failure {
        String area = required(request, "area").replace("\u5e02", "");   // "city", as the old client stripped it
        if (!weather.containsKey(area)) {
            throw new Failure(1, "no weather for " + area);
        }
        return obj("now", weather.getJSONObject(area));
    }

    private Object report(Request request, User user) {
        reports.add(obj("path", request.path, "user_id", user == null ? null : user.id, "params", request.params));
        return obj();
    }

    private Object logSign(Request request) {
        report(request, null);
        String name = request.get("device") + "_" + request.get("soft_version") + "_"
                + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".log";
        return obj("sign", UUID.randomUUID().toString().replace("-", ""),
                "file_name", name.replaceAll("[^A-Za-z0-9._-]", "_"));
    }

    /** ResultsContentDto, without code: the version of the content and no entries. */
    private static JSONObject gaitResult() {
        return obj("success", true, "data", obj("version", 1, "step_freq_strategy", new JSONArray(),
                "touch_blank_strategy", new JSONArray(), "over_striding_strategy", new JSONArray(),
                "details", new JSONArray(), "tranings", new JSONArray()));
    }

    /** Stands in for the Qiniu upload (utils.QiniuUtil): keeps the bytes under the key sent, or a new one. */
    private Reply uploadImage(Request request) {
        // The form's upload token is never looked at, so any form with a file is kept. Qiniu
        // refuses an upload whose token is missing or invalid.
        if (request.file == null) {
            return Reply.text(400, "no image in the request");
        }
        String key = isEmpty(request.get("key")) ? UUID.randomUUID().toString().replace("-", "") : request.get("key");
        images.put(key, request.file);
        imageTypes.put(key, request.fileType);
        int width = 0;
        int height = 0;
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(request.file));
            if (image != null) {
                width = image.getWidth();
                height = image.getHeight();
            }
        } catch (IOException e) {
            // not an image the JDK reads: no size
        }
        return Reply.json(obj("key", key, "width", width, "height", height, "size", request.file.length));
    }

    /** Stands in for Tencent COS (the log upload): keeps the file under its path, which then serves it. */
    private Reply keepCosFile(Request request) {
        // The body is stored whatever Authorization signature the request carries, or without one.
        // Tencent COS refuses an upload whose signature doesn't verify.
        images.put(request.path, request.file == null ? new byte[0] : request.file);
        imageTypes.put(request.path, "application/octet-stream");
        return Reply.json(obj("code", 0, "message", "SUCCESS", "data", obj("access_url", root + request.path)));
    }

    private Reply image(String key) {
        byte[] bytes = images.get(key);
        return bytes == null ? Reply.text(404, "no image " + key) : new Reply(200, imageTypes.get(key), bytes);
    }

    private String imageUrl(String key) {
        return root + IMAGE + "/" + key;
    }

    // ---- helpers

    /** A JSON object from key, value pairs, in that order. */
    private static JSONObject obj(Object... pairs) {
        JSONObject json = new JSONObject(true);
        for (int i = 0; i < pairs.length; i += 2) {
            json.put((String) pairs[i], pairs[i + 1]);
        }
        return json;
    }

    private static String required(Request request, String name) throws Failure {
        String value = request.get(name);
        if (isEmpty(value)) {
            throw new Failure(1, name + " is required");
        }
        return value;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static JSONObject parseObject(String json) {
        return isEmpty(json) ? null : JSON.parseObject(json);
    }

    /** The ids in a list param: Java list text "[12, 15]" from the form actions, or a JSON array. */
    private static List<Long> ids(String text) {
        List<Long> ids = new ArrayList<Long>();
        Matcher matcher = Pattern.compile("\\d+").matcher(text == null ? "" : text);
        while (matcher.find()) {
            ids.add(Long.valueOf(matcher.group()));
        }
        return ids;
    }
}
