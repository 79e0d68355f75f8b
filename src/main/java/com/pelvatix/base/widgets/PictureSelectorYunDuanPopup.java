/*
 * Offers take-photo, pick-picture, cancel and a fourth yunDuan choice in a full-screen popup at
 * the bottom of an activity. The constructor inflates layout_picture_selector_new once and sends
 * all four buttons to onClick, which reports positions 0 to 3 to the listener. showAtBottom reuses
 * the inner PopupWindow while the field holds one, and builds a new one after dismissPopup has
 * cleared it. Clicks never close the popup by themselves.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvatix.base.R;

public class PictureSelectorYunDuanPopup extends PopupWindow implements View.OnClickListener{
    private View contentView;
    private TextView takePhotoBtn;
    private TextView pickPictureBtn;
    private TextView cancelBtn;
    private LinearLayout yunDuanBtn;
    /**
     * showAtBottom creates this only when it is needed. It is set back to null only by
     * dismissPopup, and only if the popup was showing.
     */
    private PopupWindow popupWindow;

    private OnPictureSelectListener listener;

    public PictureSelectorYunDuanPopup(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_picture_selector_new,null);
        takePhotoBtn = contentView.findViewById(R.id.picture_selector_take_photo_btn);
        pickPictureBtn = contentView.findViewById(R.id.picture_selector_pick_picture_btn);
        cancelBtn = contentView.findViewById(R.id.picture_selector_cancel_btn);
        yunDuanBtn = contentView.findViewById(R.id.picture_yun_duan_btn);
        takePhotoBtn.setOnClickListener(this);
        pickPictureBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        yunDuanBtn.setOnClickListener(this);
    }

    @SuppressWarnings("deprecation")
    public void showAtBottom(Activity activity){
        if(popupWindow == null){
            // Unlike the three-button popup, the height is MATCH_PARENT, so the popup covers the
            // whole window and the layout decides where the buttons sit.
            popupWindow = new PopupWindow(contentView,WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        }
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // These settings are applied after showAtLocation, and update() pushes them to the popup
        // that is already showing.
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popupWindow.setFocusable(false);
        popupWindow.update();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        // Positions are take photo 0, pick picture 1, cancel 2 and the yunDuan button 3. With no
        // listener, every click is ignored.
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
        }else if(id == R.id.picture_yun_duan_btn){
            if(listener != null){
                listener.onItemSelected(v, 3);
            }
        }
    }

    public void dismissPopup(){
        // Dismisses and drops the popup only when it is showing, so the next showAtBottom call
        // builds a fresh one.
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public void setListener(OnPictureSelectListener listener) {
        this.listener = listener;
    }

    public interface OnPictureSelectListener{
        void onItemSelected(View view, int btnPosition);
    }
}
