/*
 * A plain mutable data holder that carries one recorded run as a flat set of values: encoded track
 * and sensor data as strings, heart-rate, pace, distance and step figures as numbers, device and
 * environment details, and a separate block of foot-related values. It has no constructor logic,
 * validation or derived values; each field is read and written only through its own getter and
 * setter pair. Unset fields keep Java defaults: null for strings and 0 for every numeric field.
 * The getter names keep the fields' underscores, so JavaBean-style property names come out in the
 * same snake_case form, such as insole_points.
 */
package com.dralevex.paodong.model.entity.dto;

public class UploadRunningTask {

	/**
	 * These four strings are stored as given and never parsed here; whatever encoding they use is
	 * set by the code that fills them.
	 */
	private	String	points;
	private String	insole_points;
	private	String	stat;
	private	String	heartrates;
	/**
	 * The heart-rate summary fields are independent; nothing here computes avg_heartrate from
	 * total_heartrate and heartrate_count. With heartrate_count 3 and total_heartrate 450 the
	 * average would be 150, but the caller must set that value itself.
	 */
	private int		heartrate_count;
	private int		total_heartrate;
	private int		avg_heartrate;
	private int		max_heartrate;
	private int		min_heartrate;
	/**
	 * The two bounds are never compared, so a min_maf_heartrate above max_maf_heartrate is stored
	 * without complaint.
	 */
	private int		max_maf_heartrate;
	private int		min_maf_heartrate;
	/**
	 * An int id that stays 0 when never set, so a reader cannot tell a missing id from a stored 0.
	 */
	private int		running_id;
	private String	title;
	/**
	 * create_time is kept as a raw string and never parsed, so its format is whatever the filler
	 * supplies.
	 */
	private String	create_time;
	/**
	 * total_time and the two pace fields are long while distance and avg_speed are double;
	 * avg_speed is not derived from distance and total_time, so all of them must be set
	 * consistently by the caller.
	 */
	private long	total_time;
	private String	city;
	/**
	 * The is_ fields here and below are int flags, not booleans, and no range is enforced, so any
	 * int is accepted.
	 */
	private int		is_china;
	private double		distance;
	private double		avg_speed;
	/**
	 * max_pace and max_pace_distance are declared here, but their accessors sit further down after
	 * trace_image_key; the order has no effect on behaviour.
	 */
	private long		avg_pace;
	private long		max_pace;
	private double		max_pace_distance;
	private int		calorie;
	private int		collect_interval;
	private String	device;
	private String	soft_version;
	private String system_version;
	private int		type;
	private String	images;
	/**
	 * step and step_count are two separate ints with no link between them; setting one leaves the
	 * other unchanged.
	 */
	private int		step;
	private int		is_maf;
	private int		health_status;
	private int		exercise_frequency;
	private int		age;
	private int		height;
	private double		weight;
	private String	trace_image_key;
	/**
	 * This is the only camelCase field, so its bean property name is isIOS, unlike the snake_case
	 * names around it.
	 */
	private int 	isIOS;
	/**
	 * The weather-related values, pm25 included, are all strings, so numeric readings arrive and
	 * leave as text.
	 */
	private String temperature;
	private String weather;
	private String wind_scale;
	private String pm25;
	private int 	step_count;

	/**
	 * The foot block is not gated by is_foot; its fields keep whatever was set even when is_foot
	 * is 0.
	 */
	private int		is_foot;
	private int		foot_step_count;
	private int		pronation_type;
	private int		pronation_level;
	private int		touch_type;
	private int		font_val;
	private int		back_val;
	private int		gct;
	/**
	 * Stored as opaque strings like the other encoded data above; nothing here splits or checks
	 * them.
	 */
	private String	foot_data_points;
	private String	foot_stat;
	private String	shoe_id;
	private String	sdk_foot_id;

	/**
	 * Every accessor below is a direct read or write with no checks, so null strings, negative
	 * counts and zero values all pass straight through.
	 */
	public String getPoints() {
		return points;
	}
	public void setPoints(String points) {
		this.points = points;
	}
	public String getInsole_points() {
		return insole_points;
	}
	public void setInsole_points(String insole_points) {
		this.insole_points = insole_points;
	}
	public String getStat() {
		return stat;
	}
	public void setStat(String stat) {
		this.stat = stat;
	}
	public String getHeartrates() {
		return heartrates;
	}
	public void setHeartrates(String heartrates) {
		this.heartrates = heartrates;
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
	public int getMax_maf_heartrate() {
		return max_maf_heartrate;
	}
	public void setMax_maf_heartrate(int max_maf_heartrate) {
		this.max_maf_heartrate = max_maf_heartrate;
	}
	public int getMin_maf_heartrate() {
		return min_maf_heartrate;
	}
	public void setMin_maf_heartrate(int min_maf_heartrate) {
		this.min_maf_heartrate = min_maf_heartrate;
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
		this.title = title;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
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
		this.city = city;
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
		this.device = device;
	}
	public String getSoft_version() {
		return soft_version;
	}
	public void setSoft_version(String soft_version) {
		this.soft_version = soft_version;
	}
	public String getSystem_version() {
		return system_version;
	}
	public void setSystem_version(String system_version) {
		this.system_version = system_version;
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
		this.images = images;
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
	public double getWeight() {
		return weight;
	}
	public void setWeight(double weight) {
		this.weight = weight;
	}
	public String getTrace_image_key() {
		return trace_image_key;
	}
	public void setTrace_image_key(String trace_image_key) {
		this.trace_image_key = trace_image_key;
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
	public void setMax_pace_distance(double max_pace_distance) {
		this.max_pace_distance = max_pace_distance;
	}
	/**
	 * getIsIOS yields the bean property isIOS, since the second letter of IsIOS is lower case and
	 * decapitalization drops only the first.
	 */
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
		this.temperature = temperature;
	}
	public String getWeather() {
		return weather;
	}
	public void setWeather(String weather) {
		this.weather = weather;
	}
	public String getWind_scale() {
		return wind_scale;
	}
	public void setWind_scale(String wind_scale) {
		this.wind_scale = wind_scale;
	}
	public String getPm25() {
		return pm25;
	}
	public void setPm25(String pm25) {
		this.pm25 = pm25;
	}
	public int getStep_count() {
		return step_count;
	}
	public void setStep_count(int step_count) {
		this.step_count = step_count;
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
	public int getPronation_type() {
		return pronation_type;
	}
	public void setPronation_type(int pronation_type) {
		this.pronation_type = pronation_type;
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
	public String getShoe_id() {
		return shoe_id;
	}
	public void setShoe_id(String shoe_id) {
		this.shoe_id = shoe_id;
	}
	public String getSdk_foot_id() {
		return sdk_foot_id;
	}
	public void setSdk_foot_id(String sdk_foot_id) {
		this.sdk_foot_id = sdk_foot_id;
	}
}
