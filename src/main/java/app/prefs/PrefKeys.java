/*
 * Holds five key strings in a public static array; neither the field nor its elements are final,
 * so any class can overwrite them.
 */
package app.prefs;

public class PrefKeys {

    public static String[] keys = {
            "B1", "F1", "F2", "F3", "F4"
    };
}
