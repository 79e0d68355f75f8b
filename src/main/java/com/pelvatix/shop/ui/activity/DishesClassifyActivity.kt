/*
 * Shows a choice between adding a dish and adding a package, and each entry opens its add page
 * through ARouter when tapped. onCreate inflates the layout and then wires the two click
 * listeners. initPresenter builds the Dagger shop component from the activity's base module and a
 * new OrderServiceConverter, passes this activity to the component's visit method, and then
 * registers the activity as the presenter's view.
 */
package com.pelvatix.shop.ui.activity

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseTakePhotoActivity
import com.pelvatix.shop.R
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.DishesClassifyPresenter
import com.pelvatix.shop.presenter.view.ShopBindView
import kotlinx.android.synthetic.main.activity_dishes_classify.*

/**
 * 选择添加菜品分类页
 */
@Route(path = "/hualalapay_shop/dishes_type")
class DishesClassifyActivity : BaseTakePhotoActivity<DishesClassifyPresenter>(), ShopBindView {

    private fun initActivityComponent() {
        // This must run after setContentView, because the synthetic view properties look their
        // views up in the inflated layout.
        mDishesLL.setOnClickListener(AddDishesClickListener)
        mPackageLL.setOnClickListener(AddPackageClickListener)
    }

    override fun initPresenter() {
        DaggerShopComponent
                .builder()
                .baseModule(activityComponent)
                .orderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)
        presenter.setView(this)
    }

    // As a nested object it holds no reference to the activity, so one shared instance serves
    // every screen.
    private object AddDishesClickListener : View.OnClickListener {

        override fun onClick(v: View?) {
            //跳转到菜品添加页
            ARouter.getInstance().build("/hualalapay_shop/add_dishes")
                    .navigation()
        }
    }

    private object AddPackageClickListener : View.OnClickListener {

        override fun onClick(v: View?) {
            //跳转到套餐添加页
            ARouter.getInstance().build("/hualalapay_shop/add_package")
                    .navigation()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dishes_classify)
        initActivityComponent()
    }
}
