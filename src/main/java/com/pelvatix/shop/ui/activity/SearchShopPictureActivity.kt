/*
 * Lets the user search food images by name and pick one to edit. A text watcher keeps a single
 * keyword in `keywords` and asks the presenter for matching images. The presenter answers through
 * `onImageByFoodNameLoaded`, which flattens the grouped result into `foodImages` for the list
 * adapter. Tapping a loaded image hands its bitmap to `IMGEditActivity`. That editor's result is
 * passed back to this activity's caller, and then this activity closes.
 */
package com.pelvatix.shop.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.RelativeLayout
import app.util.PreferenceStore
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.KeyboardUtils
import com.pelvatix.base.widgets.RoundedCornersTransform
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.QueryImageByFoodNameRes
import com.pelvatix.shop.data.protocol.response.QueryShopFoodInfoListResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.view.ImageByFoodNameCallback
import com.pelvatix.shop.presenter.FoodImagePresenter
import imaging.IMGEditActivity
import imaging.binder.BitmapHolder
import kotlinx.android.synthetic.main.activity_search_shop_picture.*

/**
 * 商品图片取图
 */
@Route(path = "/hualalapay_shop/search_address_picture")
class SearchShopPictureActivity : BaseMvpActivity<FoodImagePresenter>(), ImageByFoodNameCallback {
    // Injected by the router under key "shop_food_info". Its `foodName` seeds the search, and its
    // `foodID` goes to the editor.
    @JvmField
    @Autowired(name = "shop_food_info")
    var foodInfo: QueryShopFoodInfoListResponse.Records? = null
    // Passed through unchanged to the editor bundle.
    @JvmField
    @Autowired(name = "source")
    var source: String? = null
    private var adapter: ImageAdapter? = null
    // Holds at most one entry, the current search text, and is sent to the presenter as the query.
    val keywords = ArrayList<String>()
    // Flat list of images that backs the adapter; it is rebuilt on every response.
    val foodImages = ArrayList<QueryImageByFoodNameRes.FoodImageListNew>()

    // `visit` injects the presenter, so it must run before `presenter.setView`; without `setView`,
    // responses would not reach `onImageByFoodNameLoaded`.
    override fun initPresenter() {
        val builder = DaggerShopComponent.builder()
        builder.setBaseModule(this.initSwipeBack())
        builder.setOrderServiceConverter(OrderServiceConverter())
        builder.build().visit(this)
        presenter.setView(this)
    }

    // The group id is stored as an int and sent as a string. Results arrive later through
    // `onImageByFoodNameLoaded`, not as a return value.
    private fun loadPictures() {
        val groupId = PreferenceStore.getInt("groupID").toString()
        val shopId = PreferenceStore.getString("shopId")
        presenter.queryImageByFoodName(groupId, shopId, keywords)
    }

    private fun initViews() {
        val foodName = foodInfo?.foodName
        // The text is set before the watcher is attached, so it does not start a query; the first
        // query comes from `onCreate`. With no food name, one empty keyword is added, so that
        // query still sends a one-element list.
        if (!foodName.isNullOrEmpty()) {
            mSearchMangermentEv.setText(foodName)
            mSearchMangermentEv.setSelection(foodName!!.length)
            keywords.add(foodName)
        } else {
            keywords.add("")
        }
        mCancelTv.setOnClickListener { finish() }
        mSearchMangermentEv.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Every non-empty edit replaces the keyword and sends a new query, one per keystroke.
            // Emptying the field only clears the list locally and sends no request.
            override fun onTextChanged(key: CharSequence?, start: Int, before: Int, count: Int) {
                if (!key.isNullOrEmpty()) {
                    keywords.clear()
                    keywords.add(key.toString())
                    mDeleteIV.visibility = View.VISIBLE
                    loadPictures()
                } else {
                    mDeleteIV.visibility = View.INVISIBLE
                    mHintTv.visibility = View.GONE
                    keywords.clear()
                    foodImages.clear()
                    adapter?.notifyDataSetChanged()
                }
            }
        })
        // `setText("")` also fires the watcher's empty branch, which repeats the same clearing.
        mDeleteIV.setOnClickListener {
            mDeleteIV.visibility = View.INVISIBLE
            mHintTv.visibility = View.GONE
            mSearchMangermentEv.setText("")
            keywords.clear()
            foodImages.clear()
            adapter?.notifyDataSetChanged()
        }

        adapter = ImageAdapter(this)
        mListView.adapter = adapter
        // The empty view shows whenever the adapter reports no rows.
        mListView.emptyView = mEmptyLL

        try {
            // Hides the keyboard as soon as the list starts moving, whether by drag or by fling.
            mListView.setOnScrollListener(object : AbsListView.OnScrollListener {
                override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                    if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        try {
                            KeyboardUtils.hideKeyboard(mSearchMangermentEv)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }

                override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {

                }

            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Request code 1021 is the one used by the row click. The editor's `imageHWP` and `pictureId`
    // are copied onto this activity's own launch intent, which is returned as the result. If
    // `data` is null, the result is still OK but carries no extras. Both paths finish.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1021 && resultCode == RESULT_OK) {
            data?.let {
                val picSize = it.getDoubleExtra("imageHWP", 0.0)
                val pictureId = it.getStringExtra("pictureId")
                intent.putExtra("imageHWP", picSize)
                intent.putExtra("pictureId", pictureId)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } ?: setResult(Activity.RESULT_OK).run { finish() }
        }
    }

    // `initViews` must run first because it seeds `keywords`, which `loadPictures` sends.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_shop_picture)
        initViews()
        this.loadPictures()
    }

    // Each group's images are appended in order. For example, groups holding 2 and 3 images
    // produce 5 rows. The hint shows only when at least one image came back.
    override fun onImageByFoodNameLoaded(res: QueryImageByFoodNameRes) {
        foodImages.clear()
        res.foodImageList?.apply {
            forEach {
                it.foodImageList?.apply {
                    forEach { filn -> foodImages.add(filn) }
                }
            }
        }
        adapter?.setData(foodImages)
        adapter?.notifyDataSetChanged()
        if (foodImages.size > 0) {
            mHintTv.visibility = View.VISIBLE
        } else {
            mHintTv.visibility = View.GONE
        }
    }

    // Binds one image row per element of `foodImages` and wires its click to the editor.
    inner class ImageAdapter(context: Context) : PagerListAdapter<QueryImageByFoodNameRes.FoodImageListNew>(context) {
        override fun getItemLayoutId(position: Int): Int = R.layout.item_search_shop_picture
        override fun getItemView(index: Int, contentView: View, group: ViewGroup?): View {
            // Reuses the holder kept in the view's tag, creating and storing it on the first bind.
            val vh = contentView.tag as ViewHolder? ?: ViewHolder(contentView).also { contentView.tag = it }
            try {
                val item = getItemData(index)
                item?.let { filn ->
                    var imageUrl = filn.url
                    val imageView = vh.imageView
                    // The picture and the plain tag are reset so a recycled row neither shows nor
                    // opens the previous item's image. The keyed tag records which item this row
                    // now belongs to.
                    imageView.setImageResource(R.drawable.hxb_default_img)
                    imageView.tag = null
                    imageView.setTag(R.id.mPic, filn)
                    if (!imageUrl.isNullOrEmpty()) {
                        if (!imageUrl!!.startsWith("http", true)) {
                            imageUrl = "http://res.images.example/${imageUrl}"
                        }
                        val request = Glide.with(mContext).load(imageUrl)
                        request.centerCrop()
                        request.placeholder(R.drawable.hxb_default_img)
                        request.error(R.drawable.hxb_default_img)
                        request.transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(mContext), RoundedCornersTransform(mContext, 5))
                        request.diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        request.dontAnimate()
                        request.into(object : SimpleTarget<GlideDrawable>() {
                            override fun onResourceReady(resource: GlideDrawable?, glideAnimation: GlideAnimation<in GlideDrawable>?) {
                                // Drops the result if the row was rebound to another item while
                                // loading.
                                if (imageView.getTag(R.id.mPic) !== filn) return
                                resource?.let {
                                    imageView.setImageDrawable(it)
                                    // A bitmap copy goes into the plain tag, where the click
                                    // handler reads it.
                                    val bitmap = drawableToBitmap(it)
                                    imageView.tag = bitmap
                                }
                            }
                        })
                    } else {
                        imageView.setImageResource(R.drawable.hxb_default_img)
                    }
                    // The cast only succeeds after a load has stored a bitmap. Before that it
                    // throws, and the catch below logs it instead of opening the editor.
                    vh.rootLayout.setOnClickListener {
                        try {
                            val bitmap = imageView.tag as Bitmap
                            val intent = Intent(this@SearchShopPictureActivity, IMGEditActivity::class.java)
                            val bundle = Bundle()
                            // `putBinder` needs API 18. On older devices the editor starts with an
                            // empty bundle.
                            if (Build.VERSION.SDK_INT >= 18) {
                                bundle.putBinder("bitmap", BitmapHolder(bitmap))
                                bundle.putString("source", source)
                                bundle.putString("foodId", foodInfo?.foodID)
                                bundle.putString("pictureId", filn.id)
                            }
                            intent.putExtras(bundle)
                            startActivityForResult(intent, 1021)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return contentView
        }
    }

    // Draws the drawable at its intrinsic size onto a new bitmap. Opaque drawables use RGB_565 at
    // 2 bytes per pixel instead of 4. For example, a 200×200 image takes 80,000 bytes rather than
    // 160,000.
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        val width = drawable.getIntrinsicWidth()
        val height = drawable.getIntrinsicHeight()
        val bitmap = Bitmap.createBitmap(
                width, height,
                if (drawable.getOpacity() != PixelFormat.OPAQUE)
                    Bitmap.Config.ARGB_8888
                else
                    Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }

    // Both lookups are asserted non-null, so a row layout lacking `mPic` or `mRL` throws on first
    // bind.
    private class ViewHolder(view: View) {
        val imageView: ImageView = view.findViewById(R.id.mPic)!!
        val rootLayout: RelativeLayout = view.findViewById(R.id.mRL)!!
    }
}
