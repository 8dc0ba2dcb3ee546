/*
 * Carries no data; instances differ only by being this type.
 */
package events

class HomeKeyState
