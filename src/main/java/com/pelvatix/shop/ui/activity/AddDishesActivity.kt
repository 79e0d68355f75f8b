package com.pelvatix.shop.ui.activity

import android.app.Activity
import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.pelvatix.base.widgets.OperationModeDialog
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.shop.data.protocol.response.QueryShopFoodInfoListResponse
import app.util.ImageLoader
import kotlinx.android.synthetic.main.activity_add_dishes.*
import java.io.File
import kotlin.jvm.internal.Ref

/*
添加菜品
 */
class AddDishesActivity : Activity() {

    @Autowired(name = "shop_food_info")
    @JvmField
    var foodInfo : QueryShopFoodInfoListResponse.Records? = null
    @Autowired(name = "foodCategoryName")
    @JvmField
    var foodCategoryName : String ? = null
    @Autowired(name = "from")
    @JvmField
    var source : String ? = null
    @Autowired(name = "bill_info")
    @JvmField
    var billInfo : QueryShopFoodClassResponse.Records ? =null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_dishes)
    }

    private object DialogNoOpListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {

        }

    }




    /**
     * Takes a Ref so the dialog can be assigned after this listener is built. A null element makes
     * the click a no-op.
     */
    class DismissDialogListener(private val dialogRef: Ref.ObjectRef<OperationModeDialog?>) : View.OnClickListener {

        override fun onClick(v: View?) {
            dialogRef.element?.dismiss()
        }

    }

    // Decodes the taken picture off the UI thread, then shows it in mTakePicIV
    private class TakenPictureLoader(private val file: File, private val activity: AddDishesActivity) : Runnable {

        /**
         * Decoding runs on whichever thread calls run(). Only the view update is posted to the UI
         * thread.
         */
        override fun run() {
            val bitmap = BitmapFactory.decodeFile(file.path)
            activity.runOnUiThread {
                // The file is checked again on the UI thread, and a null bitmap from a failed
                // decode is skipped.
                if(file.exists()){
                    if(bitmap != null){
                        ImageLoader.loadBitmap(activity, bitmap, activity.mTakePicIV, R.drawable.hxb_default_upload_img)
                    }
                }
            }
        }

    }



}
