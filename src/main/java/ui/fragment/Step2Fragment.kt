/*
 * Edits the second role-creation step: a real-or-fantasy category, up to five keywords held in a
 * KeywordInputAdapter, and an introduction whose trimmed length must reach 30 to enable the next
 * and smart buttons. onRoleSelected fills the views from a GenerateRole. loadStepData copies the
 * views back into viewModel.role before a page change, a save or smart generation. Smart
 * generation goes through child-fragment results keyed "continue" and "termination". The
 * resultEvents flow then either shows a failure dialog or saves the role and opens
 * GeneratePreviewActivity.
 */
package ui.fragment

import android.content.Intent
import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.dolly.util.KeyboardUtil
import app.ui.adapter.KeywordInputAdapter
import com.dalvinor.dolly.database.GenerateRole
import com.dalvinor.dolly.databinding.FragmentStep2Binding
import com.dalvinor.dolly.ui.activity.GeneratePreviewActivity
import com.google.android.flexbox.FlexboxLayoutManager
import dialog2.GemsContinueDialog
import dialog2.GenerateFailDialog
import dialog2.GenerateTerDialog
import dialog2.SmartingDialog
import app.ext.onClick
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.math.max

/**
 * 步驟二：選擇角色類型（現實/幻想）+ 角色特點（最多 5 個）+ 個人介紹（30-200 字）
 *
 * - nextButton 與 smartLayout：個人介紹達 30 字時啟用
 */
class Step2Fragment : BaseStepFragment<FragmentStep2Binding>() {

    // 用於儲存使用者輸入的關鍵字的 Adapter
    private val viewModel2 : KeywordInputAdapter by lazy {
        // The assigned handler removes the clicked keyword and refreshes the keyword layout.
        KeywordInputAdapter().also { it.onKeywordClick =::onKeywordClick }
    }
    override fun setupStep() {

        // The flexbox layout lets keywords wrap across rows.
        binding.keywordsList.layoutManager = FlexboxLayoutManager(requireContext())
        binding.keywordsList.adapter = getKeywordAdapter()

        // 監聽鍵盤輸入，當使用者輸入關鍵字時，啟用加入按鈕，否則禁用
        binding.keywordContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // 檢查修改後的長度是否至少為 2
                val currentLength = s?.length ?: 0
                binding.addKeyword.isEnabled = currentLength >= 2
            }
        })

        // 當編輯時，隱藏智能生成按鈕和返回上一頁按鈕，並將下一頁按鈕文字改為預覽
        if (viewModel.isEditing) {
            binding.smart1.visibility = View.GONE
            binding.back.visibility = View.GONE
            binding.next.text = getString(com.dolly.ai.R.string.preview)
        }

        // 監聽 selectedIndex，當改變時，更新價格文字
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops a stale update when selectedIndex emits again; the emitted value
            // itself is shown as the price, followed by the lowercased gems string.
            viewModel.selectedIndex.collectLatest { val g = getString(com.dolly.ai.R.string.gems).lowercase()
                binding.price.text = "$it $g" }
        }

        // Tapping the scroll background hides the soft keyboard.
        binding.scrollRoot.onClick { KeyboardUtil.hideKeyboard(requireActivity()) }

        // 智能生成按鈕：若 isLast 則顯示失敗對話框，否則儲存資料並顯示確認對話框
        binding.smart.onClick {
            if (viewModel.isLast) GenerateFailDialog().showSafely(childFragmentManager)
            else {
                // The inputs are copied into viewModel.role before the continue dialog opens.
                loadStepData()
                GemsContinueDialog().showSafely(childFragmentManager)
            }
        }

        // 下一頁按鈕，當使用者點擊下一頁按鈕時，呼叫 viewModel.setPage 方法
        binding.next.onClick {
            loadStepData()
            // 編輯模式：儲存後結束編輯
            if (viewModel.isEditing) viewLifecycleOwner.lifecycleScope.launch {
                viewModel.saveRole()
                requireActivity().finish()
            }
            else viewModel.setPage(viewModel.page + 1)
        }

        // 返回上一頁按鈕，當使用者點擊返回上一頁按鈕時，呼叫 viewModel.setPage 方法
        binding.back.onClick { viewModel.setPage(viewModel.page - 1) }

        // 加入按鈕，當使用者點擊加入按鈕時，將使用者輸入的關鍵字加入到 keywordAdapter 中
        binding.addKeyword.onClick {
            // The blank check matters because two spaces enable the button through the watcher but
            // are rejected here.
            if (binding.keywordContent.text != null &&
                !binding.keywordContent.text!!.isBlank() &&
                binding.keywordContent.text!!.length >= 2) {
                getKeywordAdapter().addItem(binding.keywordContent.text.toString())
                binding.keywordContent.text?.clear()
                binding.keywordContent.clearFocus()
                updateKeywordsLayout()
                // Posting waits until the list has laid out the new item, so that the last
                // position exists when scrolling.
                binding.keywordsList.post { binding.keywordsList.scrollToPosition(getKeywordAdapter().itemCount - 1) }
            }
        }

        // 個人介紹：輸入時更新字數並檢查按鈕狀態
        binding.introCount.text = "0/200" + getString(com.dolly.ai.R.string.input_limit, 30)
        binding.introduce.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Whitespace around the text is not counted, so "  hello " shows 5/200; the same
                // trimmed length drives updateButtonsEnabled.
                val currentLength = s?.trim()?.length ?: 0
                binding.introCount.text = "$currentLength/200${getString(com.dolly.ai.R.string.input_limit, 30)}"
                updateButtonsEnabled()
            }
        })

        // 監聽生成結果：失敗時顯示失敗對話框，成功時儲存並開啟預覽頁
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.resultEvents.collectLatest {
                // A null event is skipped; false shows the failure dialog and stops there.
                if (it == null) return@collectLatest
                if (!it) { GenerateFailDialog().showSafely(childFragmentManager) ; return@collectLatest }
                viewModel.saveRole()
                val intent = Intent(context, GeneratePreviewActivity::class.java)
                // The preview gets the role's id under cacheId, the key
                // GenerateViewModelInitializer reads, and isSmart set to true.
                intent.putExtras(bundleOf("cacheId" to viewModel.role.roleId, "isSmart" to true))
                startActivity(intent)
            }
        }

        // A "continue" result opens SmartingDialog only when the bundle's continue flag is true; a
        // missing flag reads as false.
        childFragmentManager.setFragmentResultListener("continue", this) { _, bundle ->
            if (bundle.getBoolean("continue")) SmartingDialog().showSafely(childFragmentManager)
        }
        // Any "termination" result shows GenerateTerDialog, whatever its bundle holds.
        childFragmentManager.setFragmentResultListener("termination", this) {
            _, _ -> GenerateTerDialog().showSafely(childFragmentManager) }

    }

    /**
     * Returns true when the views differ from viewModel.role, meaning there are unsaved edits. An
     * unchecked real button maps to category 1, so the check compares against 1 when neither
     * button is checked.
     */
    override fun isStepComplete(): Boolean {
        val category = if (binding.real.isChecked) 2 else 1
        return viewModel.role.category != category ||
                viewModel.role.introduction != binding.introduce.text.toString() ||
                viewModel.role.keywords != getKeywordAdapter().items
    }

    /**
     * Both radio states are set explicitly, so a category other than 1 or 2 leaves both unchecked;
     * setText also fires the introduction watcher.
     */
    override fun onRoleSelected(generateRole: GenerateRole) {
        getKeywordAdapter().submitList2(generateRole.keywords)
        binding.real.isChecked = generateRole.category == 2
        binding.fantasy.isChecked = generateRole.category == 1
        binding.introduce.setText(generateRole.introduction)
        updateKeywordsLayout()
        updateButtonsEnabled()
    }

    override fun onStepStart() {
        val scrollView = binding.scroll
        (scrollView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0
        // Reassigning the same params object makes the view request a layout, so the margin change
        // takes effect.
        scrollView.layoutParams = scrollView.layoutParams
    }

    /**
     * Subtracts 74 dp, rounded to pixels, from the given margin. At density 2, 74*2+0.5 gives 148,
     * so a bottomMargin of 200 becomes 52 and anything under 148 is clamped to 0.
     */
    override fun onStepChanged(bottomMargin: Int) {
        val scrollView = binding.scroll
        (scrollView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
            max(0, bottomMargin - (74 * Resources.getSystem().displayMetrics.density + 0.5f).toInt())
        scrollView.layoutParams = scrollView.layoutParams
    }

    override fun loadStepData() { val role = viewModel.role

        // If neither button is checked, the role keeps its previous category.
        if (binding.real.isChecked) role.category = 2
        if (binding.fantasy.isChecked) role.category = 1

        val input = binding.introduce.text.toString()
        role.introduction = input

        val keywords = getKeywordAdapter().items
        // Every adapter item is cast to String, so each stored keyword must be a String.
        role.keywords = keywords.map { it as String }

    }

    /**
     * 當使用者點擊關鍵字時，從 keywordAdapter 中移除該關鍵字
     * @param keyword 關鍵字
     */
    private fun onKeywordClick(keyword: String) {
        // Removing a keyword below five re-enables input through updateKeywordsLayout.
        getKeywordAdapter().removeItem(keyword)
        updateKeywordsLayout()
    }

    /**
     * 個人介紹去除首尾空白後，若達 30 字則啟用下一步與智能生成按鈕，否則禁用
     */
    fun updateButtonsEnabled() {
        val length = binding.introduce.text?.trim()?.length ?: 0
        binding.next.isEnabled = length >= 30
        binding.smart.isEnabled = length >= 30
    }

    /**
     * 依關鍵字數量更新輸入狀態、間距與列表可見性
     */
    fun updateKeywordsLayout() {
        // This runs after each add, removal and list submission, so the five-item cap, padding and
        // visibility follow the adapter's count.
        val keywordCount = getKeywordAdapter().itemCount

        // 修改按鈕狀態
        binding.addKeyword.isEnabled = keywordCount < 5
        binding.keywordContent.isEnabled = keywordCount < 5

        // 修改 padding
        val padding = if (keywordCount > 0) (6 * Resources.getSystem().displayMetrics.density + 0.5f).toInt() else 0
        // At density 3, 6 dp gives 18 px of horizontal padding and 10 dp gives 30 px of vertical
        // padding; with no keywords both are 0.
        val paddingVertical = if (keywordCount > 0) (10 * Resources.getSystem().displayMetrics.density + 0.5f).toInt() else 0
        binding.keywordContainer.setPadding(padding, paddingVertical, padding, paddingVertical)

        // 修改可見性
        binding.keywordsList.visibility = if (keywordCount <= 0) View.GONE else View.VISIBLE
    }

    /**
     * 取得 keywordAdapter 實例
     * @return keywordAdapter 實例
     */
    fun getKeywordAdapter() = viewModel2
}
