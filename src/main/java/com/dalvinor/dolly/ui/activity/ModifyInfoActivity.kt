/*
 * Lets the user set gender, avatar and nickname, then save them. The fields are filled from
 * observeCustomer, and nickname candidates come from a server request. Checking a gender reloads
 * the avatar with that gender's placeholder drawable alongside any picked avatarUri. The avatar is
 * picked with GetContent on API 29+. Older versions first ask for READ_EXTERNAL_STORAGE, then open
 * an ACTION_PICK gallery through activityLauncher. Both paths store the result in avatarUri.
 */
package com.dalvinor.dolly.ui.activity

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.api.BotApiClient
import app.base.BaseActivity
import app.base.launchLoading
import app.chat.CustomerManager
import app.chat.observeCustomer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import app.dolly.util.DollyUtils.loadImage as load
import app.ext.onClick
import app.ext.fitStatusBar
import com.dalvinor.dolly.databinding.ActivityModifyInfoBinding
import com.dolly.ai.R
import kotlin.random.Random

class ModifyInfoActivity : BaseActivity<ActivityModifyInfoBinding>() {
    /**
     * Null until an image is picked; both picker callbacks set it, and later gender changes reuse
     * it.
     */
    var avatarUri: Uri? = null

    /**
     * Filled once by the name request; if that fails it stays empty, and the random-name button
     * does nothing.
     */
    val nicknames = ArrayList<String>()

    override fun initViews(savedInstanceState: Bundle?) {
        binding.back.fitStatusBar()
        binding.back.onClick {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.title.text = buildSpannedString {
            bold {
                append(getString(R.string.lets_start))
            }
            append("\n")
            color(Color.parseColor("#FF9E9E9E")) {
                append(getString(R.string.enter_your1))
            }
            append(" ")
            bold {
                append(getString(R.string.information))
            }
        }

        // An unknown id maps to the "other" placeholder, whereas getAvatarRes falls back to male.
        binding.genderGroup.setOnCheckedChangeListener { _, id ->
            val res = when(id) {
                R.id.male -> R.drawable.male_avatar_holder
                R.id.female -> R.drawable.female_avatar_holder
                else -> R.drawable.other_avatar_holder
            }
            binding.avatar.load(avatarUri, res)
        }

        // CancellationException is rethrown so the coroutine stops normally with the lifecycle;
        // any other failure yields an empty list. A name is filled in only if the field is still
        // empty, so typed or customer-supplied names are kept.
        lifecycleScope.launch {
            @Suppress("UNCHECKED_CAST")
            val list = try {
                (BotApiClient.api.getUserNames(emptyMap()).data?.get("list") as List<String>?)
                    ?: emptyList()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                emptyList()
            }
            nicknames.addAll(list)
            if (binding.nickname.text.isNullOrEmpty() && nicknames.isNotEmpty()) {
                // Seeding Random with elapsedRealtime gives a different pick on each call.
                binding.nickname.setText(nicknames.random(Random(SystemClock.elapsedRealtime())))
            }
        }

        // Mirrors every nickname edit into name1, including setText calls from code, and
        // re-evaluates the save button.
        binding.nickname.doAfterTextChanged {
            binding.name1.setText(it)
            updateSaveButton()
        }
        binding.nameRandom.onClick {
            if (nicknames.isNotEmpty()) {
                binding.nickname.setText(nicknames.random(Random(SystemClock.elapsedRealtime())))
            }
        }

        // The customer's values overwrite the fields. Gender 1 and 2 map to male and female, and
        // anything else maps to other. The nickname setText also triggers the text listener above.
        observeCustomer { c ->
            binding.genderGroup.check(when(c.gender) {
                1 -> R.id.male
                2 -> R.id.female
                else -> R.id.other
            })
            // Called after genderGroup.check, so getAvatarRes already sees the newly checked
            // gender.
            binding.avatar.load(c.headImg, getAvatarRes())
            binding.nickname.setText(c.name)
            updateSaveButton()
        }

        binding.avatar.onClick {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                imagePickerLauncher.launch("image/*")
            } else {
                permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }

        binding.save.onClick {
            // The save work lives in ModifyInfoSaveCoroutine, which receives this activity. The
            // button is enabled only while the nickname is not blank.
            launchLoading(lifecycleScope, ModifyInfoSaveCoroutine(this))
        }
    }

    fun updateSaveButton() {
        // A name made only of whitespace counts as blank and disables saving.
        binding.save.isEnabled = !binding.nickname.text.isNullOrBlank()
    }

    /**
     * Male is the fallback when neither female nor other is checked, for example before any gender
     * is selected.
     */
    fun getAvatarRes(): Int {
        return when {
            binding.female.isChecked -> R.drawable.female_avatar_holder
            binding.other.isChecked -> R.drawable.other_avatar_holder
            else -> R.drawable.male_avatar_holder
        }
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as
     * registerForActivityResult requires. A denied permission does nothing.
     */
    val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) {
        if (it) {
            val galleryIntent =
                Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            activityLauncher.launch(galleryIntent)
        }
    }

    val imagePickerLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                avatarUri = uri
                binding.avatar.load(avatarUri, getAvatarRes())
            }
        }

    val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val data: Intent? = result.data
            data?.data?.let {
                avatarUri = it
                binding.avatar.load(avatarUri, getAvatarRes())
            }
        }
    }
}
