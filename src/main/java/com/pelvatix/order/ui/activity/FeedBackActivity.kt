/*
 * Collects a feedback report and submits it through FeedbackPresenter. The report holds text of up
 * to 200 characters, a problem type from three radio buttons, a contact field and up to three
 * uploaded pictures. The images list drives the picture grid: entries of type 1 hold uploaded
 * urls, and one entry of type 0 stands for the add tile. Picking a photo runs takeSuccess, then
 * presenter.uploadFile, then showUpload, which appends the url and rebuilds the add tile; tapping
 * a picture removes it. onFeedbackSubmitted closes the screen after a successful submit.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.R.color.common_title
import com.pelvatix.base.ui.activity.BaseTakePhotoActivity
import com.pelvatix.base.util2.KeyboardUtils
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.request.SubtProFeedBackReq
import com.pelvatix.order.data.protocol.response.AppUploadResponse
import com.pelvatix.order.data.protocol.response.printer.FeedBackRes
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.FeedbackPresenter
import com.pelvatix.order.view.FeedbackView
import app.util.ImageLoader
import com.jph.takephoto.model.TResult
import kotlinx.android.synthetic.main.activity_feed_back.*
import java.io.File

@Route(path = "/hualalapay_order/feed_back")
class FeedBackActivity : BaseTakePhotoActivity<FeedbackPresenter>(), FeedbackView {

    /**
     * This is the character limit enforced by the text watcher. The counter texts there write 200
     * literally rather than reading this field.
     */
    val maxLength = 200
    /**
     * The grid model is shared with FeedBackGridAdapter. Type 0 is the add tile, and type 1 is an
     * uploaded picture whose url is sent on submit.
     */
    val images = arrayListOf<FeedBackRes>()
    private var adapter: FeedBackGridAdapter? = null

    private fun initImages() {
        images.clear()
        images.add(FeedBackRes(0, "imagePlaceholder"))
    }

    private fun initActivityComponent() {
        mEditContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Truncating calls setText, which runs this watcher again with exactly 200
                // characters. That nested call takes the else branch, so the recursion stops.
                if (s.length > maxLength) {
                    mEditContent.setText(s.subSequence(0, maxLength))
                    try {
                        // Puts the cursor at the end of the truncated text; a failure here is only
                        // logged.
                        Selection.setSelection(mEditContent.text, maxLength)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    mTextCount.text = "200/200"
                    ToastUtils.show(this@FeedBackActivity,"最多输入200字符", Toast.LENGTH_SHORT)
                } else {
                    mTextCount.text = "${s.length}/200"
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        mSubmit.setOnClickListener {
            val content = mEditContent.text.toString().trim()
            if (content.isEmpty()) {
                ToastUtils.show(this@FeedBackActivity,"反馈详情不能为空", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            // When no radio button is checked, the type falls back to FUNCTION_SUGGEST, the same
            // value as the first button.
            val problemType = if (oneRadio.isChecked) {
                "FUNCTION_SUGGEST"
            } else if (twoRadio.isChecked) {
                "BUG_FEEDBACK"
            } else if (threeRadio.isChecked) {
                "OTHER_ISSUES"
            } else {
                "FUNCTION_SUGGEST"
            }
            val contactWay = mContactWay.text.toString().trim()
            val addImages: ArrayList<String> = arrayListOf()
            // Only uploaded entries with a non-empty url are sent, so the add tile is skipped.
            for (img in images) {
                if(img.type==1) {
                    val imegUrl = img.url
                    if (imegUrl != null && imegUrl.isNotEmpty()) {
                        addImages.add(imegUrl)
                    }
                }
            }

         // When there are no pictures, null is sent in place of an empty list.
         if(addImages.size>0) {
             val feedback = SubtProFeedBackReq.ProblemFeedback(problemType, content, addImages, contactWay)
             presenter.submitProblemFeedback(feedback)
         }else {
             val feedback = SubtProFeedBackReq.ProblemFeedback(problemType, content, null, contactWay)
             presenter.submitProblemFeedback(feedback)
         }
        }

    }

    override fun initPresenter()  {
        DaggerOrderComponent.builder().apply {
            baseComponent(activityComponent)
            orderServiceHolder(OrderServiceHolder())
            // The presenter exists only after inject, so setView has to follow it.
            build().inject(this@FeedBackActivity)
            presenter.setView(this@FeedBackActivity)
        }
    }

    override fun onFeedbackSubmitted(success: Boolean) {
        // Only a successful submit shows the toast and closes the screen; on failure the screen
        // stays open with its input.
        if (success) {
            ToastUtils.show(this,"提交成功", Toast.LENGTH_SHORT)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_back)
        // The adapter is handed the images list here, before initImages puts the add tile into it.
        initGridView()
        initActivityComponent()
        initImages()
    }

    private fun initGridView() {
        applyStatusBarColor(resources.getColor(common_title))
        adapter = FeedBackGridAdapter(this)
        mAddGridview.adapter = adapter
        adapter!!.setData(images)
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Holds the three child views of one grid cell, so getItemView looks them up only once per
     * recycled view.
     */
    private inner class GridViewHolder(itemView: View) {
        val addIconLayout: RelativeLayout = itemView.findViewById<View>(R.id.mAddIconRL) as RelativeLayout
        val addIcon: ImageView = itemView.findViewById<View>(R.id.mAddIcon) as ImageView
        val deleteIcon: ImageView = itemView.findViewById<View>(R.id.mDeleteIconIV) as ImageView
    }

    override fun takeSuccess(result: TResult?) {
        super.takeSuccess(result)
        // A null result, or one without an image, does nothing.
        if(result!=null) {
            result.image?.let {
                val imageFile = File(it.compressPath)
                // decodeFile returns null when the file cannot be decoded as an image, so such a
                // file is rejected with a toast before any upload.
                val decodeFile = BitmapFactory.decodeFile(imageFile.path)
                if (decodeFile == null) {
                    showToast("您的图片已被损坏，请重新上传")
                } else {
                    try {
                        presenter.uploadFile(imageFile)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun showUpload(model: AppUploadResponse) {
        if (!(model.url.isNullOrEmpty())) {
            images.add(FeedBackRes(1, model.url))
        }
        // Removes every add tile, then adds one back only while fewer than three entries remain.
        // For example, two pictures plus a tile become three pictures and no tile after a third
        // upload.
        var deletePlaceholder = images.iterator()

        while (deletePlaceholder.hasNext()) {
            val curFeedBack = deletePlaceholder.next()
            if (curFeedBack.type == 0) {
                deletePlaceholder.remove()
            }
        }
        if (images.size < 3) {
            images.add(FeedBackRes(0, "imagePlaceholder"))
        }

        adapter?.notifyDataSetChanged()

    }

    inner class FeedBackGridAdapter(context: Context) : PagerListAdapter<FeedBackRes>(context) {
        override fun getItemLayoutId(position: Int): Int {
            return R.layout.layout_add_picture
        }

        override fun getItemView(position: Int, convertView: View, parent: ViewGroup?): View {
            var viewHolder: GridViewHolder? = null
            // A recycled view carries its holder in tag. A fresh view gets a new holder, which is
            // stored in its tag.
            if (convertView.tag != null) {
                viewHolder = convertView.tag as GridViewHolder
            }
            if (viewHolder == null) {
                viewHolder = GridViewHolder(convertView)
                convertView.tag = viewHolder
            }
            try {
                if (getItemData(position) != null) {
                    val image = getItemData(position) as FeedBackRes
                    if (image.url.isNullOrEmpty()) {
                        viewHolder.addIcon.setImageResource(R.drawable.add_icon)
                    } else {
                      var  url = image.url!!
                        // Urls that do not start with http, in any letter case, are treated as
                        // relative and prefixed with the image host.
                        if(!url.startsWith("http",true)){
                             url = "http://res.imagehost.example/" + url
                        }
                        ImageLoader.loadImage(this@FeedBackActivity,url, viewHolder.addIcon,R.drawable.add_icon)
                    }
                    // The delete badge shows on uploaded pictures only, not on the add tile.
                    if (image.type == 0) {
                        viewHolder.deleteIcon.visibility = View.GONE
                    } else {
                        viewHolder.deleteIcon.visibility = View.VISIBLE
                    }
                    viewHolder.addIconLayout.setOnClickListener {
                        try {
                            // The keyboards for both inputs are hidden before the tap is handled;
                            // any error is only logged.
                            KeyboardUtils.hide(mContactWay)
                            KeyboardUtils.hide(mEditContent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (image.type == 0) {
                            showPickDialog()
                        } else {
                            // Removing a picture frees a slot, so an add tile is appended when
                            // none is left. For example, three pictures become two pictures plus a
                            // tile.
                            images.remove(image)
                            var hasPlaceholder = false
                            val deletePlaceholder = images.iterator()

                            while (deletePlaceholder.hasNext()) {
                                val curFeedBack = deletePlaceholder.next()
                                if (curFeedBack.type == 0) {
                                    hasPlaceholder = true
                                }
                            }
                            if (!hasPlaceholder) {
                                images.add(FeedBackRes(0, "imagePlaceholder"))
                            }
                            notifyDataSetChanged()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return convertView
        }

    }
}
