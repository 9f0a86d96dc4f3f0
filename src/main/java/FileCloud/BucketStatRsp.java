/*
 * Holds the reply to a bucket status query as one JCE record: a result struct, an auth flag,
 * create and modify times, referrer and domain lists, URLs, a path, a type code, video settings, a
 * string map, a black-referrer list and CORS rules. writeTo encodes each field under a fixed
 * numeric tag from 0 to 15, and readFrom decodes the same tags. Because of that, the tag numbers
 * in both methods and the static prototype objects must change together. No read is required, so a
 * missing tag leaves a primitive at its current value. display and displaySimple render the same
 * fields for logging.
 */
package FileCloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class BucketStatRsp extends JceStruct implements Cloneable {

	/**
	 * Prototype passed to readFrom for tag 0, so the stream knows which struct type to build for
	 * the result.
	 */
	static stResult resultDefault = new stResult();
	static int eauthDefault = 0;
	/**
	 * Decoding prototype for tag 5. The static block gives it one empty-string element, so the
	 * list decoder has an element of the right type.
	 */
	static ArrayList<String> refersDefault = new ArrayList<String>();
	/**
	 * The prototypes declared without an initializer are built in the static block below; readFrom
	 * passes them for tags 6, 10, 11, 12 and 15.
	 */
	static ArrayList<String> cnamesDefault;
	static int bucketTypeDefault;
	static BucketVideoInfo bucketVideoInfoDefault;
	static Map<String, String> reservedAttrsDefault;
	static ArrayList<String> blackrefersDefault;
	static ArrayList<BucketCorsRule> corsRulesDefault;
	/**
	 * Reference fields start null, and writeTo leaves them out until they are set. String fields
	 * start empty, so they are written by default.
	 */
	public stResult result = null;
	public int eauth = 0;
	public String bizAttr = "";
	public long ctime = 0L;
	public long mtime = 0L;
	public ArrayList<String> refers = null;
	public ArrayList<String> cnames = null;
	public String accessUrl = "";
	public String path = "";
	public int bucketType = 0;
	public BucketVideoInfo bucketVideoInfo = null;
	public Map<String, String> reservedAttrs = null;
	public ArrayList<String> blackrefers = null;
	public String sourceUrl = "";
	public String innerSourceUrl = "";
	public ArrayList<BucketCorsRule> corsRules = null;

	/**
	 * Leaves every field at its default, ready for readFrom to fill in.
	 */
	public BucketStatRsp() {
	}

	/**
	 * Stores each argument by reference, so the list and map arguments stay shared with the
	 * caller.
	 */
	public BucketStatRsp(stResult result, int eauth, String bizAttr, long ctime, long mtime, ArrayList<String> refers, ArrayList<String> cnames, String accessUrl, String path, int bucketType, BucketVideoInfo bucketVideoInfo, Map<String, String> reservedAttrs, ArrayList<String> blackrefers, String sourceUrl, String innerSourceUrl, ArrayList<BucketCorsRule> corsRules) {
		this.result = result;
		this.eauth = eauth;
		this.bizAttr = bizAttr;
		this.ctime = ctime;
		this.mtime = mtime;
		this.refers = refers;
		this.cnames = cnames;
		this.accessUrl = accessUrl;
		this.path = path;
		this.bucketType = bucketType;
		this.bucketVideoInfo = bucketVideoInfo;
		this.reservedAttrs = reservedAttrs;
		this.blackrefers = blackrefers;
		this.sourceUrl = sourceUrl;
		this.innerSourceUrl = innerSourceUrl;
		this.corsRules = corsRules;
	}

	public String className() {
		return "FileCloud.BucketStatRsp";
	}

	/**
	 * If CloneNotSupportedException is raised, the assert fails only when assertions are enabled;
	 * otherwise the method returns null.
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

	/**
	 * Writes each field in tag order under its snake_case wire label, at the given indent level.
	 */
	public void display(StringBuilder sb, int level) {
		JceDisplayer bd = new JceDisplayer(sb, level);
		bd.display(result, "result");
		bd.display(eauth, "eauth");
		bd.display(bizAttr, "biz_attr");
		bd.display(ctime, "ctime");
		bd.display(mtime, "mtime");
		bd.display(refers, "refers");
		bd.display(cnames, "cnames");
		bd.display(accessUrl, "access_url");
		bd.display(path, "path");
		bd.display(bucketType, "bucket_type");
		bd.display(bucketVideoInfo, "bucket_video_info");
		bd.display(reservedAttrs, "reserved_attrs");
		bd.display(blackrefers, "blackrefers");
		bd.display(sourceUrl, "source_url");
		bd.display(innerSourceUrl, "inner_source_url");
		bd.display(corsRules, "cors_rules");
	}

	/**
	 * Renders the same fields without labels. Passing true adds a separator after a value, so only
	 * the last field passes false and no separator trails.
	 */
	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer bd = new JceDisplayer(sb, level);
		bd.displaySimple(result, true);
		bd.displaySimple(eauth, true);
		bd.displaySimple(bizAttr, true);
		bd.displaySimple(ctime, true);
		bd.displaySimple(mtime, true);
		bd.displaySimple(refers, true);
		bd.displaySimple(cnames, true);
		bd.displaySimple(accessUrl, true);
		bd.displaySimple(path, true);
		bd.displaySimple(bucketType, true);
		bd.displaySimple(bucketVideoInfo, true);
		bd.displaySimple(reservedAttrs, true);
		bd.displaySimple(blackrefers, true);
		bd.displaySimple(sourceUrl, true);
		bd.displaySimple(innerSourceUrl, true);
		bd.displaySimple(corsRules, false);
	}

	/**
	 * Compares the fields with JceUtil.equals in tag order, and the && chain stops at the first
	 * mismatch. For example, two replies that differ only in mtime match through tag 3 and return
	 * false at mtime.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		BucketStatRsp t = (BucketStatRsp) o;
		return (JceUtil.equals(result, t.result) && JceUtil.equals(eauth, t.eauth) && JceUtil
				.equals(bizAttr, t.bizAttr) && JceUtil.equals(ctime, t.ctime)
				&& JceUtil.equals(mtime, t.mtime) && JceUtil.equals(refers, t.refers)
				&& JceUtil.equals(cnames, t.cnames)
				&& JceUtil.equals(accessUrl, t.accessUrl) && JceUtil.equals(path, t.path)
				&& JceUtil.equals(bucketType, t.bucketType)
				&& JceUtil.equals(bucketVideoInfo, t.bucketVideoInfo)
				&& JceUtil.equals(reservedAttrs, t.reservedAttrs)
				&& JceUtil.equals(blackrefers, t.blackrefers)
				&& JceUtil.equals(sourceUrl, t.sourceUrl)
				&& JceUtil.equals(innerSourceUrl, t.innerSourceUrl)
				&& JceUtil.equals(corsRules, t.corsRules));
	}

	public String fullClassName() {
		return "FileCloud.BucketStatRsp";
	}

	/**
	 * The accessors use the snake_case wire names, such as getAccess_url for accessUrl. They
	 * return and store the live references without copying.
	 */
	public String getAccess_url() {
		return accessUrl;
	}

	public String getBiz_attr() {
		return bizAttr;
	}

	public ArrayList<String> getBlackrefers() {
		return blackrefers;
	}

	public int getBucket_type() {
		return bucketType;
	}

	public BucketVideoInfo getBucket_video_info() {
		return bucketVideoInfo;
	}

	public ArrayList<String> getCnames() {
		return cnames;
	}

	public ArrayList<BucketCorsRule> getCors_rules() {
		return corsRules;
	}

	public long getCtime() {
		return ctime;
	}

	public int getEauth() {
		return eauth;
	}

	public String getInner_source_url() {
		return innerSourceUrl;
	}

	public long getMtime() {
		return mtime;
	}

	public String getPath() {
		return path;
	}

	public ArrayList<String> getRefers() {
		return refers;
	}

	public Map<String, String> getReserved_attrs() {
		return reservedAttrs;
	}

	public stResult getResult() {
		return result;
	}

	public String getSource_url() {
		return sourceUrl;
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
	 * Decodes tags 0 to 15 with isRequire false, so no tag is mandatory. Each primitive read
	 * passes the field's current value, which comes back when its tag is absent. For example, a
	 * fresh instance that reads a stream without tag 9 keeps bucketType at 0.
	 */
	public void readFrom(JceInputStream _is) {
		result = (stResult) _is.read(resultDefault, 0, false);
		eauth = _is.read(eauth, 1, false);
		bizAttr = _is.readString(2, false);
		ctime = _is.read(ctime, 3, false);
		mtime = _is.read(mtime, 4, false);
		// These unchecked casts depend on the prototype's type, so changing a field's generic type
		// means changing its static prototype too.
		refers = (ArrayList<String>) _is.read(refersDefault, 5, false);
		cnames = (ArrayList<String>) _is.read(cnamesDefault, 6, false);
		accessUrl = _is.readString(7, false);
		path = _is.readString(8, false);
		bucketType = _is.read(bucketType, 9, false);
		bucketVideoInfo = (BucketVideoInfo) _is.read(bucketVideoInfoDefault,
				10, false);
		reservedAttrs = (Map<String, String>) _is.read(reservedAttrsDefault,
				11, false);
		blackrefers = (ArrayList<String>) _is.read(blackrefersDefault, 12,
				false);
		sourceUrl = _is.readString(13, false);
		innerSourceUrl = _is.readString(14, false);
		corsRules = (ArrayList<BucketCorsRule>) _is.read(corsRulesDefault, 15,
				false);
	}

	public void setAccess_url(String accessUrl) {
		this.accessUrl = accessUrl;
	}

	public void setBiz_attr(String bizAttr) {
		this.bizAttr = bizAttr;
	}

	public void setBlackrefers(ArrayList<String> blackrefers) {
		this.blackrefers = blackrefers;
	}

	public void setBucket_type(int bucketType) {
		this.bucketType = bucketType;
	}

	public void setBucket_video_info(BucketVideoInfo bucketVideoInfo) {
		this.bucketVideoInfo = bucketVideoInfo;
	}

	public void setCnames(ArrayList<String> cnames) {
		this.cnames = cnames;
	}

	public void setCors_rules(ArrayList<BucketCorsRule> corsRules) {
		this.corsRules = corsRules;
	}

	public void setCtime(long ctime) {
		this.ctime = ctime;
	}

	public void setEauth(int eauth) {
		this.eauth = eauth;
	}

	public void setInner_source_url(String innerSourceUrl) {
		this.innerSourceUrl = innerSourceUrl;
	}

	public void setMtime(long mtime) {
		this.mtime = mtime;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setRefers(ArrayList<String> refers) {
		this.refers = refers;
	}

	public void setReserved_attrs(Map<String, String> reservedAttrs) {
		this.reservedAttrs = reservedAttrs;
	}

	public void setResult(stResult result) {
		this.result = result;
	}

	public void setSource_url(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}

	/**
	 * Encodes the fields in ascending tag order, using the numbers readFrom expects. Primitives
	 * are always written. A reference field is written only when it is non-null, so a null field
	 * leaves its tag out of the output and the reader sees that tag as missing.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != result) {
			_os.write(result, 0);
		}
		_os.write(eauth, 1);
		if (null != bizAttr) {
			_os.write(bizAttr, 2);
		}
		_os.write(ctime, 3);
		_os.write(mtime, 4);
		if (null != refers) {
			_os.write(refers, 5);
		}
		if (null != cnames) {
			_os.write(cnames, 6);
		}
		if (null != accessUrl) {
			_os.write(accessUrl, 7);
		}
		if (null != path) {
			_os.write(path, 8);
		}
		_os.write(bucketType, 9);
		if (null != bucketVideoInfo) {
			_os.write(bucketVideoInfo, 10);
		}
		if (null != reservedAttrs) {
			_os.write(reservedAttrs, 11);
		}
		if (null != blackrefers) {
			_os.write(blackrefers, 12);
		}
		if (null != sourceUrl) {
			_os.write(sourceUrl, 13);
		}
		if (null != innerSourceUrl) {
			_os.write(innerSourceUrl, 14);
		}
		if (null != corsRules) {
			_os.write(corsRules, 15);
		}
	}

	static {
		// Each list prototype gets one sample element and the map gets one empty-string pair,
		// which tells the decoder the element, key and value types. The struct prototypes are
		// default-constructed.
		refersDefault.add("");
		cnamesDefault = new ArrayList<String>();
		cnamesDefault.add("");
		bucketTypeDefault = 0;
		bucketVideoInfoDefault = new BucketVideoInfo();
		reservedAttrsDefault = new HashMap<String, String>();
		reservedAttrsDefault.put("", "");
		blackrefersDefault = new ArrayList<String>();
		blackrefersDefault.add("");
		corsRulesDefault = new ArrayList<BucketCorsRule>();
		BucketCorsRule corsRule = new BucketCorsRule();
		corsRulesDefault.add(corsRule);
	}
}
