/*
 * Fetches one running record from the server by its running id and hands the result to a single
 * callback supplied by the caller. A lazily built singleton sets the endpoint, the receive key and
 * the post and receive objects in its constructor, and registers responseHandler with the
 * inherited BaseServerAction setters. On success, the inherited dataStr is parsed with fastjson
 * into a new ReceiveData, whose nested RunningsEntity holds the run's metrics. On failure, a
 * readable message is chosen instead. A caller fills postData's running id and sets clientResponse
 * before each request, because the handler clears the callback as soon as it fires.
 */
package com.dralevex.paodong.model.entity.server;

import com.alibaba.fastjson.JSON;
import com.dralevex.mobile.R;
import com.dralevex.paodong.core.AppSession;

import java.io.Serializable;
import java.util.List;

/**
 * 根据RunningId获取用户一跑步记录
 *
 * */
public class GetSpecifyRecordAction extends BaseServerAction {
	/**
	 * One callback slot shared by every user of the singleton, so whoever set it last receives the
	 * next result. If caller A sets it and caller B sets it before A's response arrives, B's
	 * callback gets A's result and A's callback is never notified.
	 */
	private IResponse clientResponse; //请求者需要接收处理的响应结果接口

    /**
     * Holder-class idiom: INSTANCE is built only when getInstance first touches this class, and
     * the JVM's class-initialisation rules make that construction happen once even under
     * concurrent first calls.
     */
    private static class GetSpecifyRecordHolder
    {
        /**
         * Runs the private constructor exactly once, which in turn registers the handler and the
         * post and receive objects.
         */
        static final GetSpecifyRecordAction INSTANCE = new GetSpecifyRecordAction();
    }

    public IResponse getClientResponse() {
        return clientResponse;
    }

    /**
     * Must be called again before every request, because both handler paths set the field back to
     * null before notifying. If it is left null, the response is still parsed or the message still
     * built, but nobody is told.
     */
    public void setClientResponse(IResponse clientResponse) {
        this.clientResponse = clientResponse;
    }

    /**
     * Serialization hook: if an instance is ever deserialized, Java serialization calls this and
     * the shared singleton replaces the copy that was read, so clientResponse and receiveData stay
     * in one place.
     */
    private Object readResolve()
    {
        return getInstance();
    }

    /**
     * Every caller gets the same object, so postData, receiveData and clientResponse are shared
     * state across all users of this action.
     */
    public static GetSpecifyRecordAction getInstance()
    {
        return GetSpecifyRecordHolder.INSTANCE;
    }

    /**
     * Callers write the running id into this object through setRunning. It is handed to
     * setPostData once, in the constructor.
     */
    public PostData postData = new PostData();//post到服务器的对象
    /**
     * Starts as an empty instance that is registered through setReceiveData. onSuccess assigns a
     * freshly parsed object to this field, so after a success the record is read from here.
     */
    public ReceiveData receiveData = new ReceiveData();//从服务器接收响应的对象

    /**
     * Private so the holder is the only way to create the action. All configuration happens here,
     * once.
     */
    private GetSpecifyRecordAction()
    {
    	actionUrl = "https://api.example:8552/services/mobile/running/get_one.api";
        receiveKey = "data";
        // Field initializers run before the constructor body regardless of where they appear in
        // the source, so responseHandler, postData and receiveData are already non-null when they
        // are registered here.
        setResponse(responseHandler);
        setPostData(postData);//设置提交的对象
        setReceiveData(receiveData);//设置接收的对象
    }

    /**
     * Anonymous handler that reads the inherited dataStr, iResponseCode and errorMsg of the
     * enclosing action, then forwards the outcome to whichever clientResponse is currently set.
     */
    private IResponse responseHandler =new IResponse()
    {
        @Override
        public void onSuccess(int i, Object... objects) {
            // Replaces receiveData with a new object built from dataStr. Keys are matched against
            // ReceiveData's setters, so the record arrives only if the JSON carries a running
            // entry next to success.
            receiveData =JSON.parseObject(dataStr, ReceiveData.class);
            // The callback is copied to a local and the field is cleared before the call. A
            // callback that sets a new clientResponse and starts another request therefore keeps
            // its new callback instead of having it wiped after it returns.
            IResponse callback = clientResponse;
            clientResponse = null;
            if (callback != null) {
                // Passes the code and arguments through unchanged. The parsed record is not an
                // argument here, so the callback reads it from receiveData.
                callback.onSuccess(i, objects);
            }
        }
        @Override
        public void onFailure(int i, Object... objects) {
            // Chooses the message by code. With iResponseCode 0, the localised
            // common_net_work_error resource text is used. With any other code, for example 500,
            // the inherited errorMsg is passed on as given.
            String msg = iResponseCode== 0? AppSession.appContext.getResources().getString(R.string.common_net_work_error): errorMsg;
            // Same capture-then-clear order as onSuccess, so a failure also ends this caller's
            // registration.
            IResponse callback = clientResponse;
            clientResponse = null;
            if (callback != null) {
                // The callback receives msg as its only extra argument. The objects passed into
                // onFailure are not forwarded.
                callback.onFailure(i,msg);
            }
        }
    };

    /**定义提交参数*/
    public static class PostData implements IPostData, Serializable
    {
        /**
         * The running id as a string. It stays null until setRunning is called, and it persists on
         * the shared postData across requests until it is overwritten.
         */
        private String running_id;

        /**
         * The accessors are named getRunning and setRunning even though they read and write
         * running_id.
         */
        public String getRunning() {
            return running_id;
        }

        public void setRunning(String running) {
        	this.running_id = running;
        }
    }


    /**定义接收参数*/
    public static class ReceiveData implements IReceiveData, Serializable
    {
        /**
         * Success flag as parsed from the response. It defaults to false when the key is absent.
         */
        private boolean success;
        /**
         * Holds the single run record. It stays null if the response has no running entry.
         */
        private RunningsEntity running;

        public boolean isSuccess() {
            return success;
        }
        public void setSuccess(boolean success) {
            this.success = success;
        }
        public RunningsEntity getRunning() {
            return running;
        }
        public void setRunning(RunningsEntity running) {
            this.running = running;
        }


        /**
         * Flat mirror of one run record, filled by fastjson through the setters below. A JSON key
         * reaches a field only when it matches a setter's property name; for example, the key
         * avg_pace goes through setAvg_pace. Unmatched keys are ignored, and missing ones leave
         * the field at 0, 0.0 or null.
         */
        public static class RunningsEntity
        {
            private int id;
            private String title;
            private String create_time;
            private String trace_url;
            private int type;
            private String map_image_url;
            private int collect_interval;
            private int version;
            private String city;
            /**
             * The only double field in the record; every other numeric field is an int.
             */
            private double max_pace_distance;
            private String device;
            private int maf_time;
            private int height;
            private int calorie;
            private int heartrate_recovery;
            private String sdk_foot_id;
            private String trace_map_image_url;
            private String weather;
            private int max_heartrate;
            /**
             * Element type is left open, so each element is whatever type the parser produced for
             * that JSON value. Callers must check or cast each element before use.
             */
            private List<?> images;
            private int total_heartrate;
            private int avg_speed;
            private int max_pace;
            private int heartrate_count;
            private int min_maf_heartrate;
            private int user_id;
            private int touch_type;
            private int below_maf_time;
            private int weight;
            private String temperature;
            private int total_time;
            /**
             * Kept as raw text rather than as the FootStat type defined below, so readers get the
             * server's string exactly as sent.
             */
            private String foot_stat;
            private int foot_step_count;
            private int min_heartrate;
            private int max_maf_heartrate;
            private int bestDPB;
			private int bestHMRS;
			private int avg_heartrate;
			private int step;
			private String pm25;
			private int best1k;
			private int pronation_level;
			private int is_maf;
			private int health_status;
			private int font_val;
			private int back_val;
			private int above_maf_time;
			private int best_maf;
			private int gct;
			private int age;
			/**
			 * Unlike is_maf and is_foot, which are ints, this flag is a String, so it has to be
			 * compared as text.
			 */
			private String is_china;
			private int maf_distance;
			private int distance;
			private int best10k;
			private int pronation_type;
			private String shoe_id;
			private String wind_scale;
			private int avg_pace;
			private int best3k;
			private int best5k;
			private int is_foot;
			private int exercise_frequency;
			private int bestMRS;
			private int bestAvgDPB;

            /**
             * The accessors from here on are plain reads and writes with no validation or unit
             * conversion. Values reach callers exactly as parsed, and missing ones keep their Java
             * defaults.
             */
            public int getAbove_maf_time() {
				return above_maf_time;
			}

			public void setAbove_maf_time(int above_maf_time) {
				this.above_maf_time = above_maf_time;
			}

			public int getAge() {
				return age;
			}

			public void setAge(int age) {
				this.age = age;
			}

			public int getAvg_heartrate() {
				return avg_heartrate;
			}

			public void setAvg_heartrate(int avg_heartrate) {
				this.avg_heartrate = avg_heartrate;
			}

			public int getAvg_pace() {
				return avg_pace;
			}

			public void setAvg_pace(int avg_pace) {
				this.avg_pace = avg_pace;
			}

			public int getAvg_speed() {
				return avg_speed;
			}

			public void setAvg_speed(int avg_speed) {
				this.avg_speed = avg_speed;
			}

			public int getBack_val() {
				return back_val;
			}

			public void setBack_val(int back_val) {
				this.back_val = back_val;
			}

			public int getBelow_maf_time() {
				return below_maf_time;
			}

			public void setBelow_maf_time(int below_maf_time) {
				this.below_maf_time = below_maf_time;
			}

			public int getBest10k() {
				return best10k;
			}

			public void setBest10k(int best10k) {
				this.best10k = best10k;
			}

			public int getBest1k() {
				return best1k;
			}

			public void setBest1k(int best1k) {
				this.best1k = best1k;
			}

			public int getBest3k() {
				return best3k;
			}

			public void setBest3k(int best3k) {
				this.best3k = best3k;
			}

			public int getBest5k() {
				return best5k;
			}

			public void setBest5k(int best5k) {
				this.best5k = best5k;
			}

			public int getBestAvgDPB() {
				return bestAvgDPB;
			}

			public void setBestAvgDPB(int bestAvgDPB) {
				this.bestAvgDPB = bestAvgDPB;
			}

			public int getBestDPB() {
				return bestDPB;
			}

			public void setBestDPB(int bestDPB) {
				this.bestDPB = bestDPB;
			}

			public int getBestHMRS() {
				return bestHMRS;
			}

			public void setBestHMRS(int bestHMRS) {
				this.bestHMRS = bestHMRS;
			}

			public int getBestMRS() {
				return bestMRS;
			}

			public void setBestMRS(int bestMRS) {
				this.bestMRS = bestMRS;
			}

			public int getBest_maf() {
				return best_maf;
			}

			public void setBest_maf(int best_maf) {
				this.best_maf = best_maf;
			}

			public int getCalorie() {
				return calorie;
			}

			public void setCalorie(int calorie) {
				this.calorie = calorie;
			}

			public String getCity() {
				return city;
			}

			public void setCity(String city) {
				this.city = city;
			}

			public int getCollect_interval() {
				return collect_interval;
			}

			public void setCollect_interval(int collect_interval) {
				this.collect_interval = collect_interval;
			}

			public String getCreate_time() {
				return create_time;
			}

			public void setCreate_time(String create_time) {
				this.create_time = create_time;
			}

			public String getDevice() {
				return device;
			}

			public void setDevice(String device) {
				this.device = device;
			}

			public int getDistance() {
				return distance;
			}

			public void setDistance(int distance) {
				this.distance = distance;
			}

			public int getExercise_frequency() {
				return exercise_frequency;
			}

			public void setExercise_frequency(int exercise_frequency) {
				this.exercise_frequency = exercise_frequency;
			}

			public int getFont_val() {
				return font_val;
			}

			public void setFont_val(int font_val) {
				this.font_val = font_val;
			}

			public int getFoot_step_count() {
				return foot_step_count;
			}

			public void setFoot_step_count(int foot_step_count) {
				this.foot_step_count = foot_step_count;
			}

			public int getGct() {
				return gct;
			}

			public void setGct(int gct) {
				this.gct = gct;
			}

			public int getHealth_status() {
				return health_status;
			}

			public void setHealth_status(int health_status) {
				this.health_status = health_status;
			}

			public int getHeartrate_count() {
				return heartrate_count;
			}

			public void setHeartrate_count(int heartrate_count) {
				this.heartrate_count = heartrate_count;
			}

			public int getHeartrate_recovery() {
				return heartrate_recovery;
			}

			public void setHeartrate_recovery(int heartrate_recovery) {
				this.heartrate_recovery = heartrate_recovery;
			}

			public int getHeight() {
				return height;
			}

			public void setHeight(int height) {
				this.height = height;
			}

			public int getId() {
				return id;
			}

			public void setId(int id) {
				this.id = id;
			}

			/**
			 * Returns the flag as text, possibly null, so compare it with a string equals rather
			 * than numerically.
			 */
			public String getIs_china() {
				return is_china;
			}

			public void setIs_china(String is_china) {
				this.is_china = is_china;
			}

			/**
			 * An int flag, unlike getIs_china. A record without the key reads as 0.
			 */
			public int getIs_foot() {
				return is_foot;
			}

			public void setIs_foot(int is_foot) {
				this.is_foot = is_foot;
			}

			public int getIs_maf() {
				return is_maf;
			}

			public void setIs_maf(int is_maf) {
				this.is_maf = is_maf;
			}

			public int getMaf_distance() {
				return maf_distance;
			}

			public void setMaf_distance(int maf_distance) {
				this.maf_distance = maf_distance;
			}

			public int getMaf_time() {
				return maf_time;
			}

			public void setMaf_time(int maf_time) {
				this.maf_time = maf_time;
			}

			public String getMap_image_url() {
				return map_image_url;
			}

			public void setMap_image_url(String map_image_url) {
				this.map_image_url = map_image_url;
			}

			public int getMax_heartrate() {
				return max_heartrate;
			}

			public void setMax_heartrate(int max_heartrate) {
				this.max_heartrate = max_heartrate;
			}

			public int getMax_maf_heartrate() {
				return max_maf_heartrate;
			}

			public void setMax_maf_heartrate(int max_maf_heartrate) {
				this.max_maf_heartrate = max_maf_heartrate;
			}

			public int getMax_pace() {
				return max_pace;
			}

			public void setMax_pace(int max_pace) {
				this.max_pace = max_pace;
			}

			/**
			 * Returns a double. Code that treats every pace or distance value as an int must
			 * handle this one separately.
			 */
			public double getMax_pace_distance() {
				return max_pace_distance;
			}

			public void setMax_pace_distance(double max_pace_distance) {
				this.max_pace_distance = max_pace_distance;
			}

			public int getMin_heartrate() {
				return min_heartrate;
			}

			public void setMin_heartrate(int min_heartrate) {
				this.min_heartrate = min_heartrate;
			}

			public int getMin_maf_heartrate() {
				return min_maf_heartrate;
			}

			public void setMin_maf_heartrate(int min_maf_heartrate) {
				this.min_maf_heartrate = min_maf_heartrate;
			}

			public String getPm25() {
				return pm25;
			}

			public void setPm25(String pm25) {
				this.pm25 = pm25;
			}

			public int getPronation_level() {
				return pronation_level;
			}

			public void setPronation_level(int pronation_level) {
				this.pronation_level = pronation_level;
			}

			public int getPronation_type() {
				return pronation_type;
			}

			public void setPronation_type(int pronation_type) {
				this.pronation_type = pronation_type;
			}

			public String getSdk_foot_id() {
				return sdk_foot_id;
			}

			public void setSdk_foot_id(String sdk_foot_id) {
				this.sdk_foot_id = sdk_foot_id;
			}

			public String getShoe_id() {
				return shoe_id;
			}

			public void setShoe_id(String shoe_id) {
				this.shoe_id = shoe_id;
			}

			public int getStep() {
				return step;
			}

			public void setStep(int step) {
				this.step = step;
			}

			public String getTemperature() {
				return temperature;
			}

			public void setTemperature(String temperature) {
				this.temperature = temperature;
			}

			public String getTitle() {
				return title;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public int getTotal_heartrate() {
				return total_heartrate;
			}

			public void setTotal_heartrate(int total_heartrate) {
				this.total_heartrate = total_heartrate;
			}

			public int getTotal_time() {
				return total_time;
			}

			public void setTotal_time(int total_time) {
				this.total_time = total_time;
			}

			public int getTouch_type() {
				return touch_type;
			}

			public void setTouch_type(int touch_type) {
				this.touch_type = touch_type;
			}

			public String getTrace_map_image_url() {
				return trace_map_image_url;
			}

			public void setTrace_map_image_url(String trace_map_image_url) {
				this.trace_map_image_url = trace_map_image_url;
			}

			public String getTrace_url() {
				return trace_url;
			}

			public void setTrace_url(String trace_url) {
				this.trace_url = trace_url;
			}

			public int getType() {
				return type;
			}

			public void setType(int type) {
				this.type = type;
			}

			public int getUser_id() {
				return user_id;
			}

			public void setUser_id(int user_id) {
				this.user_id = user_id;
			}

			public int getVersion() {
				return version;
			}

			public void setVersion(int version) {
				this.version = version;
			}

			public String getWeather() {
				return weather;
			}

			public void setWeather(String weather) {
				this.weather = weather;
			}

			public int getWeight() {
				return weight;
			}

			public void setWeight(int weight) {
				this.weight = weight;
			}

			public String getWind_scale() {
				return wind_scale;
			}

			public void setWind_scale(String wind_scale) {
				this.wind_scale = wind_scale;
			}

			/**
			 * Returns the stored list itself, or null when the response had no images key.
			 */
			public List<?> getImages() {
				return images;
			}

			public void setImages(List<?> images) {
				this.images = images;
			}

			/**
			 * Returns the raw foot_stat text. Nothing in this type converts it into FootStat.
			 */
			public String getFoot_stat() {
				return foot_stat;
			}

			public void setFoot_stat(String foot_stat) {
				this.foot_stat = foot_stat;
			}


            /**
             * Standalone shape for per-step statistics: int and String fields plus one long time
             * value, each with a plain accessor pair.
             */
            public static class FootStat
            {
                /**
                 * The only long field in the record, wider than the ints around it.
                 */
                private long sdktime;
                private int flight;
                private int fore_diff_heel;
                private int fore_gct;
                private int gct;
                private int gct_in_fore;
                private int gct_in_heel;
                private int heel_gct;
                private int heel_gct_in_fore;
                private int heel_start_in_fore;
                private int lose_count;
                /**
                 * These two adjust values are Strings and are returned as stored, with no parsing.
                 */
                private String max_adjust_str;
                private String min_adjust_str;
                /**
                 * Three numbered area fields, followed by three numbered process fields. Each
                 * field is independent, and nothing here checks how they relate to each other.
                 */
                private int point1_area;
                private int point2_area;
                private int point3_area;
                private int process1;
                private int process2;
                private int process3;
                private int spm;

                public long getSdktime() {
                    return sdktime;
                }

                public void setSdktime(long sdktime) {
                    this.sdktime = sdktime;
                }

                public int getFlight() {
                    return flight;
                }

                public void setFlight(int flight) {
                    this.flight = flight;
                }

                public int getFore_diff_heel() {
                    return fore_diff_heel;
                }

                public void setFore_diff_heel(int fore_diff_heel) {
                    this.fore_diff_heel = fore_diff_heel;
                }

                public int getFore_gct() {
                    return fore_gct;
                }

                public void setFore_gct(int fore_gct) {
                    this.fore_gct = fore_gct;
                }

                public int getGct() {
                    return gct;
                }

                public void setGct(int gct) {
                    this.gct = gct;
                }

                public int getGct_in_fore() {
                    return gct_in_fore;
                }

                public void setGct_in_fore(int gct_in_fore) {
                    this.gct_in_fore = gct_in_fore;
                }

                public int getGct_in_heel() {
                    return gct_in_heel;
                }

                public void setGct_in_heel(int gct_in_heel) {
                    this.gct_in_heel = gct_in_heel;
                }

                public int getHeel_gct() {
                    return heel_gct;
                }

                public void setHeel_gct(int heel_gct) {
                    this.heel_gct = heel_gct;
                }

                public int getHeel_gct_in_fore() {
                    return heel_gct_in_fore;
                }

                public void setHeel_gct_in_fore(int heel_gct_in_fore) {
                    this.heel_gct_in_fore = heel_gct_in_fore;
                }

                public int getHeel_start_in_fore() {
                    return heel_start_in_fore;
                }

                public void setHeel_start_in_fore(int heel_start_in_fore) {
                    this.heel_start_in_fore = heel_start_in_fore;
                }

                public int getLose_count() {
                    return lose_count;
                }

                public void setLose_count(int lose_count) {
                    this.lose_count = lose_count;
                }

                public String getMax_adjust_str() {
                    return max_adjust_str;
                }

                public void setMax_adjust_str(String max_adjust_str) {
                    this.max_adjust_str = max_adjust_str;
                }

                public String getMin_adjust_str() {
                    return min_adjust_str;
                }

                public void setMin_adjust_str(String min_adjust_str) {
                    this.min_adjust_str = min_adjust_str;
                }

                public int getPoint1_area() {
                    return point1_area;
                }

                public void setPoint1_area(int point1_area) {
                    this.point1_area = point1_area;
                }

                public int getPoint2_area() {
                    return point2_area;
                }

                public void setPoint2_area(int point2_area) {
                    this.point2_area = point2_area;
                }

                public int getPoint3_area() {
                    return point3_area;
                }

                public void setPoint3_area(int point3_area) {
                    this.point3_area = point3_area;
                }

                public int getProcess1() {
                    return process1;
                }

                public void setProcess1(int process1) {
                    this.process1 = process1;
                }

                public int getProcess2() {
                    return process2;
                }

                public void setProcess2(int process2) {
                    this.process2 = process2;
                }

                public int getProcess3() {
                    return process3;
                }

                public void setProcess3(int process3) {
                    this.process3 = process3;
                }

                /**
                 * Last field of the shape. Like the rest, it is 0 when the source has no matching
                 * key.
                 */
                public int getSpm() {
                    return spm;
                }

                public void setSpm(int spm) {
                    this.spm = spm;
                }
            }

		}
    }
}
