/*
 * Describes the request and the reply for gait analysis results. The caller sets a version string
 * in postData. On success, the private serverResponse parses the inherited dataStr with fastjson
 * into a new ReceiveData, which replaces the public field. ReceiveData is a flat set of advice,
 * question and memo texts, numeric thresholds, a resource link and four lists of nested beans. The
 * listener from setClientResponse receives only the status code and is cleared after one reply, so
 * it must be set again before every request.
 */
package com.dralevex.paodong.model.entity.server;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

/**
 * @describe 跑步步伐分析结果信息请求
 */
public class DownloadResultsFileAction extends BaseServerAction {

    /**
     * Replaced on every successful reply, so a caller that kept an earlier reference still holds
     * the old data.
     */
    public ReceiveData receiveData = new ReceiveData();
    public PostData postData = new PostData();

    /**
     * Links the base class to the caller's listener; it shares clientResponse with
     * setClientResponse and receiveData with anyone reading the public field.
     */
    private BaseServerAction.IResponse serverResponse = new BaseServerAction.IResponse() {
        @Override
        public void onSuccess(int code, Object... objects) {
            // fastjson builds a new ReceiveData through its public setters and matches each JSON
            // key to a setter name, so keys such as step_freq_threshold must keep exactly these
            // spellings.
            receiveData = JSON.parseObject(dataStr, ReceiveData.class);
            // Only the code is passed on and the extra objects from the base class are dropped, so
            // the listener has to read receiveData instead.
            clientResponse.onSuccess(code);
            // Cleared after one reply so a later request cannot call a stale listener;
            // setClientResponse must run again before the next request.
            clientResponse = null;
        }

        @Override
        public void onFailure(int code, Object... objects) {
            // Failure also drops the extra objects and leaves receiveData untouched, so it still
            // holds the last successful reply or the empty initial object.
            clientResponse.onFailure(code);
            clientResponse = null;
        }
    };
    /**
     * Holds the listener for the next reply only; it is null between replies until
     * setClientResponse is called again.
     */
    private BaseServerAction.IResponse clientResponse;

    /**
     * Field initializers run before this body, so postData and receiveData are already non-null
     * when they are handed to the setters below.
     */
    public DownloadResultsFileAction() {
        actionUrl = "https://service.backend.example//gait_res";
        receiveKey = "data";
        setResponse(serverResponse);
        setPostData(postData);
        setReceiveData(receiveData);
    }

    public BaseServerAction.IResponse getClientResponse() {
        return clientResponse;
    }

    public void setClientResponse(BaseServerAction.IResponse clientResponse) {
        this.clientResponse = clientResponse;
    }

    /**
     * The version here is a String, while ReceiveData declares version as an int, so the two
     * cannot be compared without a conversion.
     */
    public static class PostData implements BaseServerAction.IPostData, Serializable {

        private String version;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    /**
     * Each field is private with a getter and setter pair, which fastjson uses to fill it. Keys
     * missing from the reply leave String and List fields null and numeric fields 0, so check the
     * lists for null before iterating.
     */
    public static class ReceiveData implements BaseServerAction.IReceiveData, Serializable {


        /**
         * 正常发力提示语
         */
        private String normal_pronation_memo;
        /**
         * 过度内旋建议
         */
        private String over_pronation_advice;
        /**
         * 过度内旋跑步提示语
         */
        private String over_pronation_memo;
        /**
         * 过度内旋问题
         */
        private String over_pronation_question;
        /**
         * 跨步过大答案
         */
        private String over_striding_advice;
        /**
         * 跨步过大问题
         */
        private String over_striding_question;
        /**
         * 跨步过大阈值
         */
        private double over_striding_threshold;
        /**
         * 资源链接
         */
        private String res_url;
        /**
         * 高速跑者跑鞋建议
         */
        private String shoe_advice_high_speed;
        /**
         * 正常跑鞋建议
         */
        private String shoe_advice_normal_pronation;
        /**
         * 正常速度跑鞋建议
         */
        private String shoe_advice_normal_speed;
        /**
         * 过度内旋跑鞋建议
         */
        private String shoe_advice_over_pronation;
        /**
         * 过度外旋跑鞋建议
         */
        private String shoe_advice_under_pronation;
        /**
         * 步频答案
         */
        private String step_freq_advice;
        /**
         * 步频问题
         */
        private String step_freq_question;
        /**
         * Parsed from a JSON array of objects. Each element becomes a StepFreqStrategyBean, which
         * carries only a max and a memo, while the other strategy beans also carry a min.
         */
        private List<StepFreqStrategyBean> step_freq_strategy;
        /**
         * 步频阈值
         */
        private int step_freq_threshold;
        /**
         * 触地时间答案
         */
        private String touch_blank_advice;
        /**
         * 触地时间问题
         */
        private String touch_blank_question;
        /**
         * Each element is a TouchBlankStrategyBean with a min, a max and a memo; the list is null
         * if the key is absent.
         */
        private List<TouchBlankStrategyBean> touch_blank_strategy;
        /**
         * Declared as a double like over_striding_threshold, whereas step_freq_threshold is an
         * int.
         */
        private double touch_blank_threshold;
        /**
         * 过度外旋建议
         */
        private String under_pronation_advice;
        /**
         * Together with the advice field above and the question field below, this forms the
         * under_pronation set of texts, which mirrors the over_pronation set.
         */
        private String under_pronation_memo;
        private String under_pronation_question;
        /**
         * 无法判断步态时的提示语
         */
        private String unknow_pronation_memo;
        /**
         * 版本
         */
        private int version;
        /**
         * Each DetailsBean holds a file name, a file type, a width, a height, an influences text
         * and a list of integer ids in traning_ids.
         */
        private List<DetailsBean> details;

        /**
         * Like the other three lists, this one is as long as the JSON array; an empty array gives
         * an empty list rather than null.
         */
        private List<OverStridingStrategyBean> over_striding_strategy;
        /**
         * Each element is a TraningsBean with an int id plus text and video fields.
         */
        private List<TraningsBean> tranings;

        public String getNormal_pronation_memo() {
            return normal_pronation_memo;
        }

        public void setNormal_pronation_memo(String normal_pronation_memo) {
            this.normal_pronation_memo = normal_pronation_memo;
        }

        public String getOver_pronation_advice() {
            return over_pronation_advice;
        }

        public void setOver_pronation_advice(String over_pronation_advice) {
            this.over_pronation_advice = over_pronation_advice;
        }

        public String getOver_pronation_memo() {
            return over_pronation_memo;
        }

        public void setOver_pronation_memo(String over_pronation_memo) {
            this.over_pronation_memo = over_pronation_memo;
        }

        public String getOver_pronation_question() {
            return over_pronation_question;
        }

        public void setOver_pronation_question(String over_pronation_question) {
            this.over_pronation_question = over_pronation_question;
        }

        public String getOver_striding_advice() {
            return over_striding_advice;
        }

        public void setOver_striding_advice(String over_striding_advice) {
            this.over_striding_advice = over_striding_advice;
        }

        public String getOver_striding_question() {
            return over_striding_question;
        }

        public void setOver_striding_question(String over_striding_question) {
            this.over_striding_question = over_striding_question;
        }

        public double getOver_striding_threshold() {
            return over_striding_threshold;
        }

        public void setOver_striding_threshold(double over_striding_threshold) {
            this.over_striding_threshold = over_striding_threshold;
        }

        public String getRes_url() {
            return res_url;
        }

        public void setRes_url(String res_url) {
            this.res_url = res_url;
        }

        public String getShoe_advice_high_speed() {
            return shoe_advice_high_speed;
        }

        public void setShoe_advice_high_speed(String shoe_advice_high_speed) {
            this.shoe_advice_high_speed = shoe_advice_high_speed;
        }

        public String getShoe_advice_normal_pronation() {
            return shoe_advice_normal_pronation;
        }

        public void setShoe_advice_normal_pronation(String shoe_advice_normal_pronation) {
            this.shoe_advice_normal_pronation = shoe_advice_normal_pronation;
        }

        public String getShoe_advice_normal_speed() {
            return shoe_advice_normal_speed;
        }

        public void setShoe_advice_normal_speed(String shoe_advice_normal_speed) {
            this.shoe_advice_normal_speed = shoe_advice_normal_speed;
        }

        public String getShoe_advice_over_pronation() {
            return shoe_advice_over_pronation;
        }

        public void setShoe_advice_over_pronation(String shoe_advice_over_pronation) {
            this.shoe_advice_over_pronation = shoe_advice_over_pronation;
        }

        public String getShoe_advice_under_pronation() {
            return shoe_advice_under_pronation;
        }

        public void setShoe_advice_under_pronation(String shoe_advice_under_pronation) {
            this.shoe_advice_under_pronation = shoe_advice_under_pronation;
        }

        public String getStep_freq_advice() {
            return step_freq_advice;
        }

        public void setStep_freq_advice(String step_freq_advice) {
            this.step_freq_advice = step_freq_advice;
        }

        public String getStep_freq_question() {
            return step_freq_question;
        }

        public void setStep_freq_question(String step_freq_question) {
            this.step_freq_question = step_freq_question;
        }

        public int getStep_freq_threshold() {
            return step_freq_threshold;
        }

        public void setStep_freq_threshold(int step_freq_threshold) {
            this.step_freq_threshold = step_freq_threshold;
        }

        public String getTouch_blank_advice() {
            return touch_blank_advice;
        }

        public void setTouch_blank_advice(String touch_blank_advice) {
            this.touch_blank_advice = touch_blank_advice;
        }

        public String getTouch_blank_question() {
            return touch_blank_question;
        }

        public void setTouch_blank_question(String touch_blank_question) {
            this.touch_blank_question = touch_blank_question;
        }

        public double getTouch_blank_threshold() {
            return touch_blank_threshold;
        }

        public void setTouch_blank_threshold(double touch_blank_threshold) {
            this.touch_blank_threshold = touch_blank_threshold;
        }

        public String getUnder_pronation_advice() {
            return under_pronation_advice;
        }

        public void setUnder_pronation_advice(String under_pronation_advice) {
            this.under_pronation_advice = under_pronation_advice;
        }

        public String getUnder_pronation_memo() {
            return under_pronation_memo;
        }

        public void setUnder_pronation_memo(String under_pronation_memo) {
            this.under_pronation_memo = under_pronation_memo;
        }

        public String getUnder_pronation_question() {
            return under_pronation_question;
        }

        public void setUnder_pronation_question(String under_pronation_question) {
            this.under_pronation_question = under_pronation_question;
        }

        public String getUnknow_pronation_memo() {
            return unknow_pronation_memo;
        }

        public void setUnknow_pronation_memo(String unknow_pronation_memo) {
            this.unknow_pronation_memo = unknow_pronation_memo;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        /**
         * Returns the stored list itself rather than a copy, so changes made by the caller show up
         * in this object.
         */
        public List<DetailsBean> getDetails() {
            return details;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        public List<OverStridingStrategyBean> getOver_striding_strategy() {
            return over_striding_strategy;
        }

        public void setOver_striding_strategy(List<OverStridingStrategyBean> over_striding_strategy) {
            this.over_striding_strategy = over_striding_strategy;
        }

        public List<StepFreqStrategyBean> getStep_freq_strategy() {
            return step_freq_strategy;
        }

        public void setStep_freq_strategy(List<StepFreqStrategyBean> step_freq_strategy) {
            this.step_freq_strategy = step_freq_strategy;
        }

        public List<TouchBlankStrategyBean> getTouch_blank_strategy() {
            return touch_blank_strategy;
        }

        public void setTouch_blank_strategy(List<TouchBlankStrategyBean> touch_blank_strategy) {
            this.touch_blank_strategy = touch_blank_strategy;
        }

        public List<TraningsBean> getTranings() {
            return tranings;
        }

        public void setTranings(List<TraningsBean> tranings) {
            this.tranings = tranings;
        }

        /**
         * A static nested class with an implicit no-argument constructor, so fastjson can create
         * it without an outer ReceiveData instance.
         */
        public static class TraningsBean {

            private String breath_point;
            private String feel_point;
            private int id;
            private String name;
            private String thumb_name;
            private String training_point;
            /**
             * Pairs with video_width below. Both default to 0 when the reply omits them, and an
             * int division such as 640 / video_height with a height of 0 throws
             * ArithmeticException.
             */
            private int video_height;
            private String video_name;
            private int video_width;

            public String getBreath_point() {
                return breath_point;
            }

            public void setBreath_point(String breath_point) {
                this.breath_point = breath_point;
            }

            public String getFeel_point() {
                return feel_point;
            }

            public void setFeel_point(String feel_point) {
                this.feel_point = feel_point;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getThumb_name() {
                return thumb_name;
            }

            public void setThumb_name(String thumb_name) {
                this.thumb_name = thumb_name;
            }

            public String getTraining_point() {
                return training_point;
            }

            public void setTraining_point(String training_point) {
                this.training_point = training_point;
            }

            public int getVideo_height() {
                return video_height;
            }

            public void setVideo_height(int video_height) {
                this.video_height = video_height;
            }

            public String getVideo_name() {
                return video_name;
            }

            public void setVideo_name(String video_name) {
                this.video_name = video_name;
            }

            public int getVideo_width() {
                return video_width;
            }

            public void setVideo_width(int video_width) {
                this.video_width = video_width;
            }
        }

        /**
         * min is an int and max is a double, so the min field cannot hold a bound such as 0.5
         * while the max field can; the memo is the text tied to that pair.
         */
        public static class TouchBlankStrategyBean {

            private double max;
            private String memo;
            private int min;

            public double getMax() {
                return max;
            }

            public void setMax(double max) {
                this.max = max;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public int getMin() {
                return min;
            }

            public void setMin(int min) {
                this.min = min;
            }
        }

        /**
         * Carries only an upper bound and a memo; unlike the other two strategy beans it has no
         * min field.
         */
        public static class StepFreqStrategyBean {

            private int max;
            private String memo;

            public int getMax() {
                return max;
            }

            public void setMax(int max) {
                this.max = max;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }
        }

        /**
         * Same shape as TouchBlankStrategyBean, with an int min, a double max and a memo, but a
         * separate type, so each list parses into its own class.
         */
        public static class OverStridingStrategyBean {

            private double max;
            private String memo;
            private int min;

            public double getMax() {
                return max;
            }

            public void setMax(double max) {
                this.max = max;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public int getMin() {
                return min;
            }

            public void setMin(int min) {
                this.min = min;
            }
        }

        public static class DetailsBean {

            private String file_name;
            private String file_type;
            /**
             * height and width default to 0 when absent, so check them before scaling with them.
             */
            private int height;
            private String influences;
            private int type;
            private int width;
            /**
             * The elements are boxed Integers, so comparing two of them with == tests identity,
             * and two separately boxed values of 128 can compare unequal; use equals or intValue.
             */
            private List<Integer> traning_ids;
            public String getFile_name() {
                return file_name;
            }

            public void setFile_name(String file_name) {
                this.file_name = file_name;
            }

            public String getFile_type() {
                return file_type;
            }

            public void setFile_type(String file_type) {
                this.file_type = file_type;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public String getInfluences() {
                return influences;
            }

            public void setInfluences(String influences) {
                this.influences = influences;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            /**
             * Returns the live list, which is null when the key was missing from the reply.
             */
            public List<Integer> getTraning_ids() {
                return traning_ids;
            }

            public void setTraning_ids(List<Integer> traning_ids) {
                this.traning_ids = traning_ids;
            }
        }
    }
}
