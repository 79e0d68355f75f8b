/*
 * Scans codes with a continuous barcode scanner and handles each result according to the routed
 * "source" extra. With no source, it reads device parameters from the scanned text's query and
 * asks the presenter to activate the shop, then opens a success screen in onActivateLoaded. With
 * source "SelectDeskActivity", it takes a blank code id from the text and asks the presenter to
 * look it up. The code is then bound to the passed table or, if it belongs to another table, the
 * user is asked whether to replace that binding. Any other source returns the raw text as the
 * activity result, and decoding pauses on each result until a failed check resumes it.
 */
package com.pelvatix.shop.ui.activity

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.zxing.ResultPoint
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.ActivateResponse
import com.pelvatix.shop.data.protocol.response.GetBlankQrcodeResponse
import com.pelvatix.shop.data.protocol.response.QueryTableNewResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.BlankQrcodePresenter
import com.pelvatix.shop.presenter.view.ActivateCallback
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureManager
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_hxb_scan.*
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.textColor
import kotlin.jvm.JvmField

/**
 * 扫一扫
 */
@Route(path = "/hualalapay_shop/scan")
class ScanActivity : BaseMvpActivity<BlankQrcodePresenter>(), ActivateCallback, BarcodeCallback {

  /**
   * Created in onCreate from mZxingDbv; every lifecycle override below forwards to it, so those
   * callbacks depend on onCreate having run first.
   */
  lateinit var capture: CaptureManager
  /**
   * Built once at the end of onCreate and shown from onBlankQrcodeLoaded when the scanned code
   * belongs to a different table.
   */
  private lateinit var mAlertView: AlertDialog
  /**
   * Supplies tableName, checkCode and qrCodeID to bindTable, is compared in onBlankQrcodeLoaded
   * and is forwarded to the bind-success screen.
   */
  @Autowired(name = "desk_info")
  @JvmField
  var deskInfo: QueryTableNewResponse.ShopTable? = null

  /**
   * Picks the branch in barcodeResult and whether the bottom bar shows; empty means
   * shop-activation mode.
   */
  @Autowired(name = "source")
  @JvmField
  var source: String = ""

  /**
   * Text between the first and second "=" of the last scanned query; bind and unbind both refuse
   * to run while it is empty.
   */
  var blankCodeId: String = ""

  /**
   * Kept only when the code is bound to another table; the dialog's confirm button reads its ids.
   */
  var blankQrcodeResponse: GetBlankQrcodeResponse? = null

  /**
   * The component injects this activity's fields before the presenter gets this view, so later
   * presenter callbacks reach this class.
   */
  override fun initPresenter() {
    DaggerShopComponent
      .builder()
      .baseModule(initSwipeBack())
      .converter(OrderServiceConverter())
      .build()
      .visit(this)
    mPresenter.setView(this)
  }

  /**
   * barcodeResult paused the scanner, so this restarts decoding.
   */
  override fun onActivateFinished() {
    mZxingDbv.resume()
  }

  override fun onBlankQrcodeLoaded(response: Triple<String?, String?, GetBlankQrcodeResponse?>) {
    // "211500023" binds straight away; "000" lets the third element decide; any other code toasts
    // the second element and closes, but an empty message or a "000" with null data does nothing
    // further and the scanner stays paused.
    if (response.first == "211500023") {
      bindTable()
    } else if (response.first == "000") {
      val blankQrcode = response.third
      if (blankQrcode != null) {
        // Empty param3 means no table owns the code; otherwise, with deskInfo.qrCodeID "A", param3
        // "A" toasts and closes, while "B" opens the replace dialog.
        if (blankQrcode.param3.isNullOrEmpty()) {
          bindTable()
        } else {
          if (deskInfo?.qrCodeID == blankQrcode.param3) {
            showToast("该桌台已经绑定当前二维码")
            finish()
          } else {
            blankQrcodeResponse = blankQrcode
            mAlertView.show()
            // AlertDialog only has its buttons after it is shown, so the colours are set
            // afterwards.
            mAlertView.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF9B2A"))
            mAlertView.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"))
          }
        }
      }
    } else {
      if (!response.second.isNullOrEmpty()) {
        showToast(response.second!!)
        finish()
      }
    }
  }

  /**
   * Checks tableName, checkCode, qrCodeID, then blankCodeId, in that order; the first missing
   * value toasts and resumes scanning so another code can be tried, and a null deskInfo fails the
   * first check.
   */
  private fun bindTable() {
    val groupId = PreferenceStore.getInt("groupID")
    val shopId = PreferenceStore.getString("shopId")
    val tableNo = deskInfo?.tableName
    val param2 = deskInfo?.checkCode
    val param3 = deskInfo?.qrCodeID
    val loginPhoneNumber = PreferenceStore.getString("loginPhoneNumber")

    when {
      tableNo.isNullOrEmpty() -> {
        showToast("桌台名称不能为空")
        mZxingDbv.resume()
      }
      param2.isNullOrEmpty() -> {
        showToast("桌台校验码不能为空")
        mZxingDbv.resume()
      }
      param3.isNullOrEmpty() -> {
        showToast("桌台ID不能为空")
        mZxingDbv.resume()
      }
      else -> {
        if (blankCodeId.isEmpty()) {
          showToast("空白码ID不能为空")
          mZxingDbv.resume()
        } else {
          // The non-null assertions rest on the branches above having rejected null or empty
          // values.
          mPresenter.bindBlankQrcode(groupId.toString(), shopId, blankCodeId, tableNo!!, param2!!, param3!!, loginPhoneNumber)
        }
      }
    }
  }

  /**
   * Only true acts: it opens the bind-success screen with deskInfo and closes this one.
   */
  override fun setSubmitEnabled(enable: Boolean) {
    if (enable) {
      ARouter.getInstance()
        .build("/hualalapay_shop/bind_success")
        .withSerializable("desk_info", deskInfo)
        .navigation()
      finish()
    }
  }

  /**
   * The layout must be set before the synthetic views are touched, and the CaptureManager reads
   * the intent and saved state before decode starts.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    applyStatusBarColor(resources.getColor(R.color.common_black))
    setContentView(R.layout.activity_hxb_scan)
    mHeaderBar.backgroundColor = resources.getColor(R.color.common_black)
    mHeaderBar.titleView.textColor = resources.getColor(R.color.common_white)
    mHeaderBar.leftView.setImageDrawable(resources.getDrawable(R.drawable.icon_left_white))
    capture = CaptureManager(this, mZxingDbv)
    capture.initializeFromIntent(intent, savedInstanceState)
    capture.decode()
    hideSystemUi()

    // Registers this activity so barcodeResult fires for each decoded code until the view is
    // paused.
    mZxingDbv.decodeContinuous(this)

    // Any non-empty source hides the bottom bar and stretches the scanner to fill its parent.
    if (!source.isNullOrEmpty()) {
      mBottomLL.visibility = View.GONE
      val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
      mZxingDbv.layoutParams = params
    } else {
      mBottomLL.visibility = View.VISIBLE
    }

    mAlertView = AlertDialog.Builder(this)
      .setMessage("此码已绑定桌台，是否替换绑定关系？")
      .setPositiveButton(R.string.dailog_exit_btn_confirm, object : DialogInterface.OnClickListener {
        // Mirrors bindTable but takes groupID, shopID and param1–param3 from the looked-up
        // response, checking them in that order before blankCodeId, then asks the presenter to
        // unbind.
        override fun onClick(dialogInterface: DialogInterface?, which: Int) {
          if (blankQrcodeResponse != null) {
            val groupId = blankQrcodeResponse?.groupID
            val shopId = blankQrcodeResponse?.shopID
            val param1 = blankQrcodeResponse?.param1
            val param2 = blankQrcodeResponse?.param2
            val param3 = blankQrcodeResponse?.param3
            val loginPhoneNumber = PreferenceStore.getString("loginPhoneNumber")
            if (groupId.isNullOrEmpty()) {
              showToast("groupId不能为空")
              mZxingDbv.resume()
            } else if (shopId.isNullOrEmpty()) {
              showToast("shopId不能为空")
              mZxingDbv.resume()
            } else if (param1.isNullOrEmpty()) {
              showToast("桌台名称不能为空")
              mZxingDbv.resume()
            } else if (param2.isNullOrEmpty()) {
              showToast("桌台校验码不能为空")
              mZxingDbv.resume()
            } else if (param3.isNullOrEmpty()) {
              showToast("桌台ID不能为空")
              mZxingDbv.resume()
            } else if (blankCodeId.isEmpty()) {
              showToast("空白码ID不能为空")
              mZxingDbv.resume()
            } else {
              mPresenter.unbindBlankQrcode(groupId!!, shopId!!, blankCodeId, param1!!, param2!!, param3!!, loginPhoneNumber)
            }
          } else {
            showToast("数据未空")
            mZxingDbv.resume()
          }
        }
      })
      .setNegativeButton(R.string.dailog_exit_btn_cancel, object : DialogInterface.OnClickListener {
        // Cancelling leaves the existing binding untouched and closes the screen.
        override fun onClick(dialogInterface: DialogInterface?, which: Int) {
          mAlertView?.dismiss()
          finish()
        }
      }).create()
  }

  override fun onDestroy() {
    super.onDestroy()
    capture.onDestroy()
  }

  /**
   * The non-short-circuit or lets both the scanner view and the activity see every key.
   */
  override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
    return mZxingDbv.onKeyDown(keyCode, event) or super.onKeyDown(keyCode, event)
  }

  override fun onPause() {
    super.onPause()
    capture.onPause()
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    capture.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }

  override fun onResume() {
    super.onResume()
    capture.onResume()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    capture.onSaveInstanceState(outState)
  }

  /**
   * Below API 16 the window fullscreen flag is used; later versions hide the status bar through
   * the decor view.
   */
  private fun hideSystemUi() {
    if (Build.VERSION.SDK_INT < 16) {
      window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN)
    } else {
      val decorView = window.decorView
      decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
    }
  }

  /**
   * Only true acts, and it runs bindTable for the current table.
   */
  override fun setSaveEnabled(enable: Boolean) {
    if (enable) {
      bindTable()
    }
  }

  /**
   * Candidate points are ignored; only full results matter.
   */
  override fun possibleResultPoints(resultPoints: List<ResultPoint>?) {

  }

  /**
   * Pausing first stops further results while a request runs; null or empty text resumes at once.
   */
  override fun barcodeResult(result: BarcodeResult?) {
    mZxingDbv.pause()
    if (result != null) {
      if (!TextUtils.isEmpty(result?.text)) {
        try {
          if (!source.isNullOrEmpty()) {
            if (source == "SelectDeskActivity") {
              // For text "...?id=123" the query is "id=123" and blankCodeId becomes "123"; text
              // without "?" or "=" toasts and closes.
              if (!result?.text.isNullOrEmpty() && result?.text?.contains("?")!!) {
                val keyValueStr = result.text.split("?")[1]
                if (keyValueStr.contains("=")) {
                  blankCodeId = keyValueStr.split("=")[1]
                  mPresenter.getBlankQrcode(blankCodeId)
                } else {
                  showToast("数据异常，请稍后重试")
                  finish()

                }
              } else {
                showToast("数据异常，请稍后重试")
                finish()
              }
            } else {
              // Any other source gets the whole scanned text back under the "source" extra with
              // RESULT_OK.
              val intent = Intent()
              intent.putExtra("source", result?.text)
              setResult(RESULT_OK, intent)
              finish()
            }

          } else {
            // Parameters missing from the query are sent as empty strings; e.g.
            // "...?deviceKey=k1&salt=s2" sets deviceKey "k1" and salt "s2", unknown keys are
            // skipped, and a query without "&" leaves every value empty.
            var deviceKey = ""
            var deviceModel = ""
            var deviceName = ""
            var devicePlatform = ""
            var deviceScreen = ""
            var deviceType = ""
            var osVersion = ""
            var productCode = ""
            var productVersion = ""
            var salt = ""
            if (result?.text!!.contains("?")) {
              val keyValueStr = result.text.split("?")[1]
              if (keyValueStr.contains("&")) {
                for (keyValue in keyValueStr.split("&")) {
                  if (keyValue.contains("=")) {
                    when (keyValue.split("=")[0]) {
                      "deviceKey" ->
                        deviceKey = keyValue.split("=")[1]
                      "deviceModel" ->
                        deviceModel = keyValue.split("=")[1]
                      "deviceName" ->
                        deviceName = keyValue.split("=")[1]
                      "devicePlatform" ->
                        devicePlatform = keyValue.split("=")[1]
                      "deviceScreen" ->
                        deviceScreen = keyValue.split("=")[1]
                      "deviceType" ->
                        deviceType = keyValue.split("=")[1]
                      "osVersion" ->
                        osVersion = keyValue.split("=")[1]
                      "productCode" ->
                        productCode = keyValue.split("=")[1]
                      "productVersion" ->
                        productVersion = keyValue.split("=")[1]
                      "salt" ->
                        salt = keyValue.split("=")[1]
                    }
                  }
                }
              }
            }
            mPresenter.activateShop(deviceKey, salt, productCode, productVersion, deviceModel, deviceScreen,
              devicePlatform, osVersion, deviceType, deviceName)
          }

        } catch (e: Exception) {
          // Errors are only printed; the scanner is not resumed here.
          e.printStackTrace()
        }
      } else {
        mZxingDbv.resume()
      }
    } else {
      mZxingDbv.resume()
    }
  }

  /**
   * Successful activation opens the success screen with the response and closes this one.
   */
  override fun onActivateLoaded(response: ActivateResponse) {
    ARouter.getInstance()
      .build("/hualalapay_shop/yd_active_success")
      .withSerializable("shop_yd_info", response)
      .navigation()
    finish()
  }
}
