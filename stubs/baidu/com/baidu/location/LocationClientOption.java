// Stand-in for the Baidu location SDK's LocationClientOption: only the address type changes the stand-in's fix.
package com.baidu.location;

public class LocationClientOption {
	String addrType;

	/** The stand-in has no GPS: its fix comes from system properties. */
	public void setOpenGps(boolean open) {
	}

	public void setAddrType(String type) {
		addrType = type;
	}

	/** The stand-in gives one fix per start or request, not one per period. */
	public void setScanSpan(int millis) {
	}

	/** The stand-in's fix is in one coordinate system whatever is asked. */
	public void setCoorType(String type) {
	}
}
