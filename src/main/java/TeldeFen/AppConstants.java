/*
 * Holds mutable static settings (mode, enabled flag, version) visible only within package
 * TeldeFen.
 */
package TeldeFen;

public final class AppConstants {
    static String mode = "native";
    static boolean enabled = true;
    static String version = "1.0.2";
}
