/*
 * Collects feedback text and sends it through the presenter together with the stored "version"
 * preference and Build.BRAND. A TextWatcher on the content field mirrors each change into
 * feedbackText, which the submit button checks, and cuts the text back once it reaches maxLength.
 * The presenter reports back through setRefreshing; true shows a success toast and closes the
 * screen.
 */
package com.pelvatix.shop.ui.activity

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.alibaba.android.arouter.facade.annotation.Route
import app.util.PreferenceStore
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.shop.R
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.FeedbackPresenter
import com.pelvatix.shop.presenter.view.RefreshCallback
import kotlinx.android.synthetic.main.activity_hxb_feedback.*

@Route(path = "/hualalapay_shop/feedback")
class HXBFeedBackActivity : BaseMvpActivity<FeedbackPresenter>(), RefreshCallback {

    // Latest field text from onTextChanged. It is null until the first edit, which the submit
    // check treats as empty.
    private var feedbackText: CharSequence? = null;
    private var contentEditText: EditText? = null;

    companion object {
        private var maxLength = 2000;
    }

    override fun initPresenter() {
        DaggerShopComponent
                .builder()
                .baseModule(initSwipeBack())
                .orderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_feedback)
        contentEditText = mFeedbackContentEt
        initListeners()
    }

    /**
     * 提交反馈
     */
    private fun submitFeedback() {
        // The text is trimmed only here, so whitespace-only input passes the empty check and is
        // sent as an empty string.
        presenter.sendFeedback(feedbackText.toString().trim(), PreferenceStore.getString("version"), Build.BRAND)
    }

    private fun initListeners() {
        mFeedbackBn.setOnClickListener {
            if (feedbackText.isNullOrEmpty()) {
                showToast("请输入反馈意见")
                return@setOnClickListener
            }
            submitFeedback()
        }
        mFeedbackContentEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Example: typing the 2000th character at the end gives editStart 2000,
                    // deletes range 1999 to 2000 and leaves 1999 characters, with the cursor
                    // clamped to the new length.
                    if (maxLength - s.length <= 0) {
                        showToast("不超过2000字");
                        contentEditText?.let {
                            val editStart = contentEditText!!.getSelectionStart();
                            val editEnd = contentEditText!!.getSelectionEnd();
                            s.delete(editStart - 1, editEnd);
                            contentEditText!!.setText(s)
                            contentEditText!!.setSelection(minOf(editStart - 1, s.length))
                        }
                    }
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                feedbackText = s
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
        })


    }

    // Only true acts; false leaves the screen unchanged.
    override fun setRefreshing(refreshing: Boolean) {
        if (refreshing) {
            showToast("提交反馈内容成功")
            finish()
        }
    }
}
