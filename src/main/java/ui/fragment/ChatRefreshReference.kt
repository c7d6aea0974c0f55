/*
 * Re-evaluates Step4Fragment's Next button state through updateNextEnabled; it gathers nothing
 * else.
 */
package ui.fragment

fun Step4Fragment.collectStepData() {
            updateNextEnabled()

}
