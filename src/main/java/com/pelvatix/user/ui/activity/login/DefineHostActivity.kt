package com.pelvatix.user.ui.activity.login

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.user.R
import com.pelvatix.user.presenter.ShopInfoContract.AccountActionView
import com.pelvatix.user.inject.ActivityComponent as DaggerActivityComponent
import com.pelvatix.user.presenter.ShopInfoPresenter
import com.pelvatix.user.provider.UserServiceProvider
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_define_host.*

/**
 * 自定义域名
 */
@Route(path = "/hualalapay_user/define_host")
class DefineHostActivity : BaseMvpActivity<ShopInfoPresenter>(),
    AccountActionView {

    // Input is trimmed first, so an entry of only spaces counts as empty and is rejected.
    private fun initActivityComponent() {
        tvFinish.setOnClickListener {
            var str=mMoneyEt.text.toString().trim()
            if(str.isNullOrEmpty()) {
                ToastUtils.show(this,"域名不能为空", 0)
                return@setOnClickListener
            }
            // Only reached with non-empty text. An empty entry leaves the saved
            // "server_url" unchanged.
            PreferenceStore.putString("server_url",str)
            finish()
        }
    }

    override fun initPresenter() {
        // The component supplies presenter, so injection has to finish before setView is called on
        // it.
        DaggerActivityComponent.builder()
            .activityModule(initSwipeBack())
            .userServiceProvider(UserServiceProvider())
            .build()
            .inject(this)
        presenter.setView(this)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_define_host)
        initActivityComponent()
    }
}
