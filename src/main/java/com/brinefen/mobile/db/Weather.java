/*
 * Holds the weather for one resort and elevation, with lists of WeatherLong days and WeatherShort
 * summaries built up one entry at a time. Once the lists are filled, scheduleEntries gives every
 * child an id, the resort id and the isBerg flag, and passes each day's id on to its intervals;
 * applyBaseTime changes only the resort id. The list getters return a new empty list when nothing
 * was added and the stored list otherwise, and getAllHours joins the intervals of all days in
 * order. Jackson builds instances through WeatherDeserializer.
 */
package com.brinefen.mobile.db;

import com.brinefen.mobile.db.deserializers.WeatherDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;

@JsonDeserialize(using= WeatherDeserializer.class)
public class Weather {

    private Long id;
    private Boolean isBerg;
    private Integer elevation;
    private long idResort;
    /**
     * Package-private and null until the first add; the same holds for summaries.
     */
    ArrayList<WeatherLong> days;
    ArrayList<WeatherShort> summaries;

    private transient DaoSession session;

    private transient WeatherDao dao;

    public Weather() {
    }

    public Weather(Long id, Boolean isBerg, Integer elevation, long idResort) {
        this.id = id;
        this.isBerg = isBerg;
        this.elevation = elevation;
        this.idResort = idResort;
    }

    /**
     * Null detaches the object, clearing session and dao.
     */
    public void attachSession(DaoSession session) {
        this.session = session;
        dao = session != null ? session.getWeatherDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getIsBerg() {
        return isBerg;
    }

    public void setIsBerg(Boolean isBerg) {
        this.isBerg = isBerg;
    }

    public Integer getElevation() {
        return elevation;
    }

    public void setElevation(Integer elevation) {
        this.elevation = elevation;
    }

    public long getIdResort() {
        return idResort;
    }

    public void setIdResort(long idResort) {
        this.idResort = idResort;
    }

    /**
     * Creates the list on first use; entries keep the order they were added in, which is the order
     * scheduleEntries numbers them.
     */
    public void addDay(WeatherLong day) {
        if (days == null) {
            days = new ArrayList<WeatherLong>();
        }
        days.add(day);
    }

    public void addSummary(WeatherShort summary) {
        if (summaries == null) {
            summaries = new ArrayList<WeatherShort>();
        }
        summaries.add(summary);
    }

    // links all children to the given parent id
    public void applyBaseTime(long resortId) {

        // Summaries first, then days; ids and flags stay as they were.
        if (summaries != null && summaries.size() > 0) {
            for (int i = 0; i < summaries.size(); i++) {
                summaries.get(i).setIdResort(resortId);
            }
        }
        if (days != null && days.size() > 0) {
            for (int i = 0; i < days.size(); i++) {
                days.get(i).setIdResort(resortId);
            }
        }
    }

    /**
     * Assigns ids, parent ids and the flag to every day and summary. Example: resortId 3, isBerg
     * true and idOffset 7 give days 30507, 30508, … and summaries 30007, 30008, …. With isBerg
     * false the two ranges swap. Ids stay distinct only while idOffset is non-negative, each list
     * holds at most 500 entries, and 500 + idOffset + count stays under 10000. resortId * 10000
     * overflows above Long.MAX_VALUE / 10000.
     */
    public void scheduleEntries(long resortId, boolean isBerg, long idOffset) {

        // predict child offsets for our multiple weather items
        long offsetDays = (isBerg) ? 500 : 0;
        long offsetSummaries = (isBerg) ? 0 : 500;

        long squish = 10000;

        long dayOffset = resortId * squish + offsetDays + idOffset;
        long summaryOffset = resortId * squish + offsetSummaries + idOffset;

        // Summary i gets summaryOffset + i, so ids follow list order.
        if (summaries != null && summaries.size() > 0) {
            for (int i = 0; i < summaries.size(); i++) {
                summaries.get(i).setIdResort(resortId);
                summaries.get(i).setId(summaryOffset + i);
                summaries.get(i).setIsBerg(isBerg);
            }
        }
        if (days != null && days.size() > 0) {
            for (int i = 0; i < days.size(); i++) {

                long thisDayOffset = dayOffset + i;
                days.get(i).setIdResort(resortId);
                days.get(i).setId(thisDayOffset);
                days.get(i).setIsBerg(isBerg);
                // Passes the day's own id and resortId on to its intervals.
                days.get(i).renumberIntervals(thisDayOffset, resortId);
            }
        }
    }

    /**
     * An empty stored list also yields a new empty list, so adding to the result changes this
     * object only when days already held entries.
     */
    public ArrayList<WeatherLong> getDays() {

        if (days == null || days.size() == 0) {
            return new ArrayList<WeatherLong>();
        }
        return days;
    }

    /**
     * Same rule as getDays: a new empty list when there is nothing, the stored list otherwise.
     */
    public ArrayList<WeatherShort> getSummaries() {

        if (summaries == null || summaries.size() == 0) {
            return new ArrayList<WeatherShort>();
        }
        return summaries;
    }

    /**
     * Example: days holding 3 and 2 intervals give 5 entries, in day order; a day whose intervals
     * are null adds none.
     */
    public ArrayList<WeatherInterval> getAllHours() {
        ArrayList<WeatherInterval> intervals = new ArrayList<WeatherInterval>();

        if (days == null || days.size() == 0) {
            return intervals;
        }

        for (int c = 0; c < days.size(); c++) {
            ArrayList<WeatherInterval> currentIntervals = days.get(c).getIntervals();
            if (currentIntervals != null) {
                intervals.addAll(currentIntervals);
            }
        }

        return intervals;
    }
}
