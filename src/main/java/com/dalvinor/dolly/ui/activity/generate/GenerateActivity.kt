package com.dalvinor.dolly.ui.activity.generate

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.base.launchLoading
import app.chat.CustomerManager
import app.ext.bind
import app.ext.fitStatusBar
import app.ext.onClick
import app.ui.adapter.KeywordDetailAdapter
import app.ui.adapter.ModelListAdapter
import app.ui.callback.EditTextFocusListener
import app.ui.callback.GenerateClickHandler
import app.ui.callback.GenerateResultCallback
import app.ui.callback.GenerateScrollListener
import app.ui.callback.GenerateTouchListener
import app.ui.callback.GroupCheckListener
import app.ui.callback.KeywordStoreAction
import app.ui.callback.PickImageHandler
import app.ui.callback.RadioCheckListener
import app.ui.callback.SetModelHandler
import app.ui.callback.TaskDialogHandler
import app.ui.callback.initData
import app.viewmodel.GenerateViewModel
import com.dalvinor.dolly.databinding.ActivityGenerateBinding
import com.dalvinor.dolly.model.GenerateData
import com.dalvinor.dolly.model.GeneratedModel
import com.dalvinor.dolly.model.ParameterValue
import com.dolly.ai.R
import dialog2.showCommonDialog

/**
 * AI image generation: gender, age, height, image count, real or fantasy, model and style, NSFW,
 * keywords or free text, and an optional input image. An "ai_task" extra restores a task's options.
 */
class GenerateActivity : BaseActivity<ActivityGenerateBinding>() {

    val viewModel: GenerateViewModel by viewModels()

    /**
     * Price, models and keyword groups from the server; null until initData has loaded them.
     */
    var generateData: GenerateData? = null

    /**
     * The chosen keywords by group code.
     */
    val selections = mutableMapOf<String, List<ParameterValue>>()

    /**
     * The groups of the keyword list that need a choice, with their row position.
     */
    val requiredValues = mutableListOf<RequiredValue>()

    val modelAdapter by lazy { ModelListAdapter() }
    val subModelAdapter by lazy { ModelListAdapter() }
    val detailAdapter by lazy { KeywordDetailAdapter() }

    /**
     * True while a finger is on the form, so scrolling by touch hides the keyboard.
     */
    var nsfwEnabled = false

    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        GenerateResultCallback(this, 1).onActivityResult(it)
    }

    val imagePicker = registerForActivityResult(ActivityResultContracts.GetContent()) {
        GenerateResultCallback(this, 0).onActivityResult(it)
    }

    /**
     * Below Android 10 the picker opens once reading storage is granted.
     */
    val permissionRequester = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) imagePicker.launch("image/*")
    }

    class RequiredValue(val code: String, val name: String, val index: Int)

    override fun initViews(savedInstanceState: Bundle?) {
        binding.backLayout.fitStatusBar()
        binding.icBack.bind { goBack() }
        binding.task.onClick(TaskDialogHandler(this, 0))
        binding.reset.onClick { showCommonDialog(GenerateClickHandler(this, 3)) }
        binding.aiWriter.onClick { showCommonDialog(TaskDialogHandler(this, 1)) }
        binding.generate.onClick(GenerateClickHandler(this, 0))
        binding.switchMode.onClick(GenerateClickHandler(this, 1))
        binding.switchImage.onClick(GenerateClickHandler(this, 2))
        binding.head.onClick(PickImageHandler(this))

        // Keyword mode without an input image at the start.
        binding.introduceLayout.visibility = View.GONE
        binding.head.visibility = View.GONE
        binding.nsfwLayout.isVisible = CustomerManager.canUseFeature()

        binding.age.onFocusChangeListener = EditTextFocusListener(binding.age, 18, this, getString(R.string.number_range, 18))
        binding.height.onFocusChangeListener = EditTextFocusListener(binding.height, 50, this, getString(R.string.number_range, 50))
        binding.scrollView.setOnScrollChangeListener(GenerateScrollListener(this))
        binding.scrollView.setOnTouchListener(GenerateTouchListener(this))

        // The radios start on the view model's values: female, two images, real, NSFW off.
        binding.female.isChecked = true
        binding.num2.isChecked = true
        binding.real.isChecked = true
        binding.nsfwOff.isChecked = true
        binding.radioGender.setOnCheckedChangeListener { _, checkedId ->
            // Male maps to 1, female to 2 and any other id to 0.
            viewModel.retryCount = when (checkedId) {
                R.id.male -> 1
                R.id.female -> 2
                else -> 0
            }
        }
        binding.radioNum.setOnCheckedChangeListener { _, checkedId ->
            viewModel.maxRetries = when (checkedId) {
                R.id.num1 -> 1
                R.id.num2 -> 2
                R.id.num3 -> 3
                else -> 4
            }
            // Shows the total cost, e.g. price 5 with num3 gives 15.
            generateData?.let {
                binding.price.text = getString(R.string.gems_with_count, it.price * viewModel.maxRetries)
            }
        }
        binding.radioType.setOnCheckedChangeListener(GroupCheckListener(this, 0))
        binding.radioNsfw.setOnCheckedChangeListener(RadioCheckListener(this, 0))

        binding.listModel.adapter = modelAdapter
        modelAdapter.itemListener = { model, _ -> selectModel(model) }
        binding.listStyle.adapter = subModelAdapter
        subModelAdapter.itemListener = SetModelHandler(this)
        binding.listKeywords.adapter = detailAdapter
        detailAdapter.onSelectionChanged = KeywordStoreAction(this)

        launchLoading(lifecycleScope) { initData() }
    }

    /**
     * Shows the models of the chosen type (real or fantasy) and selects the first one.
     */
    fun updateModels() {
        val data = generateData ?: return
        val models = if (viewModel.hasMore) data.modelCollections.realistic else data.modelCollections.animated
        modelAdapter.selectedPosition = 0
        modelAdapter.submitList2(models)
        models.firstOrNull()?.let { selectModel(it) }
    }

    /**
     * Shows the keyword groups; their options follow the NSFW setting. Choices made before are
     * dropped with the old rows.
     */
    fun updateDetails() {
        val data = generateData ?: return
        val details = data.parameterCollections.parameterDetails
        selections.clear()
        requiredValues.clear()
        details.forEachIndexed { index, detail ->
            if (detail.required == 1) requiredValues.add(RequiredValue(detail.codeValue, detail.title, index))
        }
        detailAdapter.useSecondList = binding.nsfwOn.isChecked && CustomerManager.canUseFeature()
        detailAdapter.submitList2(details)
    }

    /**
     * A model click: the model is kept for the request and its styles are shown with the first
     * one selected.
     */
    private fun selectModel(model: GeneratedModel) {
        viewModel.selectedModel = model.content
        val newData = model.styleVariations
        subModelAdapter.submitList2(newData)
        subModelAdapter.selectedPosition = 0
        // An empty variation list leaves the previous errorInfo in place.
        if (newData.isNotEmpty()) {
            viewModel.errorInfo = Pair(newData[0].content, newData[0].priority)
        }
    }
}
