/*
 * A bottom sheet where the user picks a gender filter, coded 3 all, 1 male, 2 female, 0 other.
 * setGender is the single place that keeps selectedGender and the four selected states in step.
 * The four option buttons call it, and so does the customer observer. Save opens a common dialog
 * built from GenderFilterDialogConfig with this sheet, which can read selectedGender.
 */
package dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base.launchLoading
import app.chat.CustomerManager
import app.chat.observeCustomer
import app.ext.bindClick
import com.dalvinor.dolly.databinding.DialogGenderFilterBinding
import com.dolly.ai.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class GenderFilterDialog : BottomSheetDialogFragment() {

    /**
     * Inflated on first access, so setGender and onCreateView use the same binding.
     */
    private val binding by lazy { DialogGenderFilterBinding.inflate(layoutInflater) }
    /**
     * Read once at construction. Without a customer it defaults to 3, meaning all.
     */
    var selectedGender = CustomerManager.getCustomer()?.genderFilter ?: 3

    fun setGender(gender: Int) {
        selectedGender = gender
        binding.all.isSelected = gender == 3
        binding.male.isSelected = gender == 1
        binding.female.isSelected = gender == 2
        binding.other.isSelected = gender == 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each customer update resets the choice to the stored filter and drops any pick that was
        // not saved.
        observeCustomer {
            setGender(it.genderFilter)
        }

        binding.save.bindClick {
            requireActivity().showCommonDialog(GenderFilterDialogConfig(this))

        }

        binding.all.setOnClickListener { setGender(3) }
        binding.male.setOnClickListener { setGender(1) }
        binding.female.setOnClickListener { setGender(2) }
        binding.other.setOnClickListener { setGender(0) }
    }
}
