/*
 * Shows a title and a block of text, taken from the intent extras "key_title" and "key_content",
 * in the header bar and a text view. onCreate reads the extras before it binds the views. An extra
 * that is missing or empty leaves its field as an empty string.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import com.pelvatix.base.ui.activity.BaseActivity
import com.pelvatix.order.R
import kotlinx.android.synthetic.main.activity_simple_text_display.*

class SimpleTextDisplayActivity: BaseActivity() {

    private var title: String = ""

    private var content: String = ""

    private fun parseIntent() {
        intent.getStringExtra("key_title")?.let {
            if (!it.isNullOrEmpty()){
                title = it
            }
        }
        intent.getStringExtra("key_content")?.let {
            if (!it.isNullOrEmpty()){
                content = it
            }
        }
    }

    private fun bindViews() {
        mHeaderBar.titleView.text = title
        tvContent.text = content
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_text_display)
        parseIntent()
        bindViews()
    }

    companion object {

    }
}
