/*
 * Maps Snowreport objects to and from rows of the SQLite table SnowreportV2, building on the
 * greenDAO AbstractDao base class. createTable and dropTable manage the schema. bindValues writes
 * an entity's fields into a prepared insert or update statement, and readKey and the two
 * readEntity methods turn cursor rows back into objects. All of them rely on one fixed order of 51
 * columns, with position 0 the _id key and position 50 the non-null ID__RESORT column. The
 * Properties ordinals, the CREATE TABLE column list, the 1-based bind indices and the 0-based
 * cursor offsets must therefore change together. The DaoSession passed to the constructor is kept
 * and handed to each entity in attachEntity.
 */
package com.brinefen.mobile.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SnowreportV2".
*/
public class SnowreportDao extends AbstractDao<Snowreport, Long> {

    /**
     * The same table name is also written out as a literal in createTable and dropTable rather
     * than taken from this constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "SnowreportV2";

    /**
     * Column properties of entity Snowreport.
    */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a property name, a primary-key flag and a
         * column name. The ordinal must equal the column's position in the CREATE TABLE list and
         * its cursor offset, and must be one less than its bind index. This is the only property
         * flagged as primary key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Timestamp = new Property(1, Long.class, "Timestamp", false, "TIMESTAMP");
        public final static Property Berg = new Property(2, Integer.class, "Berg", false, "BERG");
        public final static Property Tal = new Property(3, Integer.class, "Tal", false, "TAL");
        public final static Property Ort = new Property(4, Integer.class, "Ort", false, "ORT");
        public final static Property BergNeuschnee24 = new Property(5, Integer.class, "BergNeuschnee24", false, "BERG_NEUSCHNEE24");
        public final static Property TalNeuschnee24 = new Property(6, Integer.class, "TalNeuschnee24", false, "TAL_NEUSCHNEE24");
        public final static Property OrtNeuschnee24 = new Property(7, Integer.class, "OrtNeuschnee24", false, "ORT_NEUSCHNEE24");
        public final static Property BergSeehoehe = new Property(8, Integer.class, "BergSeehoehe", false, "BERG_SEEHOEHE");
        public final static Property TalSeehoehe = new Property(9, Integer.class, "TalSeehoehe", false, "TAL_SEEHOEHE");
        public final static Property OrtSeehoehe = new Property(10, Integer.class, "OrtSeehoehe", false, "ORT_SEEHOEHE");
        public final static Property LifteOffen = new Property(11, Integer.class, "LifteOffen", false, "LIFTE_OFFEN");
        public final static Property LifteOffenGesamt = new Property(12, Integer.class, "LifteOffenGesamt", false, "LIFTE_OFFEN_GESAMT");
        public final static Property PistenOffen = new Property(13, Integer.class, "PistenOffen", false, "PISTEN_OFFEN");
        public final static Property PistenOffenGesamt = new Property(14, Integer.class, "PistenOffenGesamt", false, "PISTEN_OFFEN_GESAMT");
        public final static Property AnzahlPistenOffen = new Property(15, Integer.class, "AnzahlPistenOffen", false, "ANZAHL_PISTEN_OFFEN");
        public final static Property AnzahlPistenGesamt = new Property(16, Integer.class, "AnzahlPistenGesamt", false, "ANZAHL_PISTEN_GESAMT");
        /**
         * The two Float properties at ordinals 17 and 18 are the only REAL columns; every other
         * numeric property is Integer or Long and maps to an INTEGER column.
         */
        public final static Property PistenOffenFloat = new Property(17, Float.class, "PistenOffenFloat", false, "PISTEN_OFFEN_FLOAT");
        public final static Property PistenOffenGesamtFloat = new Property(18, Float.class, "PistenOffenGesamtFloat", false, "PISTEN_OFFEN_GESAMT_FLOAT");
        /**
         * From here the String properties map to TEXT columns. Integer properties still appear in
         * between, at ordinals 32, 33, 37, 38 and 46, so the type has to be checked per ordinal
         * rather than assumed from its neighbours.
         */
        public final static Property LawinenwarnstufeZustand = new Property(19, String.class, "LawinenwarnstufeZustand", false, "LAWINENWARNSTUFE_ZUSTAND");
        public final static Property WetterBergZustand = new Property(20, String.class, "WetterBergZustand", false, "WETTER_BERG_ZUSTAND");
        public final static Property WetterTalZustand = new Property(21, String.class, "WetterTalZustand", false, "WETTER_TAL_ZUSTAND");
        public final static Property WetterAnmerkung = new Property(22, String.class, "WetterAnmerkung", false, "WETTER_ANMERKUNG");
        public final static Property LetzterSchneefall = new Property(23, String.class, "LetzterSchneefall", false, "LETZTER_SCHNEEFALL");
        public final static Property TalLetzterSchneefall = new Property(24, String.class, "TalLetzterSchneefall", false, "TAL_LETZTER_SCHNEEFALL");
        public final static Property OrtLetzterSchneefall = new Property(25, String.class, "OrtLetzterSchneefall", false, "ORT_LETZTER_SCHNEEFALL");
        public final static Property SchneeZustand = new Property(26, String.class, "SchneeZustand", false, "SCHNEE_ZUSTAND");
        public final static Property SchneeZustandTeilweise = new Property(27, String.class, "SchneeZustandTeilweise", false, "SCHNEE_ZUSTAND_TEILWEISE");
        public final static Property PistenZustand = new Property(28, String.class, "PistenZustand", false, "PISTEN_ZUSTAND");
        public final static Property PistenZustandTeilweise = new Property(29, String.class, "PistenZustandTeilweise", false, "PISTEN_ZUSTAND_TEILWEISE");
        public final static Property TalAbfahrt = new Property(30, String.class, "TalAbfahrt", false, "TAL_ABFAHRT");
        public final static Property TalAbfahrtTeilweise = new Property(31, String.class, "TalAbfahrtTeilweise", false, "TAL_ABFAHRT_TEILWEISE");
        public final static Property TalAbfahrtAnzahl = new Property(32, Integer.class, "TalAbfahrtAnzahl", false, "TAL_ABFAHRT_ANZAHL");
        public final static Property TalAbfahrtSeehoehe = new Property(33, Integer.class, "TalAbfahrtSeehoehe", false, "TAL_ABFAHRT_SEEHOEHE");
        public final static Property Anmerkung = new Property(34, String.class, "Anmerkung", false, "ANMERKUNG");
        public final static Property BetriebZustand = new Property(35, String.class, "BetriebZustand", false, "BETRIEB_ZUSTAND");
        public final static Property BetriebAnmerkung = new Property(36, String.class, "BetriebAnmerkung", false, "BETRIEB_ANMERKUNG");
        public final static Property BetriebVon = new Property(37, Integer.class, "BetriebVon", false, "BETRIEB_VON");
        public final static Property BetriebBis = new Property(38, Integer.class, "BetriebBis", false, "BETRIEB_BIS");
        public final static Property FunparkOffen = new Property(39, String.class, "FunparkOffen", false, "FUNPARK_OFFEN");
        public final static Property HalfpipeOffen = new Property(40, String.class, "HalfpipeOffen", false, "HALFPIPE_OFFEN");
        public final static Property BoardercrossOffen = new Property(41, String.class, "BoardercrossOffen", false, "BOARDERCROSS_OFFEN");
        public final static Property RodelbahnOffen = new Property(42, String.class, "RodelbahnOffen", false, "RODELBAHN_OFFEN");
        public final static Property EislaufplatzOffen = new Property(43, String.class, "EislaufplatzOffen", false, "EISLAUFPLATZ_OFFEN");
        public final static Property LoipenKmGespurt = new Property(44, String.class, "LoipenKmGespurt", false, "LOIPEN_KM_GESPURT");
        public final static Property LoipenZustand = new Property(45, String.class, "LoipenZustand", false, "LOIPEN_ZUSTAND");
        public final static Property LoipenSkatingKmGespurt = new Property(46, Integer.class, "LoipenSkatingKmGespurt", false, "LOIPEN_SKATING_KM_GESPURT");
        public final static Property LoipenSkatingKmGespurtString = new Property(47, String.class, "LoipenSkatingKmGespurtString", false, "LOIPEN_SKATING_KM_GESPURT_STRING");
        public final static Property LoipenSkatingZustand = new Property(48, String.class, "LoipenSkatingZustand", false, "LOIPEN_SKATING_ZUSTAND");
        public final static Property LinkLawinenwarndienst = new Property(49, String.class, "LinkLawinenwarndienst", false, "LINK_LAWINENWARNDIENST");
        /**
         * This is the only property declared with the primitive long.class, matching the NOT NULL
         * column in createTable. That is why the bind and read code for ordinal 50 has no null
         * check.
         */
        public final static Property IdResort = new Property(50, long.class, "ID_Resort", false, "ID__RESORT");
    }

    /**
     * Kept only so attachEntity can hand it to each entity; the base class receives its own copy
     * through super.
     */
    private DaoSession daoSession;


    /**
     * Passes config and session to AbstractDao and keeps a separate reference to the session,
     * which attachEntity needs.
     */
    public SnowreportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space matters because the fragment is joined directly to the quoted table
        // name. For example, true yields CREATE TABLE IF NOT EXISTS "SnowreportV2" (, and false
        // yields CREATE TABLE "SnowreportV2" (.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here defines the cursor positions that readKey and both readEntity methods
        // use, and the trailing comments give each column's ordinal. AUTOINCREMENT on _id lets
        // SQLite choose the key when bindValues leaves parameter 1 unbound. ID__RESORT is the only
        // column declared NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SnowreportV2\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIMESTAMP\" INTEGER," + // 1: Timestamp
                "\"BERG\" INTEGER," + // 2: Berg
                "\"TAL\" INTEGER," + // 3: Tal
                "\"ORT\" INTEGER," + // 4: Ort
                "\"BERG_NEUSCHNEE24\" INTEGER," + // 5: BergNeuschnee24
                "\"TAL_NEUSCHNEE24\" INTEGER," + // 6: TalNeuschnee24
                "\"ORT_NEUSCHNEE24\" INTEGER," + // 7: OrtNeuschnee24
                "\"BERG_SEEHOEHE\" INTEGER," + // 8: BergSeehoehe
                "\"TAL_SEEHOEHE\" INTEGER," + // 9: TalSeehoehe
                "\"ORT_SEEHOEHE\" INTEGER," + // 10: OrtSeehoehe
                "\"LIFTE_OFFEN\" INTEGER," + // 11: LifteOffen
                "\"LIFTE_OFFEN_GESAMT\" INTEGER," + // 12: LifteOffenGesamt
                "\"PISTEN_OFFEN\" INTEGER," + // 13: PistenOffen
                "\"PISTEN_OFFEN_GESAMT\" INTEGER," + // 14: PistenOffenGesamt
                "\"ANZAHL_PISTEN_OFFEN\" INTEGER," + // 15: AnzahlPistenOffen
                "\"ANZAHL_PISTEN_GESAMT\" INTEGER," + // 16: AnzahlPistenGesamt
                "\"PISTEN_OFFEN_FLOAT\" REAL," + // 17: PistenOffenFloat
                "\"PISTEN_OFFEN_GESAMT_FLOAT\" REAL," + // 18: PistenOffenGesamtFloat
                "\"LAWINENWARNSTUFE_ZUSTAND\" TEXT," + // 19: LawinenwarnstufeZustand
                "\"WETTER_BERG_ZUSTAND\" TEXT," + // 20: WetterBergZustand
                "\"WETTER_TAL_ZUSTAND\" TEXT," + // 21: WetterTalZustand
                "\"WETTER_ANMERKUNG\" TEXT," + // 22: WetterAnmerkung
                "\"LETZTER_SCHNEEFALL\" TEXT," + // 23: LetzterSchneefall
                "\"TAL_LETZTER_SCHNEEFALL\" TEXT," + // 24: TalLetzterSchneefall
                "\"ORT_LETZTER_SCHNEEFALL\" TEXT," + // 25: OrtLetzterSchneefall
                "\"SCHNEE_ZUSTAND\" TEXT," + // 26: SchneeZustand
                "\"SCHNEE_ZUSTAND_TEILWEISE\" TEXT," + // 27: SchneeZustandTeilweise
                "\"PISTEN_ZUSTAND\" TEXT," + // 28: PistenZustand
                "\"PISTEN_ZUSTAND_TEILWEISE\" TEXT," + // 29: PistenZustandTeilweise
                "\"TAL_ABFAHRT\" TEXT," + // 30: TalAbfahrt
                "\"TAL_ABFAHRT_TEILWEISE\" TEXT," + // 31: TalAbfahrtTeilweise
                "\"TAL_ABFAHRT_ANZAHL\" INTEGER," + // 32: TalAbfahrtAnzahl
                "\"TAL_ABFAHRT_SEEHOEHE\" INTEGER," + // 33: TalAbfahrtSeehoehe
                "\"ANMERKUNG\" TEXT," + // 34: Anmerkung
                "\"BETRIEB_ZUSTAND\" TEXT," + // 35: BetriebZustand
                "\"BETRIEB_ANMERKUNG\" TEXT," + // 36: BetriebAnmerkung
                "\"BETRIEB_VON\" INTEGER," + // 37: BetriebVon
                "\"BETRIEB_BIS\" INTEGER," + // 38: BetriebBis
                "\"FUNPARK_OFFEN\" TEXT," + // 39: FunparkOffen
                "\"HALFPIPE_OFFEN\" TEXT," + // 40: HalfpipeOffen
                "\"BOARDERCROSS_OFFEN\" TEXT," + // 41: BoardercrossOffen
                "\"RODELBAHN_OFFEN\" TEXT," + // 42: RodelbahnOffen
                "\"EISLAUFPLATZ_OFFEN\" TEXT," + // 43: EislaufplatzOffen
                "\"LOIPEN_KM_GESPURT\" TEXT," + // 44: LoipenKmGespurt
                "\"LOIPEN_ZUSTAND\" TEXT," + // 45: LoipenZustand
                "\"LOIPEN_SKATING_KM_GESPURT\" INTEGER," + // 46: LoipenSkatingKmGespurt
                "\"LOIPEN_SKATING_KM_GESPURT_STRING\" TEXT," + // 47: LoipenSkatingKmGespurtString
                "\"LOIPEN_SKATING_ZUSTAND\" TEXT," + // 48: LoipenSkatingZustand
                "\"LINK_LAWINENWARNDIENST\" TEXT," + // 49: LinkLawinenwarndienst
                "\"ID__RESORT\" INTEGER NOT NULL );"); // 50: ID_Resort
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes SQLite report an error; with true,
        // the statement becomes DROP TABLE IF EXISTS "SnowreportV2" and does nothing when the
        // table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SnowreportV2\"";
        // No data is kept, so a caller that drops and then recreates the table loses every stored
        // report.
        db.execSQL(sql);
    }

    /** Binds the entity's column values to the statement; null values stay unbound. */
    @Override
    protected void bindValues(SQLiteStatement stmt, Snowreport entity) {
        // The base class can reuse the same compiled statement for several entities, and bindings
        // on an SQLiteStatement persist until cleared. Clearing first makes each parameter skipped
        // below for a null value bind as SQL NULL rather than keep the previous entity's value.
        stmt.clearBindings();

        // Parameter 1 is _id. When the id is null it stays unbound, so an insert stores NULL in
        // the INTEGER PRIMARY KEY and SQLite assigns a fresh row id, which updateKeyAfterInsert
        // then copies back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Each block below follows the same pattern: read one getter, and bind only if it is
        // non-null, at index ordinal plus one. Here property ordinal 1 binds at parameter 2, and
        // the value comes from getResortId.
        Long Timestamp = entity.getResortId();
        if (Timestamp != null) {
            stmt.bindLong(2, Timestamp);
        }

        // Integer values go through bindLong, which widens int to long without loss; for example,
        // 85 binds as 85L.
        Integer Berg = entity.getSnowHeightValley();
        if (Berg != null) {
            stmt.bindLong(3, Berg);
        }

        Integer Tal = entity.getSnowHeightMountain();
        if (Tal != null) {
            stmt.bindLong(4, Tal);
        }

        Integer Ort = entity.getSnowHeightMax();
        if (Ort != null) {
            stmt.bindLong(5, Ort);
        }

        Integer BergNeuschnee24 = entity.getNewSnowValley();
        if (BergNeuschnee24 != null) {
            stmt.bindLong(6, BergNeuschnee24);
        }

        Integer TalNeuschnee24 = entity.getNewSnowMountain();
        if (TalNeuschnee24 != null) {
            stmt.bindLong(7, TalNeuschnee24);
        }

        Integer OrtNeuschnee24 = entity.getNewSnowMax();
        if (OrtNeuschnee24 != null) {
            stmt.bindLong(8, OrtNeuschnee24);
        }

        // The getter used for each parameter is what decides the stored column, not the local
        // variable's name. Parameter 9 receives getSlopesOpen and lands in column 8,
        // BERG_SEEHOEHE.
        Integer BergSeehoehe = entity.getSlopesOpen();
        if (BergSeehoehe != null) {
            stmt.bindLong(9, BergSeehoehe);
        }

        Integer TalSeehoehe = entity.getSlopesTotal();
        if (TalSeehoehe != null) {
            stmt.bindLong(10, TalSeehoehe);
        }

        Integer OrtSeehoehe = entity.getLiftsOpen();
        if (OrtSeehoehe != null) {
            stmt.bindLong(11, OrtSeehoehe);
        }

        Integer LifteOffen = entity.getLiftsTotal();
        if (LifteOffen != null) {
            stmt.bindLong(12, LifteOffen);
        }

        Integer LifteOffenGesamt = entity.getTrailsOpenKm();
        if (LifteOffenGesamt != null) {
            stmt.bindLong(13, LifteOffenGesamt);
        }

        Integer PistenOffen = entity.getTrailsTotalKm();
        if (PistenOffen != null) {
            stmt.bindLong(14, PistenOffen);
        }

        Integer PistenOffenGesamt = entity.getTrailsOpenCount();
        if (PistenOffenGesamt != null) {
            stmt.bindLong(15, PistenOffenGesamt);
        }

        Integer AnzahlPistenOffen = entity.getTrailsTotalCount();
        if (AnzahlPistenOffen != null) {
            stmt.bindLong(16, AnzahlPistenOffen);
        }

        Integer AnzahlPistenGesamt = entity.getSunHours();
        if (AnzahlPistenGesamt != null) {
            stmt.bindLong(17, AnzahlPistenGesamt);
        }

        // Float values are bound with bindDouble, which widens them to double for the REAL column;
        // for example, -3.5f is stored as -3.5. readEntity narrows them back with getFloat.
        Float PistenOffenFloat = entity.getTemperatureMin();
        if (PistenOffenFloat != null) {
            stmt.bindDouble(18, PistenOffenFloat);
        }

        Float PistenOffenGesamtFloat = entity.getTemperatureMax();
        if (PistenOffenGesamtFloat != null) {
            stmt.bindDouble(19, PistenOffenGesamtFloat);
        }

        // From parameter 20 on, most values are Strings bound with bindString. Any null is left
        // unbound and is stored as SQL NULL, which readEntity turns back into a Java null.
        String LawinenwarnstufeZustand = entity.getDate();
        if (LawinenwarnstufeZustand != null) {
            stmt.bindString(20, LawinenwarnstufeZustand);
        }

        String WetterBergZustand = entity.getDescription();
        if (WetterBergZustand != null) {
            stmt.bindString(21, WetterBergZustand);
        }

        String WetterTalZustand = entity.getIcon();
        if (WetterTalZustand != null) {
            stmt.bindString(22, WetterTalZustand);
        }

        String WetterAnmerkung = entity.getWindDirection();
        if (WetterAnmerkung != null) {
            stmt.bindString(23, WetterAnmerkung);
        }

        String LetzterSchneefall = entity.getWindSpeed();
        if (LetzterSchneefall != null) {
            stmt.bindString(24, LetzterSchneefall);
        }

        String TalLetzterSchneefall = entity.getSnowCondition();
        if (TalLetzterSchneefall != null) {
            stmt.bindString(25, TalLetzterSchneefall);
        }

        String OrtLetzterSchneefall = entity.getAltitudeText();
        if (OrtLetzterSchneefall != null) {
            stmt.bindString(26, OrtLetzterSchneefall);
        }

        String SchneeZustand = entity.getValleyNote();
        if (SchneeZustand != null) {
            stmt.bindString(27, SchneeZustand);
        }

        String SchneeZustandTeilweise = entity.getMountainNote();
        if (SchneeZustandTeilweise != null) {
            stmt.bindString(28, SchneeZustandTeilweise);
        }

        String PistenZustand = entity.getSnowTypeValley();
        if (PistenZustand != null) {
            stmt.bindString(29, PistenZustand);
        }

        String PistenZustandTeilweise = entity.getSnowTypeMountain();
        if (PistenZustandTeilweise != null) {
            stmt.bindString(30, PistenZustandTeilweise);
        }

        String TalAbfahrt = entity.getSkiPassUrl();
        if (TalAbfahrt != null) {
            stmt.bindString(31, TalAbfahrt);
        }

        String TalAbfahrtTeilweise = entity.getWebcamUrl();
        if (TalAbfahrtTeilweise != null) {
            stmt.bindString(32, TalAbfahrtTeilweise);
        }

        // Parameters 33 and 34 are INTEGER columns between TEXT columns, so they use bindLong. The
        // bind method has to follow the column type in createTable, not the surrounding lines.
        Integer TalAbfahrtAnzahl = entity.getStatusCode();
        if (TalAbfahrtAnzahl != null) {
            stmt.bindLong(33, TalAbfahrtAnzahl);
        }

        Integer TalAbfahrtSeehoehe = entity.getUpdateCount();
        if (TalAbfahrtSeehoehe != null) {
            stmt.bindLong(34, TalAbfahrtSeehoehe);
        }

        String Anmerkung = entity.getLabelA();
        if (Anmerkung != null) {
            stmt.bindString(35, Anmerkung);
        }

        String BetriebZustand = entity.getLabelB();
        if (BetriebZustand != null) {
            stmt.bindString(36, BetriebZustand);
        }

        String BetriebAnmerkung = entity.getLabelC();
        if (BetriebAnmerkung != null) {
            stmt.bindString(37, BetriebAnmerkung);
        }

        // Parameters 38 and 39 are also INTEGER columns, BETRIEB_VON and BETRIEB_BIS, and are
        // bound with bindLong.
        Integer BetriebVon = entity.getRankA();
        if (BetriebVon != null) {
            stmt.bindLong(38, BetriebVon);
        }

        Integer BetriebBis = entity.getRankB();
        if (BetriebBis != null) {
            stmt.bindLong(39, BetriebBis);
        }

        String FunparkOffen = entity.getNoteA();
        if (FunparkOffen != null) {
            stmt.bindString(40, FunparkOffen);
        }

        String HalfpipeOffen = entity.getNoteB();
        if (HalfpipeOffen != null) {
            stmt.bindString(41, HalfpipeOffen);
        }

        String BoardercrossOffen = entity.getNoteC();
        if (BoardercrossOffen != null) {
            stmt.bindString(42, BoardercrossOffen);
        }

        String RodelbahnOffen = entity.getNoteD();
        if (RodelbahnOffen != null) {
            stmt.bindString(43, RodelbahnOffen);
        }

        String EislaufplatzOffen = entity.getNoteE();
        if (EislaufplatzOffen != null) {
            stmt.bindString(44, EislaufplatzOffen);
        }

        String LoipenKmGespurt = entity.getNoteF();
        if (LoipenKmGespurt != null) {
            stmt.bindString(45, LoipenKmGespurt);
        }

        String LoipenZustand = entity.getNoteG();
        if (LoipenZustand != null) {
            stmt.bindString(46, LoipenZustand);
        }

        // Parameter 47 maps to the INTEGER column LOIPEN_SKATING_KM_GESPURT. The next parameter,
        // 48, is a TEXT column with a similar name, so the two must not be swapped.
        Integer LoipenSkatingKmGespurt = entity.getPriority();
        if (LoipenSkatingKmGespurt != null) {
            stmt.bindLong(47, LoipenSkatingKmGespurt);
        }

        String LoipenSkatingKmGespurtString = entity.getCodeA();
        if (LoipenSkatingKmGespurtString != null) {
            stmt.bindString(48, LoipenSkatingKmGespurtString);
        }

        String LoipenSkatingZustand = entity.getCodeB();
        if (LoipenSkatingZustand != null) {
            stmt.bindString(49, LoipenSkatingZustand);
        }

        String LinkLawinenwarndienst = entity.getCodeC();
        if (LinkLawinenwarndienst != null) {
            stmt.bindString(50, LinkLawinenwarndienst);
        }
        // The last parameter is bound without a null check because its column ID__RESORT is NOT
        // NULL. It takes the value of getTimestamp, and readEntity reads the same column back into
        // setTimestamp.
        stmt.bindLong(51, entity.getTimestamp());
    }

    /** Attaches the entity and hands it the DAO session. */
    @Override
    protected void attachEntity(Snowreport entity) {
        // The base class attaches the entity first, and only then does the entity receive the
        // session stored by the constructor.
        super.attachEntity(entity);
        entity.attachSession(daoSession);
    }

    /** Reads the primary key at the given cursor offset. */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, so a row whose _id is SQL NULL yields null instead
        // of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** Creates an entity from the cursor row, starting at the given column offset. */
    @Override
    public Snowreport readEntity(Cursor cursor, int offset) {
        // Arguments are passed strictly by position and must match the Snowreport constructor's
        // parameter order and the column order. The offset lets the entity's columns start
        // anywhere in a wider row; for example, with offset 51 the id is read from column 51 and
        // ID_Resort from column 101. Each isNull check keeps SQL NULL as Java null so it is not
        // read as a number, except for the last column, which is NOT NULL and read as a primitive
        // long.
        Snowreport entity = new Snowreport(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // Timestamp
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // Berg
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // Tal
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // Ort
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // BergNeuschnee24
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // TalNeuschnee24
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // OrtNeuschnee24
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // BergSeehoehe
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // TalSeehoehe
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // OrtSeehoehe
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // LifteOffen
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // LifteOffenGesamt
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // PistenOffen
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // PistenOffenGesamt
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // AnzahlPistenOffen
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // AnzahlPistenGesamt
            cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17), // PistenOffenFloat
            cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18), // PistenOffenGesamtFloat
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // LawinenwarnstufeZustand
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // WetterBergZustand
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // WetterTalZustand
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // WetterAnmerkung
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // LetzterSchneefall
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // TalLetzterSchneefall
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // OrtLetzterSchneefall
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // SchneeZustand
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // SchneeZustandTeilweise
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // PistenZustand
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // PistenZustandTeilweise
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // TalAbfahrt
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // TalAbfahrtTeilweise
            cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // TalAbfahrtAnzahl
            cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33), // TalAbfahrtSeehoehe
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // Anmerkung
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // BetriebZustand
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // BetriebAnmerkung
            cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37), // BetriebVon
            cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38), // BetriebBis
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // FunparkOffen
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // HalfpipeOffen
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // BoardercrossOffen
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // RodelbahnOffen
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // EislaufplatzOffen
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // LoipenKmGespurt
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // LoipenZustand
            cursor.isNull(offset + 46) ? null : cursor.getInt(offset + 46), // LoipenSkatingKmGespurt
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // LoipenSkatingKmGespurtString
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // LoipenSkatingZustand
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // LinkLawinenwarndienst
            cursor.getLong(offset + 50) // ID_Resort
        );
        // The entity comes back unattached; attaching it and giving it the session happens in
        // attachEntity.
        return entity;
    }

    /**
     * Refills an existing entity from the row instead of allocating a new one, using the same
     * offsets and null handling as the constructor-based readEntity. Each setter must receive the
     * column that bindValues wrote from the matching getter, so the three methods change together.
     */
    @Override
    protected void readEntity(Cursor cursor, Snowreport entity, int offset) {
        // The id is overwritten too, so after a refill the entity carries the key of the row it
        // was read from.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setResortId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSnowHeightValley(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSnowHeightMountain(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setSnowHeightMax(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setNewSnowValley(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setNewSnowMountain(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setNewSnowMax(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setSlopesOpen(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setSlopesTotal(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setLiftsOpen(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setLiftsTotal(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setTrailsOpenKm(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setTrailsTotalKm(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setTrailsOpenCount(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setTrailsTotalCount(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setSunHours(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        // Columns 17 and 18 are REAL and are read with getFloat, mirroring the bindDouble calls in
        // bindValues.
        entity.setTemperatureMin(cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17));
        entity.setTemperatureMax(cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18));
        entity.setDate(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDescription(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setIcon(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setWindDirection(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setWindSpeed(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setSnowCondition(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setAltitudeText(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setValleyNote(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setMountainNote(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setSnowTypeValley(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setSnowTypeMountain(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setSkiPassUrl(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setWebcamUrl(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        // Offsets 32 and 33 are INTEGER columns inside the text block, so they use getInt; reading
        // them with getString would not give back the Integer the setters take.
        entity.setStatusCode(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setUpdateCount(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
        entity.setLabelA(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setLabelB(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setLabelC(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setRankA(cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37));
        entity.setRankB(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
        entity.setNoteA(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setNoteB(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setNoteC(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setNoteD(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setNoteE(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setNoteF(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setNoteG(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setPriority(cursor.isNull(offset + 46) ? null : cursor.getInt(offset + 46));
        entity.setCodeA(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setCodeB(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setCodeC(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        // As in the constructor path, column 50 is read with no isNull check because the schema
        // forbids NULL there.
        entity.setTimestamp(cursor.getLong(offset + 50));
    }

    /** Stores the row id of a fresh insert as the entity's id. */
    @Override
    protected Long updateKeyAfterInsert(Snowreport entity, long rowId) {
        // The rowid SQLite returns for the insert is the _id value, because _id is declared
        // INTEGER PRIMARY KEY. Writing it into the entity lets later updates and deletes through
        // getKey find the row; for example, an insert that returns rowId 42 leaves getId() equal
        // to 42.
        entity.setId(rowId);
        // The same value is returned so the base class can use it as the key for the inserted
        // entity.
        return rowId;
    }

    /** Returns the entity's id, or null when there is no entity. */
    @Override
    public Long getKey(Snowreport entity) {
        // A null entity yields a null key rather than an exception. A non-null entity that has
        // never been inserted also yields null, since its id is still unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** Entities of this DAO can be updated. */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true allows update calls on this DAO; those calls write through bindValues,
        // with the key taken from getKey.
        return true;
    }

}
