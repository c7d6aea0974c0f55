/*
 * Shows one author's profile header and a paged list of that author's roles. The view model is
 * built through an initializer factory that receives this activity. Its userInfo flow fills the
 * header and its pagingData flow feeds the adapter. The name passed in the intent is shown first
 * and is replaced once the profile loads. Pull-to-refresh calls adapter.refresh, and the spinner
 * stops when pages update or new paging data arrives.
 */
package com.dalvinor.dolly.ui.activity

import app.ui.adapter.AuthorRoleAdapter
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.base.BaseActivity
import app.ext.onClick
import com.dalvinor.dolly.databinding.ActivityAuthorsBinding
import com.dolly.ai.R
import app.dolly.util.DollyUtils.loadImage
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.viewmodel.AuthorViewModel

/**
 * 作者详情
 */
class AuthorsActivity : BaseActivity<ActivityAuthorsBinding>() {

    /**
     * 获取创建机器人的作者信息
     */
    private val viewModel by viewModels<AuthorViewModel> {
        val builder = InitializerViewModelFactoryBuilder()
        builder.addInitializer(AuthorViewModel::class, AuthorsViewModelInitializer(this))
        builder.build()
    }

    private val authorName by lazy {
        // Defaults to empty when the intent has no name extra. The adapter and the header both use
        // it until userInfo delivers a name.
        intent.getStringExtra("name") ?: ""
    }

    /**
     * 获取创建机器人的列表
     */
    val adapter by lazy {
        AuthorRoleAdapter(authorName)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.back.onClick { goBack() }

        binding.recyclerView.adapter = adapter.withLoadFooter()
        binding.stateLayout.setBuilder {
            emptyText = getString(R.string.create_empty)
            emptyIcon = R.drawable.generate_empty
            emptyClick = AuthorsRefreshAction(this@AuthorsActivity)
        }

        binding.stateLayout.setLoadState(adapter)
        binding.srlRefresh.setColorSchemeColors(Color.parseColor("#FFDF59BD"))
        binding.srlRefresh.setOnRefreshListener {
            adapter.refresh()
        }

        binding.name.text = authorName

        // Ends the pull-to-refresh spinner once the refreshed pages reach the list.
        adapter.addOnPagesUpdatedListener {
            binding.srlRefresh.isRefreshing = false
        }

        lifecycleScope.launch {
            viewModel.userInfo.collectLatest {
                if (it == null) {
                    // A null profile leaves the header showing the intent name.
                    return@collectLatest
                }
                // Keeps the adapter's name in step with the loaded profile.
                adapter.name = it.name
                binding.avatar.loadImage(it.headImg, R.drawable.male_avatar_holder) {}
                binding.name.text = it.name
                binding.count.text = getString(R.string.create_roles, it.botCount)
            }
        }

        lifecycleScope.launch {
            // collectLatest cancels a suspended submitData when newer paging data arrives, so only
            // the latest stream is shown.
            viewModel.pagingData.collectLatest {
                binding.srlRefresh.isRefreshing = false
                adapter.submitData(it)
            }
        }
    }
}
