/*
 * Holds a single fixed int constant, 2132017159, the largest value in this package.
 */
package app.res;

public final class PreferenceResources {
    public static final int preference_main_list = 2132017159;
}
