/*
 * Both names are the same type, AdSlotManager, not subclasses.
 */
package ad.loader

/** The slot manager under its other name (same role, one class). */
typealias AdManager2 = AdSlotManager
typealias AdManager = AdSlotManager
