/*
 * Launch screen that styles the window, may start the Baidu speech engine, then routes the user
 * onward. onCreate sets up a transparent status bar and, on API 23 and later, checks storage
 * permissions: when both are granted the TTS engine is set up first, otherwise that step is
 * skipped. Either path ends by posting message 1002 to SplashHandler, which opens the home route
 * for a logged-in user, or the login route plus the privacy dialog if consent was never stored.
 * Exceptions from TTS setup are caught, so navigation still follows.
 */
package com.pelvatix.huijiedan.ui.activity

import android.Manifest
import android.annotation.TargetApi
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.tts.client.SpeechSynthesizer
import com.baidu.tts.client.TtsMode
import com.githang.statusbar.StatusBarCompat
import com.pelvatix.base.common.BaseApplication
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.huijiedan.R
import com.pelvatix.huijiedan.di.component.DaggerActivityComponent
import com.pelvatix.huijiedan.module.ServiceModule
import com.pelvatix.huijiedan.presenter.AppPresenter
import com.pelvatix.huijiedan.view.AppView
import com.pelvatix.provider.auth.LoginGuard
import com.pelvatix.quickpay.baidutts.util.OfflineResource
import com.sytarex.util.DeviceUtil
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_splash.*
import timber.log.Timber

class SplashActivity : BaseMvpActivity<AppPresenter>(), AppView {
    /**
     * Created lazily on first use, which happens on the main thread during onCreate, so Handler()
     * binds to the main looper.
     */
    private val handler by lazy { SplashHandler(this) }

    /**
     * Injects the presenter through Dagger using the module from initSwipeBack(); setView needs
     * the injected presenter, so it runs after injectSplash.
     */
    override fun initPresenter() {
        DaggerActivityComponent
                .builder()
                .activityModule(initSwipeBack())
                .serviceModule(ServiceModule())
                .build()
                .injectSplash(this)
        presenter.setView(this)
    }

    fun initActivityComponent() {
        try {
            // Any exception from the status bar calls is printed and swallowed, so window styling
            // cannot stop startup.
            StatusBarCompat.setTranslucent(window, true)
            StatusBarCompat.setLightStatusBar(window, true)

            // 设置状态栏透明
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21+ the translucent flag is cleared in favour of drawing a transparent
                // bar, and the layout flags let content extend under the status bar.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = Color.TRANSPARENT
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns speaker, volume, speed, pitch and mix mode settings plus the two model file paths
     * taken from the F offline resource.
     */
    protected fun buildTtsParams(context: Context?): Map<String, String>? {
        val params = HashMap<String, String>()
        // 设置发音人
        params[SpeechSynthesizer.PARAM_SPEAKER] = "0"
        // 设置合成的音量
        params[SpeechSynthesizer.PARAM_VOLUME] = "15"
        // 设置合成的语速
        params[SpeechSynthesizer.PARAM_SPEED] = "7"
        // 设置合成的语调
        params[SpeechSynthesizer.PARAM_PITCH] = "5"
        params[SpeechSynthesizer.PARAM_MIX_MODE] = SpeechSynthesizer.MIX_MODE_DEFAULT
        // 离线资源文件，从assets目录中复制
        val offlineResource = createOfflineResource(context, "F")
        // 文本模型与声学模型文件路径
        params[SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE] = offlineResource!!.getTextFilename()
        params[SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE] = offlineResource.getModelFilename()
        return params
    }

    inner class SplashHandler(activity: SplashActivity) : Handler() {
        override fun handleMessage(msg: Message) {
            // Only message 1002 is handled; both paths post it with zero delay, so routing runs
            // after onCreate returns.
            if (msg?.what == 1002) {
                if (LoginGuard.isLoggedIn()) {
                    ARouter.getInstance()
                            .build("/hualalapay_order/home")
                            .navigation()
                } else {
                    // 断网状态判断
                    if (DeviceUtil.isNetworkConnected(this@SplashActivity)) {
                        // Only when both is3gConnected and isWifiConnected report true is the
                        // source extra added; every other case, including no network, opens the
                        // same login route without it.
                        var isWifiConnected = DeviceUtil.is3gConnected(this@SplashActivity)
                        if (isWifiConnected && DeviceUtil.isWifiConnected(this@SplashActivity)) {
                            ARouter.getInstance()
                                    .build("/hualalapay_user/login")
                                    .withString("source", "SplashActivity")
                                    .navigation()
                        } else {
                            ARouter.getInstance()
                                    .build("/hualalapay_user/login")
                                    .navigation()
                        }
                    } else {
                        ARouter.getInstance()
                                .build("/hualalapay_user/login")
                                .navigation()
                    }

                    // Started after the login route so the consent dialog opens over it, and
                    // repeated on each launch until the agree button in
                    // PrivacyProtectDialogActivity stores is_show_privacy.
                    if (!PreferenceStore.getBoolean("is_show_privacy")) {
                        ARouter.getInstance()
                                .build("/hualalapay_app/privacy_protect_dialog")
                                .navigation()
                    }
                }
            }
        }
    }

    /**
     * Only checks and never requests: returns true when read and write storage are both granted.
     * For example, read granted but write denied leaves one entry in the list and returns false.
     * Called only on API 23+, where checkSelfPermission exists.
     */
    @TargetApi(23)
    private fun checkStoragePermissions(): Boolean {
        val readLocalPermission: Int = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
        val writeLocalPermission: Int = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        Timber.d("checkAppPermission(): ACCESS_COARSE_LOCATION = ")

        val permission = arrayListOf<String>()
        if (readLocalPermission != PackageManager.PERMISSION_GRANTED) {
            permission.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (writeLocalPermission != PackageManager.PERMISSION_GRANTED) {
            permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        return permission.isEmpty()
    }

    private fun initSpeechSynthesizer() {
        val ttsMode = TtsMode.MIX
        val instance = SpeechSynthesizer.getInstance()
        // An authorization failure is only logged; parameters are still applied and initTts still
        // runs.
        val result = instance.auth(ttsMode)
        if (!result.isSuccess) {
            val error = result.ttsError
            Log.d("baiduVoice", "鉴权失败 =" + error.detailMessage)
        } else {
            Log.d("baiduVoice", "验证通过，离线正式授权文件存在。")
        }

        val params = buildTtsParams(BaseApplication.context)
        if (params != null) {
            for ((key, value) in params) {
                instance.setParam(key, value)
            }
        }
        // initTts returns 0 on success; any other code is logged as an error.
        val initResult = instance.initTts(ttsMode)
        if (initResult != 0) {
            Log.d("baiduVoice", "【error】initTts 初始化失败 + errorCode：" + initResult)
        }
        Log.d("baiduVoice", "合成引擎初始化成功")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        initActivityComponent()
        getSwipeBackLayout()?.setSwipeBackEnable(false)

        // 针对特定屏幕高度更换背景
        try {
            // Swaps in bg_splash2 only when the reported height is exactly 2111 pixels; any other
            // height keeps the layout's own background.
            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm)

            var heightPixels = dm.heightPixels

            if (heightPixels == 2111) {
                mRL.setBackgroundResource(R.drawable.bg_splash2)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Below API 23 there are no runtime permissions, so TTS setup runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermission()
        } else {
            initTtsAndNavigate()
        }
    }

    private fun requestPermission() {
        // When storage access is missing, TTS setup is skipped and the user is routed straight
        // away.
        if (checkStoragePermissions()) {
            initTtsAndNavigate()
        } else {
            handler?.sendEmptyMessageDelayed(1002, 0)
        }
    }

    private fun initTtsAndNavigate() {
        try {
            initSpeechSynthesizer()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        handler?.sendEmptyMessageDelayed(1002, 0)
    }

    /**
     * Returns null instead of throwing when building the F resource fails, for example when
     * copying its files from assets fails; buildTtsParams dereferences the result with !!.
     */
    protected fun createOfflineResource(context: Context?, voiceType: String): OfflineResource? {
        var offlineResource: OfflineResource? = null
        try {
            offlineResource = OfflineResource(context, voiceType)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Log.d("baiduVoice", "【error】:copy files from assets failed." + e.message)
        }
        return offlineResource
    }
}
