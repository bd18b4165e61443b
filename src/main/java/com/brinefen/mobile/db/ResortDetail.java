/*
 * Holds the full detail record of one resort: contact texts, altitudes, lift and slope counts,
 * snow values, six forecast strings, temperatures, wind, several info texts, three coordinate
 * pairs and two timestamps, plus an in-memory list of ResortDetailItem objects. Jackson builds it
 * through ResortDetailDeserializer, setDatabase attaches a DAO session, and addEntry grows the
 * item list one entry at a time. getLatLng is the only method that derives a value: it picks one
 * of the three coordinate pairs and turns it into a Google Maps LatLng. Every other member stores
 * or returns a field unchanged.
 */
package com.brinefen.mobile.db;

import com.brinefen.mobile.db.deserializers.ResortDetailDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

@JsonDeserialize(using = ResortDetailDeserializer.class)
public class ResortDetail {

    /**
     * id is a nullable Long, so a record built with the no-argument constructor has no id until
     * setId runs.
     */
    private Long id;
    private String name;
    /**
     * Description and contact fields are plain strings kept as given, and none is trimmed,
     * validated or parsed here.
     */
    private String description;
    private String address;
    private String phone;
    private String email;
    private String website;
    /**
     * Altitudes are nullable Integers, and nothing here checks that altitudeBottom is below
     * altitudeTop.
     */
    private Integer altitudeBottom;
    private Integer altitudeTop;
    /**
     * The weather, snow and webcam texts are stored as given, and no method formats or parses
     * them.
     */
    private String weatherText;
    private String snowText;
    private String webcamText;
    /**
     * openingHours, priceInfo, status and notes are free text, and because status is a string, no
     * fixed set of states is enforced.
     */
    private String openingHours;
    private String priceInfo;
    private String status;
    private String notes;
    /**
     * Open and total counts are independent Integers, and no code here keeps liftsOpen at or below
     * liftsTotal, or slopesOpen at or below slopesTotal.
     */
    private Integer liftsOpen;
    private Integer liftsTotal;
    private Integer slopesOpen;
    private Integer slopesTotal;
    /**
     * trailsTotal has no matching open count among the fields.
     */
    private Integer trailsTotal;
    /**
     * The five snow values are Float, unlike the Integer altitudes and temperatures, so they can
     * hold fractions, and each may be null.
     */
    private Float snowBottom;
    private Float snowTop;
    private Float snowValley;
    private Float snowMountain;
    private Float snowNew;
    /**
     * sunHours is a nullable Integer, so fractions of an hour are not kept.
     */
    private Integer sunHours;
    /**
     * These are six separate forecast strings with no shared array, so code that walks them must
     * call each getter in turn.
     */
    private String forecastToday;
    private String forecastTomorrow;
    private String forecastDayAfter;
    private String forecastDay3;
    private String forecastDay4;
    private String forecastDay5;
    /**
     * Minimum and maximum temperatures come in valley and mountain pairs, and no code here checks
     * a minimum against its maximum.
     */
    private Integer minTempValley;
    private Integer maxTempValley;
    private Integer minTempMountain;
    private Integer maxTempMountain;
    /**
     * windSpeed and windDirection are plain Integers with no unit or range enforced here.
     */
    private Integer windSpeed;
    private Integer windDirection;
    /**
     * operatingDays is stored as one string, not as a parsed list.
     */
    private String operatingDays;
    /**
     * rating and the later ranking are both nullable Integers, and this class does not relate
     * them.
     */
    private Integer rating;
    /**
     * shareUrl and imageUrl are kept as strings, and nothing here checks that they parse as URLs.
     */
    private String shareUrl;
    private String imageUrl;
    /**
     * This fallback pair is Float, while the primary and alternative pairs below are Double.
     * getLatLng reads all three.
     */
    private Float fallbackLatitude;
    private Float fallbackLongitude;
    /**
     * regionName, subRegion, country and timezone are names only, and the class holds no region or
     * country id to join on.
     */
    private String regionName;
    private String subRegion;
    private String country;
    private String timezone;
    private String contact;
    private Integer ranking;
    private String tagline;
    /**
     * The primary coordinates are the first choice of getLatLng, taken only when latitude is above
     * zero.
     */
    private Double latitude;
    private Double longitude;
    /**
     * The alternative coordinates are read by getLatLng only when the primary latitude is null or
     * not above zero.
     */
    private Double altLatitude;
    private Double altLongitude;
    /**
     * The info texts from transportInfo through extraInfo are independent free-text fields with no
     * shared structure.
     */
    private String transportInfo;
    private String parkingInfo;
    private String skiPassInfo;
    private String accessInfo;
    private String kidsInfo;
    private String equipmentInfo;
    private String extraInfo;
    private Integer capacity;
    /**
     * createdAt is a nullable Long, while updatedAt is a primitive long that reads 0 until set.
     */
    private Long createdAt;
    private long updatedAt;

    /**
     * transient keeps the session and DAO out of Java serialization, so a deserialized copy needs
     * setDatabase again.
     */
    private transient DaoSession daoSession;

    private transient ResortDetailDao resortDetailDao;

    /**
     * Package-private and left out of the constructor, so it is null until the first addEntry
     * call, and code in this package can also replace it directly.
     */
    ArrayList<ResortDetailItem> entries;

    public ResortDetail() {
    }

    /**
     * Arguments follow the field order exactly. Many neighbours share a type, such as the five
     * snow Floats, the four temperature Integers and the four coordinate Doubles, so a misplaced
     * argument compiles without error.
     */
    public ResortDetail(Long id, String name, String description, String address, String phone, String email, String website, Integer altitudeBottom, Integer altitudeTop, String weatherText, String snowText, String webcamText, String openingHours, String priceInfo, String status, String notes, Integer liftsOpen, Integer liftsTotal, Integer slopesOpen, Integer slopesTotal, Integer trailsTotal, Float snowBottom, Float snowTop, Float snowValley, Float snowMountain, Float snowNew, Integer sunHours, String forecastToday, String forecastTomorrow, String forecastDayAfter, String forecastDay3, String forecastDay4, String forecastDay5, Integer minTempValley, Integer maxTempValley, Integer minTempMountain, Integer maxTempMountain, Integer windSpeed, Integer windDirection, String operatingDays, Integer rating, String shareUrl, String imageUrl, Float fallbackLatitude, Float fallbackLongitude, String regionName, String subRegion, String country, String timezone, String contact, Integer ranking, String tagline, Double latitude, Double longitude, Double altLatitude, Double altLongitude, String transportInfo, String parkingInfo, String skiPassInfo, String accessInfo, String kidsInfo, String equipmentInfo, String extraInfo, Integer capacity, Long createdAt, long updatedAt) {
        // Each argument is copied straight into its field with no check, default or conversion, so
        // null wrappers stay null.
        this.id = id;
        this.name = name;
        this.description = description;
        this.address = address;
        this.phone = phone;
        this.email = email;
        this.website = website;
        this.altitudeBottom = altitudeBottom;
        this.altitudeTop = altitudeTop;
        this.weatherText = weatherText;
        this.snowText = snowText;
        this.webcamText = webcamText;
        this.openingHours = openingHours;
        this.priceInfo = priceInfo;
        this.status = status;
        this.notes = notes;
        this.liftsOpen = liftsOpen;
        this.liftsTotal = liftsTotal;
        this.slopesOpen = slopesOpen;
        this.slopesTotal = slopesTotal;
        this.trailsTotal = trailsTotal;
        this.snowBottom = snowBottom;
        this.snowTop = snowTop;
        this.snowValley = snowValley;
        this.snowMountain = snowMountain;
        this.snowNew = snowNew;
        this.sunHours = sunHours;
        this.forecastToday = forecastToday;
        this.forecastTomorrow = forecastTomorrow;
        this.forecastDayAfter = forecastDayAfter;
        this.forecastDay3 = forecastDay3;
        this.forecastDay4 = forecastDay4;
        this.forecastDay5 = forecastDay5;
        this.minTempValley = minTempValley;
        this.maxTempValley = maxTempValley;
        this.minTempMountain = minTempMountain;
        this.maxTempMountain = maxTempMountain;
        this.windSpeed = windSpeed;
        this.windDirection = windDirection;
        this.operatingDays = operatingDays;
        this.rating = rating;
        this.shareUrl = shareUrl;
        this.imageUrl = imageUrl;
        // The fallback pair is assigned from Float arguments and never widened, unlike the Double
        // coordinate arguments that follow.
        this.fallbackLatitude = fallbackLatitude;
        this.fallbackLongitude = fallbackLongitude;
        this.regionName = regionName;
        this.subRegion = subRegion;
        this.country = country;
        this.timezone = timezone;
        this.contact = contact;
        this.ranking = ranking;
        this.tagline = tagline;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altLatitude = altLatitude;
        this.altLongitude = altLongitude;
        this.transportInfo = transportInfo;
        this.parkingInfo = parkingInfo;
        this.skiPassInfo = skiPassInfo;
        this.accessInfo = accessInfo;
        this.kidsInfo = kidsInfo;
        this.equipmentInfo = equipmentInfo;
        this.extraInfo = extraInfo;
        this.capacity = capacity;
        this.createdAt = createdAt;
        // updatedAt is the only primitive parameter, so this constructor cannot receive null for
        // it.
        this.updatedAt = updatedAt;
    }

    /** Binds this entity to a session and caches the session's resort detail DAO. */
    public void setDatabase(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears the cached DAO. Otherwise the DAO is taken from the session
        // at this moment and is not refreshed later.
        resortDetailDao = daoSession != null ? daoSession.getResortDetailDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public Integer getAltitudeBottom() {
        return altitudeBottom;
    }

    public void setAltitudeBottom(Integer altitudeBottom) {
        this.altitudeBottom = altitudeBottom;
    }

    public Integer getAltitudeTop() {
        return altitudeTop;
    }

    public void setAltitudeTop(Integer altitudeTop) {
        this.altitudeTop = altitudeTop;
    }

    public String getWeatherText() {
        return weatherText;
    }

    public void setWeatherText(String weatherText) {
        this.weatherText = weatherText;
    }

    public String getSnowText() {
        return snowText;
    }

    public void setSnowText(String snowText) {
        this.snowText = snowText;
    }

    public String getWebcamText() {
        return webcamText;
    }

    public void setWebcamText(String webcamText) {
        this.webcamText = webcamText;
    }

    public String getOpeningHours() {
        return openingHours;
    }

    public void setOpeningHours(String openingHours) {
        this.openingHours = openingHours;
    }

    public String getPriceInfo() {
        return priceInfo;
    }

    public void setPriceInfo(String priceInfo) {
        this.priceInfo = priceInfo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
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

    public Integer getTrailsTotal() {
        return trailsTotal;
    }

    public void setTrailsTotal(Integer trailsTotal) {
        this.trailsTotal = trailsTotal;
    }

    public Float getSnowBottom() {
        return snowBottom;
    }

    public void setSnowBottom(Float snowBottom) {
        this.snowBottom = snowBottom;
    }

    public Float getSnowTop() {
        return snowTop;
    }

    public void setSnowTop(Float snowTop) {
        this.snowTop = snowTop;
    }

    public Float getSnowValley() {
        return snowValley;
    }

    public void setSnowValley(Float snowValley) {
        this.snowValley = snowValley;
    }

    public Float getSnowMountain() {
        return snowMountain;
    }

    public void setSnowMountain(Float snowMountain) {
        this.snowMountain = snowMountain;
    }

    public Float getSnowNew() {
        return snowNew;
    }

    public void setSnowNew(Float snowNew) {
        this.snowNew = snowNew;
    }

    public Integer getSunHours() {
        return sunHours;
    }

    public void setSunHours(Integer sunHours) {
        this.sunHours = sunHours;
    }

    public String getForecastToday() {
        return forecastToday;
    }

    public void setForecastToday(String forecastToday) {
        this.forecastToday = forecastToday;
    }

    public String getForecastTomorrow() {
        return forecastTomorrow;
    }

    public void setForecastTomorrow(String forecastTomorrow) {
        this.forecastTomorrow = forecastTomorrow;
    }

    public String getForecastDayAfter() {
        return forecastDayAfter;
    }

    public void setForecastDayAfter(String forecastDayAfter) {
        this.forecastDayAfter = forecastDayAfter;
    }

    public String getForecastDay3() {
        return forecastDay3;
    }

    public void setForecastDay3(String forecastDay3) {
        this.forecastDay3 = forecastDay3;
    }

    public String getForecastDay4() {
        return forecastDay4;
    }

    public void setForecastDay4(String forecastDay4) {
        this.forecastDay4 = forecastDay4;
    }

    public String getForecastDay5() {
        return forecastDay5;
    }

    public void setForecastDay5(String forecastDay5) {
        this.forecastDay5 = forecastDay5;
    }

    public Integer getMinTempValley() {
        return minTempValley;
    }

    public void setMinTempValley(Integer minTempValley) {
        this.minTempValley = minTempValley;
    }

    public Integer getMaxTempValley() {
        return maxTempValley;
    }

    public void setMaxTempValley(Integer maxTempValley) {
        this.maxTempValley = maxTempValley;
    }

    public Integer getMinTempMountain() {
        return minTempMountain;
    }

    public void setMinTempMountain(Integer minTempMountain) {
        this.minTempMountain = minTempMountain;
    }

    public Integer getMaxTempMountain() {
        return maxTempMountain;
    }

    public void setMaxTempMountain(Integer maxTempMountain) {
        this.maxTempMountain = maxTempMountain;
    }

    public Integer getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(Integer windSpeed) {
        this.windSpeed = windSpeed;
    }

    public Integer getWindDirection() {
        return windDirection;
    }

    public void setWindDirection(Integer windDirection) {
        this.windDirection = windDirection;
    }

    public String getOperatingDays() {
        return operatingDays;
    }

    public void setOperatingDays(String operatingDays) {
        this.operatingDays = operatingDays;
    }

    public Integer getRating() {
        return rating;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Returns the fallback latitude as stored, and getCenterLatitude reads the same field.
     */
    public Float getFallbackLatitude() {
        return fallbackLatitude;
    }

    public Float getFallbackLongitude() {
        return fallbackLongitude;
    }

    /**
     * Setting the fallback pair also changes what getCenterLatitude and getCenterLongitude return,
     * because they read these fields.
     */
    public void setFallbackLatitude(Float fallbackLatitude) {
        this.fallbackLatitude = fallbackLatitude;
    }

    public void setFallbackLongitude(Float fallbackLongitude) {
        this.fallbackLongitude = fallbackLongitude;
    }

    /** The resort's centre (GeoBreite/GeoLaenge), the last choice of getLatLng. */
    public Float getCenterLatitude() {
        return fallbackLatitude;
    }

    /**
     * Reads the same field as getFallbackLongitude, so both names always return the same value.
     */
    public Float getCenterLongitude() {
        return fallbackLongitude;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getSubRegion() {
        return subRegion;
    }

    public void setSubRegion(String subRegion) {
        this.subRegion = subRegion;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public Integer getRanking() {
        return ranking;
    }

    public void setRanking(Integer ranking) {
        this.ranking = ranking;
    }

    public String getTagline() {
        return tagline;
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }

    /**
     * Returns the Double as stored, and getLatLng narrows it to float before use.
     */
    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getAltLatitude() {
        return altLatitude;
    }

    public void setAltLatitude(Double altLatitude) {
        this.altLatitude = altLatitude;
    }

    public Double getAltLongitude() {
        return altLongitude;
    }

    public void setAltLongitude(Double altLongitude) {
        this.altLongitude = altLongitude;
    }

    public String getTransportInfo() {
        return transportInfo;
    }

    public void setTransportInfo(String transportInfo) {
        this.transportInfo = transportInfo;
    }

    public String getParkingInfo() {
        return parkingInfo;
    }

    public void setParkingInfo(String parkingInfo) {
        this.parkingInfo = parkingInfo;
    }

    public String getSkiPassInfo() {
        return skiPassInfo;
    }

    public void setSkiPassInfo(String skiPassInfo) {
        this.skiPassInfo = skiPassInfo;
    }

    public String getAccessInfo() {
        return accessInfo;
    }

    public void setAccessInfo(String accessInfo) {
        this.accessInfo = accessInfo;
    }

    public String getKidsInfo() {
        return kidsInfo;
    }

    public void setKidsInfo(String kidsInfo) {
        this.kidsInfo = kidsInfo;
    }

    public String getEquipmentInfo() {
        return equipmentInfo;
    }

    public void setEquipmentInfo(String equipmentInfo) {
        this.equipmentInfo = equipmentInfo;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Integer getCapacity() {
        return capacity;
    }

    public void setCapacity(Integer capacity) {
        this.capacity = capacity;
    }

    /**
     * createdAt may be null, so callers comparing it with updatedAt must check it first.
     */
    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Primitive return, so this never yields null, only 0 when unset.
     */
    public long getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Takes a primitive, so passing a null Long here unboxes and throws.
     */
    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Creates the list lazily, so getEntries stays null until the first entry is added. Entries
     * are appended in call order with no duplicate or null check.
     */
    public void addEntry(ResortDetailItem entry) {
        if (entries == null) {
            entries = new ArrayList<>();
        }
        entries.add(entry);
    }

    /**
     * Returns the list itself, not a copy, so a caller's changes show up in this object, and it
     * returns null when addEntry has never run.
     */
    public ArrayList<ResortDetailItem> getEntries() {
        return entries;
    }

    /** Uses the primary coordinates if set, else the alternative ones, else the fallback values. */
    public LatLng getLatLng() {
        // A null Double coordinate is read as zero, so an unset pair falls through. The
        // fallback Floats are read only when neither latitude is above zero, so only then must
        // they be non-null.
        float latitude = getLatitude() != null ? getLatitude().floatValue() : 0f;
        // Each coordinate is narrowed from Double to float here, so the result keeps only float
        // precision, about seven significant digits.
        float longitude = getLongitude() != null ? getLongitude().floatValue() : 0f;
        // The alternative pair is narrowed the same way before any branch is chosen, so all four
        // conversions run on every call.
        float altLatitude = getAltLatitude() != null ? getAltLatitude().floatValue() : 0f;
        float altLongitude = getAltLongitude() != null ? getAltLongitude().floatValue() : 0f;

        // The chosen pair passes through strings. Float.toString gives the shortest decimal that
        // identifies the float, so Double.valueOf then yields a clean double: 47.1f becomes "47.1"
        // and then 47.1, whereas widening the float directly would give 47.099998474121094.
        String latFinal;
        String lngFinal;

       // Only a latitude strictly above zero selects a pair, so zero or any negative latitude
       // falls through to the next choice, and the longitude is taken with its latitude whatever
       // its own value. Example: with latitude null, altLatitude 46.5 and altLongitude 10.2, the
       // second branch runs and the result is (46.5, 10.2).
       if (latitude > 0) {
           latFinal = Float.toString(latitude);
           lngFinal = Float.toString(longitude);
       } else if (altLatitude > 0) {
           latFinal = Float.toString(altLatitude);
           lngFinal = Float.toString(altLongitude);
       } else {
           // Reached when both latitudes are zero, negative or null, so the primary longitude is
           // ignored here even if it is set.
           latFinal = Float.toString(getFallbackLatitude());
           lngFinal = Float.toString(getFallbackLongitude());
       }

        // LatLng clamps latitude to the range -90 to 90 and wraps longitude into -180 to 180, so
        // out-of-range stored values come back adjusted.
        return new LatLng(Double.valueOf(latFinal), Double.valueOf(lngFinal));
    }

}
