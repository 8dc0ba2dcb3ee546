/*
 * Carries no data or behaviour; instances are distinguishable only by identity.
 */
package events

class PlaceholderC
