/*
 * Declares an empty final class that cannot be subclassed or extended.
 */
package app.text;

public final class Jupiter {}
