/*
 * Shares one static array of twelve attribute ids; the class is abstract and cannot itself be
 * instantiated.
 */
package app.theme;

public abstract class ThemeAttrs {
    public static final int[] attrIds = {16842948, 16842987, 16842993, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130969060, 2130969309, 2130969360, 2130969366};
}
