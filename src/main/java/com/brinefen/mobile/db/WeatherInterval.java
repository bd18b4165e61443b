package com.brinefen.mobile.db;

/**
 * One forecast interval of a day (WeatherLong). Field order is the column order of
 * WeatherIntervalDao; dayId is the NOT NULL link to the day.
 */
public class WeatherInterval {
    private Long id;
    private Long parentId;
    private Integer timestamp;
    private Integer windAngle;
    private String windIcon;
    private String icon;
    private Double rainAmount;
    private Integer rainProbability;
    private Integer snowAdditionalPercent;
    private String snowDepthText;
    private Integer snowIntensity;
    private Boolean snow;
    private Integer snowLineAltitude;
    private Integer sunshine;
    private Integer sunIndex;
    private Integer windStrength;
    private Integer temperature;
    private String windSpeedText;
    private String windDirectionText;
    private long dayId;

    private transient DaoSession session;

    private transient WeatherIntervalDao dao;

    public WeatherInterval() {
    }

    public WeatherInterval(Long id, Long parentId, Integer timestamp, Integer windAngle,
            String windIcon, String icon, Double rainAmount, Integer rainProbability,
            Integer snowAdditionalPercent, String snowDepthText, Integer snowIntensity,
            Boolean snow, Integer snowLineAltitude, Integer sunshine, Integer sunIndex,
            Integer windStrength, Integer temperature, String windSpeedText,
            String windDirectionText, long dayId) {
        this.id = id;
        this.parentId = parentId;
        this.timestamp = timestamp;
        this.windAngle = windAngle;
        this.windIcon = windIcon;
        this.icon = icon;
        this.rainAmount = rainAmount;
        this.rainProbability = rainProbability;
        this.snowAdditionalPercent = snowAdditionalPercent;
        this.snowDepthText = snowDepthText;
        this.snowIntensity = snowIntensity;
        this.snow = snow;
        this.snowLineAltitude = snowLineAltitude;
        this.sunshine = sunshine;
        this.sunIndex = sunIndex;
        this.windStrength = windStrength;
        this.temperature = temperature;
        this.windSpeedText = windSpeedText;
        this.windDirectionText = windDirectionText;
        this.dayId = dayId;
    }

    public void attachSession(DaoSession session) {
        this.session = session;
        dao = session != null ? session.getWeatherIntervalDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public Integer getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Integer timestamp) {
        this.timestamp = timestamp;
    }

    public Integer getWindAngle() {
        return windAngle;
    }

    public void setWindAngle(Integer windAngle) {
        this.windAngle = windAngle;
    }

    public String getWindIcon() {
        return windIcon;
    }

    public void setWindIcon(String windIcon) {
        this.windIcon = windIcon;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Double getRainAmount() {
        return rainAmount;
    }

    public void setRainAmount(Double rainAmount) {
        this.rainAmount = rainAmount;
    }

    public Integer getRainProbability() {
        return rainProbability;
    }

    public void setRainProbability(Integer rainProbability) {
        this.rainProbability = rainProbability;
    }

    public Integer getSnowAdditionalPercent() {
        return snowAdditionalPercent;
    }

    public void setSnowAdditionalPercent(Integer snowAdditionalPercent) {
        this.snowAdditionalPercent = snowAdditionalPercent;
    }

    public String getSnowDepthText() {
        return snowDepthText;
    }

    public void setSnowDepthText(String snowDepthText) {
        this.snowDepthText = snowDepthText;
    }

    public Integer getSnowIntensity() {
        return snowIntensity;
    }

    public void setSnowIntensity(Integer snowIntensity) {
        this.snowIntensity = snowIntensity;
    }

    public Boolean isSnow() {
        return snow;
    }

    public void setSnow(Boolean snow) {
        this.snow = snow;
    }

    public Integer getSnowLineAltitude() {
        return snowLineAltitude;
    }

    public void setSnowLineAltitude(Integer snowLineAltitude) {
        this.snowLineAltitude = snowLineAltitude;
    }

    public Integer getSunshine() {
        return sunshine;
    }

    public void setSunshine(Integer sunshine) {
        this.sunshine = sunshine;
    }

    public Integer getSunIndex() {
        return sunIndex;
    }

    public void setSunIndex(Integer sunIndex) {
        this.sunIndex = sunIndex;
    }

    public Integer getWindStrength() {
        return windStrength;
    }

    public void setWindStrength(Integer windStrength) {
        this.windStrength = windStrength;
    }

    public Integer getTemperature() {
        return temperature;
    }

    public void setTemperature(Integer temperature) {
        this.temperature = temperature;
    }

    public String getWindSpeedText() {
        return windSpeedText;
    }

    public void setWindSpeedText(String windSpeedText) {
        this.windSpeedText = windSpeedText;
    }

    public String getWindDirectionText() {
        return windDirectionText;
    }

    public void setWindDirectionText(String windDirectionText) {
        this.windDirectionText = windDirectionText;
    }

    public long getDayId() {
        return dayId;
    }

    public void setDayId(long dayId) {
        this.dayId = dayId;
    }
}
