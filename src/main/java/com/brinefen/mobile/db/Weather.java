package com.brinefen.mobile.db;

import com.brinefen.mobile.db.deserializers.WeatherDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;

@JsonDeserialize(using= WeatherDeserializer.class)
public class Weather {

    private Long id;
    private Boolean flag;
    private Integer statusCode;
    private long timestamp;
    /**
     * Package-private, and null until the first addDay or addSummary.
     */
    ArrayList<WeatherLong> days;
    ArrayList<WeatherShort> summaries;

    private transient DaoSession session;

    private transient WeatherDao dao;

    public Weather() {
    }

    public Weather(Long id, Boolean flag, Integer statusCode, long timestamp) {
        this.id = id;
        this.flag = flag;
        this.statusCode = statusCode;
        this.timestamp = timestamp;
    }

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

    public Boolean getFlag() {
        return flag;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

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
    public void applyBaseTime(long baseTime) {

        // Only parent ids change here. Ids and flags are left as they were, unlike in
        // scheduleEntries. Null or empty lists are skipped.
        if (summaries != null && summaries.size() > 0) {
            for (int i = 0; i < summaries.size(); i++) {
                summaries.get(i).setParentId(baseTime);
            }
        }
        if (days != null && days.size() > 0) {
            for (int i = 0; i < days.size(); i++) {
                days.get(i).setParentId(baseTime);
            }
        }
    }

    /**
     * Assigns ids, parent ids and the flag to every day and summary. Example: baseTime 3, males
     * true and idOffset 7 give days 30507, 30508, … and summaries 30007, 30008, …. With males
     * false the two ranges swap. Ids stay distinct only while idOffset is non-negative, each list
     * holds at most 500 entries, and 500 + idOffset + count stays under 10000. baseTime * 10000
     * overflows above Long.MAX_VALUE / 10000.
     */
    public void scheduleEntries(long baseTime, boolean males, long idOffset) {

        // predict child offsets for our multiple weather items
        long offsetMale = (males) ? 500 : 0;
        long offsetFemale = (males) ? 0 : 500;

        long squish = 10000;

        long dayOffset = baseTime * squish + offsetMale + idOffset;
        long summaryOffset = baseTime * squish + offsetFemale + idOffset;

        if (summaries != null && summaries.size() > 0) {
            for (int i = 0; i < summaries.size(); i++) {
                summaries.get(i).setParentId(baseTime);
                summaries.get(i).setId(summaryOffset + i);
                summaries.get(i).setFlag(males);
            }
        }
        if (days != null && days.size() > 0) {
            for (int i = 0; i < days.size(); i++) {

                long thisDayOffset = dayOffset + i;
                days.get(i).setParentId(baseTime);
                days.get(i).setId(thisDayOffset);
                days.get(i).setFlag(males);
                // Passes the day's own id and baseTime on to its intervals.
                days.get(i).renumberIntervals(thisDayOffset, baseTime);
            }
        }
    }

    /**
     * A missing or empty list yields a new empty list on each call, so items added to it are not
     * stored. Otherwise the live list is returned. Use addDay to add days.
     */
    public ArrayList<WeatherLong> getDays() {

        if (days == null || days.size() == 0) {
            return new ArrayList<WeatherLong>();
        }
        return days;
    }

    public ArrayList<WeatherShort> getSummaries() {

        if (summaries == null || summaries.size() == 0) {
            return new ArrayList<WeatherShort>();
        }
        return summaries;
    }

    /**
     * Returns a new list of all intervals in day order, skipping days whose intervals are null.
     * The interval objects are shared with the days, not copied.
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
