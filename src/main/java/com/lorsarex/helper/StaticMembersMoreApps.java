/*
 * Shared public static settings for a more-apps lookup: preference keys, a default search term, an
 * error marker and a recheck interval; none are final, so any code can reassign them at runtime.
 */
package com.lorsarex.helper;

public class StaticMembersMoreApps {

    public static String ERROR = "UNKNOWN_ERROR";
    public static String LINK_NA_MORE_APPS = "https://ia601505.us.archive.org/16/items/MoreApps/MoreApps.txt";

    public static String TAG_TERMIN_ZA_PRETRAGU = "termin_za_pretragu";
    public static String KLJUC_TERMIN_ZA_PRETRAGU_MORE_APPS = "KLJUC_TERMIN_ZA_PRETRAGU_MORE_APPS";
    public static String KLJUC_VREME_ZADNJE_USPESNE_PROVERE_MORE_APPS = "KLJUC_VREME_ZADNJE_USPESNE_PROVERE_MORE_APPS";
    public static String DEFAULT_TERMIN_ZA_PRETRAGU = "Cool Ringtones and Sounds";

    /**
     * 259200000 ms is 72 hours (259200000 / 3600000), that is three days between checks.
     */
    public static long VREME_ZA_PROVERU_JSON = 259200000;
}
