/*
 * Holds one snow report as a flat record of 51 values, nearly all boxed so that a value the source
 * leaves out stays null instead of turning into zero. Jackson builds instances through
 * SnowreportDeserializer, named in the class annotation, rather than mapping JSON properties onto
 * the setters by itself. Other code can create a record with the no-argument constructor plus
 * setters, or with the constructor that takes every value at once. attachSession keeps a
 * DaoSession and the SnowreportDao it hands out in transient fields, which Java serialization
 * leaves out, so a copy read back that way has both null until attachSession runs again. Every
 * other method reads or writes a single field with no check or conversion.
 */
package com.brinefen.mobile.db;

import com.brinefen.mobile.db.deserializers.SnowreportDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * With this annotation Jackson hands the whole object to SnowreportDeserializer, so a JSON
 * property reaches a field only if that deserializer copies it; adding a field and its setter here
 * does not by itself make it parse.
 */
@JsonDeserialize(using= SnowreportDeserializer.class)
public class Snowreport {

    /**
     * Boxed, so a record that has not yet been given a key holds null here rather than 0.
     */
    private Long id;
    /**
     * Stored as given; nothing in this class checks it against any resort record.
     */
    private Long resortId;
    /**
     * The snow heights are Integer; a caller that unboxes one to int without a null check gets a
     * NullPointerException whenever the report left it out.
     */
    private Integer snowHeightValley;
    private Integer snowHeightMountain;
    private Integer snowHeightMax;
    /**
     * The three new-snow values are stored independently of the heights above, so no relation
     * between them is kept here.
     */
    private Integer newSnowValley;
    private Integer newSnowMountain;
    private Integer newSnowMax;
    /**
     * Open and total counts are separate fields and nothing keeps open at or below total; a caller
     * working out a share such as 3 of 10 open has to check both for null and total for zero
     * first.
     */
    private Integer slopesOpen;
    private Integer slopesTotal;
    private Integer liftsOpen;
    private Integer liftsTotal;
    /**
     * Trail length and trail count come as two separate open/total pairs, each with the same null
     * rules as the slopes and lifts.
     */
    private Integer trailsOpenKm;
    private Integer trailsTotalKm;
    private Integer trailsOpenCount;
    private Integer trailsTotalCount;
    /**
     * Integer like the counts above, so it can be null when the report has no value.
     */
    private Integer sunHours;
    /**
     * Float rather than Double; min and max are not compared with each other, so a record may hold
     * a min above its max.
     */
    private Float temperatureMin;
    private Float temperatureMax;
    /**
     * Kept as the raw String, with no parsing or format check in this class.
     */
    private String date;
    private String description;
    private String icon;
    private String windDirection;
    private String windSpeed;
    private String snowCondition;
    private String altitudeText;
    private String valleyNote;
    private String mountainNote;
    private String snowTypeValley;
    private String snowTypeMountain;
    /**
     * Both links are plain strings with no check that they are well-formed.
     */
    private String skiPassUrl;
    private String webcamUrl;
    /**
     * Boxed like the rest, so it is null, not 0, when absent.
     */
    private Integer statusCode;
    private Integer updateCount;
    /**
     * These lettered label, rank, note and code fields are stored and returned exactly as given;
     * this class attaches no meaning to them.
     */
    private String labelA;
    private String labelB;
    private String labelC;
    private Integer rankA;
    private Integer rankB;
    private String noteA;
    private String noteB;
    private String noteC;
    private String noteD;
    private String noteE;
    private String noteF;
    private String noteG;
    /**
     * Boxed Integer, so an absent value is null and does not fall back to 0.
     */
    private Integer priority;
    private String codeA;
    private String codeB;
    private String codeC;
    /**
     * The only primitive value field: it reads 0 when never set, and the no-argument constructor
     * leaves it at 0.
     */
    private long timestamp;

    /**
     * transient keeps the session out of Java serialization; it is null until attachSession is
     * called.
     */
    private transient DaoSession session;

    /**
     * Set together with session by attachSession, and cleared with it when that method is given
     * null.
     */
    private transient SnowreportDao snowreportDao;

    /**
     * Leaves every boxed field null and timestamp at 0, for code that fills the record through
     * setters.
     */
    public Snowreport() {
    }

    /**
     * Takes all 51 values in declaration order; because many neighbours share a type, swapping two
     * Integer or two String arguments still compiles and quietly stores each value in the wrong
     * field.
     */
    public Snowreport(Long id, Long resortId, Integer snowHeightValley, Integer snowHeightMountain, Integer snowHeightMax, Integer newSnowValley, Integer newSnowMountain, Integer newSnowMax, Integer slopesOpen, Integer slopesTotal, Integer liftsOpen, Integer liftsTotal, Integer trailsOpenKm, Integer trailsTotalKm, Integer trailsOpenCount, Integer trailsTotalCount, Integer sunHours, Float temperatureMin, Float temperatureMax, String date, String description, String icon, String windDirection, String windSpeed, String snowCondition, String altitudeText, String valleyNote, String mountainNote, String snowTypeValley, String snowTypeMountain, String skiPassUrl, String webcamUrl, Integer statusCode, Integer updateCount, String labelA, String labelB, String labelC, Integer rankA, Integer rankB, String noteA, String noteB, String noteC, String noteD, String noteE, String noteF, String noteG, Integer priority, String codeA, String codeB, String codeC, long timestamp) {
        this.id = id;
        this.resortId = resortId;
        this.snowHeightValley = snowHeightValley;
        this.snowHeightMountain = snowHeightMountain;
        this.snowHeightMax = snowHeightMax;
        this.newSnowValley = newSnowValley;
        this.newSnowMountain = newSnowMountain;
        this.newSnowMax = newSnowMax;
        this.slopesOpen = slopesOpen;
        this.slopesTotal = slopesTotal;
        this.liftsOpen = liftsOpen;
        this.liftsTotal = liftsTotal;
        this.trailsOpenKm = trailsOpenKm;
        this.trailsTotalKm = trailsTotalKm;
        this.trailsOpenCount = trailsOpenCount;
        this.trailsTotalCount = trailsTotalCount;
        this.sunHours = sunHours;
        this.temperatureMin = temperatureMin;
        this.temperatureMax = temperatureMax;
        this.date = date;
        this.description = description;
        this.icon = icon;
        this.windDirection = windDirection;
        this.windSpeed = windSpeed;
        this.snowCondition = snowCondition;
        this.altitudeText = altitudeText;
        this.valleyNote = valleyNote;
        this.mountainNote = mountainNote;
        this.snowTypeValley = snowTypeValley;
        this.snowTypeMountain = snowTypeMountain;
        this.skiPassUrl = skiPassUrl;
        this.webcamUrl = webcamUrl;
        this.statusCode = statusCode;
        this.updateCount = updateCount;
        this.labelA = labelA;
        this.labelB = labelB;
        this.labelC = labelC;
        this.rankA = rankA;
        this.rankB = rankB;
        this.noteA = noteA;
        this.noteB = noteB;
        this.noteC = noteC;
        this.noteD = noteD;
        this.noteE = noteE;
        this.noteF = noteF;
        this.noteG = noteG;
        this.priority = priority;
        this.codeA = codeA;
        this.codeB = codeB;
        this.codeC = codeC;
        this.timestamp = timestamp;
    }

    /**
     * Passing null detaches the record, setting both session and snowreportDao to null; with a
     * session, the DAO is fetched once here rather than on each use.
     */
    public void attachSession(DaoSession session) {
        this.session = session;
        snowreportDao = session != null ? session.getSnowreportDao() : null;
    }

    /**
     * Returns null for a record whose id was never assigned.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the stored value as is, null when absent.
     */
    public Long getResortId() {
        return resortId;
    }

    public void setResortId(Long resortId) {
        this.resortId = resortId;
    }

    /**
     * May return null; unboxing the result to int without a check throws.
     */
    public Integer getSnowHeightValley() {
        return snowHeightValley;
    }

    public void setSnowHeightValley(Integer snowHeightValley) {
        this.snowHeightValley = snowHeightValley;
    }

    public Integer getSnowHeightMountain() {
        return snowHeightMountain;
    }

    public void setSnowHeightMountain(Integer snowHeightMountain) {
        this.snowHeightMountain = snowHeightMountain;
    }

    public Integer getSnowHeightMax() {
        return snowHeightMax;
    }

    public void setSnowHeightMax(Integer snowHeightMax) {
        this.snowHeightMax = snowHeightMax;
    }

    public Integer getNewSnowValley() {
        return newSnowValley;
    }

    public void setNewSnowValley(Integer newSnowValley) {
        this.newSnowValley = newSnowValley;
    }

    public Integer getNewSnowMountain() {
        return newSnowMountain;
    }

    public void setNewSnowMountain(Integer newSnowMountain) {
        this.newSnowMountain = newSnowMountain;
    }

    public Integer getNewSnowMax() {
        return newSnowMax;
    }

    public void setNewSnowMax(Integer newSnowMax) {
        this.newSnowMax = newSnowMax;
    }

    public Integer getSlopesOpen() {
        return slopesOpen;
    }

    public void setSlopesOpen(Integer slopesOpen) {
        this.slopesOpen = slopesOpen;
    }

    public Integer getSlopesTotal() {
        return slopesTotal;
    }

    public void setSlopesTotal(Integer slopesTotal) {
        this.slopesTotal = slopesTotal;
    }

    public Integer getLiftsOpen() {
        return liftsOpen;
    }

    public void setLiftsOpen(Integer liftsOpen) {
        this.liftsOpen = liftsOpen;
    }

    public Integer getLiftsTotal() {
        return liftsTotal;
    }

    public void setLiftsTotal(Integer liftsTotal) {
        this.liftsTotal = liftsTotal;
    }

    public Integer getTrailsOpenKm() {
        return trailsOpenKm;
    }

    public void setTrailsOpenKm(Integer trailsOpenKm) {
        this.trailsOpenKm = trailsOpenKm;
    }

    public Integer getTrailsTotalKm() {
        return trailsTotalKm;
    }

    public void setTrailsTotalKm(Integer trailsTotalKm) {
        this.trailsTotalKm = trailsTotalKm;
    }

    public Integer getTrailsOpenCount() {
        return trailsOpenCount;
    }

    public void setTrailsOpenCount(Integer trailsOpenCount) {
        this.trailsOpenCount = trailsOpenCount;
    }

    public Integer getTrailsTotalCount() {
        return trailsTotalCount;
    }

    public void setTrailsTotalCount(Integer trailsTotalCount) {
        this.trailsTotalCount = trailsTotalCount;
    }

    public Integer getSunHours() {
        return sunHours;
    }

    public void setSunHours(Integer sunHours) {
        this.sunHours = sunHours;
    }

    /**
     * Returns null when no minimum was stored; assigning the result to a float then throws.
     */
    public Float getTemperatureMin() {
        return temperatureMin;
    }

    public void setTemperatureMin(Float temperatureMin) {
        this.temperatureMin = temperatureMin;
    }

    public Float getTemperatureMax() {
        return temperatureMax;
    }

    public void setTemperatureMax(Float temperatureMax) {
        this.temperatureMax = temperatureMax;
    }

    /**
     * Returns the string exactly as stored, so callers do any date parsing themselves.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public void setWindDirection(String windDirection) {
        this.windDirection = windDirection;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(String windSpeed) {
        this.windSpeed = windSpeed;
    }

    public String getSnowCondition() {
        return snowCondition;
    }

    public void setSnowCondition(String snowCondition) {
        this.snowCondition = snowCondition;
    }

    public String getAltitudeText() {
        return altitudeText;
    }

    public void setAltitudeText(String altitudeText) {
        this.altitudeText = altitudeText;
    }

    public String getValleyNote() {
        return valleyNote;
    }

    public void setValleyNote(String valleyNote) {
        this.valleyNote = valleyNote;
    }

    public String getMountainNote() {
        return mountainNote;
    }

    public void setMountainNote(String mountainNote) {
        this.mountainNote = mountainNote;
    }

    public String getSnowTypeValley() {
        return snowTypeValley;
    }

    public void setSnowTypeValley(String snowTypeValley) {
        this.snowTypeValley = snowTypeValley;
    }

    public String getSnowTypeMountain() {
        return snowTypeMountain;
    }

    public void setSnowTypeMountain(String snowTypeMountain) {
        this.snowTypeMountain = snowTypeMountain;
    }

    public String getSkiPassUrl() {
        return skiPassUrl;
    }

    public void setSkiPassUrl(String skiPassUrl) {
        this.skiPassUrl = skiPassUrl;
    }

    public String getWebcamUrl() {
        return webcamUrl;
    }

    public void setWebcamUrl(String webcamUrl) {
        this.webcamUrl = webcamUrl;
    }

    /**
     * May return null when the report carried no code.
     */
    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public Integer getUpdateCount() {
        return updateCount;
    }

    public void setUpdateCount(Integer updateCount) {
        this.updateCount = updateCount;
    }

    public String getLabelA() {
        return labelA;
    }

    public void setLabelA(String labelA) {
        this.labelA = labelA;
    }

    public String getLabelB() {
        return labelB;
    }

    public void setLabelB(String labelB) {
        this.labelB = labelB;
    }

    public String getLabelC() {
        return labelC;
    }

    public void setLabelC(String labelC) {
        this.labelC = labelC;
    }

    public Integer getRankA() {
        return rankA;
    }

    public void setRankA(Integer rankA) {
        this.rankA = rankA;
    }

    public Integer getRankB() {
        return rankB;
    }

    public void setRankB(Integer rankB) {
        this.rankB = rankB;
    }

    public String getNoteA() {
        return noteA;
    }

    public void setNoteA(String noteA) {
        this.noteA = noteA;
    }

    public String getNoteB() {
        return noteB;
    }

    public void setNoteB(String noteB) {
        this.noteB = noteB;
    }

    public String getNoteC() {
        return noteC;
    }

    public void setNoteC(String noteC) {
        this.noteC = noteC;
    }

    public String getNoteD() {
        return noteD;
    }

    public void setNoteD(String noteD) {
        this.noteD = noteD;
    }

    public String getNoteE() {
        return noteE;
    }

    public void setNoteE(String noteE) {
        this.noteE = noteE;
    }

    public String getNoteF() {
        return noteF;
    }

    public void setNoteF(String noteF) {
        this.noteF = noteF;
    }

    public String getNoteG() {
        return noteG;
    }

    public void setNoteG(String noteG) {
        this.noteG = noteG;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getCodeA() {
        return codeA;
    }

    public void setCodeA(String codeA) {
        this.codeA = codeA;
    }

    public String getCodeB() {
        return codeB;
    }

    public void setCodeB(String codeB) {
        this.codeB = codeB;
    }

    public String getCodeC() {
        return codeC;
    }

    public void setCodeC(String codeC) {
        this.codeC = codeC;
    }

    /**
     * Returns a primitive long, so a missing value shows as 0 and cannot be told apart from a real
     * 0.
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Takes a primitive, so this setter cannot store null.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
