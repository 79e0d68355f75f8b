/*
 * An MPAndroidChart marker that shows the value of the tapped entry in a TextView, either as a "¥"
 * amount with two decimals or as a plain count ending in "笔", and positions itself centred above
 * the touched point.
 */
package com.pelvatix.base.widgets;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.pelvatix.base.R;

import java.math.BigDecimal;

public class DetailsMarkerView extends MarkerView {

    /**
     * Zero selects the currency format; any other value selects the count format.
     */
    private int unitType=0;

    private TextView valueView;
    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     *  @param context       the context
     * @param unitType   金额类型（默认0类型为金额，1类型为笔数）
     */
    public DetailsMarkerView(Context context, int unitType) {
        super(context, R.layout.item_chart_des_marker_item_3);
        this.unitType=unitType;
        valueView=(TextView)findViewById(R.id.tv_chart_1);
    }

    // 将点击后展示的数据通过textview显示在自定义的内容中
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        super.refreshContent(e,highlight);
        try {
            if(0==unitType)
                valueView.setText(formatWithUnit(e.getY(),"¥"));
            else{
                // new BigDecimal(float) keeps the exact binary value, so 12f prints "12笔" but a
                // fraction such as 0.1f prints its full expansion.
                valueView.setText(new BigDecimal(e.getY()).toPlainString()+"笔");
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
        super.refreshContent(e,highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts left by half the marker width and up by its full height, so the marker's bottom
        // centre lands on the highlighted point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    /**
     * 格式化金额(保留2位小数)，以单位作为前缀
     */
    public String formatWithUnit(float amount, String denominatedUnit){
        StringBuilder sb = new StringBuilder();
        sb.append(denominatedUnit);

        //保留2位小数
        BigDecimal regularAmount = new BigDecimal(amount);
        // The float is widened to double first, so 7.5f gives "¥7.50", and rounding works on the
        // float's stored value rather than its decimal literal.
        regularAmount = regularAmount.setScale(2, BigDecimal.ROUND_HALF_UP);
        sb.append(regularAmount.toPlainString());

        return sb.toString();
    }
}
