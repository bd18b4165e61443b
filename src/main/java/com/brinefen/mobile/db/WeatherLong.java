package com.brinefen.mobile.db;

import java.util.ArrayList;

/**
 * Row of the WeatherLong table. The boxed columns stay null when a value is absent instead of
 * turning into zero or false. Interval children are held in memory on the object and are not among
 * the constructor's columns.
 */
public class WeatherLong {
    private Long id;
    private Long parentId;
    private Boolean flag;
    private String title;
    private String subtitle;
    private Integer code;
    private String text;
    private String icon;
    private Double rating;
    private Integer minTemp;
    private Integer maxTemp;
    private Integer windSpeed;
    private Boolean precipitation;
    private Integer sunHours;
    private Integer cloudiness;
    private Integer pressure;
    private Integer humidity;
    private Integer snowHeight;
    private String summary;
    private Integer windDirection;
    private Long startTime;
    private Long endTime;
    private String sourceName;
    /**
     * Primitive, so it cannot be null and reads 0 after the no-argument constructor.
     */
    private long timestamp;

    /**
     * Package-private and left null until the first addInterval call.
     */
    ArrayList<WeatherInterval> intervals;

    /**
     * Transient fields are skipped by Java serialization. A deserialized copy has no session until
     * setDao is called again.
     */
    private transient DaoSession daoSession;

    private transient WeatherLongDao myDao;

    public WeatherLong(Long id, Long parentId, Boolean flag, String title,
            String subtitle, Integer code, String text, String icon, Double rating,
            Integer minTemp, Integer maxTemp, Integer windSpeed,
            Boolean precipitation, Integer sunHours, Integer cloudiness,
            Integer pressure, Integer humidity, Integer snowHeight, String summary,
            Integer windDirection, Long startTime, Long endTime, String sourceName,
            long timestamp) {
        this.id = id;
        this.parentId = parentId;
        this.flag = flag;
        this.title = title;
        this.subtitle = subtitle;
        this.code = code;
        this.text = text;
        this.icon = icon;
        this.rating = rating;
        this.minTemp = minTemp;
        this.maxTemp = maxTemp;
        this.windSpeed = windSpeed;
        this.precipitation = precipitation;
        this.sunHours = sunHours;
        this.cloudiness = cloudiness;
        this.pressure = pressure;
        this.humidity = humidity;
        this.snowHeight = snowHeight;
        this.summary = summary;
        this.windDirection = windDirection;
        this.startTime = startTime;
        this.endTime = endTime;
        this.sourceName = sourceName;
        this.timestamp = timestamp;
    }

    public WeatherLong() {
    }

    /** Binds this entity to its session and DAO. */
    public void setDao(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears the DAO reference too, leaving both fields null.
        this.myDao = daoSession != null ? daoSession.getWeatherLongDao() : null;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getParentId() {
        return this.parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public Boolean getFlag() {
        return this.flag;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public Integer getCode() {
        return this.code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Double getRating() {
        return this.rating;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

    public Integer getMinTemp() {
        return this.minTemp;
    }

    public void setMinTemp(Integer minTemp) {
        this.minTemp = minTemp;
    }

    public Integer getMaxTemp() {
        return this.maxTemp;
    }

    public void setMaxTemp(Integer maxTemp) {
        this.maxTemp = maxTemp;
    }

    public Integer getWindSpeed() {
        return this.windSpeed;
    }

    public void setWindSpeed(Integer windSpeed) {
        this.windSpeed = windSpeed;
    }

    public Boolean getPrecipitation() {
        return this.precipitation;
    }

    public void setPrecipitation(Boolean precipitation) {
        this.precipitation = precipitation;
    }

    public Integer getSunHours() {
        return this.sunHours;
    }

    public void setSunHours(Integer sunHours) {
        this.sunHours = sunHours;
    }

    public Integer getCloudiness() {
        return this.cloudiness;
    }

    public void setCloudiness(Integer cloudiness) {
        this.cloudiness = cloudiness;
    }

    public Integer getPressure() {
        return this.pressure;
    }

    public void setPressure(Integer pressure) {
        this.pressure = pressure;
    }

    public Integer getHumidity() {
        return this.humidity;
    }

    public void setHumidity(Integer humidity) {
        this.humidity = humidity;
    }

    public Integer getSnowHeight() {
        return this.snowHeight;
    }

    public void setSnowHeight(Integer snowHeight) {
        this.snowHeight = snowHeight;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public Integer getWindDirection() {
        return this.windDirection;
    }

    public void setWindDirection(Integer windDirection) {
        this.windDirection = windDirection;
    }

    public Long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return this.endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getSourceName() {
        return this.sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void addInterval(WeatherInterval interval) {
        // The list is created lazily, so an entity without intervals never allocates one.
        if (intervals == null) {
            intervals = new ArrayList<>();
        }
        intervals.add(interval);
    }

    /**
     * Returns the live list, not a copy. It is null if addInterval was never called, so callers
     * must check for null.
     */
    public ArrayList<WeatherInterval> getIntervals() {
        return intervals;
    }

    /** Gives each interval an id derived from the day id and its position, and links it to the day and city. */
    public void renumberIntervals(long dayId, long cityId) {
        // Nothing to renumber when no interval was ever added. The dayId and cityId links are then
        // left untouched as well.
        if (intervals == null)
            return;

        // Each day gets a block of 10000 ids, so day 7 gives 70000, 70001, 70002 and so on. Ids
        // stay distinct across days only while a day holds fewer than 10000 intervals. dayId must
        // stay below Long.MAX_VALUE / 10000 so the product fits in a long.
        long distance = dayId * 10000;
        for (int i = 0; i < intervals.size(); i++) {
            // Ids follow the current list order and overwrite any earlier id. Reordering the list
            // and calling this again gives the intervals different ids.
            intervals.get(i).setId(Long.valueOf(distance + i));
            intervals.get(i).setDayId(dayId);
            intervals.get(i).setIdResort(cityId);
        }
    }
}
