/*
 * Base type for device scanners: subclasses start and stop searching and clear results, and carry
 * a scan mode and service UUID list.
 */
package com.dralevex.paodong.core.device;

import java.io.Serializable;

public abstract class AbstractDevicesManager implements Serializable{
	    public int scanMode=0;
	    public int rssiStrength;
	    public String[] serviceUuids = new String[]{};
	    public abstract void startSearch();
	    public abstract void stopSearch();
	    public abstract void clear();
}
