/*
 * Describes a bucket's video settings: a notify flag and URL, a list of integers, and a watermark
 * flag with its WaterMark settings. It is nested in the bucket status reply and the update
 * request. Its tags run from 1 to 5 and nothing is encoded at tag 0; writeTo and readFrom must
 * keep the same numbering.
 */
package FileCloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class BucketVideoInfo extends JceStruct implements Cloneable {

	/**
	 * List prototype for tag 3. The static block adds a single Integer 0 so the decoder builds
	 * Integer elements.
	 */
	static ArrayList<Integer> videoFormatsDefault = new ArrayList<Integer>();
	/**
	 * Default-constructed in the static block and passed to readFrom as the struct prototype for
	 * tag 5.
	 */
	static WaterMark waterMarkDefault;
	/**
	 * The two booleans are always written. notifyUrl starts empty, while videoFormats and
	 * waterMark start null and are skipped by writeTo until set.
	 */
	public boolean needNotify = false;
	public String notifyUrl = "";
	public ArrayList<Integer> videoFormats = null;
	public boolean needWatermark = false;
	public WaterMark waterMark = null;

	public BucketVideoInfo() {
	}

	/**
	 * Stores the list and watermark by reference; neither is copied.
	 */
	public BucketVideoInfo(boolean needNotify, String notifyUrl, ArrayList<Integer> videoFormats, boolean needWatermark, WaterMark waterMark) {
		this.needNotify = needNotify;
		this.notifyUrl = notifyUrl;
		this.videoFormats = videoFormats;
		this.needWatermark = needWatermark;
		this.waterMark = waterMark;
	}

	public String className() {
		return "FileCloud.BucketVideoInfo";
	}

	/**
	 * Returns null if CloneNotSupportedException is raised while assertions are disabled.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer bd = new JceDisplayer(sb, level);
		bd.display(needNotify, "need_notify");
		bd.display(notifyUrl, "notify_url");
		bd.display(videoFormats, "video_formats");
		bd.display(needWatermark, "need_watermark");
		bd.display(waterMark, "water_mark");
	}

	/**
	 * Only waterMark, the last field, passes false, so no separator trails the output.
	 */
	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer bd = new JceDisplayer(sb, level);
		bd.displaySimple(needNotify, true);
		bd.displaySimple(notifyUrl, true);
		bd.displaySimple(videoFormats, true);
		bd.displaySimple(needWatermark, true);
		bd.displaySimple(waterMark, false);
	}

	/**
	 * Compares the fields in tag order; the watermark is compared through JceUtil.equals, which
	 * reaches WaterMark's own field comparison.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		BucketVideoInfo t = (BucketVideoInfo) o;
		return (JceUtil.equals(needNotify, t.needNotify)
				&& JceUtil.equals(notifyUrl, t.notifyUrl)
				&& JceUtil.equals(videoFormats, t.videoFormats)
				&& JceUtil.equals(needWatermark, t.needWatermark) && JceUtil.equals(
				waterMark, t.waterMark));
	}

	public String fullClassName() {
		return "FileCloud.BucketVideoInfo";
	}

	public boolean getNeed_notify() {
		return needNotify;
	}

	public boolean getNeed_watermark() {
		return needWatermark;
	}

	public String getNotify_url() {
		return notifyUrl;
	}

	public ArrayList<Integer> getVideo_formats() {
		return videoFormats;
	}

	public WaterMark getWater_mark() {
		return waterMark;
	}

	// No key fields are defined, so only a stack trace and 0 are produced.
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Reads tags 1 to 5 with isRequire false. Each boolean read passes its current value, which is
	 * kept when the tag is absent, so a fresh instance keeps false.
	 */
	public void readFrom(JceInputStream _is) {
		needNotify = _is.read(needNotify, 1, false);
		notifyUrl = _is.readString(2, false);
		videoFormats = (ArrayList<Integer>) _is.read(videoFormatsDefault, 3,
				false);
		needWatermark = _is.read(needWatermark, 4, false);
		waterMark = (WaterMark) _is.read(waterMarkDefault, 5, false);
	}

	public void setNeed_notify(boolean needNotify) {
		this.needNotify = needNotify;
	}

	public void setNeed_watermark(boolean needWatermark) {
		this.needWatermark = needWatermark;
	}

	public void setNotify_url(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public void setVideo_formats(ArrayList<Integer> videoFormats) {
		this.videoFormats = videoFormats;
	}

	public void setWater_mark(WaterMark waterMark) {
		this.waterMark = waterMark;
	}

	/**
	 * Writes tags 1 to 5 in order, always writing the booleans and leaving out a null notifyUrl,
	 * list or watermark.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(needNotify, 1);
		if (null != notifyUrl) {
			_os.write(notifyUrl, 2);
		}
		if (null != videoFormats) {
			_os.write(videoFormats, 3);
		}
		_os.write(needWatermark, 4);
		if (null != waterMark) {
			_os.write(waterMark, 5);
		}
	}

	static {
		// Boxes 0 so the list prototype's single element is an Integer.
		Integer defaultFormat = 0;
		videoFormatsDefault.add(defaultFormat);
		waterMarkDefault = new WaterMark();
	}
}
