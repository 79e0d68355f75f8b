/*
 * Hosts one fragment chosen by the subclass. After the swipe-back base setup, it inflates a
 * single-container layout, colours the status bar, and places the fragment returned by
 * initSwipeBack into R.id.content.
 */
package com.pelvatix.base.ui.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentTransaction
import com.pelvatix.base.R
import com.pelvatix.base.ui.fragment.BaseFragment

abstract class BaseListViewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_recycler)
        applyStatusBarColor(resources.getColor(R.color.common_title))
        // A null fragment leaves the container empty; otherwise the intent extras, when present,
        // become its arguments.
        initSwipeBack()?.apply {
            if(intent.extras != null){
                arguments = intent.extras
            }
            val transaction: FragmentTransaction =
                supportFragmentManager.beginTransaction()
            transaction.replace(R.id.content, this as Fragment)
            transaction.commit()
        }
    }

    protected abstract fun initSwipeBack():BaseFragment?
}
