/*
 * Base fragment whose onCreate first runs ARouter injection, then passes the class simple name to
 * initPageName and any arguments bundle to handleArguments; both hooks are empty, for subclasses
 * to override. Resume and pause are reported to MobclickAgent with the host activity.
 */
package com.pelvatix.base.ui.fragment

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.trello.rxlifecycle2.components.support.RxFragment
import com.umeng.analytics.MobclickAgent

open class BaseFragment : RxFragment() {


    protected open fun initPageName(pageName: String?) {

    }

    //接收从activity中传递过来的参数
    protected open fun handleArguments(arguments: Bundle) {

    }

    /**
     * Throws NullPointerException whenever view is null, that is before onCreateView returns or
     * after onDestroyView.
     */
    fun requireView() = view!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 注入当前 Fragment
        ARouter.getInstance().inject(this)
        initPageName(this::class.simpleName)
        arguments?.let(this@BaseFragment::handleArguments)
    }

    /*友盟统计*/
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(activity)
    }

    /*友盟统计*/
    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(activity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
