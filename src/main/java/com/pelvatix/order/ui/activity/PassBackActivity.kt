/*
 * Shows a shop's order pass-back rates and a tabbed list of pass-back orders. onCreate sets the
 * layout, styles the hint text and back button, then loadData reads identifiers from
 * PreferenceStore and makes two requests to the injected WmRatePresenter. The presenter answers
 * through the WmRateView callbacks. showWmRate fills the today, this-week and last-week rate rows.
 * showWmRateList builds a four-page pager with tabs labelled by count. The two callbacks touch
 * separate views, so either may arrive first.
 */
package com.pelvatix.order.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.PreferenceStore
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.data.net.response.GetShopOrderSendWmRateResponse
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ClickThrottle
import com.pelvatix.base.widgets.ClickableLinkSpan
import com.pelvatix.base.widgets.NoScrollViewPager
import com.pelvatix.base.widgets.PassbackEnhanceTabLayout
import com.pelvatix.order.R
import com.pelvatix.order.adapter.PassbackPagerAdapter
import com.pelvatix.order.data.protocol.response.GetShopOrderSendWmRateListResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.WmRatePresenter
import com.pelvatix.order.view.WmRateView
import java.util.regex.Pattern
import kotlin.Triple

@Route(path = "/hualalapay_order/pass_back")
class PassBackActivity : BaseMvpActivity<WmRatePresenter>() , WmRateView {
    /**
     * Building the Dagger component and calling inject fills the presenter property. setView comes
     * after inject so that it runs on the injected presenter.
     */
    override fun initPresenter() {
        DaggerOrderComponent.builder()
                .baseComponent(initSwipeBack())
                .orderServiceHolder(OrderServiceHolder())
                .build()
                .inject(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initActivityComponent runs and before any presenter
        // callback arrives, because both look views up with findViewById.
        setContentView(R.layout.activity_pass_back)
        applyStatusBarColor(resources.getColor(R.color.common_title))
        setStatusBarLightMode(this, false)
        initActivityComponent()
        loadData()
    }


    private fun initActivityComponent() {
        findViewById<TextView>(R.id.mHintTv).apply {
            // A fully transparent highlight colour means a tap on the clickable span draws no
            // coloured box behind it.
            setHighlightColor(Color.parseColor("#00000000"))
        }.highlightText(
                text = "每周回传率低于90% 美团将会在次周强制闭店",
                keyword = "低于90%",
                hint = "",
                clickListener = NoOpClickListener,
                actionListener = ActionClickListener)
        findViewById<ImageView>(R.id.mLeftIv)!!.setOnClickListener {
            finish()
        }
    }

    // Marks every match of the keyword in the text as a clickable coloured span
    fun TextView.highlightText(text: String,
                               keyword: String,
                               hint: String,
                               clickListener: View.OnClickListener,
                               actionListener: View.OnClickListener) {
        isClickable = true
        // LinkMovementMethod routes touches on the text to its ClickableSpans. Without it, taps on
        // the highlighted keyword would reach no listener.
        movementMethod = LinkMovementMethod.getInstance()
        val spannableString = SpannableString(text)
        // The keyword is compiled as a regular expression, so characters such as . or + in it act
        // as regex syntax. "低于90%" contains none, so it matches literally.
        val matcher = Pattern.compile(keyword).matcher(spannableString)
        // In the hint text "低于90%" starts at index 5 and ends before index 10, so one span covers
        // 5..10. A keyword with no match leaves the text unstyled but still set.
        while (matcher.find()) {
            val s = matcher.start()
            val e = matcher.end()
            // Every match gets the same clickListener. EXCLUSIVE_EXCLUSIVE stops text inserted at
            // either edge from joining the span.
            spannableString.setSpan(ClickableLinkSpan("#FF7A14", false, clickListener),
                    s, e,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        setText(spannableString)
    }

    /**
     * Passed as clickListener, so the highlighted keyword accepts taps but runs no action.
     */
    private object NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View) {

        }
    }

    /**
     * Calls ClickThrottle.isFastClick and ignores the value it returns.
     */
    private object ActionClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            ClickThrottle.isFastClick()
        }
    }

    private fun loadData() {
        val groupID: Int = PreferenceStore.getInt("groupID")
        val shopId: String = PreferenceStore.getString("shopId")
        val deviceInfo: String = PreferenceStore.getString("deviceInfo")
        val employee: String = PreferenceStore.getString("employee")
        val shopInfo: String = PreferenceStore.getString("shopInfo")
        // Both requests send the same five values. groupID is stored as an Int and sent as its
        // decimal string, so 12 is sent as "12".
        presenter.loadShopWmRate(groupID.toString(),
                shopId,
                deviceInfo,
                employee,
                shopInfo)
        //订单回传列表
        presenter.loadShopWmRateList(groupID.toString(),
                shopId,
                deviceInfo,
                employee,
                shopInfo,
                "1")
    }

    /**
     * Counts are read from the response only when first is "000" and third is non-null. Any other
     * result still builds the same four tabs, each showing 0, and gives the adapter a null list.
     */
    override fun showWmRateList(data: Triple<String, String, GetShopOrderSendWmRateListResponse?>) {
        if (data.first == "000" && data.third != null) {
            // Each count falls back to "0" in two steps: the elvis covers a null field, and the
            // isNullOrEmpty check covers an empty string. For example, a sendingSize of "" gives
            // the title 上传中(0).
            var waittingSendSize = data.third?.waittingSendSize ?: "0"
            if (waittingSendSize.isNullOrEmpty()) {
                waittingSendSize = "0"
            }
            var sendingSize = data.third?.sendingSize ?: "0"
            if (sendingSize.isNullOrEmpty()) {
                sendingSize = "0"
            }
            var sendSuccessSize = data.third?.sendSuccessSize ?: "0"
            if (sendSuccessSize.isNullOrEmpty()) {
                sendSuccessSize = "0"
            }
            var sendFailSize = data.third?.sendFailSize ?: "0"
            if (sendFailSize.isNullOrEmpty()) {
                sendFailSize = "0"
            }
            // Tab order follows this list: waiting, sending, success, fail. The adapter receives
            // the titles in the same order.
            val titles = ArrayList<String>()
            titles.add("待上传(" + waittingSendSize + ")")
            titles.add("上传中(" + sendingSize + ")")
            titles.add("成功(" + sendSuccessSize + ")")
            titles.add("失败(" + sendFailSize + ")")


            findViewById<NoScrollViewPager>(R.id.mBuyHistoryFlowTypeVp).apply {
                adapter = PassbackPagerAdapter(
                        supportFragmentManager,
                        titles,
                        data.third
                )
                // A limit equal to the page count, 4, keeps every page alive however far the user
                // moves from it.
                offscreenPageLimit = titles.size
                setNoScroll(false)
            }.also { viewPager ->
                findViewById<PassbackEnhanceTabLayout>(R.id.mTypeTl)!!.tabLayout.also { tabLayout ->
                    viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
                }
            }
            // The tab layout is bound only after the pager has its adapter. Then one addTab call
            // per title follows, in titles order.
            findViewById<PassbackEnhanceTabLayout>(R.id.mTypeTl).apply {
                setupWithViewPager(this@PassBackActivity.findViewById<NoScrollViewPager>(R.id.mBuyHistoryFlowTypeVp))
            }
            titles.forEach { title ->
                findViewById<PassbackEnhanceTabLayout>(R.id.mTypeTl).apply {
                    addTab(title)
                }
            }
        } else {
            // The counts are fixed at "0" so that the four tabs still appear when the request did
            // not succeed.
            var waittingSendSize = "0"
            var sendingSize = "0"
            var sendSuccessSize = "0"
            var sendFailSize = "0"
            val titles = ArrayList<String>()
            titles.add("待上传(" + waittingSendSize + ")")
            titles.add("上传中(" + sendingSize + ")")
            titles.add("成功(" + sendSuccessSize + ")")
            titles.add("失败(" + sendFailSize + ")")


            findViewById<NoScrollViewPager>(R.id.mBuyHistoryFlowTypeVp).apply {
                adapter = PassbackPagerAdapter(
                        supportFragmentManager,
                        titles,
                        null
                )
                offscreenPageLimit = titles.size
                setNoScroll(false)
            }.also { viewPager ->
                findViewById<PassbackEnhanceTabLayout>(R.id.mTypeTl)!!.tabLayout.also { tabLayout ->
                    viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
                }
            }
            findViewById<PassbackEnhanceTabLayout>(R.id.mTypeTl).apply {
                setupWithViewPager(this@PassBackActivity.findViewById<NoScrollViewPager>(R.id.mBuyHistoryFlowTypeVp))
            }
            titles.forEach { title ->
                findViewById<PassbackEnhanceTabLayout>(R.id.mTypeTl).apply {
                    addTab(title)
                }
            }
        }
    }


    /**
     * Each of the three rates follows one rule. A non-empty string shows the status icon, the
     * percent sign and a whole-number percentage. A null or empty string hides both and shows
     * "--".
     */
    override fun showWmRate(data: GetShopOrderSendWmRateResponse) {
        if (!data.todayReturnRate.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.todayStatus).apply {
                visibility = View.VISIBLE
            }
            findViewById<TextView>(R.id.todayPercent).apply {
                visibility = View.VISIBLE
            }
            // BigDecimal parses the decimal string exactly, movePointRight(2) scales the fraction
            // to a percentage, and toInt drops the fractional part. For example, "0.8765" gives 87
            // and "0.9" gives 90. A string BigDecimal cannot parse throws NumberFormatException.
            val result = java.math.BigDecimal(data.todayReturnRate!!).movePointRight(2).toInt()
            // The threshold is inclusive: 90 picks yidabiao and 89 picks weidabiao. Because the
            // value is truncated, "0.8999" gives 89 and so weidabiao.
            if (result >= 90) {
                findViewById<ImageView>(R.id.todayStatus).apply {
                    setImageResource(R.drawable.yidabiao)
                }
            } else {
                findViewById<ImageView>(R.id.todayStatus).apply {
                    setImageResource(R.drawable.weidabiao)
                }
            }


            findViewById<TextView>(R.id.todayRate).apply {
                text = result.toString()
            }
        } else {
            // INVISIBLE hides the icon but keeps its space, so the row does not shift when no rate
            // is given.
            findViewById<ImageView>(R.id.todayStatus).apply {
                visibility = View.INVISIBLE
            }
            findViewById<TextView>(R.id.todayRate).apply {
                text = "--"
            }
            findViewById<TextView>(R.id.todayPercent).apply {
                visibility = View.INVISIBLE
            }
        }
        //本周回传率
        if (!data.curWeekReturnRate.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.weekStatus).apply {
                visibility = View.VISIBLE
            }
            findViewById<TextView>(R.id.weekPercent).apply {
                visibility = View.VISIBLE
            }
            // Uses the same conversion and the same inclusive 90 threshold as today's rate.
            val result = java.math.BigDecimal(data.curWeekReturnRate!!).movePointRight(2).toInt()
            if (result >= 90) {
                findViewById<ImageView>(R.id.weekStatus).apply {
                    setImageResource(R.drawable.yidabiao)
                }
            } else {
                findViewById<ImageView>(R.id.weekStatus).apply {
                    setImageResource(R.drawable.weidabiao)
                }
            }


            findViewById<TextView>(R.id.weekRate).apply {
                text = result.toString()
            }
        } else {
            findViewById<ImageView>(R.id.weekStatus).apply {
                visibility = View.INVISIBLE
            }
            findViewById<TextView>(R.id.weekRate).apply {
                text = "--"
            }
            findViewById<TextView>(R.id.weekPercent).apply {
                visibility = View.INVISIBLE
            }
        }
        //上周回传率
        if (!data.lastWeekReturnRate.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.lastWeekStatus).apply {
                visibility = View.VISIBLE
            }
            findViewById<TextView>(R.id.lastWeekPercent).apply {
                visibility = View.VISIBLE
            }
            // Uses the same truncating conversion and threshold as the two rows above.
            val result = java.math.BigDecimal(data.lastWeekReturnRate!!).movePointRight(2).toInt()
            if (result >= 90) {
                findViewById<ImageView>(R.id.lastWeekStatus).apply {
                    setImageResource(R.drawable.yidabiao)
                }
            } else {
                findViewById<ImageView>(R.id.lastWeekStatus).apply {
                    setImageResource(R.drawable.weidabiao)
                }
            }
            findViewById<TextView>(R.id.lastWeekRate).apply {
                text = result.toString()
            }
        } else {
            findViewById<ImageView>(R.id.lastWeekStatus).apply {
                visibility = View.INVISIBLE
            }
            findViewById<TextView>(R.id.lastWeekRate).apply {
                text = "--"
            }
            findViewById<TextView>(R.id.lastWeekPercent).apply {
                visibility = View.INVISIBLE
            }
        }
    }
}
