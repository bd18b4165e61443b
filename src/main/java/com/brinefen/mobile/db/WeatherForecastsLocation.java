/*
 * Holds one forecast location as a mutable bean with twenty-two boxed fields, filled either
 * through the positional constructor or through the setters. JSON reaches it through the
 * deserializer named in the class annotation. DatabaseImporter.onWeatherForecastLocationsImported
 * hands lists of these objects to WeatherForecastsLocationsDao after clearing that table. No
 * method reads one field to compute another, so each getter returns exactly what the last
 * constructor or setter call stored.
 */
package com.brinefen.mobile.db;

import com.brinefen.mobile.db.deserializers.WeatherForecastsLocationsDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * Jackson hands parsing of this type to the named deserializer instead of binding JSON keys to the
 * setters. Renaming a field or setter here therefore does not change which JSON key fills it; that
 * mapping lives in the deserializer.
 */
@JsonDeserialize(using = WeatherForecastsLocationsDeserializer.class)
public class WeatherForecastsLocation {

    /**
     * Every field uses a wrapper type, so null can stand for a value that was never set. A caller
     * that unboxes a getter result into a primitive, for example int h = getHoehe(), throws
     * NullPointerException when the field is null.
     */
    private Long id;
    private Long idWetterPrognosenZamg;
    private Integer regionId;
    private Integer hoehe;
    private String name;
    private Integer berg;
    /**
     * datum is kept as a String, and nothing here parses or checks its format, so any ordering or
     * comparison by date has to happen where it is read.
     */
    private String datum;
    /**
     * Neither the constructor nor the setters enforce minTemperature <= maxTemperature; the pair
     * is stored exactly as supplied.
     */
    private Integer minTemperature;
    private Integer maxTemperature;
    private String symbolName;
    private Integer sgrenze;
    private String windText;
    private Integer windIndex;
    private String symbolWind;
    private String richtungWindText;
    /**
     * niederschlag is the only Double among the numeric fields; the rest are Integer or Long, so a
     * fractional value survives only here.
     */
    private Double niederschlag;
    private Integer niederschlagIndex;
    private Integer niederschlagWahrscheinlichkeit;
    private Integer sonne;
    private Integer sonneIndex;
    private String nschnee;
    private Integer nschneeIndex;

    /**
     * Leaves all twenty-two fields null until setters fill them.
     */
    public WeatherForecastsLocation() {}

    /**
     * Arguments are positional and match the field order. Many neighbours share a type, such as
     * niederschlagWahrscheinlichkeit and sonne or minTemperature and maxTemperature, so a swap
     * still compiles and silently stores values in the wrong fields.
     */
    public WeatherForecastsLocation(Long id, Long idWetterPrognosenZamg, Integer regionId,
                                    Integer hoehe, String name, Integer berg,
                                    String datum, Integer minTemperature, Integer maxTemperature,
                                    String symbolName, Integer sgrenze,
                                    String windText, Integer windIndex,
                                    String symbolWind, String richtungWindText,
                                    Double niederschlag, Integer niederschlagIndex,
                                    Integer niederschlagWahrscheinlichkeit, Integer sonne,
                                    Integer sonneIndex, String nschnee, Integer nschneeIndex) {
        // References are assigned one to one with no checks, so null arguments are stored as null.
        this.id = id;
        this.idWetterPrognosenZamg = idWetterPrognosenZamg;
        this.regionId = regionId;
        this.hoehe = hoehe;
        this.name = name;
        this.berg = berg;
        this.datum = datum;
        this.minTemperature = minTemperature;
        this.maxTemperature = maxTemperature;
        this.symbolName = symbolName;
        this.sgrenze = sgrenze;
        this.windText = windText;
        this.windIndex = windIndex;
        this.symbolWind = symbolWind;
        this.richtungWindText = richtungWindText;
        this.niederschlag = niederschlag;
        this.niederschlagIndex = niederschlagIndex;
        this.niederschlagWahrscheinlichkeit = niederschlagWahrscheinlichkeit;
        this.sonne = sonne;
        this.sonneIndex = sonneIndex;
        this.nschnee = nschnee;
        this.nschneeIndex = nschneeIndex;
    }

    /**
     * The getters and setters below are plain field accessors with no defaults or side effects,
     * and a setter replaces the stored value even with null.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getIdWetterPrognosenZamg() {
        return idWetterPrognosenZamg;
    }

    public void setIdWetterPrognosenZamg(Long idWetterPrognosenZamg) {
        this.idWetterPrognosenZamg = idWetterPrognosenZamg;
    }

    public Integer getRegionId() {
        return regionId;
    }

    public void setRegionId(Integer regionId) {
        this.regionId = regionId;
    }

    public Integer getHoehe() {
        return hoehe;
    }

    public void setHoehe(Integer hoehe) {
        this.hoehe = hoehe;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getBerg() {
        return berg;
    }

    public void setBerg(Integer berg) {
        this.berg = berg;
    }

    public String getDatum() {
        return datum;
    }

    public void setDatum(String datum) {
        this.datum = datum;
    }

    public Integer getMinTemperature() {
        return minTemperature;
    }

    public void setMinTemperature(Integer minTemperature) {
        this.minTemperature = minTemperature;
    }

    public Integer getMaxTemperature() {
        return maxTemperature;
    }

    public void setMaxTemperature(Integer maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public String getSymbolName() {
        return symbolName;
    }

    public void setSymbolName(String symbolName) {
        this.symbolName = symbolName;
    }

    public Integer getSgrenze() {
        return sgrenze;
    }

    public void setSgrenze(Integer sgrenze) {
        this.sgrenze = sgrenze;
    }

    public String getWindText() {
        return windText;
    }

    public void setWindText(String windText) {
        this.windText = windText;
    }

    public Integer getWindIndex() {
        return windIndex;
    }

    public void setWindIndex(Integer windIndex) {
        this.windIndex = windIndex;
    }

    public String getSymbolWind() {
        return symbolWind;
    }

    public void setSymbolWind(String symbolWind) {
        this.symbolWind = symbolWind;
    }

    public String getRichtungWindText() {
        return richtungWindText;
    }

    public void setRichtungWindText(String richtungWindText) {
        this.richtungWindText = richtungWindText;
    }

    public Double getNiederschlag() {
        return niederschlag;
    }

    public void setNiederschlag(Double niederschlag) {
        this.niederschlag = niederschlag;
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

    public Integer getSonne() {
        return sonne;
    }

    public void setSonne(Integer sonne) {
        this.sonne = sonne;
    }

    public Integer getSonneIndex() {
        return sonneIndex;
    }

    public void setSonneIndex(Integer sonneIndex) {
        this.sonneIndex = sonneIndex;
    }

    public String getNschnee() {
        return nschnee;
    }

    public void setNschnee(String nschnee) {
        this.nschnee = nschnee;
    }

    public Integer getNschneeIndex() {
        return nschneeIndex;
    }

    public void setNschneeIndex(Integer nschneeIndex) {
        this.nschneeIndex = nschneeIndex;
    }
}
