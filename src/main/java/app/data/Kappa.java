/*
 * Declares an empty final class that cannot be subclassed or extended.
 */
package app.data;

public final class Kappa {}
