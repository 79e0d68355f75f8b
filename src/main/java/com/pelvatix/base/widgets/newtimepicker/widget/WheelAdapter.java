package com.pelvatix.base.widgets.newtimepicker.widget;

/**
 * 轮子的适配器接口
 */
public interface WheelAdapter {
    /**
     * @return 返回元素总数从  "0" 到  "getItemsCount()-1"
     */
    int getItemsCount();

    /**
     * 从制定id返回对象字符串显示
     *
     * @param index 返回对象的位置ID
     * @return 返回字符串返回传入下标ID中对应的对象,如果位置是无效的 - 控件未显示
     */
    String getItem(int index);

    /**
     * 返回最大的内容的长度
     *
     * @return 最大内容的长度
     */
    int getMaximumLength();
}
