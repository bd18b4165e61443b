/*
 * Holds one day of a long-range forecast for a resort as a row read or written through
 * WeatherLongDao. It also carries a list of WeatherInterval objects that the constructor does not
 * take and that only addInterval fills. Intervals are appended in order. renumberIntervals then
 * gives each one an id built from the day id and its position, and copies the day and resort ids
 * into it. It should therefore run after the last addInterval and once the day id is known.
 */
package com.brinefen.mobile.db;

import java.util.ArrayList;

public class WeatherLong {
    private Long id;
    private Long idResort;
    private Boolean isBerg;
    private String datum;
    private String symbol;
    private Integer richtungWind;
    private String symbolWind;
    private String nschnee;
    private Double niederschlag;
    private Integer niederschlagIndex;
    private Integer niederschlagWahrscheinlichkeit;
    private Integer nschneeIndex;
    private Boolean nschneeAnzeigen;
    private Integer sgrenze;
    private Integer sonne;
    private Integer sonneIndex;
    private Integer tmin;
    private Integer tmax;
    private String windText;
    private Integer windIndex;
    private Long sunrise;
    private Long sunset;
    private String richtungWindText;
    /**
     * Primitive, so it cannot be null and reads 0 after the no-argument constructor.
     */
    private long idWeather;

    /**
     * Package-private and null until the first addInterval, so getIntervals returns null for a day
     * that never got an interval.
     */
    ArrayList<WeatherInterval> intervals;

    /**
     * transient keeps the session out of Java serialization, and setDao is its only writer.
     */
    private transient DaoSession daoSession;

    private transient WeatherLongDao myDao;

    /**
     * Takes every persisted field in declaration order. idWeather is a primitive long, so callers
     * must supply a value, while the other ids may be null. The interval list is not part of it
     * and starts null.
     */
    public WeatherLong(Long id, Long idResort, Boolean isBerg, String datum,
            String symbol, Integer richtungWind, String symbolWind, String nschnee, Double niederschlag,
            Integer niederschlagIndex, Integer niederschlagWahrscheinlichkeit, Integer nschneeIndex,
            Boolean nschneeAnzeigen, Integer sgrenze, Integer sonne,
            Integer sonneIndex, Integer tmin, Integer tmax, String windText,
            Integer windIndex, Long sunrise, Long sunset, String richtungWindText,
            long idWeather) {
        this.id = id;
        this.idResort = idResort;
        this.isBerg = isBerg;
        this.datum = datum;
        this.symbol = symbol;
        this.richtungWind = richtungWind;
        this.symbolWind = symbolWind;
        this.nschnee = nschnee;
        this.niederschlag = niederschlag;
        this.niederschlagIndex = niederschlagIndex;
        this.niederschlagWahrscheinlichkeit = niederschlagWahrscheinlichkeit;
        this.nschneeIndex = nschneeIndex;
        this.nschneeAnzeigen = nschneeAnzeigen;
        this.sgrenze = sgrenze;
        this.sonne = sonne;
        this.sonneIndex = sonneIndex;
        this.tmin = tmin;
        this.tmax = tmax;
        this.windText = windText;
        this.windIndex = windIndex;
        this.sunrise = sunrise;
        this.sunset = sunset;
        this.richtungWindText = richtungWindText;
        this.idWeather = idWeather;
    }

    /**
     * Leaves all boxed fields null, idWeather 0 and intervals null, for code that fills the object
     * through the setters.
     */
    public WeatherLong() {
    }

    /** Binds this entity to its session and DAO. */
    public void setDao(DaoSession daoSession) {
        // Passing null unbinds: both the session and the DAO become null.
        this.daoSession = daoSession;
        this.myDao = daoSession != null ? daoSession.getWeatherLongDao() : null;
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

    public String getDatum() {
        return this.datum;
    }

    public void setDatum(String datum) {
        this.datum = datum;
    }

    public String getSymbol() {
        return this.symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public Integer getRichtungWind() {
        return this.richtungWind;
    }

    public void setRichtungWind(Integer richtungWind) {
        this.richtungWind = richtungWind;
    }

    public String getSymbolWind() {
        return this.symbolWind;
    }

    public void setSymbolWind(String symbolWind) {
        this.symbolWind = symbolWind;
    }

    public String getNschnee() {
        return this.nschnee;
    }

    public void setNschnee(String nschnee) {
        this.nschnee = nschnee;
    }

    public Double getNiederschlag() {
        return this.niederschlag;
    }

    public void setNiederschlag(Double niederschlag) {
        this.niederschlag = niederschlag;
    }

    public Integer getNiederschlagIndex() {
        return this.niederschlagIndex;
    }

    public void setNiederschlagIndex(Integer niederschlagIndex) {
        this.niederschlagIndex = niederschlagIndex;
    }

    public Integer getNiederschlagWahrscheinlichkeit() {
        return this.niederschlagWahrscheinlichkeit;
    }

    public void setNiederschlagWahrscheinlichkeit(Integer niederschlagWahrscheinlichkeit) {
        this.niederschlagWahrscheinlichkeit = niederschlagWahrscheinlichkeit;
    }

    public Integer getNschneeIndex() {
        return this.nschneeIndex;
    }

    public void setNschneeIndex(Integer nschneeIndex) {
        this.nschneeIndex = nschneeIndex;
    }

    public Boolean getNschneeAnzeigen() {
        return this.nschneeAnzeigen;
    }

    public void setNschneeAnzeigen(Boolean nschneeAnzeigen) {
        this.nschneeAnzeigen = nschneeAnzeigen;
    }

    public Integer getSgrenze() {
        return this.sgrenze;
    }

    public void setSgrenze(Integer sgrenze) {
        this.sgrenze = sgrenze;
    }

    public Integer getSonne() {
        return this.sonne;
    }

    public void setSonne(Integer sonne) {
        this.sonne = sonne;
    }

    public Integer getSonneIndex() {
        return this.sonneIndex;
    }

    public void setSonneIndex(Integer sonneIndex) {
        this.sonneIndex = sonneIndex;
    }

    public Integer getTmin() {
        return this.tmin;
    }

    public void setTmin(Integer tmin) {
        this.tmin = tmin;
    }

    public Integer getTmax() {
        return this.tmax;
    }

    public void setTmax(Integer tmax) {
        this.tmax = tmax;
    }

    public String getWindText() {
        return this.windText;
    }

    public void setWindText(String windText) {
        this.windText = windText;
    }

    public Integer getWindIndex() {
        return this.windIndex;
    }

    public void setWindIndex(Integer windIndex) {
        this.windIndex = windIndex;
    }

    public Long getSunrise() {
        return this.sunrise;
    }

    public void setSunrise(Long sunrise) {
        this.sunrise = sunrise;
    }

    public Long getSunset() {
        return this.sunset;
    }

    public void setSunset(Long sunset) {
        this.sunset = sunset;
    }

    public String getRichtungWindText() {
        return this.richtungWindText;
    }

    public void setRichtungWindText(String richtungWindText) {
        this.richtungWindText = richtungWindText;
    }

    /**
     * Returns 0 when neither the full constructor nor setIdWeather assigned a value, and that 0
     * can't be told apart from a real id 0.
     */
    public long getIdWeather() {
        return this.idWeather;
    }

    public void setIdWeather(long idWeather) {
        this.idWeather = idWeather;
    }

    /**
     * Creates the list on first use. The order of adds becomes the position that renumberIntervals
     * turns into the id, and a null interval would make that method throw NullPointerException.
     */
    public void addInterval(WeatherInterval interval) {
        if (intervals == null) {
            intervals = new ArrayList<>();
        }
        intervals.add(interval);
    }

    /**
     * Returns the live list, not a copy, so changes a caller makes show up here and in later
     * renumbering.
     */
    public ArrayList<WeatherInterval> getIntervals() {
        return intervals;
    }

    /** Gives each interval an id derived from the day id and its position, and links it to the day and city. */
    public void renumberIntervals(long dayId, long cityId) {
        // There is nothing to number before the first addInterval.
        if (intervals == null)
            return;

        // Each day reserves a block of 10000 ids, so dayId 7 gives three intervals the ids 70000,
        // 70001 and 70002. Ids stay distinct across days only while a day has fewer than 10000
        // intervals. A dayId above Long.MAX_VALUE / 10000 overflows the product.
        long distance = dayId * 10000;
        for (int i = 0; i < intervals.size(); i++) {
            intervals.get(i).setId(Long.valueOf(distance + i));
            // Overwrites whatever day and resort ids the interval had before, so running the
            // method again with new ids moves every interval.
            intervals.get(i).setDayId(dayId);
            intervals.get(i).setIdResort(cityId);
        }
    }
}
