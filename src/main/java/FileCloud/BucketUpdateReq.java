/*
 * Carries a request to change a bucket's settings: an auth struct, the bucket path, a modflag
 * integer, and the same attribute group the status reply holds (auth flag, biz attribute, referrer
 * and domain lists, video settings, reserved map, black-referrer list, CORS rules). writeTo and
 * readFrom pair each field with a tag from 0 to 10. The static block prepares the prototypes that
 * readFrom passes for the struct, list and map fields. Tag numbers here differ from the status
 * reply for shared fields, so the two layouts are not interchangeable.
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

public final class BucketUpdateReq extends JceStruct implements Cloneable {

	/**
	 * Prototype for tag 0; readFrom builds the decoded stAuth from its type.
	 */
	static stAuth authDefault = new stAuth();
	static int modflagDefault = 0;
	static int eauthDefault = 0;
	/**
	 * List prototype for tag 5. The static block adds one empty string so the decoder knows the
	 * element type.
	 */
	static ArrayList<String> refersDefault = new ArrayList<String>();
	static ArrayList<String> cnamesDefault;
	static BucketVideoInfo bucketVideoInfoDefault;
	static Map<String, String> reservedAttrsDefault;
	static ArrayList<String> blackrefersDefault;
	static ArrayList<BucketCorsRule> corsRulesDefault;
	/**
	 * auth and the collection fields start null and are skipped by writeTo until set. path and
	 * bizAttr start empty and are always written unless set to null.
	 */
	public stAuth auth = null;
	public String path = "";
	public int modflag = 0;
	public int eauth = 0;
	public String bizAttr = "";
	public ArrayList<String> refers = null;
	public ArrayList<String> cnames = null;
	public BucketVideoInfo bucketVideoInfo = null;
	public Map<String, String> reservedAttrs = null;
	public ArrayList<String> blackrefers = null;
	public ArrayList<BucketCorsRule> corsRules = null;

	public BucketUpdateReq() {
	}

	/**
	 * Stores every argument by reference; no list or map is copied.
	 */
	public BucketUpdateReq(stAuth auth, String path, int modflag, int eauth, String bizAttr, ArrayList<String> refers, ArrayList<String> cnames, BucketVideoInfo bucketVideoInfo, Map<String, String> reservedAttrs, ArrayList<String> blackrefers, ArrayList<BucketCorsRule> corsRules) {
		this.auth = auth;
		this.path = path;
		this.modflag = modflag;
		this.eauth = eauth;
		this.bizAttr = bizAttr;
		this.refers = refers;
		this.cnames = cnames;
		this.bucketVideoInfo = bucketVideoInfo;
		this.reservedAttrs = reservedAttrs;
		this.blackrefers = blackrefers;
		this.corsRules = corsRules;
	}

	public String className() {
		return "FileCloud.BucketUpdateReq";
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

	/**
	 * Renders each field in tag order under its snake_case wire label.
	 */
	public void display(StringBuilder sb, int level) {
		JceDisplayer bd = new JceDisplayer(sb, level);
		bd.display(auth, "auth");
		bd.display(path, "path");
		bd.display(modflag, "modflag");
		bd.display(eauth, "eauth");
		bd.display(bizAttr, "biz_attr");
		bd.display(refers, "refers");
		bd.display(cnames, "cnames");
		bd.display(bucketVideoInfo, "bucket_video_info");
		bd.display(reservedAttrs, "reserved_attrs");
		bd.display(blackrefers, "blackrefers");
		bd.display(corsRules, "cors_rules");
	}

	/**
	 * Only the last field passes false, so no separator follows the final value.
	 */
	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer bd = new JceDisplayer(sb, level);
		bd.displaySimple(auth, true);
		bd.displaySimple(path, true);
		bd.displaySimple(modflag, true);
		bd.displaySimple(eauth, true);
		bd.displaySimple(bizAttr, true);
		bd.displaySimple(refers, true);
		bd.displaySimple(cnames, true);
		bd.displaySimple(bucketVideoInfo, true);
		bd.displaySimple(reservedAttrs, true);
		bd.displaySimple(blackrefers, true);
		bd.displaySimple(corsRules, false);
	}

	/**
	 * Field-by-field JceUtil comparison in tag order that stops at the first field that differs.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		BucketUpdateReq t = (BucketUpdateReq) o;
		return (JceUtil.equals(auth, t.auth) && JceUtil.equals(path, t.path)
				&& JceUtil.equals(modflag, t.modflag) && JceUtil.equals(eauth, t.eauth)
				&& JceUtil.equals(bizAttr, t.bizAttr) && JceUtil.equals(refers, t.refers)
				&& JceUtil.equals(cnames, t.cnames)
				&& JceUtil.equals(bucketVideoInfo, t.bucketVideoInfo)
				&& JceUtil.equals(reservedAttrs, t.reservedAttrs)
				&& JceUtil.equals(blackrefers, t.blackrefers) && JceUtil.equals(corsRules,
				t.corsRules));
	}

	public String fullClassName() {
		return "FileCloud.BucketUpdateReq";
	}

	/**
	 * The accessors use snake_case names that mirror the wire labels and hand out live references.
	 */
	public stAuth getAuth() {
		return auth;
	}

	public String getBiz_attr() {
		return bizAttr;
	}

	public ArrayList<String> getBlackrefers() {
		return blackrefers;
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

	public int getEauth() {
		return eauth;
	}

	public int getModflag() {
		return modflag;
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
	 * Shared fields sit at other tags than in the status reply: for example, bizAttr is tag 4 here
	 * but tag 2 there, and bucketVideoInfo is 7 here but 10 there. Primitive reads pass the
	 * current value, which is kept when the tag is absent.
	 */
	public void readFrom(JceInputStream _is) {
		auth = (stAuth) _is.read(authDefault, 0, false);
		path = _is.readString(1, false);
		modflag = _is.read(modflag, 2, false);
		eauth = _is.read(eauth, 3, false);
		bizAttr = _is.readString(4, false);
		// The cast relies on refersDefault's element type; the decoder builds the list from that
		// prototype.
		refers = (ArrayList<String>) _is.read(refersDefault, 5, false);
		cnames = (ArrayList<String>) _is.read(cnamesDefault, 6, false);
		bucketVideoInfo = (BucketVideoInfo) _is.read(bucketVideoInfoDefault,
				7, false);
		reservedAttrs = (Map<String, String>) _is.read(reservedAttrsDefault, 8,
				false);
		blackrefers = (ArrayList<String>) _is.read(blackrefersDefault, 9, false);
		corsRules = (ArrayList<BucketCorsRule>) _is.read(corsRulesDefault, 10,
				false);
	}

	public void setAuth(stAuth auth) {
		this.auth = auth;
	}

	public void setBiz_attr(String bizAttr) {
		this.bizAttr = bizAttr;
	}

	public void setBlackrefers(ArrayList<String> blackrefers) {
		this.blackrefers = blackrefers;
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

	public void setEauth(int eauth) {
		this.eauth = eauth;
	}

	public void setModflag(int modflag) {
		this.modflag = modflag;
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

	/**
	 * Writes tags 0 to 10 in order. modflag and eauth are always written, and each reference field
	 * only when non-null, so an unset field is simply absent on the wire.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != auth) {
			_os.write(auth, 0);
		}
		if (null != path) {
			_os.write(path, 1);
		}
		_os.write(modflag, 2);
		_os.write(eauth, 3);
		if (null != bizAttr) {
			_os.write(bizAttr, 4);
		}
		if (null != refers) {
			_os.write(refers, 5);
		}
		if (null != cnames) {
			_os.write(cnames, 6);
		}
		if (null != bucketVideoInfo) {
			_os.write(bucketVideoInfo, 7);
		}
		if (null != reservedAttrs) {
			_os.write(reservedAttrs, 8);
		}
		if (null != blackrefers) {
			_os.write(blackrefers, 9);
		}
		if (null != corsRules) {
			_os.write(corsRules, 10);
		}
	}

	static {
		// Gives each collection prototype one sample entry and creates default struct prototypes,
		// so readFrom can infer element, key and value types.
		refersDefault.add("");
		cnamesDefault = new ArrayList<String>();
		cnamesDefault.add("");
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
