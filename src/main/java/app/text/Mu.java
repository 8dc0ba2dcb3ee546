/*
 * Declares an empty final class with no fields or methods.
 */
package app.text;

public final class Mu {}
