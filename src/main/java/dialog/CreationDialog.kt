/*
 * Bottom sheet with four shortcuts. Each handler passed to bind starts a different activity with
 * an empty extras bundle, then dismisses the sheet.
 */
package dialog

import android.content.Intent
import androidx.core.os.bundleOf
import app.ext.bind
import com.dalvinor.dolly.databinding.DialogCreationBinding
import com.dalvinor.dolly.ui.activity.GenRoleActivity
import com.dalvinor.dolly.ui.activity.generate.GenerateActivity
import com.dalvinor.dolly.ui.activity.group.CreateGroupActivity
import com.dalvinor.dolly.ui.activity.group.GroupRolesActivity
import dialog2.BaseBottomDialogFragment

class CreationDialog : BaseBottomDialogFragment<DialogCreationBinding>() {
    override fun initView() {
        binding.role.bind {
            startActivity(Intent(context, GenRoleActivity::class.java).apply {
                // The bundle holds no keys, so the started activity gets no arguments from here.
                putExtras(bundleOf())
            })
            dismiss()
        }
        binding.image.bind {
            startActivity(Intent(context, GenerateActivity::class.java).apply {
                putExtras(bundleOf())
            })
            dismiss()
        }
        binding.start.bind {
            startActivity(Intent(context, GroupRolesActivity::class.java).apply {
                putExtras(bundleOf())
            })
            dismiss()
        }
        binding.create.bind {
            startActivity(Intent(context, CreateGroupActivity::class.java).apply {
                putExtras(bundleOf())
            })
            dismiss()
        }
    }
}
