/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.logical.objectmanager.manual.SessionVariableContextImpl: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.logical.objectmanager.manual;

/** Session settings an object manager validates and pushes down with. */
public class SessionVariableContextImpl implements java.io.Serializable {
	private final String dateTimeFormat;
	private final String sessionTimeZone;
	private final String sessionCodePage;
	private final boolean highPrecision;
	private final boolean pushdownEnabled;
	private final boolean treatNullAsHigh;
	private final boolean allowTemporaryView;
	private final int pushdownContext;
	private final boolean allowTemporarySequence;
	private final boolean dataPreview;

	public SessionVariableContextImpl(String dateTimeFormat, String sessionTimeZone, String sessionCodePage,
			boolean highPrecision, boolean pushdownEnabled, boolean treatNullAsHigh, boolean allowTemporaryView,
			int pushdownContext) {
		this(dateTimeFormat, sessionTimeZone, sessionCodePage, highPrecision, pushdownEnabled, treatNullAsHigh,
				allowTemporaryView, pushdownContext, false, false);
	}

	public SessionVariableContextImpl(String dateTimeFormat, String sessionTimeZone, String sessionCodePage,
			boolean highPrecision, boolean pushdownEnabled, boolean treatNullAsHigh, boolean allowTemporaryView,
			int pushdownContext, boolean allowTemporarySequence, boolean dataPreview) {
		this.dateTimeFormat = dateTimeFormat;
		this.sessionTimeZone = sessionTimeZone;
		this.sessionCodePage = sessionCodePage;
		this.highPrecision = highPrecision;
		this.pushdownEnabled = pushdownEnabled;
		this.treatNullAsHigh = treatNullAsHigh;
		this.allowTemporaryView = allowTemporaryView;
		this.pushdownContext = pushdownContext;
		this.allowTemporarySequence = allowTemporarySequence;
		this.dataPreview = dataPreview;
	}

	public String getDateTimeFormat() {
		return dateTimeFormat;
	}

	public String getSessionTimeZone() {
		return sessionTimeZone;
	}

	public String getSessionCodePage() {
		return sessionCodePage;
	}

	public boolean isHighPrecision() {
		return highPrecision;
	}

	public boolean isPushdownEnabled() {
		return pushdownEnabled;
	}

	public boolean isTreatNullAsHigh() {
		return treatNullAsHigh;
	}

	public boolean isAllowTemporaryView() {
		return allowTemporaryView;
	}

	public int getPushdownContext() {
		return pushdownContext;
	}

	public boolean isAllowTemporarySequence() {
		return allowTemporarySequence;
	}

	public boolean isDataPreview() {
		return dataPreview;
	}
}
