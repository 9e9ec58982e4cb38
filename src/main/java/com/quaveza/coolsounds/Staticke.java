/*
 * Holds the app's shared constants: SharedPreferences keys, default flash timings in milliseconds,
 * broadcast action names, city names, country codes, and keys for five numbered title, URL and
 * image groups. Every member is public static and not final, so any class reads them directly and
 * could also reassign them. SMSSettings, for one, uses the SMS keys and defaults. The broadcast
 * action strings are built once, when the class is first initialized.
 */
package com.quaveza.coolsounds;

import vrednosti.Identifikatori;

public class Staticke {

    /**
     * Like most keys below, each of these has a value equal to its own name, so the stored key is
     * the same text as the constant.
     */
    public static String KLJUC_INTERNA_MEMORIJA_COUNTRY_CODE="KLJUC_INTERNA_MEMORIJA_COUNTRY_CODE";
    public static String KLJUC_INTERNA_MEMORIJA_CITY_NAME="KLJUC_INTERNA_MEMORIJA_CITY_NAME";
    public static  String KLJUC_INTERNA_MEMORIJA_LINK_ZA_AFFILIATE="KLJUC_INTERNA_MEMORIJA_LINK_ZA_AFFILIATE";


    //affiliate linkovi
    public static String LINK_ZA_MORE_RINGTONES_1 = "http://app.toneshub.com/?cid=1295";

    public static String LINK_ZA_MORE_RINGTONES_2 = "http://www.ringtonematcher.com/go/?sid=BIPBislamicringtones";


    /**
     * Values for no country or no city found; as text they differ from every entry in the lists
     * below.
     */
    public static String ZEMLJA_NIJE_PRONADJENA="ZEMLJA_NIJE_PRONADJENA";
    public static String GRAD_NIJE_PRONADJEN="GRAD_NIJE_PRONADJEN";

    /**
     * City names as plain text. São Paulo keeps its accented spelling, so any comparison against
     * it must match that exact text.
     */
    public static String GRAD_New_York="New York";
    public static String GRAD_London="London";
    public static String GRAD_Tokyo="Tokyo";
    public static String GRAD_Singapore="Singapore";
    public static String GRAD_Mumbai="Mumbai";
    public static String GRAD_Johannesburg="Johannesburg";
    public static String GRAD_SaoPaolo="São Paulo";
    public static String GRAD_Pyrmont="Pyrmont";
    public static String GRAD_Dublin="Dublin";

    /**
     * Two-letter ISO 3166-1 country codes in upper case.
     */
    public static String ZEMLJA_United_States="US";
    public static String ZEMLJA_Germany="DE";
    public static String ZEMLJA_UK="GB";
    public static String ZEMLJA_Canada="CA";
    public static String ZEMLJA_Vietnam="VN";
    public static String ZEMLJA_Mexico="MX";
    public static String ZEMLJA_Thailand="TH";
    public static String ZEMLJA_Poland="PL";


    public static int brojRingtonovaZaZakljucavanje=8;

    //za sharepred preference
    public static long defaultVremeUpaljenBlicPoziv=300;
    public static long defaultVremeUgasenBlicPoziv=300;

    public static long defaultVremeUpaljenBlicSMS=300;
    public static long defaultVremeUgasenBlicSMS=300;
    public static float donjiNivoBaterije=15;

    public static int defaultBrojBlicevaSMS=3;
    public static int brojBlicevaTestModePoziv=3;

    public static long duzinaTrajanjaAnimacije=300;

    /**broadcast filteri - promenljive**/
    public static String FILTER_LED_SERVIS_PALI="FILTER_LED_SERVIS_PALI"+ Identifikatori.packagenameId;
    public static String FILTER_LED_SERVIS_GASI="FILTER_LED_SERVIS_GASI"+Identifikatori.packagenameId;
    public static String FILTER_LED_SERVIS_PALI_SMS="FILTER_LED_SERVIS_PALI_SMS"+Identifikatori.packagenameId;
    public static String FILTER_LED_SERVIS_TEST_MODE_POZIV="FILTER_LED_SERVIS_TEST_MODE_POZIV"+Identifikatori.packagenameId;
    public static String FILTER_LED_SERVIS_TEST_MODE_SMS="FILTER_LED_SERVIS_TEST_MODE_SMS"+Identifikatori.packagenameId;
    public static String FILTER_UPALI_DIJALOG_TEST_MODE="FILTER_UPALI_DIJALOG_TEST_MODE"+Identifikatori.packagenameId;
    public static String FILTER_UGASI_DIJALOG_TEST_MODE="FILTER_UGASI_DIJALOG_TEST_MODE"+Identifikatori.packagenameId;

    /** keys za shared preferences **/
    public static String KLJUC_VREME_UPALJEN_BLIC_POZIV="KLJUC_VREME_UPALJEN_BLIC_POZIV";
    public static String KLJUC_VREME_UGASEN_BLIC_POZIV = "KLJUC_VREME_UGASEN_BLIC_POZIV";

    /**
     * Keys for the SMS flash on and off times. SMSSettings stores them as long milliseconds in
     * steps of ten, from 0 to 1000.
     */
    public static String KLJUC_VREME_UPALJEN_BLIC_SMS="KLJUC_VREME_UPALJEN_BLIC_SMS";
    public static String KLJUC_VREME_UGASEN_BLIC_SMS="KLJUC_VREME_UGASEN_BLIC_SMS";
    public static String KLJUC_BROJ_BLICEVA_SMS="KLJUC_BROJ_BLICEVA_SMS";

    /**
     * Flag keys: call and SMS each have a general key, keys for normal, vibrate and silent ringer
     * modes, and a battery-level key.
     */
    public static String KLJUC_UKLJUCENO_BLICANJE_ZA_CALL="KLJUC_UKLJUCENO_BLICANJE_ZA_CALL";
    public static String KLJUC_UKLJUCENO_BLICANJE_ZA_SMS="KLJUC_UKLJUCENO_BLICANJE_ZA_SMS";

    public static String KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_NORMAL_MODE="KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_NORMAL_MODE";
    public static String KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_VIBRATE_MODE="KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_VIBRATE_MODE";

    public static String KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_SILENT_MODE="KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_SILENT_MODE";
    public static String KLJUC_ISKLJUCENO_BLICANJE_ZA_CALL_BATERY_LEVEL_MODE="KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_BATERY_LEVEL_MODE";

    public static String KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_NORMAL_MODE="KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_NORMAL_MODE";
    public static String KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_VIBRATE_MODE="KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_VIBRATE_MODE";
    public static String KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_SILENT_MODE="KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_SILENT_MODE";
    /**
     * SMSSettings stores its battery-level switch as a boolean under this key, reading false when
     * absent.
     */
    public static String KLJUC_ISKLJUCENO_BLICANJE_ZA_SMS_BATERY_LEVEL_MODE="KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_BATERY_LEVEL_MODE";

    public static String KLJUC_TIMER_AKTIVAN="KLJUC_TIMER_AKTIVAN";
    public static String KLJUC_VREME_ZAKAZIVANJA_MS="KLJUC_VREME_ZAKAZIVANJA_MS";
    public static String KLJUC_INDEKS_AKTIVNOG_TIMERA="KLJUC_INDEKS_AKTIVNOG_TIMERA";
    public static String KLJUC_ZVUK_ZA_PUSTANJE="KLJUC_ZVUK_ZA_PUSTANJE";
    public static String KLJUC_JSON_UPDATE="KLJUC_JSON_UPDATE";
    public static String LINK_NA_CROSS_PROMO="http://ia601504.s3dns.us.archive.org/ringtonescp/api.json";



      public static String AUTH_KEY="YOUR_AUTH_KEY";
      public static String SECURE_AUTH_KEY="YOUR_SECURE_AUTH_KEY";

      public static  String DUZINA="0";

      /**
       * Five numbered groups of title, URL and image keys; each group has one key of each kind.
       */
      public static String TITLE_1="TITLE_1";
      public static String URL_1="URL_1";
      public static String IMG_1="IMG_1";

      public static String TITLE_2="TITLE_2";
      public static String URL_2="URL_2";
      public static String IMG_2="IMG_2";

      public static String TITLE_3="TITLE_3";
      public static String URL_3="URL_3";
      public static String IMG_3="IMG_3";

      public static String TITLE_4="TITLE_4";
      public static String URL_4="URL_4";
      public static String IMG_4="IMG_4";

      public static String TITLE_5 ="TITLE_5";
      public static String URL_5="URL_5";
      public static String IMG_5="IMG_5";

      public static String FINISHED="FINISHED";

      public static String COMMERCIAL_SPAM_TIMER="COMMERCIAL_SPAM_TIMER";
      public static String POSLENJI_PLAY="POSLENJI_PLAY";




}
