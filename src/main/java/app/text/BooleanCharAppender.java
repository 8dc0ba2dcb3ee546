/*
 * Appends "true" or "false" and then the suffix char to the caller's builder, which stays
 * modified, and returns its whole contents, so a builder holding "x" with true and ';' yields
 * "xtrue;".
 */
package app.text;

public final class BooleanCharAppender {
    public static String appendAndBuild(StringBuilder builder, boolean flag, char suffix) {
        builder.append(flag);
        builder.append(suffix);
        return builder.toString();
    }
}
