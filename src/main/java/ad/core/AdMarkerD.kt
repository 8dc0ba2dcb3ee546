/*
 * Declares an empty interface, so implementing it adds no members.
 */
package ad.core

interface AdMarkerD {
}
