/*
 * Shows a form for editing a role. The params extra, or a default EditParams when it is absent,
 * fills in the nickname, description and gender choices. A counter follows the nickname length,
 * and the save button runs EditRoleSaveJob under a loading indicator. EditRoleLayoutListener
 * receives every global layout of the window.
 */
package com.dalvinor.dolly.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.base.launchLoading
import app.ui.callbacks.EditParams
import app.ui.callbacks.EditRoleLayoutListener
import app.ui.callbacks.EditRoleSaveJob
import app.util2.createLazy
import com.dalvinor.dolly.databinding.ActivityEditRoleBinding
import app.ext.onClick

/**
 * 编辑角色界面
 */
class EditRoleActivity : BaseActivity<ActivityEditRoleBinding>() {

    var statusIndex: Int = 0

    /**
     * Read from the intent once, on first access. A missing extra falls back to a default
     * EditParams, so initViews always has values to show.
     */
    val params: EditParams by createLazy {

        intent.getParcelableExtra<EditParams>("params")
            ?: EditParams()
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }

    override fun initViews(savedInstanceState: Bundle?) {

        binding.save.onClick {
            launchLoading(lifecycleScope) { EditRoleSaveJob(this@EditRoleActivity).save() }
        }
        // Registered before setText below, so the prefilled nickname also updates the counter; for
        // example, "Mia" shows 3/40.
        binding.nickname.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.nameCount.text = "${s?.length ?: 0}/40"
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.nickname.setText(params.chatName)
        binding.description.setText(params.chatDec)
        // Gender codes are 1 for male, 2 for female and 0 for other; any other value leaves all
        // three unchecked.
        binding.male.isChecked = params.chatGender == 1
        binding.female.isChecked = params.chatGender == 2
        binding.other.isChecked = params.chatGender == 0

        val listener = EditRoleLayoutListener(this)
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }
}
