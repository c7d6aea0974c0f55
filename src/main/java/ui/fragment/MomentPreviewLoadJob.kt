/*
 * Suspending extension that loads a moment preview by calling download.
 */
package ui.fragment

suspend fun MomentPreviewFragment.loadMomentPreview() {
    download()
}
