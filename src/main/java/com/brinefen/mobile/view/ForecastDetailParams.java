package com.brinefen.mobile.view;

import java.io.Serializable;

/**
 * Serializable, so every field must stay a serializable type. Boxed fields are null until set.
 */
public class ForecastDetailParams implements Serializable {

	Integer firstId;

	Integer secondId;

	Long firstTimestamp;

	Long secondTimestamp;

	Boolean flagOne;

	Integer count;

	String label;

	Integer index;

	Boolean flagTwo;

	/**
	 * @return the firstId
	 */
	public Integer getFirstId() {
		return firstId;
	}

	/**
	 * @param firstId
	 *            the firstId to set
	 */
	public void setFirstId(Integer firstId) {
		this.firstId = firstId;
	}

	/**
	 * @param secondId
	 *            the secondId to set
	 */
	public void setSecondId(Integer secondId) {
		this.secondId = secondId;
	}

	/**
	 * @param firstTimestamp
	 *            the firstTimestamp to set
	 */
	public void setFirstTimestamp(Long firstTimestamp) {
		this.firstTimestamp = firstTimestamp;
	}

	/**
	 * @return the secondTimestamp
	 */
	public Long getSecondTimestamp() {
		return secondTimestamp;
	}

	/**
	 * @param secondTimestamp
	 *            the secondTimestamp to set
	 */
	public void setSecondTimestamp(Long secondTimestamp) {
		this.secondTimestamp = secondTimestamp;
	}

	/**
	 * @return the flagOne
	 */
	public Boolean getFlagOne() {
		return flagOne;
	}

	/**
	 * @param flagOne
	 *            the flagOne to set
	 */
	public void setFlagOne(Boolean flagOne) {
		this.flagOne = flagOne;
	}

	/**
	 * @return the count
	 */
	public Integer getCount() {
		return count;
	}

	/**
	 * @param count
	 *            the count to set
	 */
	public void setCount(Integer count) {
		this.count = count;
	}

	/**
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * @param label
	 *            the label to set
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * @return the index
	 */
	public Integer getIndex() {
		return index;
	}

	/**
	 * @param index
	 *            the index to set
	 */
	public void setIndex(Integer index) {
		this.index = index;
	}

	/**
	 * @param flagTwo the flagTwo to set
	 */
	public void setFlagTwo(boolean flagTwo) {
		// The primitive argument is autoboxed, so flagTwo is never null after this call.
		this.flagTwo = flagTwo;
	}

	// Callers' names for the fields above: firstId is the forecast base (location) id, secondId
	// the row position (a tap keeps its previous index there), firstTimestamp the forecast's period
	// in hours, secondTimestamp the day, flagOne the cumulated flag, count the day's offset, label
	// the region name, index the page to open first (on a day's screen the tapped map's place among
	// its period's maps) and flagTwo whether details show.
	public void setTemperature(Integer baseId) { this.firstId = baseId; }
	public void setResortId(Integer baseId) { this.firstId = baseId; }
	public Integer getBaseId() { return firstId; }
	public void setPosition(int position) { this.secondId = position; }
	public void setHeaderOffset(int headerOffset) { this.secondId = headerOffset; }
	public void setPreviousIndex(Integer previousIndex) { this.secondId = previousIndex; }
	public void setUpdatedAt(Long updatedAt) { this.firstTimestamp = updatedAt; }
	public void setStartTime(Long startTime) { this.firstTimestamp = startTime; }
	public void setDate(Long date) { this.secondTimestamp = date; }
	public Long getDate() { return secondTimestamp; }
	public void setFlag(Boolean flag) { this.flagOne = flag; }
	public void setCumulated(Boolean cumulated) { this.flagOne = cumulated; }
	public boolean isCumulated() { return flagOne; }
	public void setOffset(Integer offset) { this.count = offset; }
	public Integer getPreviousIndex() { return secondId; }
	public Long getHours() { return firstTimestamp; }
	public void setDateText(String regionName) { this.label = regionName; }
	public void setIcon(String regionName) { this.label = regionName; }
	public String getRegionName() { return label; }
	public void setSelectedIndex(Integer selectedIndex) { this.index = selectedIndex; }
	public Integer getBaseIndex() { return index; }
	public void setShowDetails(boolean showDetails) { this.flagTwo = showDetails; }
}
