/*
 * Click listener that dismisses the dialog held in the shared reference; the reference is read at
 * click time, so the dialog may be assigned after the listener is built.
 */
package com.pelvatix.shop.ui.activity

import android.view.View
import com.pelvatix.base.widgets.OperationModeDialog
import kotlin.jvm.internal.Ref

/**
 * Dialog关闭点击事件
 * **/
class DialogDismissClickListener : View.OnClickListener {

    lateinit var dialogRef : Ref.ObjectRef<OperationModeDialog>


    constructor(dialogRef : Ref.ObjectRef<OperationModeDialog>){
        this.dialogRef = dialogRef
    }

    override fun onClick(view: View?) {
        // An empty reference makes the click do nothing.
        dialogRef.element?.dismiss()

    }

}
