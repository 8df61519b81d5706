/* Stand-in for the vendor connector SDK type com.valmeto.cci.reginfo.typesystem.GregorianTimeStorageSemantic: only what CTF calls. */
package com.valmeto.cci.reginfo.typesystem;

public class GregorianTimeStorageSemantic extends StorageSemantic {
	private int defaultScale;
	private int maxScale;
	private boolean editableScale;
	private boolean yearSupported = true;
	private boolean monthSupported = true;
	private boolean daySupported = true;
	private boolean hourSupported = true;
	private boolean minuteSupported = true;
	private boolean secondSupported = true;
	private boolean timezoneSupported;

	public int getDefaultScale() {
		return defaultScale;
	}

	public void setDefaultScale(int defaultScale) {
		this.defaultScale = defaultScale;
	}

	public int getMaxScale() {
		return maxScale;
	}

	public void setMaxScale(int maxScale) {
		this.maxScale = maxScale;
	}

	public boolean isEditableScale() {
		return editableScale;
	}

	public void setEditableScale(boolean editableScale) {
		this.editableScale = editableScale;
	}

	public boolean isYearSupported() {
		return yearSupported;
	}

	public void setYearSupported(boolean yearSupported) {
		this.yearSupported = yearSupported;
	}

	public boolean isMonthSupported() {
		return monthSupported;
	}

	public void setMonthSupported(boolean monthSupported) {
		this.monthSupported = monthSupported;
	}

	public boolean isDaySupported() {
		return daySupported;
	}

	public void setDaySupported(boolean daySupported) {
		this.daySupported = daySupported;
	}

	public boolean isHourSupported() {
		return hourSupported;
	}

	public void setHourSupported(boolean hourSupported) {
		this.hourSupported = hourSupported;
	}

	public boolean isMinuteSupported() {
		return minuteSupported;
	}

	public void setMinuteSupported(boolean minuteSupported) {
		this.minuteSupported = minuteSupported;
	}

	public boolean isSecondSupported() {
		return secondSupported;
	}

	public void setSecondSupported(boolean secondSupported) {
		this.secondSupported = secondSupported;
	}

	public boolean isTimezoneSupported() {
		return timezoneSupported;
	}

	public void setTimezoneSupported(boolean timezoneSupported) {
		this.timezoneSupported = timezoneSupported;
	}
}
