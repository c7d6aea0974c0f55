/*
 * Switches between public, private and cache child pages, using the generate page classes in group
 * mode and the role tab classes otherwise. initViews picks the first page from the arguments or
 * from a saved currentStep code. It then routes radio changes and the activity's event streams to
 * showFragment. showFragment keeps one child visible and reuses instances tagged by class name
 * through findOrCreateFragment. onSaveInstanceState writes the step code (0 public, 1 private, 2
 * cache) that initViews reads back.
 */
package ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.group.generate2.GroupGenerateCacheFragment
import app.group.generate2.PrivateGenerateFragment
import app.group.generate2.PublicGenerateFragment
import com.dalvinor.dolly.databinding.FragmentGeneratesBinding
import com.dalvinor.dolly.ui.activity.GeneratesActivity
import com.dolly.ai.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class GeneratesFragment : BaseFragment<FragmentGeneratesBinding>() {

    /**
     * Read once on first use; a missing bundle or argument means personal mode.
     */
    private val groupFlag = lazy {
        arguments?.getBoolean("isGroup") ?: false
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val privateChecked = arguments?.getBoolean("private") ?: false
        // With a saved step, the branch below picks the page, so the page from the arguments is
        // not shown here; only its radio check runs, and that check is then replaced.
        val restoring = savedInstanceState?.containsKey("currentStep") == true
        if (privateChecked) {
            binding.radioGroup.check(R.id.opri)
            if (!restoring) showPrivate()
        } else {
            binding.radioGroup.check(R.id.opub)
            if (!restoring) showPublic()
        }
        // Codes match onSaveInstanceState: a saved 2 in group mode shows
        // GroupGenerateCacheFragment and checks ocache, and any code other than 1 or 2 falls back
        // to public.
        if (savedInstanceState != null && savedInstanceState.containsKey("currentStep")) {
            when (savedInstanceState.getInt("currentStep")) {
                1 -> showPrivate()
                2 -> if (isGroup()) {
                    showFragment(findOrCreateFragment(GroupGenerateCacheFragment::class.java))
                } else {
                    showFragment(findOrCreateFragment(GenerateCacheFragment::class.java))
                }

                else -> showPublic()
            }
            binding.radioGroup.check(
                when (savedInstanceState.getInt("currentStep")) {
                    1 -> R.id.opri
                    2 -> R.id.ocache
                    else -> R.id.opub
                }
            )
        }

        // Set after the initial checks, so those checks do not fire it.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.opub -> showPublic()
                R.id.opri -> showPrivate()
                R.id.ocache -> if (!isGroup()) showFragment(findOrCreateFragment(GenerateCacheFragment::class.java))
                    else showFragment(findOrCreateFragment(GroupGenerateCacheFragment::class.java))
            }
        }
        // true selects the private page, false the public one
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs in the view lifecycle scope and is cancelled when the view is
            // destroyed. Group mode listens to groupEvents and personal mode to personalEvents.
            if (isGroup()) {
                GeneratesActivity.groupEvents.collect {
                    if (it) {
                        binding.privateOption.isChecked = true
                        showFragment(findOrCreateFragment(PrivateGenerateFragment::class.java))
                    } else {
                        binding.publicOption.isChecked = true
                        showFragment(findOrCreateFragment(PublicGenerateFragment::class.java))
                    }
                }
            } else {
                GeneratesActivity.personalEvents.collect {
                    if (it) {
                        binding.privateOption.isChecked = true
                        showFragment(findOrCreateFragment(PrivateRoleTabsFragment::class.java))
                    } else {
                        binding.publicOption.isChecked = true
                        showFragment(findOrCreateFragment(PublicRoleTabsFragment::class.java))
                    }
                }
            }
        }
    }

    /**
     * Finds a child by the class-name tag that showFragment assigns, so an earlier or restored
     * instance is reused; otherwise it creates one by reflection, which needs a public no-argument
     * constructor.
     */
    fun <T : Fragment> findOrCreateFragment(cls: Class<T>): Fragment {
        return childFragmentManager.findFragmentByTag(cls.name) ?: cls.newInstance()
    }

    fun isGroup() = groupFlag.value
    /**
     * Group mode maps to the generate pages and personal mode to the role tab pages, the same
     * split as showPublic.
     */
    fun showPrivate() {
        if (isGroup()) {
            showFragment(findOrCreateFragment(PrivateGenerateFragment::class.java))
        } else {
            showFragment(findOrCreateFragment(PrivateRoleTabsFragment::class.java))
        }
    }

    fun showPublic() {
        if (isGroup()) {
            showFragment(findOrCreateFragment(PublicGenerateFragment::class.java))
        } else {
            showFragment(findOrCreateFragment(PublicRoleTabsFragment::class.java))
        }
    }

    /**
     * Hides every other visible BaseFragment child and caps it at STARTED. It then shows the
     * target capped at RESUMED, or adds it into R.id.fragments, tagged with its class name, if it
     * is not yet added.
     */
    fun showFragment(fragment: Fragment) {
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        fragmentManager.fragments.forEach {
            if (it is BaseFragment<*> && it != fragment && it.isVisible) {
                transaction.hide(it).setMaxLifecycle(it, Lifecycle.State.STARTED)
            }
        }
        if (fragment.isAdded) {
            transaction.show(fragment).setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        } else {
            transaction.add(
                R.id.fragments,
                fragment,
                fragment.javaClass.name
            )
        }
        // Allowing state loss lets calls from the event collector commit after state is saved;
        // such a change can be missing after restore.
        transaction.commitAllowingStateLoss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Private is checked before cache; if neither is checked the code is 0, which initViews
        // treats as public.
        outState.putInt(
            "currentStep", if (binding.privateOption.isChecked) {
                1
            } else if (binding.cacheOption.isChecked) {
                2
            } else {
                0
            }
        )
    }


}
