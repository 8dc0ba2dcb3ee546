/*
 * Declares an empty final class; only its implicit public constructor exists.
 */
package app.text;

public final class Mercury {}
