/*
 * Binds one editable row per package dish group, and each row holds a nested list driven by its
 * own PackageDishAdapter. The constructor builds those sub-adapters once, in the same order as the
 * groups, and getView looks them up by row position, so the two lists must stay index-aligned.
 * Rows pass work out through listeners and screen launches: deletion and match-type changes go
 * back to the host through OnDeleteListener and RefreshListener, while adding and ordering dishes
 * start other screens for a result. Five category tabs and two header layouts owned by the host
 * are shared by every row and are rewired to whichever group-name field gains focus.
 */
package com.pelvatix.shop.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvatix.base.util2.ToastUtils;
import com.pelvatix.base.widgets.WrapContentListView;
import com.pelvatix.base.widgets.MatchTypeDialog;
import com.pelvatix.shop.R;
import com.pelvatix.shop.data.protocol.response.PackageDetailResponse;
import com.pelvatix.shop.data.protocol.response.SideFoodRes;
import com.pelvatix.shop.ui.activity.FoodSortActivity;
import com.pelvatix.shop.ui.activity.PackageDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加套餐
 */
public class PackageDetailAdapter extends BaseAdapter {

    /**
     * Told the row position when a group's delete icon is tapped; it may stay null, and then the
     * tap does nothing.
     */
    private OnDeleteListener deleteListener;
    /**
     * Called after a new match type is picked in the dialog so the host can act on it; when null,
     * nothing is told.
     */
    private RefreshListener refreshListener;
    /**
     * Holds one sub-adapter per group, where index i serves foodLists.get(i); it is filled only in
     * the constructor, so any change to the number of groups needs a matching change here because
     * getView picks sub-adapters by row position.
     */
    List<PackageDishAdapter> subAdapters = new ArrayList<>();
    PackageDetailActivity activity;
    /**
     * Scratch list rebuilt from all groups on each add tap; its index equals the group index,
     * which lets getView send selectedFoods.get(position).
     */
    ArrayList<SideFoodRes> selectedFoods = new ArrayList<>();
    /**
     * Held by reference, so edits the host makes to this list are what getCount and getView see on
     * the next refresh.
     */
    private List<PackageDetailResponse.FoodList> foodLists;
    private LayoutInflater inflater;
    /**
     * Host-owned bar with the category tabs; it is shown while a group name field has focus and
     * the keyboard is open, and hidden again when focus is lost.
     */
    private LinearLayout operationLayout;
    private LinearLayout nameTitleLayout;
    /**
     * The five tab fields are shared by all rows, and their click listeners are replaced each time
     * a group name field gains focus.
     */
    private TextView hotFoodTab;
    private TextView coldFoodTab;
    private TextView stapleFoodTab;
    private TextView drinkTab;
    private TextView snackTab;
    /**
     * Passed on as the "from" extra of the dish picker route; it is "0" only until the constructor
     * overwrites it.
     */
    private String fromSource = "0";

    /**
     * Builds each sub-adapter from the group's items, this adapter, the group index and its
     * canSwitch mode; foodLists must be non-null because its size is read at once.
     */
    public PackageDetailAdapter(PackageDetailActivity activity, List<PackageDetailResponse.FoodList> foodLists, LinearLayout operationLayout, LinearLayout nameTitleLayout, TextView hotFoodTab, TextView coldFoodTab, TextView stapleFoodTab, TextView drinkTab, TextView snackTab, String fromSource) {
        inflater = LayoutInflater.from(activity);
        this.foodLists = foodLists;
        this.activity = activity;
        for (int i = 0; i < foodLists.size(); i++) {
            ArrayList<PackageDetailResponse.FoodList.Items> items = foodLists.get(i).getItems();
            String mode = foodLists.get(i).getCanSwitch();
            PackageDishAdapter adapter = new PackageDishAdapter(activity, items, this, i, mode);
            subAdapters.add(adapter);
        }
        this.operationLayout = operationLayout;
        this.nameTitleLayout = nameTitleLayout;
        this.hotFoodTab = hotFoodTab;
        this.coldFoodTab = coldFoodTab;
        this.stapleFoodTab = stapleFoodTab;
        this.drinkTab = drinkTab;
        this.snackTab = snackTab;
        this.fromSource = fromSource;

    }

    @Override
    public int getCount() {
        return foodLists.size();
    }

    @Override
    public Object getItem(int position) {
        return foodLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches a row's child views in the row's tag so a recycled convertView skips the findViewById
     * calls.
     */
    public class ViewHolder {
        public TextView titleTv;
        public EditText groupNameEt;  //分组名称
        public ImageView deleteIv;
        public TextView addDishesTv;
        public TextView orderDishesTv;
        public WrapContentListView foodListView;
        public RelativeLayout addRl;   //添加Layout
        public TextView selectNumTv;  //已选择数目
        public RelativeLayout matchTypeRl;
        public TextView matchTypeTv;  //搭配方式
        public LinearLayout operationLl;  //操作栏
        public LinearLayout nameTitleLl;
        public RelativeLayout selectNumRl;  //套餐可选数量
        public EditText selectNumEt;  //套餐可选数量值
        public TextView addPriceTv;
        public RelativeLayout repeatSelectRl;  //是否重复Layout
        public Switch evaluateSwitch;  //是否可重复Switch
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A new row is inflated only when no view is offered for reuse; the holder goes into the
        // tag so the else branch can fetch it.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_add_package_detail, null);
            viewHolder = new ViewHolder();
            viewHolder.titleTv = (TextView) convertView.findViewById(R.id.mTitleTv);
            viewHolder.deleteIv = (ImageView) convertView.findViewById(R.id.mDeleteIV);
            viewHolder.groupNameEt = (EditText) convertView.findViewById(R.id.mGroupNameNameET);
            viewHolder.addDishesTv = (TextView) convertView.findViewById(R.id.mAddDishesTv);
            viewHolder.orderDishesTv = (TextView) convertView.findViewById(R.id.mOrderDishesTv);

            viewHolder.foodListView = (WrapContentListView) convertView.findViewById(R.id.listView);
            viewHolder.addRl = (RelativeLayout) convertView.findViewById(R.id.mAddRL);

            viewHolder.matchTypeRl = (RelativeLayout) convertView.findViewById(R.id.mMatchTypeRL);  //搭配方式
            viewHolder.matchTypeTv = (TextView) convertView.findViewById(R.id.mMatchTypeTv);
            viewHolder.operationLl = (LinearLayout) convertView.findViewById(R.id.mOperationLL);
            viewHolder.nameTitleLl = (LinearLayout) convertView.findViewById(R.id.mNameTitle);
            viewHolder.selectNumRl = (RelativeLayout) convertView.findViewById(R.id.mSelectNumRL);
            viewHolder.selectNumEt = (EditText) convertView.findViewById(R.id.mSelectNumET);
            viewHolder.selectNumTv = (TextView) convertView.findViewById(R.id.mSelectNumTV);
            viewHolder.addPriceTv = (TextView) convertView.findViewById(R.id.mAddPrice);
            viewHolder.repeatSelectRl = (RelativeLayout) convertView.findViewById(R.id.mRepeatSelectRL);
            viewHolder.evaluateSwitch = (Switch) convertView.findViewById(R.id.mEvaluateSc);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null group still gets its sub-adapter attached (see the final else branch) but skips
        // every other binding step below.
        PackageDetailResponse.FoodList foodList = foodLists.get(position);
        if (foodList != null) {
            PackageDishAdapter adapter = subAdapters.get(position);
            // The mode is pushed again on every bind so the nested list follows the group's stored
            // canSwitch value even if it changed after the constructor ran.
            adapter.setMode(foodList.getCanSwitch());
            viewHolder.foodListView.setAdapter(adapter);

            // Title and group name are both reset to empty when missing, because the view may have
            // been recycled from another row.
            if (foodList.getTitle() != null && !foodList.getTitle().isEmpty()) {
                viewHolder.titleTv.setText(foodList.getTitle());
            } else {
                viewHolder.titleTv.setText("");
            }
            if (foodList.getFoodCategoryName() != null && !foodList.getFoodCategoryName().isEmpty()) {
                viewHolder.groupNameEt.setText(foodList.getFoodCategoryName());
                viewHolder.groupNameEt.setSelection(foodList.getFoodCategoryName().length());    //默认光标在尾部
            } else {
                viewHolder.groupNameEt.setText("");
            }
            // Copied to a final local so the listeners below write into this row's field.
            final EditText groupNameEt = viewHolder.groupNameEt;
            // Each bind replaces the focus listener, so a recycled view always acts for its
            // current row.
            groupNameEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // On gaining focus the shared bar is shown only if the keyboard is already
                    // open, but the five tabs are always rewired to this field; a tab tapped later
                    // replaces the text of whichever field last gained focus with its fixed
                    // category label.
                    if (hasFocus) {
                        if (activity.isKeyboardOpen()) {
                            operationLayout.setVisibility(View.VISIBLE);
                            nameTitleLayout.setVisibility(View.GONE);
                        }
                        hotFoodTab.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                groupNameEt.setText("热菜");
                            }
                        });
                        coldFoodTab.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                groupNameEt.setText("凉菜");
                            }
                        });
                        stapleFoodTab.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                groupNameEt.setText("主食");
                            }
                        });
                        drinkTab.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                groupNameEt.setText("饮料");
                            }
                        });
                        snackTab.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                groupNameEt.setText("小吃");
                            }
                        });
                    } else {
                        // Losing focus always hides the bar and brings back the title layout,
                        // whatever the keyboard state.
                        operationLayout.setVisibility(View.GONE);
                        nameTitleLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
            //删除某一个套餐分组
            viewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time; the host decides what removal
                    // means.
                    if (deleteListener != null) {
                        deleteListener.onDelete(position);
                    }
                }
            });
            //添加菜品
            viewHolder.addDishesTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fast-click guard shares one timestamp with the add, order and add-layout
                    // buttons of every row, so a tap on any of them within a second blocks the
                    // others.
                    if (isFastClick() == false) {
                        if (selectedFoods.size() > 0) {
                            selectedFoods.clear();
                        }
                        // Every group is converted, not just this one: each item becomes a
                        // SideFoodRes.FoodInfo built from its getters in constructor order with
                        // null as the last argument, and each group becomes a SideFoodRes tagged
                        // with its index i; each group's items list must be non-null here.
                        for (int i = 0; i < foodLists.size(); i++) {
                            List<PackageDetailResponse.FoodList.Items> items = foodLists.get(i).getItems();

                            ArrayList<SideFoodRes.FoodInfo> foodInfos = new ArrayList<>();
                            for (int m = 0; m < items.size(); m++) {
                                PackageDetailResponse.FoodList.Items item = items.get(m);
                                String foodKey = item.getFoodKey();
                                String foodID = item.getFoodID();
                                String itemName = item.getItemID();
                                String foodName = item.getFoodName();
                                String price = item.getPrice();
                                String unit = item.getUnit();
                                String priceForUnit = item.getItemID();
                                String cost = item.getFoodEstimateCost();
                                String foodCount = item.getNumber();
                                String addValue = item.getAddPrice();
                                String fulfilledPrice = item.getFulfilledPrice();
                                String selected = item.getSelected();
                                String countLimit = item.getLimitCount();
                                String remindStr = item.getKey();
                                SideFoodRes.FoodInfo info = null;
                                info = new SideFoodRes.FoodInfo(foodKey, foodID, itemName, foodName, price, unit, priceForUnit, cost, foodCount, addValue, fulfilledPrice, selected, countLimit, remindStr, null);
                                foodInfos.add(info);
                            }
                            SideFoodRes sideFoodRes = new SideFoodRes(i, foodInfos);
                            selectedFoods.add(sideFoodRes);
                        }
                        // Only this row's SideFoodRes is sent, as the serializable
                        // "side_group_info" extra, with fromSource as "from"; the picker's answer
                        // returns to the activity's result callback under request code 1007.
                        ARouter.getInstance().build("/hualalapay_shop/marketing_select_food").withString("from", fromSource).withSerializable("side_group_info", selectedFoods.get(position)).navigation(activity, 1007);

                    }
                }
            });
            //顺序点单
            viewHolder.orderDishesTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same shared one-second guard as the add buttons.
                    if (isFastClick() == false) {
                        // Builds one "name=itemID=unit" string per item in this group only, from
                        // getFoodName, getItemID and getUnit; duplicates are checked on the whole
                        // string.
                        ArrayList<String> billInfo = new ArrayList<>();
                        List<PackageDetailResponse.FoodList.Items> items = foodLists.get(position).getItems();
                        for (int i = 0; i < items.size(); i++) {
                            PackageDetailResponse.FoodList.Items item = items.get(i);
                            String foodname = item.getFoodName();
                            String foodCount = item.getItemID();
                            String foodId = item.getUnit();
                            // An empty name or a repeated string shows a toast and returns before
                            // the sort screen opens; for example, two items that both give
                            // "Rice=5=bowl" stop at the second one, while the same name with a
                            // different item ID passes.
                            if (foodname != null && !foodname.isEmpty()) {
                                if (!billInfo.contains(foodname + "=" + foodCount + "=" + foodId)) {
                                    billInfo.add(foodname + "=" + foodCount + "=" + foodId);
                                } else {
                                    ToastUtils.showToast(activity, "菜品名称重复", Toast.LENGTH_SHORT);
                                    return;
                                }
                            } else {
                                ToastUtils.showToast(activity, "菜品名称为空", Toast.LENGTH_SHORT);
                                return;
                            }
                        }
                        // The sort screen gets the list as "bill_info" and this group's position
                        // as "info", and answers under request code 1023.
                        Intent intent = new Intent(activity, FoodSortActivity.class);
                        intent.putStringArrayListExtra("bill_info", billInfo);
                        intent.putExtra("info", position);
                        activity.startActivityForResult(intent, 1023);
                    }
                }
            });
            //添加
            viewHolder.addRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the same all-groups payload and opens the same picker as the
                    // add-dishes button; this layout is what an empty group shows (see the count
                    // check below).
                    if (isFastClick() == false) {
                        if (selectedFoods.size() > 0) {
                            selectedFoods.clear();
                        }
                        for (int i = 0; i < foodLists.size(); i++) {
                            List<PackageDetailResponse.FoodList.Items> items = foodLists.get(i).getItems();
                            ArrayList<SideFoodRes.FoodInfo> foodInfos = new ArrayList<>();
                            for (int m = 0; m < items.size(); m++) {
                                PackageDetailResponse.FoodList.Items item = items.get(m);
                                String foodKey = item.getFoodKey();
                                String foodID = item.getFoodID();
                                String itemName = item.getItemID();
                                String foodName = item.getFoodName();
                                String price = item.getPrice();
                                String unit = item.getUnit();
                                String priceForUnit = item.getItemID();
                                String cost = item.getFoodEstimateCost();
                                String foodCount = item.getNumber();
                                String addValue = item.getAddPrice();
                                String fulfilledPrice = item.getFulfilledPrice();
                                String selected = item.getSelected();
                                String countLimit = item.getLimitCount();
                                String remindStr = item.getKey();
                                SideFoodRes.FoodInfo info = null;
                                info = new SideFoodRes.FoodInfo(foodKey, foodID, itemName, foodName, price, unit, priceForUnit, cost, foodCount, addValue, fulfilledPrice, selected, countLimit, remindStr, null);
                                foodInfos.add(info);
                            }

                            SideFoodRes sideFoodRes = new SideFoodRes(i, foodInfos);
                            selectedFoods.add(sideFoodRes);
                        }
                        ARouter.getInstance().build("/hualalapay_shop/marketing_select_food").withString("from", fromSource).withSerializable("side_group_info", selectedFoods.get(position)).navigation(activity, 1007);
                    }
                }
            });
            // A canSwitch of "0" hides the choose-count, repeat-select and add-price controls and
            // sets the fixed label; any other value, null included, shows them and sets the
            // optional label.
            if (foodList.getCanSwitch() != null && foodList.getCanSwitch().equals("0")) {
                viewHolder.selectNumRl.setVisibility(View.GONE);
                viewHolder.repeatSelectRl.setVisibility(View.GONE);
                viewHolder.addPriceTv.setVisibility(View.GONE);
                viewHolder.matchTypeTv.setText("固定搭配");
            } else {
                viewHolder.selectNumRl.setVisibility(View.VISIBLE);
                viewHolder.repeatSelectRl.setVisibility(View.VISIBLE);
                viewHolder.addPriceTv.setVisibility(View.VISIBLE);
                viewHolder.matchTypeTv.setText("可选搭配");
            }
            final TextView matchTypeTv = viewHolder.matchTypeTv;
            // The dialog changes only this row's label and then notifies refreshListener; nothing
            // here writes the chosen code into foodList, so a later rebind sets the label again
            // from getCanSwitch.
            viewHolder.matchTypeRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final MatchTypeDialog dialog = new MatchTypeDialog(activity);
                    dialog.show();
                    dialog.setListener(new MatchTypeDialog.OnModeSelectListener() {
                        @Override
                        public void onModeSelected(String code) {
                            // Code "0" gives the fixed label and any other code gives the optional
                            // one, matching the canSwitch check above.
                            if (code.equals("0")) {
                                matchTypeTv.setText("固定搭配");
                            } else {
                                matchTypeTv.setText("可选搭配");
                            }
                            if (refreshListener != null) {
                                refreshListener.onRefresh();
                            }
                        }
                    });
                }
            });
            // A null or empty choose count clears the field so a recycled row does not keep
            // another group's count.
            if (foodList.getChooseCount() != null && !foodList.getChooseCount().isEmpty()) {
                viewHolder.selectNumEt.setText(foodList.getChooseCount());
            } else {
                viewHolder.selectNumEt.setText("");
            }
            // The switch is checked only when canChooseSameFood is exactly "0"; null, empty or any
            // other value leaves it unchecked.
            if (foodList.getCanChooseSameFood() != null && !foodList.getCanChooseSameFood().isEmpty() && foodList.getCanChooseSameFood().equals("0")) {
                viewHolder.evaluateSwitch.setChecked(true);
            } else {
                viewHolder.evaluateSwitch.setChecked(false);
            }

            // The nested list is hidden when the items list is null or empty.
            if (foodList.getItems() == null || foodList.getItems().size() == 0) {
                viewHolder.foodListView.setVisibility(View.GONE);
            } else {
                viewHolder.foodListView.setVisibility(View.VISIBLE);
            }

            //子菜品View不为空
            PackageDishAdapter dishAdapter = subAdapters.get(position);
            // The sub-adapter's item count decides the row layout: for example, three dishes show
            // "3选" with the add layout hidden and the title and operation bars shown, while zero
            // dishes show "0选" and only the add layout.
            if (dishAdapter != null && dishAdapter.getCount() > 0) {
                viewHolder.selectNumTv.setText(dishAdapter.getCount() + "选");
                viewHolder.addRl.setVisibility(View.GONE);
                viewHolder.nameTitleLl.setVisibility(View.VISIBLE);
                viewHolder.operationLl.setVisibility(View.VISIBLE);
            } else {
                viewHolder.selectNumTv.setText("0选");
                viewHolder.addRl.setVisibility(View.VISIBLE);
                viewHolder.nameTitleLl.setVisibility(View.GONE);
                viewHolder.operationLl.setVisibility(View.GONE);
            }
        } else {
            // A null group gets only its sub-adapter attached.
            PackageDishAdapter dishAdapter = subAdapters.get(position);
            viewHolder.foodListView.setAdapter(dishAdapter);
        }
        return convertView;
    }

    /**
     * Starts at construction time, so taps within the first second after the adapter is created
     * are also ignored.
     */
    long lastClickTime = System.currentTimeMillis();

    /**
     * Returns true, meaning the tap is ignored, when the last accepted tap was 0 to 1000 ms ago,
     * and only an accepted tap moves lastClickTime; for example, after a tap accepted at 10,000, a
     * tap at 10,600 gives 600 and is ignored without moving the stamp, while a tap at 11,200 gives
     * 1,200, is accepted and becomes the new stamp. A negative gap, from the clock going back,
     * counts as accepted.
     */
    private Boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (0 <= (time - lastClickTime) && (time - lastClickTime) <= 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Replaces any earlier listener, so only one is held at a time.
     */
    public void setOnDeleteListener(OnDeleteListener listener) {
        deleteListener = listener;
    }

    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    //删除某一组
    public interface OnDeleteListener {
        void onDelete(int position);
    }

    //选择完某一项搭配方式
    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * Returns the live list rather than a copy, so the host sees the same sub-adapters this
     * adapter binds.
     */
    public List<PackageDishAdapter> getSubAdapters() {
        return subAdapters;
    }

}
