/*
 * Holds app-wide settings as public static fields, which are read directly by other classes and,
 * apart from GDPR, can be reassigned at runtime: ad unit IDs, ad request keywords, interval
 * counters, feature flags and update text. AdapterSearchRecipe reads INTER, NATIV, the ADMOB_HPK
 * keywords, PENGATURAN_IKLAN, INTERVAL and counter.
 */
package com.evvalia.resepmasakanpepes.caramembuatpepes.config;

public class Pengaturan {
    public static boolean FAN_TEST_MODE = true;
    public static long INMOBI_INTER = 1476878485960L;
    public static long BANNER_INMOBI = 1473189489298L;
    public static int VERSI_APP = 6;
    public static String STARAPPID = "YOUR_STARTAPP_APP_ID";
    public static String INTERTITIAL_SPLASH = "1";
    public static String INTER = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"; // intertitial
    public static String BANNER = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"; // banner
    public static String OPENADS = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"; //openAds
    public static String NATIV = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"; // native
    /**
     * No initializer here, so it reads 0 until some code assigns it; at 0, the adapter's counter
     * >= INTERVAL check passes on every card click.
     */
    public static int INTERVAL;
    /**
     * Shared click counter that the adapter raises on each card click and sets back to 0 when it
     * reaches INTERVAL.
     */
    public static int counter = 0;

    public static int INTERVALBACK = 3;
    public static int counterback = 0;

    public static int VERSI_JSON = 1;
    public static String FAN_INTER = "YOUR_FAN_PLACEMENT_ID";
    public static String FAN_BANNER_NATIVE = "YOUR_FAN_PLACEMENT_ID";
    public static String ADMOB_HPK1 = "trading forex";
    public static String ADMOB_HPK2 = "pinjaman online";
    public static String ADMOB_HPK3 = "asuransi mobil";
    public static String ADMOB_HPK4 = "jasa pembuatan website";
    public static String ADMOB_HPK5 = "kredit HP";
    public static String LINK = "https://play.google.com/store/apps/details?id=com.example.recipeapp";
    public static String LINK_UPDATE = "https://www.google.com/";
    public static String DESKRIPSI_UPDATE = "Ini mah hanya contoh saja update aplikasi via json, anu diubah nyaeta penambahan foto pengembang aplikasi plus TTD na";
    public static String STATUS = "0";
    public static String ON_OF_JSON = "0";
    /**
     * Compared with "1" by string equality, so only that exact value turns interstitials on.
     */
    public static String PENGATURAN_IKLAN = "1"; //1 iklan aktif; 0 tak aktif
    public static final boolean GDPR = true;
    public static String SDKKEY_INMOBI = "1234567890qwerty0987654321qwerty12345"; //SDK KEY Inmobi wajib diganti

    public static String ADMOBAPPID = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
}
