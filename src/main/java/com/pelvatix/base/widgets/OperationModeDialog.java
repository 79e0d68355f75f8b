/*
 * Bottom sheet of up to six stacked option buttons, with labels taken from one of four
 * constructors that accept two to five texts. onCreate hides each button whose text is null or
 * empty, except the second, applies any stored colors, and sends every button's click to onClick.
 * onClick forwards the click by view id to the listener stored for that position. Clicks never
 * dismiss the sheet, while a touch that no view consumes does. setSelectedPosition recolors the
 * buttons afterwards to mark one as current.
 */
package com.pelvatix.base.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.pelvatix.base.R;

public class OperationModeDialog extends AlertDialog implements View.OnClickListener {
    private String firstText;
    private String secondText;
    private String thirdText;
    private String forthText,fifthText;
    private String sixthText;
    /**
     * Assigned in onCreate and null before it, which setSelectedPosition relies on.
     */
    private Button firstButton,secondButton,thirdButton,forthButton ,fifthButton,sixthButton;
    private View.OnClickListener firstListener;
    private View.OnClickListener secondListener;
    private View.OnClickListener thirdListener;
    private View.OnClickListener forthListener;
    private View.OnClickListener fifthListener;
    private View.OnClickListener sixthListener;
    /**
     * A null color keeps the layout's text color for that button.
     */
    private Integer firstColor;
    private Integer secondColor;
    private Integer thirdColor;
    private Integer forthColor;
    private Integer fifthColor;
    private Integer sixthColor;
    /**
     * With three texts, the fourth and fifth stay null, so those buttons are hidden.
     */
    public OperationModeDialog(Context context, String firstText,String secondText,String thirdText) {
        super(context, R.style.dialogStyle);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /**
     * onClick reads the listener field at click time, so a listener set or replaced after the
     * sheet is shown takes effect on the next tap.
     */
    public void setFifthListener(View.OnClickListener listener){
        this.fifthListener = listener;
    }

    public void setFirstListener(View.OnClickListener listener){
        this.firstListener = listener;
    }
    
    public void setForthListener(View.OnClickListener listener){
        this.forthListener = listener;
    }

    public void setSecondListener(View.OnClickListener listener){ this.secondListener = listener;}

    public void setThirdListener(View.OnClickListener listener){
        this.thirdListener = listener;
    }

    /**
     * With two texts, the third to fifth stay null and are hidden, leaving at most the first and
     * second buttons shown.
     */
    public OperationModeDialog(Context context, String firstText,String secondText) {
        super(context, R.style.dialogStyle);
        this.firstText = firstText;
        this.secondText = secondText;
    }
    
    public OperationModeDialog(Context context, String firstText,String secondText,String thirdText, String forthText) {
        super(context, R.style.dialogStyle);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.forthText = forthText;
    }

    public OperationModeDialog(Context context, String firstText,String secondText,String thirdText, String forthText, String fifthText) {
        super(context, R.style.dialogStyle);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.forthText = forthText;
        this.fifthText = fifthText;
    }

    

    /**
     * Each button passes itself to the listener for its id; an unknown id or a null listener makes
     * the tap a no-op.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.firstBtn) {
            if (firstListener != null) {
                firstListener.onClick(v);
            }
        } else if (id == R.id.secondBtn) {
            if (secondListener != null) {
                secondListener.onClick(v);
            }
        } else if (id == R.id.thirdBtn) {
            if (thirdListener != null) {
                thirdListener.onClick(v);
            }
        } else if (id == R.id.forthBtn) {
            if (forthListener != null) {
                forthListener.onClick(v);
            }
        } else if (id == R.id.fifthBtn) {
            if (fifthListener != null) {
                fifthListener.onClick(v);
            }
        } else if (id == R.id.sixthBtn) {
            if (sixthListener != null) {
                sixthListener.onClick(v);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_bottom);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dim flag replaces any other window flags, and 0.5 half-darkens what lies behind the
        // sheet.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;

        window.setGravity(Gravity.BOTTOM);
        // A transparent window background lets the layout's own shape show at the edges.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setAttributes(lp);
        // Full width with wrapped height, together with bottom gravity, docks the sheet along the
        // bottom edge.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);


        firstButton = (Button) findViewById(R.id.firstBtn);
        secondButton = (Button) findViewById(R.id.secondBtn);
        thirdButton = (Button) findViewById(R.id.thirdBtn);
        forthButton = (Button) findViewById(R.id.forthBtn);
        fifthButton =(Button) findViewById(R.id.fifthBtn);
        sixthButton =(Button) findViewById(R.id.sixthBtn);

        // An empty first text hides the first button, so the second button becomes the top one.
        if (!TextUtils.isEmpty(firstText)) {
            firstButton.setText(firstText);
            firstButton.setVisibility(View.VISIBLE);
        } else {
            firstButton.setVisibility(View.GONE);
        }

        // The second button is never hidden here; with an empty text, it keeps the label and
        // visibility from the layout.
        if (!TextUtils.isEmpty(secondText)) {
            secondButton.setText(secondText);
        }
        if (!TextUtils.isEmpty(thirdText)) {
            thirdButton.setText(thirdText);
            thirdButton.setVisibility(View.VISIBLE);
        }else{
            thirdButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(forthText)) {
            forthButton.setText(forthText);
            forthButton.setVisibility(View.VISIBLE);
        }else{
            forthButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(fifthText)) {
            fifthButton.setText(fifthText);
            fifthButton.setVisibility(View.VISIBLE);
        }else{
            fifthButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(sixthText)) {
            sixthButton.setText(sixthText);
            sixthButton.setVisibility(View.VISIBLE);
        }else{
            sixthButton.setVisibility(View.GONE);
        }

        // Colors are applied only at creation, so they must be set before the sheet is first shown
        // to take effect.
        if (firstColor != null) {
            firstButton.setTextColor(firstColor);
        }
        if (secondColor != null) {
            secondButton.setTextColor(secondColor);
        }
        if (thirdColor != null) {
            thirdButton.setTextColor(thirdColor);
        }
        if (forthColor != null) {
            forthButton.setTextColor(forthColor);
        }
        if (fifthColor != null) {
            fifthButton.setTextColor(fifthColor);
        }
        if (sixthColor != null) {
            sixthButton.setTextColor(sixthColor);
        }

        // All six buttons share this dialog as their click handler, which dispatches in onClick.
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        thirdButton.setOnClickListener(this);
        forthButton.setOnClickListener(this);
        fifthButton.setOnClickListener(this);
        sixthButton.setOnClickListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dismiss();
        return true;
    }

    /** Highlights the button at the given position (0-3) and resets the others. */
    public void setSelectedPosition(int what) {
        // Nothing happens until a first listener is set and onCreate has looked up the buttons.
        // Values outside 0 to 3 change nothing, and the sixth button is never recolored. For
        // example, what = 1 gives the second button the highlight color and the first, third,
        // forth and fifth buttons the plain color.
        if (firstListener != null && secondButton != null && forthButton != null &&forthButton !=null &&fifthButton !=null) {
            if (what == 0) {
                firstButton.setTextColor(Color.parseColor("#FF9B2A"));
                secondButton.setTextColor(Color.parseColor("#333333"));
                thirdButton.setTextColor(Color.parseColor("#333333"));
                forthButton.setTextColor(Color.parseColor("#333333"));
                fifthButton.setTextColor(Color.parseColor("#333333"));
            }else if (what == 1){
                firstButton.setTextColor(Color.parseColor("#333333"));
                secondButton.setTextColor(Color.parseColor("#FF9B2A"));
                thirdButton.setTextColor(Color.parseColor("#333333"));
                forthButton.setTextColor(Color.parseColor("#333333"));
                fifthButton.setTextColor(Color.parseColor("#333333"));
            }else if (what == 2){
                firstButton.setTextColor(Color.parseColor("#333333"));
                secondButton.setTextColor(Color.parseColor("#333333"));
                thirdButton.setTextColor(Color.parseColor("#FF9B2A"));
                forthButton.setTextColor(Color.parseColor("#333333"));
                fifthButton.setTextColor(Color.parseColor("#333333"));
            }else if (what == 3){
                firstButton.setTextColor(Color.parseColor("#333333"));
                secondButton.setTextColor(Color.parseColor("#333333"));
                thirdButton.setTextColor(Color.parseColor("#333333"));
                forthButton.setTextColor(Color.parseColor("#FF9B2A"));
                fifthButton.setTextColor(Color.parseColor("#333333"));
            }
            
        }
    }
}
