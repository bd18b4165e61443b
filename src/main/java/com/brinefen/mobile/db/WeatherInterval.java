/*
 * Holds the values of one forecast interval in boxed fields, so a missing value stays null rather
 * than turning into zero; only dayId is a primitive and always holds a number. Objects are filled
 * either field by field through the setters or in one step through the all-field constructor,
 * whose parameter order follows the field order. attachSession stores a session together with the
 * WeatherIntervalDao taken from it, and clears both when passed null.
 */
package com.brinefen.mobile.db;

/**
 * One forecast interval of a day (WeatherLong). Field order is the column order of
 * WeatherIntervalDao; dayId is the NOT NULL link to the day.
 */
public class WeatherInterval {
    /**
     * Null until the row has been stored and given a key.
     */
    private Long id;
    private Long idResort;
    private Integer timestamp;
    private Integer windAngle;
    private String windIcon;
    private String icon;
    /**
     * The only floating-point value; every other number is an Integer or Long and can be null.
     */
    private Double rainAmount;
    private Integer niederschlagIndex;
    private Integer niederschlagWahrscheinlichkeit;
    private String nschnee;
    private Integer snowIntensity;
    /**
     * A three-state Boolean: true, false or null when the value is unknown.
     */
    private Boolean nschneeAnzeigen;
    private Integer snowLineAltitude;
    private Integer sunshine;
    private Integer sunIndex;
    private Integer windStrength;
    private Integer temperature;
    private String windSpeedText;
    private String windDirectionText;
    /**
     * A primitive, so an object made with the no-argument constructor holds 0 here until setDayId
     * is called.
     */
    private long dayId;

    /**
     * Marked transient so Java serialization skips it together with dao; both are set only through
     * attachSession.
     */
    private transient DaoSession session;

    private transient WeatherIntervalDao dao;

    public WeatherInterval() {
    }

    /**
     * Arguments are taken in field order, from id through dayId; swapping two arguments of the
     * same type, such as sunshine and sunIndex, compiles and silently stores values in the wrong
     * fields.
     */
    public WeatherInterval(Long id, Long idResort, Integer timestamp, Integer windAngle,
            String windIcon, String icon, Double rainAmount, Integer niederschlagIndex,
            Integer niederschlagWahrscheinlichkeit, String nschnee, Integer snowIntensity,
            Boolean nschneeAnzeigen, Integer snowLineAltitude, Integer sunshine, Integer sunIndex,
            Integer windStrength, Integer temperature, String windSpeedText,
            String windDirectionText, long dayId) {
        this.id = id;
        this.idResort = idResort;
        this.timestamp = timestamp;
        this.windAngle = windAngle;
        this.windIcon = windIcon;
        this.icon = icon;
        this.rainAmount = rainAmount;
        this.niederschlagIndex = niederschlagIndex;
        this.niederschlagWahrscheinlichkeit = niederschlagWahrscheinlichkeit;
        this.nschnee = nschnee;
        this.snowIntensity = snowIntensity;
        this.nschneeAnzeigen = nschneeAnzeigen;
        this.snowLineAltitude = snowLineAltitude;
        this.sunshine = sunshine;
        this.sunIndex = sunIndex;
        this.windStrength = windStrength;
        this.temperature = temperature;
        this.windSpeedText = windSpeedText;
        this.windDirectionText = windDirectionText;
        this.dayId = dayId;
    }

    /**
     * Passing null detaches the object by clearing both the session and the dao; otherwise dao is
     * fetched from the given session.
     */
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

    public Long getIdResort() {
        return idResort;
    }

    public void setIdResort(Long idResort) {
        this.idResort = idResort;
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

    public Integer getNiederschlagIndex() {
        return niederschlagIndex;
    }

    public void setNiederschlagIndex(Integer niederschlagIndex) {
        this.niederschlagIndex = niederschlagIndex;
    }

    public Integer getNiederschlagWahrscheinlichkeit() {
        return niederschlagWahrscheinlichkeit;
    }

    public void setNiederschlagWahrscheinlichkeit(Integer niederschlagWahrscheinlichkeit) {
        this.niederschlagWahrscheinlichkeit = niederschlagWahrscheinlichkeit;
    }

    public String getNschnee() {
        return nschnee;
    }

    public void setNschnee(String nschnee) {
        this.nschnee = nschnee;
    }

    public Integer getSnowIntensity() {
        return snowIntensity;
    }

    public void setSnowIntensity(Integer snowIntensity) {
        this.snowIntensity = snowIntensity;
    }

    /**
     * Returns the boxed value as is, so assigning it to a primitive boolean throws a
     * NullPointerException when it is null.
     */
    public Boolean isNschneeAnzeigen() {
        return nschneeAnzeigen;
    }

    public void setNschneeAnzeigen(Boolean nschneeAnzeigen) {
        this.nschneeAnzeigen = nschneeAnzeigen;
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

    /**
     * Never null, unlike the other getters; an unset value reads as 0.
     */
    public long getDayId() {
        return dayId;
    }

    public void setDayId(long dayId) {
        this.dayId = dayId;
    }
}
