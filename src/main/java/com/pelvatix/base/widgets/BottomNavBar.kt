/*
 * A bottom navigation bar that builds itself at construction with three tabs in the order home,
 * account and user. Each tab has a focused icon, an unfocused icon and the shared active and
 * inactive colours. Mode, background style and colour are set first, then the items are added and
 * initialise() builds the tabs. Home at index 0 starts selected, and callers use these indexes to
 * react to tab changes.
 */
package com.pelvatix.base.widgets

import android.content.Context
import android.util.AttributeSet
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.ashokvarma.bottomnavigation.BottomNavigationItem
import com.pelvatix.base.R

class BottomNavBar @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : BottomNavigationBar(context, attrs, defStyleAttr) {

  init {

    // The constructor icon is shown while the tab is selected. setInactiveIconResource supplies
    // the unselected icon.
    val homeItem = BottomNavigationItem(R.drawable.icon_home_focus, resources.getString(R.string.nav_bar_home)).apply {
      setInactiveIconResource(R.drawable.icon_home)
      setActiveColorResource(R.color.color_cfaa6f)
      setInActiveColorResource(R.color.color_999ba3)
    }

    val accountItem =
      BottomNavigationItem(R.drawable.icon_account_focus, resources.getString(R.string.nav_bar_account)).apply {
        setInactiveIconResource(R.drawable.icon_account)
        setActiveColorResource(R.color.color_cfaa6f)
        setInActiveColorResource(R.color.color_999ba3)
      }
    val userItem = BottomNavigationItem(R.drawable.icon_my_focus, resources.getString(R.string.nav_bar_user)).apply {
      setInactiveIconResource(R.drawable.icon_my)
      setActiveColorResource(R.color.color_cfaa6f)
      setInActiveColorResource(R.color.color_999ba3)
    }
    // These settings and the added items take effect when initialise() runs, so they must all come
    // before that call.
    setMode(MODE_FIXED) // 所有 tab 都显示文字
    setBackgroundStyle(BACKGROUND_STYLE_STATIC) // 背景样式 切换显示
    setBarBackgroundColor(R.color.common_white) // 整个区域的背景色
    addItem(homeItem)
      .addItem(accountItem)
      .addItem(userItem)
      .setFirstSelectedPosition(0)
      .initialise() //设置默认选项
  }

}
