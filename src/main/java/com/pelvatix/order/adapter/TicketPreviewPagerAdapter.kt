/*
 * Pages through ticket notice template previews, one page per name, while
 * FragmentStatePagerAdapter creates and destroys the fragments. A parallel array records which
 * preview fragment is live at each position, so refreshAll reaches only those pages and tells each
 * to reload its print items.
 */
package com.pelvatix.order.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.view.ViewGroup
import com.pelvatix.order.ui.fragment.TicketNoticeTemplatePreviewFragment

/**
 * 票据模板预览ViewPager页面适配器
 */
class TicketPreviewPagerAdapter(fm: FragmentManager, val names: List<String>) : FragmentStatePagerAdapter(fm) {

  /**
   * There is one slot per page name. A slot holds the live page at that position, or null when there is none.
   */
  private val fragments = arrayOfNulls<TicketNoticeTemplatePreviewFragment>(names.size)

  init {
    for (i in 0 until names.size) {
      fragments[i] = null
    }
  }

  fun refreshAll() {
    fragments.forEach {
      it?.loadPrintItems()
    }
  }

  override fun getCount(): Int {
    return names.size
  }

  override fun getItem(position: Int): Fragment {
    // The page title, which is the name at this position, is what the new fragment receives.
    val fragment = TicketNoticeTemplatePreviewFragment.newInstance(getPageTitle(position).toString())
    fragments[position] = fragment
    return fragment
  }

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    val item = super.instantiateItem(container, position)
    // super.instantiateItem can hand back a fragment restored from saved state without calling
    // getItem, so the slot is filled here too. A result that is not a preview fragment leaves the
    // slot null.
    fragments[position] = item as? TicketNoticeTemplatePreviewFragment
    return item
  }

  override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
    // The slot is cleared before destruction so refreshAll never calls a page that is gone.
    fragments[position] = null
    super.destroyItem(container, position, `object`)
  }

  override fun getPageTitle(position: Int): CharSequence {
    return names[position]
  }
}
