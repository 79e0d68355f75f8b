/*
 * Hosts an embedded QR-code scanner. onCreate hands a DecoratedBarcodeView to a CaptureManager,
 * rewrites the launching intent so the manager decodes QR codes only, and starts decoding. Every
 * later lifecycle callback is forwarded to that manager, and hardware keys go to the scanner view
 * before the default handling.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import android.view.KeyEvent
import com.pelvatix.base.ui.activity.BaseActivity
import com.pelvatix.order.R
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView

class CodeScanActivity : BaseActivity(), DecoratedBarcodeView.TorchListener {

    private lateinit var capture: CaptureManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_code_scan)
        val barcodeScannerView = findViewById<DecoratedBarcodeView>(R.id.barcodeScannerView)!!
        barcodeScannerView.setTorchListener(this)
        capture = CaptureManager(this, barcodeScannerView)
        val intent = this.intent
        // The action and extras must be on the intent before initializeFromIntent reads it;
        // setting them afterwards would leave the manager's default format settings in place.
        intent.action = "com.google.zxing.client.android.SCAN"
        intent.putExtra("SCAN_FORMATS", "QR_CODE")
        intent.putExtra("SCAN_MODE", "QR_CODE_MODE")
        capture.initializeFromIntent(intent, savedInstanceState)
        capture.decode()
    }

    override fun onDestroy() {
        super.onDestroy()
        capture.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val barcodeScannerView = findViewById<DecoratedBarcodeView>(R.id.barcodeScannerView)!!
        // The scanner view sees each key first, and only keys it does not handle fall through to
        // the activity's default behaviour.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        capture.onPause()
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
     * Torch on and off events are received through the listener registered in onCreate, but
     * neither callback acts on them.
     */
    override fun onTorchOff() {
    }

    override fun onTorchOn() {
    }
}
