/*
 * Holds a watermark picture URL and an x and y position as longs, encoded under tags 0 to 2. It is
 * the nested struct behind BucketVideoInfo's watermark field. readFrom and writeTo use the same
 * tags, and picUrl is the only field writeTo can leave out.
 */
package FileCloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class WaterMark extends JceStruct implements Cloneable {

	/**
	 * picUrl starts empty and is written unless set to null. posX and posY start at 0 and are
	 * always written.
	 */
	public String picUrl = "";
	public long posX = 0L;
	public long posY = 0L;

	public WaterMark() {
	}

	public WaterMark(String picUrl, long posX, long posY) {
		this.picUrl = picUrl;
		this.posX = posX;
		this.posY = posY;
	}

	public String className() {
		return "FileCloud.WaterMark";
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
		bd.display(picUrl, "pic_url");
		bd.display(posX, "pos_x");
		bd.display(posY, "pos_y");
	}

	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer bd = new JceDisplayer(sb, level);
		bd.displaySimple(picUrl, true);
		bd.displaySimple(posX, true);
		bd.displaySimple(posY, false);
	}

	/**
	 * Matches only when the URL and both positions are equal under JceUtil.equals, checked in tag
	 * order.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		WaterMark t = (WaterMark) o;
		return (JceUtil.equals(picUrl, t.picUrl) && JceUtil.equals(posX, t.posX) && JceUtil
				.equals(posY, t.posY));
	}

	public String fullClassName() {
		return "FileCloud.WaterMark";
	}

	public String getPic_url() {
		return picUrl;
	}

	public long getPos_x() {
		return posX;
	}

	public long getPos_y() {
		return posY;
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
	 * No tag is required. Because posX and posY pass their current values, absent tags 1 and 2
	 * leave them unchanged.
	 */
	public void readFrom(JceInputStream _is) {
		picUrl = _is.readString(0, false);
		posX = _is.read(posX, 1, false);
		posY = _is.read(posY, 2, false);
	}

	public void setPic_url(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setPos_x(long posX) {
		this.posX = posX;
	}

	public void setPos_y(long posY) {
		this.posY = posY;
	}

	/**
	 * Writes the fields in tag order 0, 1, 2, which matches readFrom.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != picUrl) {
			_os.write(picUrl, 0);
		}
		_os.write(posX, 1);
		_os.write(posY, 2);
	}
}
