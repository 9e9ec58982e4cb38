package com.zenladex.ringtonesapps;

public class UlazniPodaci {


    //Id -evi za implementaciju
    public static String facebookInterstitialID="";  //FACEBOOK INTERSTITIAL
    public static String facebookBannerID="";  //FACEBOOK BANER

    public static String admobInterstitialID="";  //ADMOB INTERSTITIAL
    public static String admobBannerID="";  //ADMOB BANNER

    //Flurry
    public static String flurryID="";  //Analytics


    //MOPUB
    public static String mopub_interstitial_id="";  //MOPUB Interstitial

    //MOBCORE
    public static String mobcore_developer_hash=""; //MobCORE

}
