package vrednosti;

/**
 * The application's package name, as the manifest declares it (and getPackageName() returns).
 */
public class Identifikatori {
    public static String packagenameId = "com.quaveza.coolsounds";
}
