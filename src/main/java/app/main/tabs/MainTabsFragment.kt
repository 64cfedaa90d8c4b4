package app.main.tabs

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.home.tabs.HomeTabsFragment
import app.meet.event.TabSelection
import app.ui.binding.LottieItemBinding
import app.ui.binding.TabPagerBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * The start destination of nav_main: the pages of [MainPagerAdapter] (MEET, MESSAGE, PROFILE) with
 * the bottom tab strip. A [TabSelection] (posted on the bus, or MainActivity's "intentData" extra
 * when the activity starts) switches the page; the home tabs' own names (HOME, INVITE) select the
 * MEET page and are handed on to the home tabs once they are running.
 */
class MainTabsFragment : Fragment() {

    private var binding: TabPagerBinding? = null
    private var mediator: TabLayoutMediator? = null
    private var pagerAdapter: MainPagerAdapter? = null

    /** A home tab to hand on to HomeTabsFragment when it starts. */
    private var pendingHomeTab: String? = null

    private val childCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
            val tab = pendingHomeTab ?: return
            if (f is HomeTabsFragment) {
                pendingHomeTab = null
                LiveEventBus.get(TabSelection::class.java).post(TabSelection(tab, false))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        childFragmentManager.registerFragmentLifecycleCallbacks(childCallbacks, false)
        if (savedInstanceState == null) {
            activity?.intent?.getStringExtra("intentData")?.let { pendingTab = it }
        }
        LiveEventBus.get(TabSelection::class.java).observe(this) { selectTab(it.tabName, it.selected) }
    }

    /** The page to show once the pager exists. */
    private var pendingTab: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TabPagerBinding.inflate(inflater, container, false)
        this.binding = binding
        val adapter = MainPagerAdapter(this)
        pagerAdapter = adapter
        binding.viewPager.adapter = adapter
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = styleTab(tab, true)
            override fun onTabUnselected(tab: TabLayout.Tab) = styleTab(tab, false)
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // a tap shows its page at once, so the page is resumed as soon as it is made
        mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager, true, false) { tab, position ->
            val item = adapter.getTab(position)
            val tabView = LottieItemBinding.inflate(layoutInflater)
            tabView.lottie.setAnimation(item.imageResource)
            // the tab view shows the tab's text in the custom view's android:id/text1
            tab.customView = tabView.root
            tab.text = item.tabText
            tab.tag = item.tabType
        }.also { it.attach() }
        binding.tabLayout.getTabAt(binding.tabLayout.selectedTabPosition)?.let { styleTab(it, true) }
        pendingTab?.let {
            pendingTab = null
            selectTab(it, false)
        }
        return binding.root
    }

    private fun styleTab(tab: TabLayout.Tab, selected: Boolean) {
        val view = tab.customView ?: return
        val item = LottieItemBinding.bind(view)
        view.findViewById<TextView>(android.R.id.text1)?.typeface =
            if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        if (selected) {
            item.lottie.playAnimation()
        } else {
            item.lottie.cancelAnimation()
            item.lottie.progress = 0f
        }
    }

    /** MEET, MESSAGE or PROFILE select their page; HOME and INVITE the MEET page. */
    private fun selectTab(name: String, smoothScroll: Boolean) {
        val binding = binding
        val adapter = pagerAdapter
        if (binding == null || adapter == null) {
            pendingTab = name
            return
        }
        val key = if (name == "HOME" || name == "INVITE") "MEET" else name
        val index = adapter.tabs.indexOfFirst { it.tabType == key }
        if (index < 0) return
        binding.viewPager.setCurrentItem(index, smoothScroll)
        if (key != name && childFragmentManager.fragments.none {
                it is HomeTabsFragment && it.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
            }) {
            pendingHomeTab = name
        }
    }

    override fun onDestroyView() {
        mediator?.detach()
        mediator = null
        binding?.viewPager?.adapter = null
        pagerAdapter = null
        binding = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(): MainTabsFragment = MainTabsFragment()
    }
}
