/*
 * Declares an empty private suspend init for MainFragment, so calling it has no effect.
 */
package ui.fragment

private suspend fun MainFragment.init() {
}
