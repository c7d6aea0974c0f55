/*
 * Shows a moment's images full screen in a pager, with a slider indicator, back and report
 * buttons, and a button that saves the current page's image to the device. The image list comes
 * from the fragment arguments and feeds both the pager adapter and download. Closing the screen
 * either zooms back to viewModel.startRect or falls back to the parent's default dismiss.
 */
package ui.fragment

import android.Manifest
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingAdapter
import app.base.launchLoading
import app.base.showMessage
import app.dolly.util.downloadAndSaveImage
import app.dolly.util.DollyUtils.loadImage
import app.download.ZoomTransition.startZoomAnimation
import app.util.appContext
import app.ext.click
import app.ext.disableOverScroll
import app.util2.createLazy
import com.dalvinor.dolly.databinding.FragmentMomentPreviewBinding
import com.dalvinor.dolly.databinding.ItemMomentCardBinding
import com.dalvinor.dolly.model.Moment.MomentImage
import com.dalvinor.dolly.ui.activity.ReportActivity
import com.dolly.ai.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MomentPreviewFragment : TransitionFragment<FragmentMomentPreviewBinding>() {

  private val adapter = MomentImageAdapter()

  /**
   * Read once on first use; if the "images" argument is missing the list is empty, so the pager
   * shows nothing and download reports failure.
   */
  private val images by createLazy {
    arguments?.getParcelableArrayList<MomentImage>("images") ?: emptyList()
  }

  override fun initViews(savedInstanceState: Bundle?) {
    binding.pager.disableOverScroll()
    // The value scales with screen density, so at density 3 it is 24000, which keeps the far edge
    // of page flips from being clipped.
    binding.pager.cameraDistance = resources.displayMetrics.density * 8000
    binding.pager.adapter = adapter
    adapter.submitList2(images)
    // Slider sizes are given in dp and converted to pixels
    binding.indicatorView.setSliderWidth(
        20 * Resources.getSystem().displayMetrics.density + 0.5f,
        55 * Resources.getSystem().displayMetrics.density + 0.5f
    )
    binding.indicatorView.setSliderHeight(5 * Resources.getSystem().displayMetrics.density + 0.5f)
    binding.indicatorView.setupWithViewPager(binding.pager)

    binding.back.click { dismissFragment() }
    binding.backButton.click { dismissFragment() }
    binding.report.click {
      val intent = Intent(context, ReportActivity::class.java)
      intent.putExtras(bundleOf("id" to viewModel.botId))
      startActivity(intent)
    }
    binding.confirm.click {
      // On API 29 and later the download runs at once through launchLoading; older versions first
      // ask for write storage permission.
      if (Build.VERSION.SDK_INT >= 29) {
        launchLoading(lifecycleScope) { download() }
      } else {
        storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
      }
    }
  }

  /**
   * Registered in a property initializer because a result launcher has to be registered before the
   * fragment starts. A denied permission does nothing, and the granted path downloads without
   * launchLoading.
   */
  private val storagePermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
    ActivityResultContracts.RequestPermission()
  ) {
    if (it) {
      lifecycleScope.launch { download() }
    }
  }

  suspend fun download() {
    // The pager index picks the image, so an index outside the list, for example on an empty list,
    // ends with the failure message.
    val image = images.getOrNull(binding.pager.currentItem)
    if (image == null) {
      showMessage(getString(R.string.download_failed_retry))
      return
    }
    // The download and save run on the IO dispatcher, and the result message is switched back to
    // Main before it is shown.
    withContext(Dispatchers.IO) {
      val result = downloadAndSaveImage(appContext(), image.wholeUrl)
      withContext(Dispatchers.Main) {
        if (result) {
          showMessage(getString(R.string.download_successful))
        } else {
          showMessage(getString(R.string.download_failed_retry))
        }
      }
    }
  }

  override fun dismissFragment() {
    // Sets the status bar back to its non-light appearance before the screen goes away.
    WindowInsetsControllerCompat(requireActivity().window, requireActivity().window.decorView)
        .isAppearanceLightStatusBars = false
    // A null start rectangle means there is no view to zoom back to, so the default dismiss is
    // used.
    val transitionTo = viewModel.startRect
    if (transitionTo == null) {
      super.dismissFragment()
    } else {
      startZoomAnimation(binding.root, binding.iconView, transitionTo, animator) {
        // Runs after the zoom ends and may come after state is saved, so the commit allows state
        // loss rather than throwing.
        parentFragmentManager.beginTransaction()
            .remove(this)
            .commitAllowingStateLoss()
      }
    }
  }


  /**
   * Binds each page to its image's wholeUrl, with holder_image showing while it loads.
   */
  class MomentImageAdapter : BaseBindingAdapter<MomentImage, ItemMomentCardBinding>() {
    override fun bindItem(
      holder: BindingViewHolder,
      item: MomentImage,
      position: Int
    ) {
      holder.binding.image.loadImage(
          item.wholeUrl,
          R.drawable.holder_image
      )
    }
  }
}
