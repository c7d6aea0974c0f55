/*
 * Selects the clicked row and redraws the whole list so the old highlight clears. It then passes
 * the row's detail to onRoleClick if one is set.
 */
package com.dalvinor.dolly.ui.activity

import android.view.View
import com.dalvinor.dolly.model.GroupRolesDetail

internal class GroupRoleItemClickListener(
    private val adapter: GroupRoleActivity.SelectableRoleAdapter,
    private val position: Int,
    private val detail: GroupRolesDetail,
) : (View) -> Unit
{
    override fun invoke(view: View) {
        adapter.selectedIndex = position
        adapter.notifyDataSetChanged()
        adapter.onRoleClick?.invoke(detail)
    }
}
