/*
 * Maps ResortDetail objects to and from rows of the SQLite table ResortDetailV2 for the greenDAO
 * AbstractDao base class, which decides when each method runs. createTable and dropTable manage
 * the schema. bindValues fills a prepared statement for an insert or update, and
 * updateKeyAfterInsert copies the new rowid back into the entity. readKey and the two readEntity
 * methods rebuild a key or an object from a cursor row. Every path depends on one positional
 * layout of 66 columns: Properties ordinal n is cursor column n + offset and statement parameter n
 * + 1. The DaoSession passed at construction is kept and handed to each entity the base class
 * attaches.
 */
package com.brinefen.mobile.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * The generic arguments tell the base class that rows become ResortDetail objects and that the
 * primary key is a boxed Long, so a key can be null before the first insert.
 */
public class ResortDetailDao extends AbstractDao<ResortDetail, Long>
{

    /**
     * The name here must match the literal hard-coded in createTable and dropTable. Renaming the
     * table means changing all three places, or those methods will act on a different table than
     * the one this constant names.
     */
    public static final String TABLENAME = "ResortDetailV2";

    /**
     * Builds and runs one CREATE TABLE statement holding all 66 columns, in the same order as the
     * Properties ordinals. With ifNotExists true the call does nothing on a database that already
     * has the table. With false, SQLite raises an error if the table exists.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists)
    {
        // The trailing space in the clause is needed because it is joined directly to the quoted
        // table name. Without it the SQL would read IF NOT EXISTS"ResortDetailV2" and fail to
        // parse.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" is declared INTEGER PRIMARY KEY, so SQLite makes it an alias of the rowid and
        // assigns a value when none is bound on insert. ID__RESORT is the only NOT NULL column,
        // and bindValues and the readers treat it as always present. Column order here fixes the
        // positions every other method uses. Inserting, removing or reordering a column means
        // renumbering Properties, bindValues and both readEntity methods together.
        db.execSQL((new StringBuilder("CREATE TABLE ")).append(constraint).append("\"ResortDetailV2\" (\"_id\" INTEGER PRIMARY KEY ,\"PANORAMA_URL\" TEXT,\"PANORAMA_URL_PREVIEW\" TEXT,\"LOGO_URL\" TEXT,\"LOGO_URL_BIG\" TEXT,\"NAME_ALIAS\" TEXT,\"PANORAMA_COPYRIGHT\" TEXT,\"HOEHE_VON\" INTEGER,\"HOEHE_BIS\" INTEGER,\"BETRIEB_VON\" TEXT,\"BETRIEB_BIS\" TEXT,\"SAISON_START\" TEXT,\"SAISON_ENDE\" TEXT,\"ANMERKUNG_SAISON\" TEXT,\"NEUERUNGEN\" TEXT,\"TEXT\" TEXT,\"AHSCHLEPP\" INTEGER,\"AHSESSEL\" INTEGER,\"AHGONDEL\" INTEGER,\"AHKABINEN\" INTEGER,\"AHSCHRAEG\" INTEGER,\"KM_PISTEN_L\" REAL,\"KM_PISTEN_M\" REAL,\"KM_PISTEN_S\" REAL,\"KM_PISTEN_FREERIDE\" REAL,\"KM_PISTEN_GESAMT\" REAL,\"NACHTSKILAUF_PISTENANZAHL\" INTEGER,\"PREISE_WAEHRUNG\" TEXT,\"PREISE_JAHR\" TEXT,\"PREIS1_TAG_ERW\" TEXT,\"PREIS5_TAGE_ERW\" TEXT,\"PREISE1_TAG_AB1\" TEXT,\"PREIS1_TAG_AB1_ERW\" TEXT,\"BANKOMATKARTE\" INTEGER,\"KREDITKARTE_VISA\" INTEGER,\"KREDITKARTE_MASTER\" INTEGER,\"KREDITKARTE_DINERS\" INTEGER,\"KREDITKARTE_EURO\" INTEGER,\"KREDITKARTE_AMERICAN\" INTEGER,\"STAAT_SYMBOL\" TEXT,\"PLZ\" INTEGER,\"FIRMA\" TEXT,\"ADRESSE\" TEXT,\"GEO_BREITE\" REAL,\"GEO_LAENGE\" REAL,\"ORT\" TEXT,\"TELEFON1\" TEXT,\"TELEFON_SCHNEE\" TEXT,\"HOMEPAGE\" TEXT,\"EMAIL\" TEXT,\"TELEFON_VORWAHL\" INTEGER,\"TIMESTAMP\" TEXT,\"NAV_LAT\" INTEGER,\"NAV_LNG\" INTEGER,\"ADDRESS_LAT\" INTEGER,\"ADDRESS_LNG\" INTEGER,\"LINK_LAWINENWARNDIENST\" TEXT,\"LINK_DETAILS\" TEXT,\"LINK_PREISE\" TEXT,\"LINK_UNTERKUENFTE\" TEXT,\"LINK_WETTER\" TEXT,\"LINK_SKIVERLEIH\" TEXT,\"LINK_SKIKARTEN\" TEXT,\"DETAIL_SYNCED\" INTEGER,\"LAST_SYNC_TIMESTAMP\" INTEGER,\"ID__RESORT\" INTEGER NOT NULL );").toString());
    }

    /**
     * Deletes the table and all its rows. With ifExists false, SQLite reports an error when the
     * table is absent. With true, a missing table is accepted.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists)
    {
        // The optional clause carries its own trailing space for the same reason as in
        // createTable.
        db.execSQL((new StringBuilder("DROP TABLE ")).append(ifExists ? "IF EXISTS " : "").append("\"ResortDetailV2\"").toString());
    }

    /**
     * Describes each column for greenDAO query building. Each Property holds an ordinal, a Java
     * type, a property name, a primary-key flag and a column name. Each ordinal equals the
     * column's zero-based position in createTable, running 0 through 65 with no gaps. Those
     * ordinals must stay aligned with the cursor indexes in readEntity and, shifted by one, with
     * the bind indexes in bindValues.
     */
    public static class Properties
    {

        /**
         * The only property flagged true as the primary key. It is boxed Long so that an entity
         * not yet inserted can carry null here.
         */
        public static final Property Id = new Property(0, java.lang.Long.class, "id", true, "_id");
        public static final Property PanoramaUrl = new Property(1, java.lang.String.class, "PanoramaUrl", false, "PANORAMA_URL");
        public static final Property PanoramaUrlPreview = new Property(2, java.lang.String.class, "PanoramaUrlPreview", false, "PANORAMA_URL_PREVIEW");
        public static final Property LogoUrl = new Property(3, java.lang.String.class, "LogoUrl", false, "LOGO_URL");
        public static final Property LogoUrlBig = new Property(4, java.lang.String.class, "LogoUrlBig", false, "LOGO_URL_BIG");
        public static final Property NameAlias = new Property(5, java.lang.String.class, "NameAlias", false, "NAME_ALIAS");
        public static final Property PanoramaCopyright = new Property(6, java.lang.String.class, "PanoramaCopyright", false, "PANORAMA_COPYRIGHT");
        public static final Property HoeheVon = new Property(7, java.lang.Integer.class, "HoeheVon", false, "HOEHE_VON");
        public static final Property HoeheBis = new Property(8, java.lang.Integer.class, "HoeheBis", false, "HOEHE_BIS");
        public static final Property BetriebVon = new Property(9, java.lang.String.class, "BetriebVon", false, "BETRIEB_VON");
        public static final Property BetriebBis = new Property(10, java.lang.String.class, "BetriebBis", false, "BETRIEB_BIS");
        public static final Property SaisonStart = new Property(11, java.lang.String.class, "SaisonStart", false, "SAISON_START");
        public static final Property SaisonEnde = new Property(12, java.lang.String.class, "SaisonEnde", false, "SAISON_ENDE");
        public static final Property AnmerkungSaison = new Property(13, java.lang.String.class, "AnmerkungSaison", false, "ANMERKUNG_SAISON");
        public static final Property Neuerungen = new Property(14, java.lang.String.class, "Neuerungen", false, "NEUERUNGEN");
        public static final Property Text = new Property(15, java.lang.String.class, "Text", false, "TEXT");
        public static final Property AHSchlepp = new Property(16, java.lang.Integer.class, "AHSchlepp", false, "AHSCHLEPP");
        public static final Property AHSessel = new Property(17, java.lang.Integer.class, "AHSessel", false, "AHSESSEL");
        public static final Property AHGondel = new Property(18, java.lang.Integer.class, "AHGondel", false, "AHGONDEL");
        public static final Property AHKabinen = new Property(19, java.lang.Integer.class, "AHKabinen", false, "AHKABINEN");
        public static final Property AHSchraeg = new Property(20, java.lang.Integer.class, "AHSchraeg", false, "AHSCHRAEG");
        /**
         * The five KM_PISTEN properties from ordinal 21 to 25 use Float. They are stored in REAL
         * columns through bindDouble and read back with getFloat, so each value widens to double
         * on write and narrows to float on read.
         */
        public static final Property KmPistenL = new Property(21, java.lang.Float.class, "KmPistenL", false, "KM_PISTEN_L");
        public static final Property KmPistenM = new Property(22, java.lang.Float.class, "KmPistenM", false, "KM_PISTEN_M");
        public static final Property KmPistenS = new Property(23, java.lang.Float.class, "KmPistenS", false, "KM_PISTEN_S");
        public static final Property KmPistenFreeride = new Property(24, java.lang.Float.class, "KmPistenFreeride", false, "KM_PISTEN_FREERIDE");
        public static final Property KmPistenGesamt = new Property(25, java.lang.Float.class, "KmPistenGesamt", false, "KM_PISTEN_GESAMT");
        public static final Property NachtskilaufPistenanzahl = new Property(26, java.lang.Integer.class, "NachtskilaufPistenanzahl", false, "NACHTSKILAUF_PISTENANZAHL");
        public static final Property PreiseWaehrung = new Property(27, java.lang.String.class, "PreiseWaehrung", false, "PREISE_WAEHRUNG");
        public static final Property PreiseJahr = new Property(28, java.lang.String.class, "PreiseJahr", false, "PREISE_JAHR");
        public static final Property Preis1TagErw = new Property(29, java.lang.String.class, "Preis1TagErw", false, "PREIS1_TAG_ERW");
        public static final Property Preis5TageErw = new Property(30, java.lang.String.class, "Preis5TageErw", false, "PREIS5_TAGE_ERW");
        public static final Property Preise1TagAb1 = new Property(31, java.lang.String.class, "Preise1TagAb1", false, "PREISE1_TAG_AB1");
        public static final Property Preis1TagAb1Erw = new Property(32, java.lang.String.class, "Preis1TagAb1Erw", false, "PREIS1_TAG_AB1_ERW");
        public static final Property Bankomatkarte = new Property(33, java.lang.Integer.class, "Bankomatkarte", false, "BANKOMATKARTE");
        public static final Property KreditkarteVisa = new Property(34, java.lang.Integer.class, "KreditkarteVisa", false, "KREDITKARTE_VISA");
        public static final Property KreditkarteMaster = new Property(35, java.lang.Integer.class, "KreditkarteMaster", false, "KREDITKARTE_MASTER");
        public static final Property KreditkarteDiners = new Property(36, java.lang.Integer.class, "KreditkarteDiners", false, "KREDITKARTE_DINERS");
        public static final Property KreditkarteEuro = new Property(37, java.lang.Integer.class, "KreditkarteEuro", false, "KREDITKARTE_EURO");
        public static final Property KreditkarteAmerican = new Property(38, java.lang.Integer.class, "KreditkarteAmerican", false, "KREDITKARTE_AMERICAN");
        public static final Property StaatSymbol = new Property(39, java.lang.String.class, "StaatSymbol", false, "STAAT_SYMBOL");
        public static final Property Plz = new Property(40, java.lang.Integer.class, "PLZ", false, "PLZ");
        public static final Property Firma = new Property(41, java.lang.String.class, "Firma", false, "FIRMA");
        public static final Property Adresse = new Property(42, java.lang.String.class, "Adresse", false, "ADRESSE");
        public static final Property GeoBreite = new Property(43, java.lang.Float.class, "GeoBreite", false, "GEO_BREITE");
        public static final Property GeoLaenge = new Property(44, java.lang.Float.class, "GeoLaenge", false, "GEO_LAENGE");
        public static final Property Ort = new Property(45, java.lang.String.class, "Ort", false, "ORT");
        public static final Property Telefon1 = new Property(46, java.lang.String.class, "Telefon1", false, "TELEFON1");
        public static final Property TelefonSchnee = new Property(47, java.lang.String.class, "TelefonSchnee", false, "TELEFON_SCHNEE");
        public static final Property Homepage = new Property(48, java.lang.String.class, "Homepage", false, "HOMEPAGE");
        public static final Property Email = new Property(49, java.lang.String.class, "Email", false, "EMAIL");
        public static final Property TelefonVorwahl = new Property(50, java.lang.Integer.class, "TelefonVorwahl", false, "TELEFON_VORWAHL");
        public static final Property Timestamp = new Property(51, java.lang.String.class, "Timestamp", false, "TIMESTAMP");
        /**
         * The four properties from ordinal 52 to 55 are typed Double, so bindValues and readEntity
         * move them with bindDouble and getDouble. Their precision is not reduced to float.
         */
        public static final Property NavLat = new Property(52, java.lang.Double.class, "NavLat", false, "NAV_LAT");
        public static final Property NavLng = new Property(53, java.lang.Double.class, "NavLng", false, "NAV_LNG");
        public static final Property AddressLat = new Property(54, java.lang.Double.class, "AddressLat", false, "ADDRESS_LAT");
        public static final Property AddressLng = new Property(55, java.lang.Double.class, "AddressLng", false, "ADDRESS_LNG");
        public static final Property LinkLawinenwarndienst = new Property(56, java.lang.String.class, "LinkLawinenwarndienst", false, "LINK_LAWINENWARNDIENST");
        public static final Property LinkDetails = new Property(57, java.lang.String.class, "LinkDetails", false, "LINK_DETAILS");
        public static final Property LinkPreise = new Property(58, java.lang.String.class, "LinkPreise", false, "LINK_PREISE");
        public static final Property LinkUnterkuenfte = new Property(59, java.lang.String.class, "LinkUnterkuenfte", false, "LINK_UNTERKUENFTE");
        public static final Property LinkWetter = new Property(60, java.lang.String.class, "LinkWetter", false, "LINK_WETTER");
        public static final Property LinkSkiverleih = new Property(61, java.lang.String.class, "LinkSkiverleih", false, "LINK_SKIVERLEIH");
        public static final Property LinkSkikarten = new Property(62, java.lang.String.class, "LinkSkikarten", false, "LINK_SKIKARTEN");
        public static final Property DetailSynced = new Property(63, java.lang.Integer.class, "DetailSynced", false, "DETAIL_SYNCED");
        public static final Property LastSyncTimestamp = new Property(64, java.lang.Long.class, "LastSyncTimestamp", false, "LAST_SYNC_TIMESTAMP");
        /**
         * The only property typed with Long.TYPE, the primitive long, rather than a boxed class.
         * This matches the NOT NULL column: there is no null to represent, and the readers fetch
         * it with getLong without an isNull check.
         */
        public static final Property IdResort = new Property(65, Long.TYPE, "ID_Resort", false, "ID__RESORT");

    }


    /**
     * Held so that attachEntity can give each entity this session. The base class also receives it
     * in the constructor, but this subclass needs its own reference.
     */
    private DaoSession daoSession;

    /**
     * The config carries the table metadata and statements the base class uses. The session is
     * stored both in the base class and in the field above.
     */
    public ResortDetailDao(DaoConfig config, DaoSession daoSession)
    {
        // Must run first because Java requires the super constructor call before any other
        // statement. The base class then owns the config for the lifetime of this DAO.
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Called by the base class with a prepared INSERT or UPDATE statement whose parameters are
     * 1-based. Property ordinal n goes to parameter n + 1: for example KM_PISTEN_L, ordinal 21,
     * binds at 22, and ID__RESORT, ordinal 65, binds at 66. Every nullable value is bound only
     * when non-null, so an unset field reaches the table as SQL NULL.
     */
    protected void bindValues(SQLiteStatement stmt, ResortDetail entity)
    {
        // The base class reuses prepared statements across entities. Without this reset, a field
        // skipped because it is null would keep the value bound for the previous entity and
        // silently copy it into this row.
        stmt.clearBindings();
        // A null id is left unbound and so stays NULL. On insert, the INTEGER PRIMARY KEY column
        // then receives a fresh rowid from SQLite, which updateKeyAfterInsert writes back to the
        // entity.
        Long id = entity.getId();
        // A non-null id is bound as given. An insert with an id that already exists fails on the
        // primary-key constraint unless the base class uses a replacing insert.
        if(id != null)
            stmt.bindLong(1, id.longValue());
        String PanoramaUrl = entity.getName();
        if(PanoramaUrl != null)
            stmt.bindString(2, PanoramaUrl);
        String PanoramaUrlPreview = entity.getDescription();
        if(PanoramaUrlPreview != null)
            stmt.bindString(3, PanoramaUrlPreview);
        String LogoUrl = entity.getAddress();
        if(LogoUrl != null)
            stmt.bindString(4, LogoUrl);
        String LogoUrlBig = entity.getPhone();
        if(LogoUrlBig != null)
            stmt.bindString(5, LogoUrlBig);
        String NameAlias = entity.getEmail();
        if(NameAlias != null)
            stmt.bindString(6, NameAlias);
        String PanoramaCopyright = entity.getWebsite();
        if(PanoramaCopyright != null)
            stmt.bindString(7, PanoramaCopyright);
        // Integer values are widened to long for bindLong because SQLiteStatement has no int
        // binder. Every value that fits an int is stored exactly, and the readers narrow it back
        // with getInt.
        Integer HoeheVon = entity.getAltitudeBottom();
        if(HoeheVon != null)
            stmt.bindLong(8, HoeheVon.intValue());
        Integer HoeheBis = entity.getAltitudeTop();
        if(HoeheBis != null)
            stmt.bindLong(9, HoeheBis.intValue());
        String BetriebVon = entity.getWeatherText();
        if(BetriebVon != null)
            stmt.bindString(10, BetriebVon);
        String BetriebBis = entity.getSnowText();
        if(BetriebBis != null)
            stmt.bindString(11, BetriebBis);
        String SaisonStart = entity.getWebcamText();
        if(SaisonStart != null)
            stmt.bindString(12, SaisonStart);
        String SaisonEnde = entity.getOpeningHours();
        if(SaisonEnde != null)
            stmt.bindString(13, SaisonEnde);
        String AnmerkungSaison = entity.getPriceInfo();
        if(AnmerkungSaison != null)
            stmt.bindString(14, AnmerkungSaison);
        String Neuerungen = entity.getStatus();
        if(Neuerungen != null)
            stmt.bindString(15, Neuerungen);
        String Text = entity.getNotes();
        if(Text != null)
            stmt.bindString(16, Text);
        Integer AHSchlepp = entity.getLiftsOpen();
        if(AHSchlepp != null)
            stmt.bindLong(17, AHSchlepp.intValue());
        Integer AHSessel = entity.getLiftsTotal();
        if(AHSessel != null)
            stmt.bindLong(18, AHSessel.intValue());
        Integer AHGondel = entity.getSlopesOpen();
        if(AHGondel != null)
            stmt.bindLong(19, AHGondel.intValue());
        Integer AHKabinen = entity.getSlopesTotal();
        if(AHKabinen != null)
            stmt.bindLong(20, AHKabinen.intValue());
        Integer AHSchraeg = entity.getTrailsTotal();
        if(AHSchraeg != null)
            stmt.bindLong(21, AHSchraeg.intValue());
        // The float is widened to double for bindDouble. A value such as 1.1f is stored as about
        // 1.100000023841858, and getFloat in the readers narrows it back to exactly 1.1f, so the
        // round trip keeps the original float.
        Float KmPistenL = entity.getSnowBottom();
        if(KmPistenL != null)
            stmt.bindDouble(22, KmPistenL.floatValue());
        Float KmPistenM = entity.getSnowTop();
        if(KmPistenM != null)
            stmt.bindDouble(23, KmPistenM.floatValue());
        Float KmPistenS = entity.getSnowValley();
        if(KmPistenS != null)
            stmt.bindDouble(24, KmPistenS.floatValue());
        Float KmPistenFreeride = entity.getSnowMountain();
        if(KmPistenFreeride != null)
            stmt.bindDouble(25, KmPistenFreeride.floatValue());
        Float KmPistenGesamt = entity.getSnowNew();
        if(KmPistenGesamt != null)
            stmt.bindDouble(26, KmPistenGesamt.floatValue());
        Integer NachtskilaufPistenanzahl = entity.getSunHours();
        if(NachtskilaufPistenanzahl != null)
            stmt.bindLong(27, NachtskilaufPistenanzahl.intValue());
        String PreiseWaehrung = entity.getForecastToday();
        if(PreiseWaehrung != null)
            stmt.bindString(28, PreiseWaehrung);
        String PreiseJahr = entity.getForecastTomorrow();
        if(PreiseJahr != null)
            stmt.bindString(29, PreiseJahr);
        String Preis1TagErw = entity.getForecastDayAfter();
        if(Preis1TagErw != null)
            stmt.bindString(30, Preis1TagErw);
        String Preis5TageErw = entity.getForecastDay3();
        if(Preis5TageErw != null)
            stmt.bindString(31, Preis5TageErw);
        String Preise1TagAb1 = entity.getForecastDay4();
        if(Preise1TagAb1 != null)
            stmt.bindString(32, Preise1TagAb1);
        String Preis1TagAb1Erw = entity.getForecastDay5();
        if(Preis1TagAb1Erw != null)
            stmt.bindString(33, Preis1TagAb1Erw);
        Integer Bankomatkarte = entity.getMinTempValley();
        if(Bankomatkarte != null)
            stmt.bindLong(34, Bankomatkarte.intValue());
        Integer KreditkarteVisa = entity.getMaxTempValley();
        if(KreditkarteVisa != null)
            stmt.bindLong(35, KreditkarteVisa.intValue());
        Integer KreditkarteMaster = entity.getMinTempMountain();
        if(KreditkarteMaster != null)
            stmt.bindLong(36, KreditkarteMaster.intValue());
        Integer KreditkarteDiners = entity.getMaxTempMountain();
        if(KreditkarteDiners != null)
            stmt.bindLong(37, KreditkarteDiners.intValue());
        Integer KreditkarteEuro = entity.getWindSpeed();
        if(KreditkarteEuro != null)
            stmt.bindLong(38, KreditkarteEuro.intValue());
        Integer KreditkarteAmerican = entity.getWindDirection();
        if(KreditkarteAmerican != null)
            stmt.bindLong(39, KreditkarteAmerican.intValue());
        String StaatSymbol = entity.getOperatingDays();
        if(StaatSymbol != null)
            stmt.bindString(40, StaatSymbol);
        Integer Plz = entity.getRating();
        if(Plz != null)
            stmt.bindLong(41, Plz.intValue());
        String Firma = entity.getShareUrl();
        if(Firma != null)
            stmt.bindString(42, Firma);
        String Adresse = entity.getImageUrl();
        if(Adresse != null)
            stmt.bindString(43, Adresse);
        Float GeoBreite = entity.getFallbackLatitude();
        if(GeoBreite != null)
            stmt.bindDouble(44, GeoBreite.floatValue());
        Float GeoLaenge = entity.getFallbackLongitude();
        if(GeoLaenge != null)
            stmt.bindDouble(45, GeoLaenge.floatValue());
        String Ort = entity.getRegionName();
        if(Ort != null)
            stmt.bindString(46, Ort);
        String Telefon1 = entity.getSubRegion();
        if(Telefon1 != null)
            stmt.bindString(47, Telefon1);
        String TelefonSchnee = entity.getCountry();
        if(TelefonSchnee != null)
            stmt.bindString(48, TelefonSchnee);
        String Homepage = entity.getTimezone();
        if(Homepage != null)
            stmt.bindString(49, Homepage);
        String Email = entity.getContact();
        if(Email != null)
            stmt.bindString(50, Email);
        Integer TelefonVorwahl = entity.getRanking();
        if(TelefonVorwahl != null)
            stmt.bindLong(51, TelefonVorwahl.intValue());
        String Timestamp = entity.getTagline();
        if(Timestamp != null)
            stmt.bindString(52, Timestamp);
        // Double values are bound without conversion, so they keep full double precision in the
        // table.
        Double NavLat = entity.getLatitude();
        if(NavLat != null)
            stmt.bindDouble(53, NavLat.doubleValue());
        Double NavLng = entity.getLongitude();
        if(NavLng != null)
            stmt.bindDouble(54, NavLng.doubleValue());
        Double AddressLat = entity.getAltLatitude();
        if(AddressLat != null)
            stmt.bindDouble(55, AddressLat.doubleValue());
        Double AddressLng = entity.getAltLongitude();
        if(AddressLng != null)
            stmt.bindDouble(56, AddressLng.doubleValue());
        String LinkLawinenwarndienst = entity.getTransportInfo();
        if(LinkLawinenwarndienst != null)
            stmt.bindString(57, LinkLawinenwarndienst);
        String LinkDetails = entity.getParkingInfo();
        if(LinkDetails != null)
            stmt.bindString(58, LinkDetails);
        String LinkPreise = entity.getSkiPassInfo();
        if(LinkPreise != null)
            stmt.bindString(59, LinkPreise);
        String LinkUnterkuenfte = entity.getAccessInfo();
        if(LinkUnterkuenfte != null)
            stmt.bindString(60, LinkUnterkuenfte);
        String LinkWetter = entity.getKidsInfo();
        if(LinkWetter != null)
            stmt.bindString(61, LinkWetter);
        String LinkSkiverleih = entity.getEquipmentInfo();
        if(LinkSkiverleih != null)
            stmt.bindString(62, LinkSkiverleih);
        String LinkSkikarten = entity.getExtraInfo();
        if(LinkSkikarten != null)
            stmt.bindString(63, LinkSkikarten);
        Integer DetailSynced = entity.getCapacity();
        if(DetailSynced != null)
            stmt.bindLong(64, DetailSynced.intValue());
        // Bound to parameter 65, the LAST_SYNC_TIMESTAMP column. It is boxed and checked like the
        // others, so null becomes SQL NULL.
        Long LastSyncTimestamp = entity.getCreatedAt();
        if(LastSyncTimestamp != null)
            stmt.bindLong(65, LastSyncTimestamp.longValue());
        // The last parameter is bound with no null check because its getter yields a primitive
        // long. This is the value that satisfies the NOT NULL constraint on ID__RESORT; a column
        // without that constraint would accept a missing value instead.
        stmt.bindLong(66, entity.getUpdatedAt());
    }

    /**
     * Runs when the base class registers an entity it has loaded or inserted. Calling super first
     * keeps the base class's own bookkeeping for the entity in place before this class adds the
     * session.
     */
    protected void attachEntity(ResortDetail entity)
    {
        // Leaving out this call would skip whatever tracking the base class performs for attached
        // entities.
        super.attachEntity(entity);
        // Gives the entity the session this DAO was created with. The entity can then reach the
        // session after it leaves the DAO.
        entity.setDatabase(daoSession);
    }

    /**
     * Reads only the primary key from a row, without building an entity. The base class can use it
     * to look up an object it already holds.
     */
    public Long readKey(Cursor cursor, int offset)
    {
        // offset is the index of this table's first column in the cursor. It is zero for a plain
        // query and larger when these columns follow another table's columns in a joined row. For
        // example, with offset 10, _id is read from column 10. The isNull check keeps a NULL key
        // from turning into 0L.
        return cursor.isNull(0 + offset) ? null : Long.valueOf(cursor.getLong(0 + offset));
    }

    /**
     * Builds a new entity from one row. It passes all 66 column values to the constructor in
     * ordinal order, reading column n + offset for argument n.
     */
    public ResortDetail readEntity(Cursor cursor, int offset)
    {
        // Each nullable column is checked with isNull before reading, because Cursor's typed
        // getters do not return null for a NULL column and could return a number such as 0
        // instead. The last argument, column 65 + offset, is read with getLong alone because that
        // column is NOT NULL. With offset 10 the readers span columns 10 through 75, so the cursor
        // must expose all 66 columns from offset onward in createTable order.
        ResortDetail entity = new ResortDetail(cursor.isNull(0 + offset) ? null : Long.valueOf(cursor.getLong(0 + offset)), cursor.isNull(1 + offset) ? null : cursor.getString(1 + offset), cursor.isNull(2 + offset) ? null : cursor.getString(2 + offset), cursor.isNull(3 + offset) ? null : cursor.getString(3 + offset), cursor.isNull(4 + offset) ? null : cursor.getString(4 + offset), cursor.isNull(5 + offset) ? null : cursor.getString(5 + offset), cursor.isNull(6 + offset) ? null : cursor.getString(6 + offset), cursor.isNull(7 + offset) ? null : Integer.valueOf(cursor.getInt(7 + offset)), cursor.isNull(8 + offset) ? null : Integer.valueOf(cursor.getInt(8 + offset)), cursor.isNull(9 + offset) ? null : cursor.getString(9 + offset), cursor.isNull(10 + offset) ? null : cursor.getString(10 + offset), cursor.isNull(11 + offset) ? null : cursor.getString(11 + offset), cursor.isNull(12 + offset) ? null : cursor.getString(12 + offset), cursor.isNull(13 + offset) ? null : cursor.getString(13 + offset), cursor.isNull(14 + offset) ? null : cursor.getString(14 + offset), cursor.isNull(15 + offset) ? null : cursor.getString(15 + offset), cursor.isNull(16 + offset) ? null : Integer.valueOf(cursor.getInt(16 + offset)), cursor.isNull(17 + offset) ? null : Integer.valueOf(cursor.getInt(17 + offset)), cursor.isNull(18 + offset) ? null : Integer.valueOf(cursor.getInt(18 + offset)), cursor.isNull(19 + offset) ? null : Integer.valueOf(cursor.getInt(19 + offset)), cursor.isNull(20 + offset) ? null : Integer.valueOf(cursor.getInt(20 + offset)), cursor.isNull(21 + offset) ? null : Float.valueOf(cursor.getFloat(21 + offset)), cursor.isNull(22 + offset) ? null : Float.valueOf(cursor.getFloat(22 + offset)), cursor.isNull(23 + offset) ? null : Float.valueOf(cursor.getFloat(23 + offset)), cursor.isNull(24 + offset) ? null : Float.valueOf(cursor.getFloat(24 + offset)), cursor.isNull(25 + offset) ? null : Float.valueOf(cursor.getFloat(25 + offset)), cursor.isNull(26 + offset) ? null : Integer.valueOf(cursor.getInt(26 + offset)), cursor.isNull(27 + offset) ? null : cursor.getString(27 + offset), cursor.isNull(28 + offset) ? null : cursor.getString(28 + offset), cursor.isNull(29 + offset) ? null : cursor.getString(29 + offset), cursor.isNull(30 + offset) ? null : cursor.getString(30 + offset), cursor.isNull(31 + offset) ? null : cursor.getString(31 + offset), cursor.isNull(32 + offset) ? null : cursor.getString(32 + offset), cursor.isNull(33 + offset) ? null : Integer.valueOf(cursor.getInt(33 + offset)), cursor.isNull(34 + offset) ? null : Integer.valueOf(cursor.getInt(34 + offset)), cursor.isNull(35 + offset) ? null : Integer.valueOf(cursor.getInt(35 + offset)), cursor.isNull(36 + offset) ? null : Integer.valueOf(cursor.getInt(36 + offset)), cursor.isNull(37 + offset) ? null : Integer.valueOf(cursor.getInt(37 + offset)), cursor.isNull(38 + offset) ? null : Integer.valueOf(cursor.getInt(38 + offset)), cursor.isNull(39 + offset) ? null : cursor.getString(39 + offset), cursor.isNull(40 + offset) ? null : Integer.valueOf(cursor.getInt(40 + offset)), cursor.isNull(41 + offset) ? null : cursor.getString(41 + offset), cursor.isNull(42 + offset) ? null : cursor.getString(42 + offset), cursor.isNull(43 + offset) ? null : Float.valueOf(cursor.getFloat(43 + offset)), cursor.isNull(44 + offset) ? null : Float.valueOf(cursor.getFloat(44 + offset)), cursor.isNull(45 + offset) ? null : cursor.getString(45 + offset), cursor.isNull(46 + offset) ? null : cursor.getString(46 + offset), cursor.isNull(47 + offset) ? null : cursor.getString(47 + offset), cursor.isNull(48 + offset) ? null : cursor.getString(48 + offset), cursor.isNull(49 + offset) ? null : cursor.getString(49 + offset), cursor.isNull(50 + offset) ? null : Integer.valueOf(cursor.getInt(50 + offset)), cursor.isNull(51 + offset) ? null : cursor.getString(51 + offset), cursor.isNull(52 + offset) ? null : Double.valueOf(cursor.getDouble(52 + offset)), cursor.isNull(53 + offset) ? null : Double.valueOf(cursor.getDouble(53 + offset)), cursor.isNull(54 + offset) ? null : Double.valueOf(cursor.getDouble(54 + offset)), cursor.isNull(55 + offset) ? null : Double.valueOf(cursor.getDouble(55 + offset)), cursor.isNull(56 + offset) ? null : cursor.getString(56 + offset), cursor.isNull(57 + offset) ? null : cursor.getString(57 + offset), cursor.isNull(58 + offset) ? null : cursor.getString(58 + offset), cursor.isNull(59 + offset) ? null : cursor.getString(59 + offset), cursor.isNull(60 + offset) ? null : cursor.getString(60 + offset), cursor.isNull(61 + offset) ? null : cursor.getString(61 + offset), cursor.isNull(62 + offset) ? null : cursor.getString(62 + offset), cursor.isNull(63 + offset) ? null : Integer.valueOf(cursor.getInt(63 + offset)), cursor.isNull(64 + offset) ? null : Long.valueOf(cursor.getLong(64 + offset)), cursor.getLong(65 + offset));
        // The entity is returned unattached. Any attachment to the session is left to the base
        // class, which calls attachEntity as it sees fit.
        return entity;
    }

    /**
     * Overwrites an existing entity in place from one row, instead of creating a new object. Each
     * setter receives column n + offset with the same null handling as the constructor form.
     * Fields are replaced one by one, so the entity holds a mix of old and new values until the
     * method returns.
     */
    @Override
    protected void readEntity(Cursor cursor, ResortDetail entity, int offset) {
        // Setting the id from the row means a refreshed entity takes whatever key the cursor row
        // carries, including null when the column is NULL.
        entity.setId(cursor.isNull(0 + offset) ? null : Long.valueOf(cursor.getLong(0 + offset)));
        entity.setName(cursor.isNull(1 + offset) ? null : cursor.getString(1 + offset));
        entity.setDescription(cursor.isNull(2 + offset) ? null : cursor.getString(2 + offset));
        entity.setAddress(cursor.isNull(3 + offset) ? null : cursor.getString(3 + offset));
        entity.setPhone(cursor.isNull(4 + offset) ? null : cursor.getString(4 + offset));
        entity.setEmail(cursor.isNull(5 + offset) ? null : cursor.getString(5 + offset));
        entity.setWebsite(cursor.isNull(6 + offset) ? null : cursor.getString(6 + offset));
        entity.setAltitudeBottom(cursor.isNull(7 + offset) ? null : Integer.valueOf(cursor.getInt(7 + offset)));
        entity.setAltitudeTop(cursor.isNull(8 + offset) ? null : Integer.valueOf(cursor.getInt(8 + offset)));
        entity.setWeatherText(cursor.isNull(9 + offset) ? null : cursor.getString(9 + offset));
        entity.setSnowText(cursor.isNull(10 + offset) ? null : cursor.getString(10 + offset));
        entity.setWebcamText(cursor.isNull(11 + offset) ? null : cursor.getString(11 + offset));
        entity.setOpeningHours(cursor.isNull(12 + offset) ? null : cursor.getString(12 + offset));
        entity.setPriceInfo(cursor.isNull(13 + offset) ? null : cursor.getString(13 + offset));
        entity.setStatus(cursor.isNull(14 + offset) ? null : cursor.getString(14 + offset));
        entity.setNotes(cursor.isNull(15 + offset) ? null : cursor.getString(15 + offset));
        entity.setLiftsOpen(cursor.isNull(16 + offset) ? null : Integer.valueOf(cursor.getInt(16 + offset)));
        entity.setLiftsTotal(cursor.isNull(17 + offset) ? null : Integer.valueOf(cursor.getInt(17 + offset)));
        entity.setSlopesOpen(cursor.isNull(18 + offset) ? null : Integer.valueOf(cursor.getInt(18 + offset)));
        entity.setSlopesTotal(cursor.isNull(19 + offset) ? null : Integer.valueOf(cursor.getInt(19 + offset)));
        entity.setTrailsTotal(cursor.isNull(20 + offset) ? null : Integer.valueOf(cursor.getInt(20 + offset)));
        entity.setSnowBottom(cursor.isNull(21 + offset) ? null : Float.valueOf(cursor.getFloat(21 + offset)));
        entity.setSnowTop(cursor.isNull(22 + offset) ? null : Float.valueOf(cursor.getFloat(22 + offset)));
        entity.setSnowValley(cursor.isNull(23 + offset) ? null : Float.valueOf(cursor.getFloat(23 + offset)));
        entity.setSnowMountain(cursor.isNull(24 + offset) ? null : Float.valueOf(cursor.getFloat(24 + offset)));
        entity.setSnowNew(cursor.isNull(25 + offset) ? null : Float.valueOf(cursor.getFloat(25 + offset)));
        entity.setSunHours(cursor.isNull(26 + offset) ? null : Integer.valueOf(cursor.getInt(26 + offset)));
        entity.setForecastToday(cursor.isNull(27 + offset) ? null : cursor.getString(27 + offset));
        entity.setForecastTomorrow(cursor.isNull(28 + offset) ? null : cursor.getString(28 + offset));
        entity.setForecastDayAfter(cursor.isNull(29 + offset) ? null : cursor.getString(29 + offset));
        entity.setForecastDay3(cursor.isNull(30 + offset) ? null : cursor.getString(30 + offset));
        entity.setForecastDay4(cursor.isNull(31 + offset) ? null : cursor.getString(31 + offset));
        entity.setForecastDay5(cursor.isNull(32 + offset) ? null : cursor.getString(32 + offset));
        entity.setMinTempValley(cursor.isNull(33 + offset) ? null : Integer.valueOf(cursor.getInt(33 + offset)));
        entity.setMaxTempValley(cursor.isNull(34 + offset) ? null : Integer.valueOf(cursor.getInt(34 + offset)));
        entity.setMinTempMountain(cursor.isNull(35 + offset) ? null : Integer.valueOf(cursor.getInt(35 + offset)));
        entity.setMaxTempMountain(cursor.isNull(36 + offset) ? null : Integer.valueOf(cursor.getInt(36 + offset)));
        entity.setWindSpeed(cursor.isNull(37 + offset) ? null : Integer.valueOf(cursor.getInt(37 + offset)));
        entity.setWindDirection(cursor.isNull(38 + offset) ? null : Integer.valueOf(cursor.getInt(38 + offset)));
        entity.setOperatingDays(cursor.isNull(39 + offset) ? null : cursor.getString(39 + offset));
        entity.setRating(cursor.isNull(40 + offset) ? null : Integer.valueOf(cursor.getInt(40 + offset)));
        entity.setShareUrl(cursor.isNull(41 + offset) ? null : cursor.getString(41 + offset));
        entity.setImageUrl(cursor.isNull(42 + offset) ? null : cursor.getString(42 + offset));
        // These two Float setters narrow the stored double with getFloat, the same as in the
        // constructor form. A refreshed entity therefore holds the same float values as a freshly
        // loaded one.
        entity.setFallbackLatitude(cursor.isNull(43 + offset) ? null : Float.valueOf(cursor.getFloat(43 + offset)));
        entity.setFallbackLongitude(cursor.isNull(44 + offset) ? null : Float.valueOf(cursor.getFloat(44 + offset)));
        entity.setRegionName(cursor.isNull(45 + offset) ? null : cursor.getString(45 + offset));
        entity.setSubRegion(cursor.isNull(46 + offset) ? null : cursor.getString(46 + offset));
        entity.setCountry(cursor.isNull(47 + offset) ? null : cursor.getString(47 + offset));
        entity.setTimezone(cursor.isNull(48 + offset) ? null : cursor.getString(48 + offset));
        entity.setContact(cursor.isNull(49 + offset) ? null : cursor.getString(49 + offset));
        entity.setRanking(cursor.isNull(50 + offset) ? null : Integer.valueOf(cursor.getInt(50 + offset)));
        entity.setTagline(cursor.isNull(51 + offset) ? null : cursor.getString(51 + offset));
        entity.setLatitude(cursor.isNull(52 + offset) ? null : Double.valueOf(cursor.getDouble(52 + offset)));
        entity.setLongitude(cursor.isNull(53 + offset) ? null : Double.valueOf(cursor.getDouble(53 + offset)));
        entity.setAltLatitude(cursor.isNull(54 + offset) ? null : Double.valueOf(cursor.getDouble(54 + offset)));
        entity.setAltLongitude(cursor.isNull(55 + offset) ? null : Double.valueOf(cursor.getDouble(55 + offset)));
        entity.setTransportInfo(cursor.isNull(56 + offset) ? null : cursor.getString(56 + offset));
        entity.setParkingInfo(cursor.isNull(57 + offset) ? null : cursor.getString(57 + offset));
        entity.setSkiPassInfo(cursor.isNull(58 + offset) ? null : cursor.getString(58 + offset));
        entity.setAccessInfo(cursor.isNull(59 + offset) ? null : cursor.getString(59 + offset));
        entity.setKidsInfo(cursor.isNull(60 + offset) ? null : cursor.getString(60 + offset));
        entity.setEquipmentInfo(cursor.isNull(61 + offset) ? null : cursor.getString(61 + offset));
        entity.setExtraInfo(cursor.isNull(62 + offset) ? null : cursor.getString(62 + offset));
        entity.setCapacity(cursor.isNull(63 + offset) ? null : Integer.valueOf(cursor.getInt(63 + offset)));
        entity.setCreatedAt(cursor.isNull(64 + offset) ? null : Long.valueOf(cursor.getLong(64 + offset)));
        // Read without an isNull check, like the last constructor argument, because the column is
        // declared NOT NULL and the setter takes a primitive long.
        entity.setUpdatedAt(cursor.getLong(65 + offset));
    }

    /**
     * Called after an insert that returned rowId. Because "_id" aliases the rowid, the returned
     * number is the primary key. Storing it makes later updates and deletes of this object target
     * the row just written.
     */
    protected Long updateKeyAfterInsert(ResortDetail entity, long rowId)
    {
        // The id is overwritten even when the entity already had one. For a row inserted with an
        // explicit id, SQLite returns that same value as rowId, so the id is unchanged.
        entity.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    /**
     * Returns the primary key the base class uses to identify this entity. The result is null when
     * the entity has never been inserted.
     */
    public Long getKey(ResortDetail entity)
    {
        // A null entity yields a null key instead of a NullPointerException. Callers still have to
        // handle that null.
        if(entity != null)
            return entity.getId();
        else
            return null;
    }

    /**
     * Returns a fixed true for every entity of this type, telling the base class that entities of
     * this type may be updated after they are stored.
     */
    @Override
    protected boolean isEntityUpdateable()
    {
        return true;
    }

}
