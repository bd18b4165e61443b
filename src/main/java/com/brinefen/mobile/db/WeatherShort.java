/*
 * Holds one short-range forecast entry for a resort as a plain set of columns, read and written
 * through WeatherShortDao. It has no derived values or relations, and setDao only records the
 * session and DAO it is bound to.
 */
package com.brinefen.mobile.db;

public class WeatherShort {
    private Long id;
    private Long idResort;
    private Boolean isBerg;
    /**
     * A boxed 32-bit Integer, unlike the Long timestamps in WeatherStation and Webcam, and null
     * when unset.
     */
    private Integer timestamp;
    private String symbol;
    private String symbolBackground;
    private Integer niederschlagWahrscheinlichkeit;
    private Double niederschlag;
    /**
     * Holds whole numbers only, so a fractional reading has to be rounded before it is stored.
     */
    private Integer temperature;
    private String symbolText;
    /**
     * Primitive, so it reads 0 after the no-argument constructor.
     */
    private long idWeather;

    /**
     * transient keeps the session out of Java serialization, and only setDao sets it.
     */
    private transient DaoSession daoSession;

    private transient WeatherShortDao myDao;

    /**
     * Takes every persisted field in declaration order. idWeather is a primitive long and must be
     * given, while the other values may be null.
     */
    public WeatherShort(Long id, Long idResort, Boolean isBerg, Integer timestamp,
            String symbol, String symbolBackground, Integer niederschlagWahrscheinlichkeit, Double niederschlag,
            Integer temperature, String symbolText, long idWeather) {
        this.id = id;
        this.idResort = idResort;
        this.isBerg = isBerg;
        this.timestamp = timestamp;
        this.symbol = symbol;
        this.symbolBackground = symbolBackground;
        this.niederschlagWahrscheinlichkeit = niederschlagWahrscheinlichkeit;
        this.niederschlag = niederschlag;
        this.temperature = temperature;
        this.symbolText = symbolText;
        this.idWeather = idWeather;
    }

    /**
     * Leaves every boxed field null and idWeather 0 until the setters run.
     */
    public WeatherShort() {
    }

    /** Binds this entity to its session and DAO. */
    public void setDao(DaoSession daoSession) {
        // A null argument unbinds, setting both fields to null instead of calling into the
        // session.
        this.daoSession = daoSession;
        this.myDao = daoSession != null ? daoSession.getWeatherShortDao() : null;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getIdResort() {
        return this.idResort;
    }

    public void setIdResort(Long idResort) {
        this.idResort = idResort;
    }

    public Boolean getIsBerg() {
        return this.isBerg;
    }

    public void setIsBerg(Boolean isBerg) {
        this.isBerg = isBerg;
    }

    public Integer getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(Integer timestamp) {
        this.timestamp = timestamp;
    }

    public String getSymbol() {
        return this.symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getSymbolBackground() {
        return this.symbolBackground;
    }

    public void setSymbolBackground(String symbolBackground) {
        this.symbolBackground = symbolBackground;
    }

    public Integer getNiederschlagWahrscheinlichkeit() {
        return this.niederschlagWahrscheinlichkeit;
    }

    public void setNiederschlagWahrscheinlichkeit(Integer niederschlagWahrscheinlichkeit) {
        this.niederschlagWahrscheinlichkeit = niederschlagWahrscheinlichkeit;
    }

    public Double getNiederschlag() {
        return this.niederschlag;
    }

    public void setNiederschlag(Double niederschlag) {
        this.niederschlag = niederschlag;
    }

    public Integer getTemperature() {
        return this.temperature;
    }

    public void setTemperature(Integer temperature) {
        this.temperature = temperature;
    }

    public String getSymbolText() {
        return this.symbolText;
    }

    public void setSymbolText(String symbolText) {
        this.symbolText = symbolText;
    }

    /**
     * Returns 0 when never set, which can't be told apart from a stored id 0.
     */
    public long getIdWeather() {
        return this.idWeather;
    }

    public void setIdWeather(long idWeather) {
        this.idWeather = idWeather;
    }
}
