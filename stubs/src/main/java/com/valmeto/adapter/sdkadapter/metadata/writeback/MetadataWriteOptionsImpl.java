/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.metadata.writeback.MetadataWriteOptionsImpl: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.metadata.writeback;

import com.valmeto.sdk.adapter.metadata.common.Option;
import com.valmeto.sdk.adapter.metadata.writeback.ActionTypeEnum;
import com.valmeto.sdk.adapter.metadata.writeback.MetadataWriteOptions;

import java.util.ArrayList;
import java.util.List;

/** What a metadata write does (create or update), into which container (null: the object's own), with which options. */
public class MetadataWriteOptionsImpl implements MetadataWriteOptions, java.io.Serializable {
	private final ActionTypeEnum action;
	private final Object container;
	private final List<Option> options;

	public MetadataWriteOptionsImpl(ActionTypeEnum action, Object container, List<Option> options) {
		this.action = action;
		this.container = container;
		this.options = options == null ? new ArrayList<Option>() : options;
	}

	public ActionTypeEnum getAction() {
		return action;
	}

	public Object getContainer() {
		return container;
	}

	public List<Option> getOptions() {
		return options;
	}
}
