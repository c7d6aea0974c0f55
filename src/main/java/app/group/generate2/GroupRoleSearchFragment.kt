/*
 * Shows a pull-to-refresh list of group roles, either the user's own or all roles depending on the
 * "mine" argument, and runs searches driven by the shared view model. loadRoles fills the roles
 * cache from the API and shows it. startSearch either filters that cache locally or, for all
 * roles, queries the server and maps the results to the same item type. An empty search event
 * restores the cached list, and each roleDetails emission only redraws the rows, so the checked
 * state lives on the item objects themselves.
 */
package app.group.generate2

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import app.api.GroupRoleApiClient
import app.base.BaseBindingAdapter
import app.base.BaseFragment
import app.base.doContinuous
import app.dolly.util.DollyUtils
import app.viewmodel.RolesViewModel
import com.dalvinor.dolly.databinding.FragmentCheckGroupRoleBinding
import com.dalvinor.dolly.databinding.ItemGroupCheckBinding
import com.dalvinor.dolly.model.GroupRolesDetail
import com.dalvinor.dolly.model.Role
import com.dolly.ai.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class GroupRoleSearchFragment :
        BaseFragment<FragmentCheckGroupRoleBinding>() {

    /**
     * Scoped to the activity, so the query, search events and role details are shared with other
     * screens of the same activity.
     */
    val viewModel by activityViewModels<RolesViewModel>()
    private val roleAdapter by lazy { RoleAdapter() }
    /**
     * Read once from the arguments; a missing argument means the all-roles mode.
     */
    private val isMine by lazy { arguments?.getBoolean("mine") ?: false }

    private val concatAdapter = ConcatAdapter()

    /**
     * Holds the last list fetched by loadRoles; search results are built from it or checked
     * against it, and an empty query shows it again.
     */
    private val roles = arrayListOf<GroupRolesDetail>()

    override fun initViews(savedInstanceState: Bundle?) {
        binding.root.run {
            setColorSchemeColors(Color.parseColor("#FFDF59BD"))
            setOnRefreshListener {
                loadRoles()
            }
        }

        loadRoles()
        // Set right after the load is launched; the coroutine later replaces it with content or
        // the empty state.
        binding.stateLayout.showLoadingState()
        binding.stateLayout.setBuilder {
            emptyText = getString(R.string.group_find_empty)
            showEmptyButton = false
            // Retry repeats whatever produced the current view: the search for the stored query if
            // there is one, otherwise the plain reload.
            errorClick = {
                binding.stateLayout.showLoadingState()
                // 检查是否需要重新搜索
                if (viewModel.query.isNotEmpty()) {
                    startSearch(viewModel.query)
                } else {
                    loadRoles()
                }
            }
        }

        concatAdapter.addAdapter(roleAdapter)
        binding.list.adapter = concatAdapter

        // 监听角色更新
        viewLifecycleOwner.lifecycleScope.launch {
            // Only redraws the rows without replacing any items, so changes to the bound objects'
            // checked flags show up here.
            viewModel.roleDetails.collectLatest {
                roleAdapter.notifyDataSetChanged()
            }
        }

        // 监听搜索关键词
        viewLifecycleOwner.lifecycleScope.launch {
            // A non-empty keyword turns on the spinner and starts a search, while an empty one
            // falls back to the cached list without a network call.
            viewModel.searchEvents.collectLatest {
                if (it.isNotEmpty()) {
                    binding.root.isRefreshing = true
                    startSearch(it)
                } else {
                    // 清空搜索，显示全部
                    roleAdapter.submitList2(roles)
                    // If the cache is empty, the state layout is left as it was.
                    if (roles.isNotEmpty()) {
                        binding.stateLayout.showContent()
                    }
                }
            }
        }
    }

    private fun loadRoles() {
        lifecycleScope.launch {
            // 根据 isMine 加载不同的数据
            val list = doContinuous {
                // Requests category 1 in mine mode and 0 otherwise; null data becomes an empty
                // list below.
                if (isMine) {
                    // 我的角色（category=1）
                    GroupRoleApiClient.api.getGroupRoleList(mapOf("category" to 1)).data?.toList()
                } else {
                    // 全部角色（category=0）
                    GroupRoleApiClient.api.getGroupRoleList(mapOf("category" to 0)).data?.toList()
                }
            }

            // Refilled from the new response, so a pull-to-refresh also replaces any shown search
            // results with the full list.
            roles.clear()
            roles.addAll(list.orEmpty())

            // 显示所有角色（包括已选的）
            roleAdapter.submitList2(roles)
            binding.root.isRefreshing = false
            if (roles.isNotEmpty()) {
                binding.stateLayout.showContent()
            } else {
                binding.stateLayout.showEmptyState()
            }
        }
    }

    private fun startSearch(keyword: String) {
        lifecycleScope.launch {
            // In mine mode no request is made, and the search runs over the cached roles.
            if (isMine) {
                // 我的角色：在本地数据中搜索（使用 GroupRolesDetail）
                val filteredList = roles.filter {
                    // contains is case-sensitive here, so "cat" matches "tomcat" but not "Cat
                    // Girl".
                    it.name.contains(keyword) || it.description.contains(keyword)
                }
                if (filteredList.isNotEmpty()) {
                    binding.stateLayout.showContent()
                } else {
                    binding.stateLayout.showEmptyState()
                }
                roleAdapter.submitList2(filteredList)
                binding.root.isRefreshing = false
            } else {
                // 全部角色：调用 API 搜索（返回 Role）
                val response = doContinuous {
                    // Only the first page of at most 50 matches is requested.
                    GroupRoleApiClient.api.searchBots(
                        mapOf(
                            "keyword" to keyword,
                            "page" to 1,
                            "size" to 50
                        )
                    )
                }

                // data is read as a map whose "list" entry is cast to a list of Role; a null
                // response, null data or a missing key all yield an empty list.
                @Suppress("UNCHECKED_CAST")
                val apiRoles = (response?.data?.getOrDefault("list", emptyList<Role>()) as List<Role>?)
                    ?: emptyList()

                // 将 Role 转换为 GroupRolesDetail
                val searchRoles = apiRoles.map { role ->
                    // 检查是否在已选列表中
                    val existingRole = roles.find { it.id == role.id }
                    // Only these fields are copied, with the avatar taking its url. The checked
                    // flag comes from the cache by id: a result with id 7 is checked only if a
                    // cached role with id 7 is checked, and ids not in the cache start unchecked.
                    val detail = GroupRolesDetail(
                        avatar = role.avatar.url,
                        chatExample = role.chatExample,
                        description = role.description,
                        firstMessage = role.firstMessage,
                        gender = role.gender,
                        id = role.id,
                        name = role.name,
                        status = role.status
                    )
                    // 保持已选状态（如果在已选列表中）
                    detail.isChecked = existingRole?.isChecked ?: false
                    detail
                }

                if (searchRoles.isNotEmpty()) {
                    binding.stateLayout.showContent()
                } else {
                    binding.stateLayout.showEmptyState()
                }
                roleAdapter.submitList2(searchRoles)
                binding.root.isRefreshing = false
            }
        }
    }

    /**
     * An inner class, so each row's click listener can be given the fragment.
     */
    inner class RoleAdapter :
        BaseBindingAdapter<GroupRolesDetail, ItemGroupCheckBinding>() {
        override fun bindItem(
            holder: BindingViewHolder,
            item: GroupRolesDetail,
            position: Int
        ) {
            val itemBinding = holder.binding as ItemGroupCheckBinding
            itemBinding.apply {
                DollyUtils.loadImage(avatar, item.avatar, R.drawable.holder_avatar)
                name.text = item.name
                // Mirrors the item's checked flag, and the listener below is handed the item, the
                // fragment and this row's binding.
                check.isSelected = item.isChecked

                // 点击切换选中状态（最多 10 个）
                root.setOnClickListener(RoleItemClickListener(item, this@GroupRoleSearchFragment, this))
            }
        }
    }
}
