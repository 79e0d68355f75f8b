/*
 * Offers take-photo, pick-picture and cancel choices in a popup anchored to the bottom of an
 * activity. The constructor inflates the content view once and routes all three buttons to
 * onClick, which reports 0, 1 or 2 to the listener. Each call to showAtBottom wraps that same
 * content view in a new inner PopupWindow. Clicks do not close the popup, so the caller closes it
 * with dismissPopup.
 */
package com.pelvatix.base.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvatix.base.R;

public class PictureSelectorPopup extends PopupWindow implements View.OnClickListener {
    private View contentView;
    private TextView takePhotoBtn;
    private TextView pickPictureBtn;
    private TextView cancelBtn;
    /**
     * This is the popup actually shown. This code never gives content to, or shows, the
     * PopupWindow that this class extends.
     */
    private PopupWindow popupWindow;

    /**
     * May be null, in which case clicks are ignored.
     */
    private OnPictureSelectListener listener;

    public PictureSelectorPopup(Context context){
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_picture_selector,null);
        takePhotoBtn = contentView.findViewById(R.id.picture_selector_take_photo_btn);
        pickPictureBtn = contentView.findViewById(R.id.picture_selector_pick_picture_btn);
        cancelBtn = contentView.findViewById(R.id.picture_selector_cancel_btn);
        takePhotoBtn.setOnClickListener(this);
        pickPictureBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    @SuppressWarnings("deprecation")
    public void showAtBottom(Activity activity){
        // A new popup is built on every call and replaces the field, after any popup still showing
        // is dismissed. dismissPopup only reaches the most recent one.
        dismissPopup();
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The animation and focusability are set after the popup is shown, and update() applies
        // them to the popup already on screen.
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popupWindow.setFocusable(false);
        popupWindow.update();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        // Button ids map to fixed positions: take photo is 0, pick picture is 1 and cancel is 2.
        // The cancel button only reports 2 and leaves the popup open.
        int id = v.getId();
        if(id == R.id.picture_selector_take_photo_btn){
            if(listener != null){
                listener.onItemSelected(v, 0);
            }
        }else if(id == R.id.picture_selector_pick_picture_btn){
            if(listener != null){
                listener.onItemSelected(v, 1);
            }
        }else if(id == R.id.picture_selector_cancel_btn){
            if(listener != null){
                listener.onItemSelected(v, 2);
            }
        }
    }

    public void dismissPopup(){
        // The field is cleared only when the popup was showing, so a popup closed some other way
        // stays referenced until it is replaced.
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public void setListener(OnPictureSelectListener listener) {
        this.listener = listener;
    }

    public interface OnPictureSelectListener{
        /**
         * 0:拍照,1:从相册选择,2:取消
         */
        void onItemSelected(View view, int position);
    }
}
