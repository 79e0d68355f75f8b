/*
 * Lets the user create a new table area or rename and delete an existing one, depending on whether
 * an area record was routed in. setupViews wires the header, a delete confirmation dialog and the
 * save button. Input is checked on the client before the presenter is asked to add, update or
 * delete, with the group and shop ids read from PreferenceStore at click time. The presenter
 * answers through the ButtonStateCallback methods, and either one called with true shows a success
 * toast and closes the screen.
 */
package com.pelvatix.shop.ui.activity

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.response.QueryGroupbyAreaResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.TableAreaPresenter
import com.pelvatix.shop.presenter.view.ButtonStateCallback
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_hxb_add_area.*
import java.util.regex.Pattern

@Route(path = "/hualalapay_shop/add_area")
class AddAreaActivity : BaseMvpActivity<TableAreaPresenter>(), ButtonStateCallback {

    /**
     * Built in setupViews on every launch, but only reachable through the header's right view,
     * which is hidden when no area was passed in.
     */
    private lateinit var alertDialog: AlertDialog

    /**
     * Filled by the router from the "area_info" extra; null selects add mode and non-null selects
     * edit mode for the whole screen.
     */
    @Autowired(name = "area_info")
    @JvmField
    var areaInfo: QueryGroupbyAreaResponse.ShopAreaGroup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_add_area)


        setupViews();

        initActivityComponent()
    }

    private fun setupViews() {
        if (areaInfo != null) {
            mHeaderBar.setTitleText("编辑区域")
            mHeaderBar.setRightText("删除")
        } else {
            mHeaderBar.setTitleText("添加区域")
            mHeaderBar.rightView.visibility = View.GONE
        }



        // The confirm handler deletes only when the area carries a non-empty id; otherwise the
        // dialog just closes. Any exception from the preference reads or the presenter call is
        // printed and not rethrown, so no toast comes from this handler.
        alertDialog = AlertDialog.Builder(this).setMessage("确定删除吗?")
                .setPositiveButton(R.string.dailog_exit_btn_confirm) { di, i ->

                    try {

                        areaInfo?.let {
                            if (null == it.areaID || it.areaID.isNullOrEmpty()) {
                                return@let
                            }

                            val groupID: Int = PreferenceStore.getInt("groupID")
                            //店铺id
                            val shopID = PreferenceStore.getString("shopId")

                            presenter.deleteTableArea(groupID.toString(), shopID, areaInfo!!.areaID!!
                            )

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                }
                .setNegativeButton(R.string.dailog_exit_btn_cancel, NoOpClickListener)
                .create()

        mHeaderBar.rightView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // set dialog color
                alertDialog.show()
                // Button colours are set after show(), because the dialog's buttons are only
                // available once it has been shown.
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF9B2A"))
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"))
            }
        })


        // Prefills the name and puts the cursor after its last character; a null or empty name
        // leaves the field blank.
        areaInfo?.let {
            it.areaName?.takeIf {
                it.isNullOrEmpty().not()
            }?.let {
                mAreaNameET.setText(it)
                mAreaNameET.setSelection(it.length)
            }
        }



        mSaveBn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                //区域名称
                val areaName = mAreaNameET.text.toString().trim()

                if (areaName.isEmpty()) {
                    showToast("请输入区域名称")
                    return
                }

                // Any character other than an ASCII letter, digit, underscore or a CJK ideograph
                // in the U+4E00–U+9FA5 range fails. For example, "A区_1" passes, while "A 1" fails
                // on its inner space, which trim does not remove.
                val pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]")
                val matcher = pattern.matcher(areaName)
                if (matcher.find()) {
                    showToast("区域名称只能由汉字、数字或者英文字母组成")
                    return
                }

                // Runs after the pattern check, so an over-long name with bad characters reports
                // the pattern message. Each accepted character counts as one, so a 15-character
                // name is saved and a 16-character one is rejected.
                if (areaName.length > 15) {
                    showToast("区域名称不能多余15个字符")
                    return
                }


                val groupID: Int = PreferenceStore.getInt("groupID")
                //店铺id
                val shopID = PreferenceStore.getString("shopId")


                if (areaInfo != null) {
                    // an existing area without an id is left untouched
                    if (areaInfo!!.areaID.isNullOrEmpty().not()) {

                        presenter.updateTableArea(groupID.toString(), shopID, areaInfo!!.areaID!!, areaName)
                    }
                } else {
                    presenter.addTableArea(groupID.toString(), shopID, areaName)

                }



            }
        })
    }

    /**
     * dialog click listener
     */
    private object NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            //no op
        }
    }

    override fun initPresenter() {

        DaggerShopComponent
                .builder()
                .setBaseModule(initSwipeBack())
                .setOrderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)

        presenter.setView(this)
    }

    override fun setSecondaryButtonEnabled(enabled: Boolean) {

        if (enabled) {
            showToast("保存成功")

            finish()
        }
    }

    private fun initActivityComponent() {

    }

    override fun setPrimaryButtonEnabled(enabled: Boolean) {
        if (enabled) {
            showToast("保存成功")

            finish()
        }
    }
}
