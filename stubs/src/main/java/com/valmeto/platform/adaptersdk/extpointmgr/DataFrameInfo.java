/* Stand-in for the vendor connector SDK type com.valmeto.platform.adaptersdk.extpointmgr.DataFrameInfo: only what CTF calls. */
package com.valmeto.platform.adaptersdk.extpointmgr;

/** What the Spark side needs to run a connector's data frame pushdown. */
public class DataFrameInfo {
	public final String sdkJarPath;
	public final String adapterJarLocation;
	public final String[] tplLocations;
	public final byte[] sdkObject;
	public final boolean disableCustomClassloading;

	public DataFrameInfo(String sdkJarPath, String adapterJarLocation, String[] tplLocations, byte[] sdkObject,
			boolean disableCustomClassloading) {
		this.sdkJarPath = sdkJarPath;
		this.adapterJarLocation = adapterJarLocation;
		this.tplLocations = tplLocations;
		this.sdkObject = sdkObject;
		this.disableCustomClassloading = disableCustomClassloading;
	}
}
