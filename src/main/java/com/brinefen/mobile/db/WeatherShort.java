package com.brinefen.mobile.db;

/**
 * Compact row of the WeatherShort table. The boxed columns stay null when a value is absent rather
 * than becoming zero or false.
 */
public class WeatherShort {
    private Long id;
    private Long parentId;
    private Boolean flag;
    private Integer code;
    private String title;
    private String subtitle;
    private Integer minTemp;
    private Double rating;
    private Integer windSpeed;
    private String text;
    /**
     * Primitive, so it reads 0 after the no-argument constructor.
     */
    private long timestamp;

    /**
     * Transient, so Java serialization does not carry it over. setDao must be called again after
     * deserializing.
     */
    private transient DaoSession daoSession;

    private transient WeatherShortDao myDao;

    public WeatherShort(Long id, Long parentId, Boolean flag, Integer code,
            String title, String subtitle, Integer minTemp, Double rating,
            Integer windSpeed, String text, long timestamp) {
        this.id = id;
        this.parentId = parentId;
        this.flag = flag;
        this.code = code;
        this.title = title;
        this.subtitle = subtitle;
        this.minTemp = minTemp;
        this.rating = rating;
        this.windSpeed = windSpeed;
        this.text = text;
        this.timestamp = timestamp;
    }

    public WeatherShort() {
    }

    /** Binds this entity to its session and DAO. */
    public void setDao(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity and clears both the session and the DAO.
        this.myDao = daoSession != null ? daoSession.getWeatherShortDao() : null;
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

    public Integer getCode() {
        return this.code;
    }

    public void setCode(Integer code) {
        this.code = code;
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

    public Integer getMinTemp() {
        return this.minTemp;
    }

    public void setMinTemp(Integer minTemp) {
        this.minTemp = minTemp;
    }

    public Double getRating() {
        return this.rating;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

    public Integer getWindSpeed() {
        return this.windSpeed;
    }

    public void setWindSpeed(Integer windSpeed) {
        this.windSpeed = windSpeed;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
