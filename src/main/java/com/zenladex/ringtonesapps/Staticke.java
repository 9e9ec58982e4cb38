/*
 * Shared constants for the app: SharedPreferences key names, default blink timings and counts,
 * broadcast action strings, place names and country codes, and key names for listed items. Fields
 * are public static but not final, so they are read at run time rather than inlined, and a
 * reassignment anywhere is seen by every reader. Code such as SMSSettings reads and writes
 * preferences only through these names, so the string value, not the field name, is what ties
 * saved data together. Changing a key string makes previously saved values unreachable under the
 * new key.
 */
package com.zenladex.ringtonesapps;

import vrednosti.Identifikatori;

public class Staticke {

   /**
    * Key names for values kept in internal storage; only the string matters to stored data.
    */
   static public String KLJUC_INTERNA_MEMORIJA_COUNTRY_CODE = "KLJUC_INTERNA_MEMORIJA_COUNTRY_CODE";
   static public String KLJUC_INTERNA_MEMORIJA_CITY_NAME = "KLJUC_INTERNA_MEMORIJA_CITY_NAME";
   static public String KLJUC_INTERNA_MEMORIJA_LINK_ZA_AFFILIATE = "KLJUC_INTERNA_MEMORIJA_LINK_ZA_AFFILIATE";

    static public String LINK_ZA_MORE_RINGTONES_1 = "http://app.toneshub.com/?cid=YOUR_CID";
    static public String LINK_ZA_MORE_RINGTONES_2 = "http://www.ringtonematcher.com/go/?sid=YOUR_SID";

    //zemlja iz koje je android uredjaj
    static public String ZEMLJA_NIJE_PRONADJENA = "ZEMLJA_NIJE_PRONADJENA";
    /**
     * Sentinel returned when no city is determined, compared by value against the city names
     * below.
     */
    static public String GRAD_NIJE_PRONADJEN = "GRAD_NIJE_PRONADJEN";
    static public String GRAD_New_York = "New York";
    static public String GRAD_London = "London";
    static public String GRAD_Tokyo = "Tokyo";
    static public String GRAD_Singapore = "Singapore";
    static public String GRAD_Mumbai = "Mumbai";
    static public String GRAD_Johannesburg = "Johannesburg";
    /**
     * Contains a non-ASCII character, so any comparison against it must use the same Unicode form
     * and encoding.
     */
    static public String GRAD_SaoPaolo = "São Paulo";
    static public String GRAD_Pyrmont = "Pyrmont";
    static public String GRAD_Dublin = "Dublin";

    /**
     * Two-letter ISO 3166 country codes, in upper case, so comparisons against lower-case codes
     * would not match.
     */
    static public String ZEMLJA_United_States = "US";
    static public String ZEMLJA_Germany = "DE";
    static public String ZEMLJA_UK = "GB";
    static public String ZEMLJA_Canada = "CA";
    static public String ZEMLJA_Vietnam = "VN";
    static public String ZEMLJA_Mexico = "MX";
    static public String ZEMLJA_Thailand = "TH";
    static public String ZEMLJA_Poland = "PL";

    /**
     * Count of ringtones tied to locking; its use is outside this file.
     */
    static public int brojRingtonovaZaZakljucavanje = 8;

    /**
     * Default blink timings in milliseconds; SMSSettings shows 300 ms as progress 30 and "0.3 s",
     * and its seek bar range tops out at 1000 ms.
     */
    static public long defaultVremeUpaljenBlicPoziv = 300; // u milisekundama
    static public long defaultVremeUgasenBlicPoziv = 300;
    static public long defaultVremeUpaljenBlicSMS = 300;
    static public long defaultVremeUgasenBlicSMS = 300;
    /**
     * Battery threshold kept as a float; its unit and comparison are decided by the reading code.
     */
    static public float donjiNivoBaterije = 15;
    static public int defaultBrojBlicevaSMS = 3;
    static public int brojBlicevaTestModePoziv = 3;
    static public long duzinaTrajanjaAnimacije = 300; // u milisekundama

    /**
     * Each action is built once, at class initialization, by appending
     * Identifikatori.packagenameId, so a sender and a receiver match only if both run with the
     * same value.
     */
    static public String FILTER_LED_SERVIS_PALI = "FILTER_LED_SERVIS_PALI"+ Identifikatori.packagenameId;
    static public String FILTER_LED_SERVIS_GASI = "FILTER_LED_SERVIS_GASI"+ Identifikatori.packagenameId;
    static public String FILTER_LED_SERVIS_PALI_SMS = "FILTER_LED_SERVIS_PALI_SMS"+ Identifikatori.packagenameId;
    static public String FILTER_LED_SERVIS_TEST_MODE_POZIV = "FILTER_LED_SERVIS_TEST_MODE_POZIV"+ Identifikatori.packagenameId;
    static public String FILTER_LED_SERVIS_TEST_MODE_SMS = "FILTER_LED_SERVIS_TEST_MODE_SMS"+ Identifikatori.packagenameId;
    static public String FILTER_UPALI_DIJALOG_TEST_MODE = "FILTER_UPALI_DIJALOG_TEST_MODE"+ Identifikatori.packagenameId;
    static public String FILTER_UGASI_DIJALOG_TEST_MODE = "FILTER_UGASI_DIJALOG_TEST_MODE"+ Identifikatori.packagenameId;

    /**
     * Preference keys for blink timing and count; SMSSettings stores the SMS on and off times here
     * as milliseconds in steps of 10.
     */
    static public String KLJUC_VREME_UPALJEN_BLIC_POZIV = "KLJUC_VREME_UPALJEN_BLIC_POZIV";
    static public String KLJUC_VREME_UGASEN_BLIC_POZIV = "KLJUC_VREME_UGASEN_BLIC_POZIV";
    static public String KLJUC_VREME_UPALJEN_BLIC_SMS = "KLJUC_VREME_UPALJEN_BLIC_SMS";
    static public String KLJUC_VREME_UGASEN_BLIC_SMS = "KLJUC_VREME_UGASEN_BLIC_SMS";
    static public String KLJUC_BROJ_BLICEVA_SMS = "KLJUC_BROJ_BLICEVA_SMS";
    static public String KLJUC_UKLJUCENO_BLICANJE_ZA_CALL = "KLJUC_UKLJUCENO_BLICANJE_ZA_CALL";
    static public String KLJUC_UKLJUCENO_BLICANJE_ZA_SMS = "KLJUC_UKLJUCENO_BLICANJE_ZA_SMS";

    static public String KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_NORMAL_MODE = "KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_NORMAL_MODE";
    static public String KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_VIBRATE_MODE = "KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_VIBRATE_MODE";
    static public String KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_SILENT_MODE = "KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_SILENT_MODE";
    /**
     * The field name says ISKLJUCENO while the stored string says UKLJUCENO; readers must use this
     * field rather than retyping the string.
     */
    static public String KLJUC_ISKLJUCENO_BLICANJE_ZA_CALL_BATERY_LEVEL_MODE = "KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_BATERY_LEVEL_MODE";

    static public String KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_NORMAL_MODE = "KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_NORMAL_MODE";
    static public String KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_VIBRATE_MODE = "KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_VIBRATE_MODE";
    static public String KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_SILENT_MODE = "KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_SILENT_MODE";
    /**
     * Read by SMSSettings with default false, so an absent key means the switch shows unchecked.
     */
    static public String KLJUC_ISKLJUCENO_BLICANJE_ZA_SMS_BATERY_LEVEL_MODE = "KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_BATERY_LEVEL_MODE";



    /**
     * Keys for a scheduled timer: whether it is active, its time in milliseconds and which timer
     * index is active.
     */
    static public String KLJUC_TIMER_AKTIVAN = "KLJUC_TIMER_AKTIVAN";
    static public String KLJUC_VREME_ZAKAZIVANJA_MS = "KLJUC_VREME_ZAKAZIVANJA_MS";
    static public String KLJUC_INDEKS_AKTIVNOG_TIMERA = "KLJUC_INDEKS_AKTIVNOG_TIMERA";
    static public String KLJUC_ZVUK_ZA_PUSTANJE = "KLJUC_ZVUK_ZA_PUSTANJE";


    /**
     * Preference key under which update data in JSON form is kept.
     */
    static public String KLJUC_JSON_UPDATE = "KLJUC_JSON_UPDATE";



    static public String AUTH_KEY = "YOUR_AUTH_KEY";
    static public String SECURE_AUTH_KEY = "YOUR_SECURE_AUTH_KEY";
    /**
     * A String, not a number, so callers must parse it before using it as a length.
     */
    static public String DUZINA = "0";

    /**
     * Numbered title, URL and image key names for five items, one trio per index from 1 to 5.
     */
    static public String TITLE_1 = "TITLE_1";
    static public String URL_1 = "URL_1";
    static public String IMG_1 = "IMG_1";
    static public String TITLE_2 = "TITLE_2";
    static public String URL_2 = "URL_2";
    static public String IMG_2 = "IMG_2";
    static public String TITLE_3 = "TITLE_3";
    static public String URL_3 = "URL_3";
    static public String IMG_3 = "IMG_3";
    static public String TITLE_4 = "TITLE_4";
    static public String URL_4 = "URL_4";
    static public String IMG_4 = "IMG_4";
    static public String TITLE_5 = "TITLE_5";
    static public String URL_5 = "URL_5";
    static public String IMG_5 = "IMG_5";

    /**
     * Marker string; which code compares against it is not in this file.
     */
    static public String FINISHED = "FINISHED";

    static public String COMMERCIAL_SPAM_TIMER = "COMMERCIAL_SPAM_TIMER";

    static public String POSLENJI_PLAY = "POSLENJI_PLAY";

}
