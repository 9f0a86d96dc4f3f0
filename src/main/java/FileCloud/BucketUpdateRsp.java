/*
 * Wraps a single stResult as the reply to a bucket update, stored under tag 0. readFrom decodes it
 * using the static stResult prototype. writeTo skips the field when it is null, so it then writes
 * nothing for the reply.
 */
package FileCloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BucketUpdateRsp extends JceStruct implements Cloneable {

	/**
	 * Prototype that tells readFrom which struct type to build for tag 0.
	 */
	static stResult resultDefault = new stResult();
	public stResult result = null;

	public BucketUpdateRsp() {
	}

	public BucketUpdateRsp(stResult result) {
		this.result = result;
	}

	public String className() {
		return "FileCloud.BucketUpdateRsp";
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
		bd.display(result, "result");
	}

	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer bd = new JceDisplayer(sb, level);
		// Passes false because result is the only field, so no separator follows it.
		bd.displaySimple(result, false);
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		BucketUpdateRsp t = (BucketUpdateRsp) o;
		return (JceUtil.equals(result, t.result));
	}

	public String fullClassName() {
		return "FileCloud.BucketUpdateRsp";
	}

	public stResult getResult() {
		return result;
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
	 * With isRequire false, a stream without tag 0 does not throw.
	 */
	public void readFrom(JceInputStream _is) {
		result = (stResult) _is.read(resultDefault, 0, false);
	}

	public void setResult(stResult result) {
		this.result = result;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != result) {
			_os.write(result, 0);
		}
	}
}
