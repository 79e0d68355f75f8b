/*
 * A centred alert dialog that shows the title and message passed to the constructor and closes
 * when its acknowledge button is tapped.
 */
package com.pelvatix.base.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelvatix.base.R;

/**
 * 系统消息提醒窗口
 */
public class SystemMsgAlertDialog extends Dialog{

    private TextView contentTv;
    private TextView titleTv;
    private TextView knowTv;
    private String content;
    private String title;
    public SystemMsgAlertDialog(Context context, String title,String content){
        super(context, R.style.MyDialog);
        this.content=content;
        this.title=title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_system_msg_dialog_alert);
        contentTv=(TextView)findViewById(R.id.mContentTv);
        titleTv=(TextView)findViewById(R.id.mTitleTv);
        knowTv=(TextView)findViewById(R.id.mKnowTv);

        // The title and message come only from the constructor and are bound here, once the layout
        // exists.
        titleTv.setText(title);
        contentTv.setText(content);

        knowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Tapping outside the dialog or pressing back also dismisses it.
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER; //对话框显示的位置
        this.getWindow().setAttributes(lp);
    }
}
