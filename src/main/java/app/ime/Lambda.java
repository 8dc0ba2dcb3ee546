/*
 * Declares an empty final class with no fields or methods.
 */
package app.ime;

public final class Lambda {}
