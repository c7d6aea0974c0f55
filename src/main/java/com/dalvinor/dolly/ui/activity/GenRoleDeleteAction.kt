/*
 * Starts GenRoleDeleteCoroutine in the activity's lifecycleScope, so the delete is cancelled if
 * the activity is destroyed first.
 */
package com.dalvinor.dolly.ui.activity

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
class GenRoleDeleteAction(
    private val activity: GenRoleActivity,
) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch(block = GenRoleDeleteCoroutine(activity))
    }
}
