/*
 * Builds the `ListView` rows for the dishes of one package group, showing name and unit, quantity,
 * add-on price and a delete button. Each row's quantity can be stepped with minus and plus buttons
 * within the range 1 to 10, and every new count is written back to the row's `Items` object.
 * `mode` decides whether the fixed-mode section is visible. Deletion is passed to an optional
 * `OnDishDeleteListener` together with the constructor's `groupPosition` and the row index; this
 * adapter does not remove the row itself.
 */
package com.pelvatix.shop.adapter;

import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvatix.base.util2.ToastUtils;
import com.pelvatix.base.widgets.AmountInputFilter;
import com.pelvatix.base.widgets.QuantityInputFilter;
import com.pelvatix.shop.R;
import com.pelvatix.shop.data.protocol.response.PackageDetailResponse;
import com.pelvatix.shop.ui.activity.PackageDetailActivity;

import java.util.List;

public class PackageDishAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<PackageDetailResponse.FoodList.Items> items;
    /**
     * This field is overwritten on every `getView`, so click listeners capture local finals
     * (`numberInput`, `trigger` and the others) rather than reading `holder` later, when it may
     * belong to another row.
     */
    DishViewHolder holder = null;
    private OnDishDeleteListener listener;
    int groupPosition;
    PackageDetailActivity activity;
    String mode;

    public PackageDishAdapter(PackageDetailActivity context, List<PackageDetailResponse.FoodList.Items> items, PackageDetailAdapter packageDetailAdapter, int groupPosition, String mode) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.groupPosition = groupPosition;
        this.activity = context;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_add_package_dishes, null);
            holder = new DishViewHolder();
            holder.dishNameView = (TextView) convertView.findViewById(R.id.mDishesNameTv);
            holder.minusView = (TextView) convertView.findViewById(R.id.mMinus);
            holder.addView = (TextView) convertView.findViewById(R.id.mAdd);
            holder.numberInput = (EditText) convertView.findViewById(R.id.mNumTv);
            holder.priceInput = (EditText) convertView.findViewById(R.id.mPriceET);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.mDeleteIV);
            holder.editNumView = (TextView) convertView.findViewById(R.id.mEditNumTv);
            holder.editNumTitleLayout = (LinearLayout) convertView.findViewById(R.id.mEditNumTitleLL);
            holder.editNumLayout = (LinearLayout) convertView.findViewById(R.id.mEditNumLL);
            holder.fixModeLayout = (LinearLayout) convertView.findViewById(R.id.mFixModeLL);
            convertView.setTag(holder);
        } else {
            holder = (DishViewHolder) convertView.getTag();
        }
        final EditText numberInput = holder.numberInput;
        // `info` is the live list element, so changes made through the buttons persist in `items`.
        final PackageDetailResponse.FoodList.Items info = items.get(position);

        // Text is written only when both name and unit are non-empty, and neither may be null
        // here, because `isEmpty` is called on both.
        if (!info.getFoodName().isEmpty() && !info.getUnit().isEmpty()) {
            holder.dishNameView.setText(info.getFoodName() + "(" + info.getUnit() + ")");
        }

        // Moving the cursor to the end of the number lets typing continue after the value. A null
        // or empty number is shown as 1, both in the field and in the "x1" label.
        if (info.getNumber() != null && !info.getNumber().isEmpty()) {
            holder.numberInput.setText(info.getNumber() + "");
            holder.numberInput.setSelection(info.getNumber().length());
            holder.editNumView.setText("x" + info.getNumber());
        } else {
            holder.numberInput.setText("1");
            holder.editNumView.setText("x" + 1);
        }
        // An absent add-on price is shown as "0".
        if (info.getAddPrice() != null && !info.getAddPrice().isEmpty()) {
            holder.priceInput.setText(info.getAddPrice());
        } else {
            holder.priceInput.setText("0");
        }

        // The string comparison requires a non-null `mode`; "0" hides the fixed-mode section, and
        // any other value shows it.
        if(mode.equals("0")){
            holder.fixModeLayout.setVisibility(View.GONE);
        }else{
            holder.fixModeLayout.setVisibility(View.VISIBLE);
        }

        final View trigger = holder.editNumView;
        final View titleLayout = holder.editNumTitleLayout;
        final View editLayout = holder.editNumLayout;
        // Tapping the "xN" label hides it and its title and reveals the editing controls; nothing
        // in this adapter switches them back.
        holder.editNumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trigger.setVisibility(View.GONE);
                titleLayout.setVisibility(View.GONE);
                editLayout.setVisibility(View.VISIBLE);
            }
        });

        // Setting the filters replaces those from the previous bind rather than stacking them on a
        // recycled view.
        holder.numberInput.setFilters(new InputFilter[]{new QuantityInputFilter()});
        holder.minusView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The new count goes into info too, so a rebind of the row shows it.
                String s = numberInput.getText().toString().trim();
                // Empty text counts as 1. Example: 1 or empty drops to 0, which is below the
                // minimum, so the field is reset to 1 and a "minimum is 1" toast appears; 4
                // becomes 3.
                long number = s.isEmpty() ? 1 : Long.parseLong(s);
                number--;
                if (number < 1) {
                    ToastUtils.show(activity, "最小为1", Toast.LENGTH_SHORT);
                    numberInput.setText(String.valueOf(1));
                } else {
                    numberInput.setText(String.valueOf(number));
                }
                info.setNumber(numberInput.getText().toString());
            }
        });
        holder.addView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String s = numberInput.getText().toString().trim();
                // Mirrors the minus button with an upper bound. Example: 10 becomes 11, which is
                // clamped back to 10 with a "maximum is 10" toast; 3 becomes 4.
                long number = s.isEmpty() ? 1 : Long.parseLong(s);
                number++;
                if (number > 10) {
                    ToastUtils.show(activity, "最大为10", Toast.LENGTH_SHORT);
                    numberInput.setText(String.valueOf(10));
                } else {
                    numberInput.setText(String.valueOf(number));
                }
                // The count is stored back as in the minus handler, so a rebind of the row keeps
                // the clamped value.
                info.setNumber(numberInput.getText().toString());
            }
        });

        holder.priceInput.setFilters(new InputFilter[]{new AmountInputFilter()});
        holder.deleteView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Deletion is optional; without a listener the tap does nothing.
                if (listener != null) {
                    listener.onDishDelete(groupPosition, position);
                }
            }
        });
        return convertView;
    }

    public class DishViewHolder {
        TextView dishNameView;
        TextView minusView;
        TextView addView;
        EditText numberInput;
        EditText priceInput;
        ImageView deleteView;
        TextView editNumView;
        LinearLayout editNumTitleLayout;
        LinearLayout editNumLayout;
        LinearLayout fixModeLayout;
    }

    public void setListener(OnDishDeleteListener listener) {
        this.listener = listener;
    }

    /**
     * A new mode applies only to rows bound after this call.
     */
    public void setMode(String mode){
        this.mode = mode;
    }

    /**
     * Receives the group index given to the constructor and the row index inside this adapter.
     */
    public interface OnDishDeleteListener {
        void onDishDelete(int groupPosition, int childPosition);
    }
}
