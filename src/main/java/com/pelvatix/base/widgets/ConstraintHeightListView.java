/*
 * Caps a ListView's height at a maxHeight dimension read from its styleable attributes, defaulting
 * to 100 px, by turning the height spec into AT_MOST maxHeight when the parent offers at least
 * that much.
 */
package com.pelvatix.base.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

import com.pelvatix.base.R;

public class ConstraintHeightListView extends ListView {

  private float maxHeight = 100f;

  public ConstraintHeightListView(Context context) {
    this(context, null);
  }

  public ConstraintHeightListView(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 0);
  }

  public ConstraintHeightListView(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
    TypedArray typedArray =
        context.obtainStyledAttributes(attributeSet, R.styleable.ConstraintHeightListView, 0,
            defStyleAttr);
    int n = typedArray.getIndexCount();
    for (int i = 0; i < n; i++) {
      int attr = typedArray.getIndex(i);
      if (attr == R.styleable.ConstraintHeightListView_maxHeight) {
        // getDimension returns pixels; the -1 fallback is not reached here, since the loop only
        // visits attributes that are present.
        maxHeight = typedArray.getDimension(attr, -1f);
      }

    }
    typedArray.recycle();
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    int heightSize = MeasureSpec.getSize(heightMeasureSpec);

    int maxHeightMeasureSpec = heightMeasureSpec;
    // Example: maxHeight 300 with 800 px offered becomes AT_MOST 300; with only 200 offered the
    // parent's spec is kept unchanged.
    if (maxHeight <= heightSize && maxHeight > -1f) {
      //设置最大高度
      maxHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Float.valueOf(maxHeight).intValue(),
          MeasureSpec.AT_MOST);
    }

    super.onMeasure(widthMeasureSpec, maxHeightMeasureSpec);
  }
}
