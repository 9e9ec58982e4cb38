package com.lorsarex.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.zenladex.ringtonesapps.JSONParser;

/**
 * Fetches the search term for the publisher's store page from LINK_NA_MORE_APPS, at most once per
 * VREME_ZA_PROVERU_JSON, and keeps it in the default preferences.
 */
public class MoreAppsHelper extends AsyncTask<String, String, String> {

    SharedPreferences sp;

    public MoreAppsHelper(Context context) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void ProveriTerminZaMoreAppsPoPotrebi() {
        long zadnjaProvera = sp.getLong(StaticMembersMoreApps.KLJUC_VREME_ZADNJE_USPESNE_PROVERE_MORE_APPS, 0);
        if (System.currentTimeMillis() - zadnjaProvera > StaticMembersMoreApps.VREME_ZA_PROVERU_JSON) {
            execute();
        }
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            return new JSONParser().getJSONFromUrl(StaticMembersMoreApps.LINK_NA_MORE_APPS)
                    .getString(StaticMembersMoreApps.TAG_TERMIN_ZA_PRETRAGU);
        } catch (Exception e) {
            return StaticMembersMoreApps.ERROR;
        }
    }

    @Override
    protected void onPostExecute(String termin) {
        if (!termin.equals(StaticMembersMoreApps.ERROR)) {
            sp.edit().putString(StaticMembersMoreApps.KLJUC_TERMIN_ZA_PRETRAGU_MORE_APPS, termin)
                    .putLong(StaticMembersMoreApps.KLJUC_VREME_ZADNJE_USPESNE_PROVERE_MORE_APPS, System.currentTimeMillis())
                    .apply();
        }
    }

    public String VratiTerminZaPretragu() {
        return sp.getString(StaticMembersMoreApps.KLJUC_TERMIN_ZA_PRETRAGU_MORE_APPS, StaticMembersMoreApps.DEFAULT_TERMIN_ZA_PRETRAGU);
    }
}
