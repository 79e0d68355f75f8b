/*
 * Shows a four-page swipe guide with a row of dot indicators, then marks the guide as seen and
 * routes the user onward. onCreate inflates one view per entry in pageLayoutIds, wires the last
 * page's enter button, hands the views to GuidePagerAdapter, attaches PageChangeListener and then
 * builds the dots. Page swipes and dot taps both end in selectIndicator, which keeps
 * currentPosition as the one enabled dot. Leaving through the enter button or back calls
 * finishGuide, which runs checkVersionAndEnter to register the home navigation and possibly open
 * the version update dialog.
 */
package com.pelvatix.huijiedan.ui.activity

import android.content.Context
import android.os.Bundle
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.githang.statusbar.StatusBarCompat
import app.util.PreferenceStore
import com.pelvatix.base.common.AppConfig
import com.pelvatix.base.ui.activity.BaseActivity
import com.pelvatix.base.util2.VersionComparator
import com.pelvatix.base.widgets.NoScrollViewPager
import com.pelvatix.huijiedan.R
import com.pelvatix.provider.auth.LoginGuard
import com.pelvatix.provider.common.data.CheckVersion
import com.pelvatix.provider.common.router.service.PelvatixAppProvider
import kotlin.jvm.JvmField

@Route(path = "/hualalapay_app/welcome_guide")
class WelcomeGuideActivity : BaseActivity(), View.OnClickListener {

    /**
     * Injected under the key "ad_page"; when null, every version check reads null and the flow
     * ends in initSwipeBack.
     */
    @JvmField
    @Autowired(name = "ad_page")
    var checkVersion: CheckVersion? = null
    /**
     * Dereferenced with !! in checkVersionAndEnter, so leaving the guide throws if it was never
     * injected.
     */
    @JvmField
    @Autowired(name = "/hualalapay_app/app_provider")
    var appProvider: PelvatixAppProvider? = null

    private var pagerAdapter: GuidePagerAdapter? = null
    private var pageViews: MutableList<View>? = null
    private var enterButton: Button? = null
    /**
     * One entry per page, filled by initIndicators from the indicator layout's children.
     */
    private var indicators: Array<ImageView?>? = null
    /**
     * Index of the single dot whose isEnabled is true.
     */
    private var currentPosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome_guide)

        getSwipeBackLayout()?.setSwipeBackEnable(false)
        setupStatusBar()

        pageViews = ArrayList()

        //初始化引导页列表
        for (i in pageLayoutIds.indices) {
            // Inflated without a parent; GuidePagerAdapter attaches each view only when the pager
            // asks for it.
            val pageView = LayoutInflater.from(this).inflate(pageLayoutIds[i], null, false)
            // Only the last page carries the enter button; its String tag "enter" lets onClick
            // tell it apart from dots, whose tags are Int indices.
            if (i == pageLayoutIds.size - 1) {
                enterButton = pageView.findViewById(R.id.btn_guide_enter)
                enterButton!!.tag = "enter"
                enterButton!!.setOnClickListener(this)
            }
            pageViews?.add(pageView)
        }

        //创建适配器
        pagerAdapter = GuidePagerAdapter(pageViews, this)

        val viewPager = findViewById<NoScrollViewPager>(R.id.vp_guide)!!
        viewPager.adapter = pagerAdapter
        viewPager.addOnPageChangeListener(PageChangeListener())

        //初始化底部小点
        initIndicators()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finishGuide()
    }

    /**
     * Tapping the third dot, tag 2, moves the pager to page 2 and enables dot 2; a tag that is
     * neither "enter" nor an Int would fail the cast.
     */
    override fun onClick(v: View) {
        if (v.tag == "enter") {
            finishGuide()
            return
        }
        val pos = v.tag as Int
        setCurrentPage(pos)
        selectIndicator(pos)
    }

    //当前引导页
    fun setCurrentPage(pageIndex: Int) {
        // Indices outside 0 to 3 are ignored, leaving the pager where it is.
        if (pageIndex < 0 || pageIndex >= pageLayoutIds.size) {
            return
        }
        val pager = findViewById<NoScrollViewPager>(R.id.vp_guide)!!
        pager.setCurrentItem(pageIndex)
    }

    fun setupStatusBar() {
            StatusBarCompat.setTranslucent(window, true)
            StatusBarCompat.setLightStatusBar(window, true)
    }

    //初始化底部指示的小点
    fun initIndicators() {
        // Expects at least as many ImageView children as pages; a missing child gives null and the
        // cast throws.
        val indicatorLayout = findViewById<LinearLayout>(R.id.v_guide_indicator)!!
        indicators = arrayOfNulls(pageLayoutIds.size)
        for (i in pageLayoutIds.indices) {
            indicators!![i] = indicatorLayout.getChildAt(i) as ImageView
            indicators!![i]!!.isEnabled = false
            indicators!![i]!!.setOnClickListener(this)
            indicators!![i]!!.setTag(i)
        }

        // Starts on dot 0 to match the pager's initial page.
        currentPosition = 0
        indicators!![currentPosition]!!.isEnabled = true
    }

    //选中某个下标的小点
    fun selectIndicator(pageIndex: Int) {
        if (pageIndex < 0 || pageIndex > pageLayoutIds.size) {
            return
        }
        // A repeated selection changes nothing; otherwise, moving from 0 to 2 enables dot 2,
        // disables dot 0 and sets currentPosition to 2.
        if (currentPosition == pageIndex) {
            return
        }
        indicators!![pageIndex]!!.isEnabled = true
        indicators!![currentPosition]!!.isEnabled = false
        currentPosition = pageIndex
    }


    override fun onPause() {
        super.onPause()
        // Written on every pause, so leaving the app partway through also records the guide as
        // seen.
        PreferenceStore.putBoolean("first_open", true)
    }

    override fun onResume() {
        super.onResume()
    }

    fun initSwipeBack() {
        LoginGuard.isLoggedIn()
    }


    fun finishGuide() {
        checkVersionAndEnter()
        PreferenceStore.putBoolean("first_open", true)
        finish()
    }

    /**
     * The update dialog opens only when isExistsNewUpdate is "1", isMustUpdate is non-null, the
     * latest version is non-empty and compareVersions returns 1; every other case calls
     * initSwipeBack. A forced update ("1") always shows the dialog. An optional one shows once per
     * version: with latest "2.1.0", current "2.0.0" and stored "2.0.5", it stores "2.1.0" and
     * opens the dialog, and the same record later falls through to initSwipeBack.
     */
    fun checkVersionAndEnter() {
        // Registered before any dialog, so the home route follows login regardless of the update
        // branch.
        LoginGuard.afterLogin {
            ARouter.getInstance().build("/hualalapay_order/home").navigation()
        }
        // Only the first record is read for every field.
        val mLatestVersionNo = checkVersion?.records?.get(0)?.versionNo
        val mCurrentVersionNo = appProvider!!.getAppInfo()
        val mIgnoredVersionNo = PreferenceStore.getString(AppConfig.versionNoKey)
        val mIsUpdate = checkVersion?.records?.get(0)?.isExistsNewUpdate
        if (mIsUpdate == "1"){
            val mIsForce = checkVersion?.records?.get(0)?.isMustUpdate
            if (mIsForce != null){
                if (mLatestVersionNo != null && mLatestVersionNo.isNotEmpty()){
                    val result = VersionComparator.compareVersions(mLatestVersionNo, mCurrentVersionNo)
                    if ((result == 1)){
                        if (mIsForce == "1") {
                            ARouter.getInstance().build("/hualalapay_app/version_update_dialog")
                                .withSerializable("checkVersion", checkVersion)
                                .navigation()
                        } else {
                            if (mIgnoredVersionNo != mLatestVersionNo) {
                                PreferenceStore.putString(AppConfig.versionNoKey, mLatestVersionNo)
                                ARouter.getInstance().build("/hualalapay_app/version_update_dialog")
                                    .withSerializable("checkVersion", checkVersion)
                                    .withString("checkVersion_from", "StartupAdPageActivity")
                                    .navigation()
                            } else {
                                initSwipeBack()
                            }
                        }
                    }else{
                        initSwipeBack()
                    }
                } else {
                    initSwipeBack()
                }
            } else {
                initSwipeBack()
            }
        } else{
            initSwipeBack()
        }
        // The activity finishes whichever branch ran.
        finish()
    }

    inner class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        //选中后，改变底部小点为选中色
        override fun onPageSelected(pageIndex: Int) {
            selectIndicator(pageIndex)
        }
    }


    /**
     * Pages are prebuilt views: instantiateItem adds the view and returns it as its own key,
     * isViewFromObject matches by identity, and destroyItem removes the view at that position.
     */
    inner class GuidePagerAdapter(private val pageViews: List<View>?, context: Context) : PagerAdapter() {
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        /**
         * A null list yields zero pages.
         */
        override fun getCount(): Int = pageViews?.size ?: 0

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            (container as ViewPager).removeView(pageViews!![position])
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            (container as ViewPager).addView(pageViews!![position])
            return pageViews[position]
        }
    }

    companion object {
        /**
         * Four layouts; this array's size sets the page count, the dot count and the bounds
         * checks.
         */
        private val pageLayoutIds = intArrayOf(R.layout.fragment_6_1, R.layout.fragment_6_2, R.layout.fragment_6_3, R.layout.fragment_6_4)
    }

}
