/*
 * Declares MainDispatcher as a singleton PersistContinuation with no members of its own.
 */
package app.dispatch

object MainDispatcher : PersistContinuation() {}
