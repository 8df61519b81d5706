/* Stand-in for the vendor connector SDK type com.valmeto.cci.reginfo.WriteBackOptions: only what CTF calls. */
package com.valmeto.cci.reginfo;

import java.util.ArrayList;
import java.util.List;

public class WriteBackOptions {
	private List<Option> customOptions = new ArrayList<>();
	private List<Option> overriddenOptions = new ArrayList<>();
	private boolean displayDropAndCreate;
	private boolean displayUpdateElseCreate;
	private boolean createIfNotExist;
	private boolean continueOnError;
	private boolean supportsCreate;
	private boolean supportsDelete;
	private boolean supportsUpdate;

	public List<Option> getCustomOptions() {
		return customOptions;
	}

	public void setCustomOptions(List<Option> customOptions) {
		this.customOptions = customOptions;
	}

	public List<Option> getOverriddenOptions() {
		return overriddenOptions;
	}

	public void setOverriddenOptions(List<Option> overriddenOptions) {
		this.overriddenOptions = overriddenOptions;
	}

	public boolean isDisplayDropAndCreate() {
		return displayDropAndCreate;
	}

	public void setDisplayDropAndCreate(boolean displayDropAndCreate) {
		this.displayDropAndCreate = displayDropAndCreate;
	}

	public boolean isDisplayUpdateElseCreate() {
		return displayUpdateElseCreate;
	}

	public void setDisplayUpdateElseCreate(boolean displayUpdateElseCreate) {
		this.displayUpdateElseCreate = displayUpdateElseCreate;
	}

	public boolean isCreateIfNotExist() {
		return createIfNotExist;
	}

	public void setCreateIfNotExist(boolean createIfNotExist) {
		this.createIfNotExist = createIfNotExist;
	}

	public boolean isContinueOnError() {
		return continueOnError;
	}

	public void setContinueOnError(boolean continueOnError) {
		this.continueOnError = continueOnError;
	}

	public boolean isSupportsCreate() {
		return supportsCreate;
	}

	public void setSupportsCreate(boolean supportsCreate) {
		this.supportsCreate = supportsCreate;
	}

	public boolean isSupportsDelete() {
		return supportsDelete;
	}

	public void setSupportsDelete(boolean supportsDelete) {
		this.supportsDelete = supportsDelete;
	}

	public boolean isSupportsUpdate() {
		return supportsUpdate;
	}

	public void setSupportsUpdate(boolean supportsUpdate) {
		this.supportsUpdate = supportsUpdate;
	}
}
