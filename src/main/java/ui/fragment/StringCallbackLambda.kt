/*
 * String callback that ignores its value and updates Step2Fragment's keywords layout.
 */
package ui.fragment

class StringCallbackLambda(
    private val viewModel: Step2Fragment
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        viewModel.updateKeywordsLayout()
    }
}
