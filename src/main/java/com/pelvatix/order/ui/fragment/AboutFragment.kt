/*
 * Builds the About list as two cards and runs the version check through CheckVersionPresenter.
 * initViews injects the presenter and attaches this fragment as its view. onViewCreated adds a
 * card showing the stored "version" string and a tappable card whose action asks the presenter for
 * a check. The presenter replies through showVersionCheck, which compares the server's first
 * record against that same stored string.
 */
package com.pelvatix.order.ui.fragment

import android.os.Bundle
import android.view.View
import app.util.PreferenceStore
import com.alibaba.android.arouter.launcher.ARouter
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.OnActionClickListener
import com.dexafree.materialList.card.action.ViewAction
import com.pelvatix.accout.ui.fragment.BaseMineMaterialListViewMvpFragment
import com.pelvatix.base.card.ItemCard
import com.pelvatix.base.common.AppConfig
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.util2.VersionComparator
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.CheckVersionPresenter
import com.pelvatix.order.view.VersionCheckView
import com.pelvatix.provider.common.data.CheckVersion

/**
 * About page hosted by AboutActivity: the installed version and a manual update check that opens
 * the update dialog when the server offers a newer version.
 */
class AboutFragment : BaseMineMaterialListViewMvpFragment<CheckVersionPresenter>(), VersionCheckView {

    /**
     * Dagger supplies mPresenter here, and setView then routes the presenter's callbacks to this
     * fragment.
     */
    override fun initViews() {
        DaggerOrderComponent.builder()
                .baseComponent(mActivityComponent)
                .orderServiceHolder(OrderServiceHolder())
                .build()
                .inject(this)
        mPresenter.setView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The version row shows PreferenceStore's "version" string as stored. The check below
        // sends this same value and compares the result against it.
        addCard(Card.Builder(context!!)
                .withProvider(ItemCard(0, 0f, false))
                .setLayout(R.layout.card_about_item)
                .setTitle("当前版本")
                .setSubtitle(PreferenceStore.getString("version"))
                .endConfig().build())
        // The action is bound to the second card's R.id.mItemLl view. Every tap sends a new check
        // request, and each reply calls showVersionCheck again.
        val checkAction = ViewAction(context!!).setListener(OnActionClickListener { _, _ ->
            // groupID is the app's code on the version service and clientType 1 is Android, as
            // in the "os" header.
            mPresenter.checkVersion(AppConfig.appCode.toInt(), PreferenceStore.getString("version"), null, 1, null)
        })
        addCard(Card.Builder(context!!)
                .withProvider(ItemCard(0, 0f, true))
                .setLayout(R.layout.card_about_item)
                .setTitle("检查更新")
                .addAction(R.id.mItemLl, checkAction)
                .endConfig().build())
    }

    /**
     * Offers the first record when it flags an update newer than the installed version; otherwise
     * says the app is up to date.
     */
    override fun showVersionCheck(checkVersion: Triple<String?, String?, CheckVersion?>) {
        // Only the first record counts. A null response, a null records list or an empty list
        // leaves record null and falls through to the toast.
        val record = checkVersion.third?.records?.firstOrNull()
        val latest = record?.versionNo
        // The dialog opens only when all three conditions hold: the flag is exactly "1", versionNo
        // is non-empty, and compareVersions(latest, installed) returns exactly 1. Any other
        // combination shows the up-to-date toast.
        if (record?.isExistsNewUpdate == "1" && !latest.isNullOrEmpty()
                && VersionComparator.compareVersions(latest, PreferenceStore.getString("version")) == 1) {
            // The whole CheckVersion object is handed to the dialog route, not just the chosen
            // record.
            ARouter.getInstance().build("/hualalapay_app/version_update_dialog")
                    .withSerializable("checkVersion", checkVersion.third)
                    .navigation()
        } else {
            ToastUtils.showToast(context, "当前已是最新版本", 0)
        }
    }
}
