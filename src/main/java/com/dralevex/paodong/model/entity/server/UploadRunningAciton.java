/*
 * Holds the single shared request object that uploads a finished run to the running upload
 * endpoint, with PostData carrying the run record and ReceiveData holding the server's reply. The
 * constructor registers postData, receiveData and the private serverResponse with
 * BaseServerAction. When the base class reports back, serverResponse parses dataStr into
 * receiveData on success and then relays the result code to the caller's clientResponse. A caller
 * fills postData and sets a client response before the request is sent, and must set the client
 * response again for every request because each callback clears it. Since there is one instance,
 * postData keeps values from earlier uploads unless they are overwritten.
 */
package com.dralevex.paodong.model.entity.server;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * Extends BaseServerAction, whose actionUrl, receiveKey, dataStr and setter methods are used here;
 * instances come only from getInstance, because the constructor is private.
 */
public class UploadRunningAciton extends BaseServerAction {

    /**
     * Created once with the singleton and passed to setPostData in the constructor, so callers
     * change this same object in place; assigning a new PostData to the field later would not
     * change the reference that was already passed.
     */
    public PostData postData = new PostData();

    /**
     * Assigned only in the success callback, which replaces it with a newly parsed ReceiveData
     * each time; a failure leaves the previous value in place.
     */
    public ReceiveData receiveData;

    /**
     * The caller's callback for the current request; it is set through setClientResponse and
     * cleared by whichever serverResponse callback runs, so it is non-null only between those two
     * points.
     */
    private IResponse clientResponse;

    /**
     * Field initializers run before the constructor body, so this object already exists when the
     * constructor passes it to setResponse.
     */
    private IResponse serverResponse = new IResponse() {

        @Override
        public void onSuccess(int iResponseCode, Object... objects) {
            // Parsed before the client is notified so that the client's onSuccess can already read
            // receiveData; fastjson fills ReceiveData through its setters by matching JSON keys
            // such as id or map_image_url.
            receiveData = JSON.parseObject(dataStr, ReceiveData.class);

            // Only the response code is forwarded, and the extra objects given to this callback
            // are dropped; if no client response was set for this request, this line throws
            // NullPointerException.
            clientResponse.onSuccess(iResponseCode);
            // 释放保存的客户端响应句柄对象
            clientResponse = null;
        }

        @Override
        public void onFailure(int iResponseCode, Object... objects) {
            // receiveData is not touched on failure, so it may still hold the reply from an
            // earlier successful upload.
            clientResponse.onFailure(iResponseCode);
            clientResponse = null;
        }
    };

    public IResponse getClientResponse() {
        return clientResponse;
    }

    /**
     * Must be called before each request, because both callbacks set the field to null after use;
     * a second request made without a new client response would dereference null in the callback.
     */
    public void setClientResponse(IResponse clientResponse) {
        this.clientResponse = clientResponse;
    }

    // Use static inner class to make a singleton implement.
    private static class UploadActionHolder {
        static final UploadRunningAciton INSTANCE = new UploadRunningAciton();
    }

    /**
     * Fixes the endpoint and the reply key, then registers the request body, the reply object and
     * the internal callback with the base class.
     */
    private UploadRunningAciton() {
        actionUrl = "https://service.sportsapp.example/services/mobile/running/upload.api";
        receiveKey = "data";
        setPostData(postData);
        // receiveData has not been assigned yet, so null is what is passed here.
        setReceiveData(receiveData);
        setResponse(serverResponse);
    }

    /**
     * Returns the same object on every call, so all callers share postData, receiveData and
     * clientResponse; setting a client response while another request is still waiting replaces
     * the earlier one.
     */
    public static UploadRunningAciton getInstance() {
        return UploadActionHolder.INSTANCE;
    }

    /**
     * Java serialization calls readResolve on a deserialized object of a serializable class, and
     * returning getInstance() puts the shared instance in place of the copy.
     */
    private Object readResolve() {
        return getInstance();
    }

    /**
     * Request body for a run upload. Most String setters turn null into an empty string, but
     * setSdk_foot_id, setFoot_data_points and setFoot_stat store null as given, and any String
     * field that is never set stays null. Numbers are stored as given, with no range checks and no
     * derived values.
     */
    public static class PostData implements IPostData, Serializable {

        // 跑步记录服务端id
        private int running_id;
        // 标题
        private String title;
        // 跑步记录创建时间
        private String create_time;
        // 总跑步时间（秒）
        private long total_time;
        // 城市名
        private String city;
        // 是否是中国城市
        private int is_china;
        // 总公里数
        private double distance;
        // 公里速度（km/s）
        private double avg_speed;
        // 公里配速（秒）
        private long avg_pace;
        // 所有点（数据结构为json对象，json结构为 [{longitude:'116',latitude:'39',heartrate:'120',time:12900000},...]）
        private String points;
        // 热量
        private int calorie;
        // 点的采集时间间隔
        private int collect_interval;
        // 设备型号
        private String device;
        // 版本号
        private String soft_version;
        // android或者ios
        private String system_version;
        // 跑步类型
        private int type;
        // 步频
        private int step;
        // 是否是maf跑步
        private int is_maf;
        // 相关图片
        private String images;
        // 健康状况： 0,一般，1，不好，2，好
        private int health_status;
        // 锻炼频率
        private int exercise_frequency;
        // 年龄
        private int age;
        // 身高
        private int height;
        // 体重
        private double weight;
        // 统计数据
        private String stat;
        // 心率数据
        private String heartrates;
        // 心率数量
        private int heartrate_count;
        // 总心率
        private int total_heartrate;
        // 平均心率
        private int avg_heartrate;
        // 最大心率
        private int max_heartrate;
        // 最小心率
        private int min_heartrate;
        // 有颜色版本的跑步轨迹图的key
        private String trace_image_key;
        // 跑步途中最快配速
        private long max_pace;
        // 最快配速路程（距离开始点的距离，由于公里配速是一公里才算，所以取路段的后一个点算）
        private double max_pace_distance;
        // 是否是ios
        private int isIOS;
        // 温度
        private String temperature;
        // 天气
        private String weather;
        // 风力
        private String wind_scale;
        // PM2.5
        private String pm25;

        /*************************** 跑鞋、步态相关字段 *******************************************/
        // 用户跑鞋id
        private String shoe_id;
        // 是否是跑步鞋
        private int is_foot;
        // 跑鞋步数（在没有步态等时候使用）
        private int foot_step_count;
        //  橫向跑步類型：旋前、中立或旋後
        private int pronation_type;
        //  旋前程度（灵敏，正常，迟钝）
        private int pronation_level;
        // 脚着地类型(前掌，中足，脚后跟)
        private int touch_type;
        // 前内侧脚压跟的比率
        private int font_val;
        // 后内侧脚压跟的比率
        private int back_val;
        // GTC
        private int gct;
        // 步态分析跑步详细情况statJson
        private String foot_stat;
        // 足记图片触发点（只用来记录相对时间）  [xx, xx, xx, xx...]
        private String foot_data_points;
        // 从SDK获取的跑鞋id（这个字段用来记录没有的跑鞋的sdkid）
        private String sdk_foot_id;
        // 足记的总步数
        private int step_count;
        // 每分钟最小MAF心率
        private int min_maf_heartrate;
        // 每分钟最大MAF心率
        private int max_maf_heartrate;

        /**
         * Like setFoot_data_points and setFoot_stat, this setter passes null through, so the
         * getter can return null even after it is called.
         */
        public String getSdk_foot_id() {
            return sdk_foot_id;
        }

        public void setSdk_foot_id(String sdk_foot_id) {
            this.sdk_foot_id = sdk_foot_id;
        }

        public int getStep_count() {
            return step_count;
        }

        public void setStep_count(int step_count) {
            this.step_count = step_count;
        }

        public String getFoot_data_points() {
            return foot_data_points;
        }

        public void setFoot_data_points(String foot_data_points) {
            this.foot_data_points = foot_data_points;
        }

        public String getFoot_stat() {
            return foot_stat;
        }

        public void setFoot_stat(String foot_stat) {
            this.foot_stat = foot_stat;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            // setPoints(null) makes getPoints() return "", while before any call getPoints()
            // returns null; the value is kept as one string and is neither parsed nor checked
            // against the point layout described above.
            this.points = points == null ? "" : points;
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public String getStat() {
            return stat;
        }

        public void setStat(String stat) {
            this.stat = stat == null ? "" : stat;
        }

        public String getHeartrates() {
            return heartrates;
        }

        public void setHeartrates(String heartrates) {
            this.heartrates = heartrates == null ? "" : heartrates;
        }

        public int getHeartrate_count() {
            return heartrate_count;
        }

        public void setHeartrate_count(int heartrate_count) {
            this.heartrate_count = heartrate_count;
        }

        public int getTotal_heartrate() {
            return total_heartrate;
        }

        public void setTotal_heartrate(int total_heartrate) {
            this.total_heartrate = total_heartrate;
        }

        public int getAvg_heartrate() {
            return avg_heartrate;
        }

        /**
         * Stored as passed and not computed from total_heartrate and heartrate_count; with a total
         * of 12000 over 100 readings, the caller must pass 120 itself.
         */
        public void setAvg_heartrate(int avg_heartrate) {
            this.avg_heartrate = avg_heartrate;
        }

        public int getMax_heartrate() {
            return max_heartrate;
        }

        public void setMax_heartrate(int max_heartrate) {
            this.max_heartrate = max_heartrate;
        }

        public int getMin_heartrate() {
            return min_heartrate;
        }

        public void setMin_heartrate(int min_heartrate) {
            this.min_heartrate = min_heartrate;
        }

        public int getRunning_id() {
            return running_id;
        }

        public void setRunning_id(int running_id) {
            this.running_id = running_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title == null ? "" : title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time == null ? "" : create_time;
        }

        public long getTotal_time() {
            return total_time;
        }

        public void setTotal_time(long total_time) {

            this.total_time = total_time;

        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city == null ? "" : city;
        }

        public int getIs_china() {
            return is_china;
        }

        public void setIs_china(int is_china) {
            this.is_china = is_china;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public double getAvg_speed() {
            return avg_speed;
        }

        /**
         * avg_speed and avg_pace are stored as passed and neither is derived from distance or
         * total_time here, so a caller that changes one of these values must keep the others
         * consistent itself.
         */
        public void setAvg_speed(double avg_speed) {
            this.avg_speed = avg_speed;
        }

        public long getAvg_pace() {
            return avg_pace;
        }

        public void setAvg_pace(long avg_pace) {
            this.avg_pace = avg_pace;
        }

        public int getCalorie() {
            return calorie;
        }

        public void setCalorie(int calorie) {
            this.calorie = calorie;
        }

        public int getCollect_interval() {
            return collect_interval;
        }

        public void setCollect_interval(int collect_interval) {
            this.collect_interval = collect_interval;
        }

        public String getDevice() {
            return device;
        }

        public void setDevice(String device) {
            this.device = device == null ? "" : device;
        }

        public String getSoft_version() {
            return soft_version;
        }

        public void setSoft_version(String soft_version) {
            this.soft_version = soft_version == null ? "" : soft_version;
        }

        public String getSystem_version() {
            return system_version;
        }

        public void setSystem_version(String system_version) {
            this.system_version = system_version == null ? "" : system_version;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images == null ? "" : images;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public int getIs_maf() {
            return is_maf;
        }

        public void setIs_maf(int is_maf) {
            this.is_maf = is_maf;
        }

        public int getHealth_status() {
            return health_status;
        }

        public void setHealth_status(int health_status) {
            this.health_status = health_status;
        }

        public int getExercise_frequency() {
            return exercise_frequency;
        }

        public void setExercise_frequency(int exercise_frequency) {
            this.exercise_frequency = exercise_frequency;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getTrace_image_key() {
            return trace_image_key;
        }

        public void setTrace_image_key(String trace_image_key) {
            this.trace_image_key = trace_image_key == null ? "" : trace_image_key;
        }

        public long getMax_pace() {
            return max_pace;
        }

        public void setMax_pace(long max_pace) {
            this.max_pace = max_pace;
        }

        public double getMax_pace_distance() {
            return max_pace_distance;
        }

        /**
         * Not checked against max_pace or distance, so any value is stored as given.
         */
        public void setMax_pace_distance(double max_pace_distance) {
            this.max_pace_distance = max_pace_distance;
        }

        public int getIsIOS() {
            return isIOS;
        }

        public void setIsIOS(int isIOS) {
            this.isIOS = isIOS;
        }

        public String getTemperature() {
            return temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature == null ? "" : temperature;
        }

        public String getWeather() {
            return weather;
        }

        public void setWeather(String weather) {
            this.weather = weather == null ? "" : weather;
        }

        public String getWind_scale() {
            return wind_scale;
        }

        public void setWind_scale(String wind_scale) {
            this.wind_scale = wind_scale == null ? "" : wind_scale;
        }

        public String getPm25() {
            return pm25;
        }

        public void setPm25(String pm25) {
            this.pm25 = pm25 == null ? "" : pm25;
        }

        public int getIs_foot() {
            return is_foot;
        }

        public void setIs_foot(int is_foot) {
            this.is_foot = is_foot;
        }

        public int getFoot_step_count() {
            return foot_step_count;
        }

        public void setFoot_step_count(int foot_step_count) {
            this.foot_step_count = foot_step_count;
        }

        public int getPronation_level() {
            return pronation_level;
        }

        public void setPronation_level(int pronation_level) {
            this.pronation_level = pronation_level;
        }

        public int getTouch_type() {
            return touch_type;
        }

        public void setTouch_type(int touch_type) {
            this.touch_type = touch_type;
        }

        public int getFont_val() {
            return font_val;
        }

        public void setFont_val(int font_val) {
            this.font_val = font_val;
        }

        public int getBack_val() {
            return back_val;
        }

        public void setBack_val(int back_val) {
            this.back_val = back_val;
        }

        public int getGct() {
            return gct;
        }

        public void setGct(int gct) {
            this.gct = gct;
        }

        public String getShoe_id() {
            return shoe_id;
        }

        public void setShoe_id(String shoe_id) {
            this.shoe_id = shoe_id == null ? "" : shoe_id;
        }

        public int getMax_maf_heartrate() {
            return max_maf_heartrate;
        }

        /**
         * Not compared with min_maf_heartrate, so a minimum above the maximum is stored without
         * complaint.
         */
        public void setMax_maf_heartrate(int max_maf_heartrate) {
            this.max_maf_heartrate = max_maf_heartrate;
        }

        public int getMin_maf_heartrate() {
            return min_maf_heartrate;
        }

        public void setMin_maf_heartrate(int min_maf_heartrate) {
            this.min_maf_heartrate = min_maf_heartrate;
        }

        public int getPronation_type() {
            return pronation_type;
        }

        public void setPronation_type(int pronation_type) {
            this.pronation_type = pronation_type;
        }
    }

    /**
     * Reply object that fastjson builds in the success callback from dataStr; keys missing from
     * the JSON leave the matching field null.
     */
    public static class ReceiveData implements IReceiveData, Serializable {

        // 真实跑步id
        private Integer id;
        // 图片路径
        private String map_image_url;
        // 轨迹图片路径
        private String trace_map_image_url;

        /**
         * id is an Integer, so a reply without an id yields null here rather than 0, and unboxing
         * it into an int would throw NullPointerException.
         */
        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getMap_image_url() {
            return map_image_url;
        }

        public void setMap_image_url(String map_image_url) {
            this.map_image_url = map_image_url;
        }

        public String getTrace_map_image_url() {
            return trace_map_image_url;
        }

        /**
         * Called by fastjson during parsing as well as by any caller; nothing here checks the
         * value.
         */
        public void setTrace_map_image_url(String trace_map_image_url) {
            this.trace_map_image_url = trace_map_image_url;
        }
    }
}
