/*
 * Bottom sheet that walks the user down four address levels (province, city, county, town) in one
 * list. Each row tap fills the header for the current level and shows the next header. It then
 * raises level by one and reports the tapped area through AreaSelectListener. Tapping a filled
 * header resets it to the prompt and hides the deeper headers; in some states it also asks
 * AreaRequestListener for the children of a stored parent code. New rows arrive only through
 * updateAreas, and onCreate must run before that is called.
 */
package com.pelvatix.base.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvatix.base.R;
import com.pelvatix.base.data.protocol.response.QueryAddressesRes;
import com.pelvatix.base.widgets.adapter.CommonAdapter;
import com.pelvatix.base.widgets.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AddressPickerDialog extends Dialog {
    /**
     * The rows on screen; item taps index into this list by position, so it has to hold what the
     * adapter shows.
     */
    private ArrayList<QueryAddressesRes.Area> areas;
    /**
     * Created only in onCreate and only when the constructor got a list; it is null until then.
     */
    AreaAdapter adapter;
    private Context context;
    // 1 province, 2 city, 3 county, 4 town
    private int level;
    /**
     * Told of each row tap and of the cancel icon; the arguments are described on
     * AreaSelectListener.
     */
    public AreaSelectListener areaSelectListener;
    public AreaRequestListener areaRequestListener;
    /**
     * Holds the province picked at level 1. The city header click uses its code for a level 2
     * request.
     */
    QueryAddressesRes.Area selectedArea;
    /**
     * Holds only the level 2 pick. The county header click uses its code for a level 3 request.
     */
    QueryAddressesRes.Area selectedCity;
    /**
     * level is the level after the tap, so a province tap reports 2; area is null when the cancel
     * icon was tapped, with level 4.
     */
    public interface AreaSelectListener {
        void onAreaSelected(QueryAddressesRes.Area area, int level);
    }

    /**
     * Nothing in this class loads areas; a list fetched for superiorCode reaches the rows only
     * through updateAreas.
     */
    public interface AreaRequestListener {
        void onAreaRequested(String superiorCode, int level);
    }

    class AreaAdapter extends CommonAdapter<QueryAddressesRes.Area> {

        public AreaAdapter(Context context, List<QueryAddressesRes.Area> datas, int itemLayoutId) {
            super(context, datas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder holder, QueryAddressesRes.Area item, int position) {
            if (item != null) {
                holder.setText(R.id.mAreaTv, item.getName());
            }
        }
    }

    public void setAreaSelectListener(AreaSelectListener li) {
        areaSelectListener = li;
    }

    public void setAreaRequestListener(AreaRequestListener li) {
        areaRequestListener = li;
    }

    /**
     * Swaps in a new list for the given level, refreshes the rows and scrolls back to the first
     * row.
     */
    public void updateAreas(ArrayList<QueryAddressesRes.Area> data, int level) {
        // The old list is emptied and replaced only when the dialog was built with a list;
        // otherwise data is ignored and the adapter is given the null field.
        if (areas != null) {
            areas.clear();
            areas = data;
        }
        // Needs onCreate to have run, because adapter is null before it.
        adapter.setData(areas);
        adapter.notifyDataSetChanged();
        // The next row tap is read at this level, so it has to match the list just shown.
        this.level = level;
        ((ListView) findViewById(R.id.listview)).setSelection(0);
    }

    /**
     * Only stores its arguments; views and listeners are set up in onCreate when the dialog is
     * first shown.
     */
    public AddressPickerDialog(Context context, ArrayList<QueryAddressesRes.Area> areas, int level) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.areas = areas;
        this.level = level;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_address_dialog_bottom);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Plain assignment, so dim-behind replaces every flag already on the window; 0.5 darkens
        // the screen behind by half.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = (float) 0.5;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        // Full width along the bottom edge, with height taken from the layout's content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.mCancelIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Cancel is reported as a pick with no area at level 4; the dialog does not
                    // dismiss itself here.
                    level = 4;
                    if (areaSelectListener != null) {
                        areaSelectListener.onAreaSelected(null, level);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Without a list, the rows get no adapter and taps are not handled.
        if (areas != null) {
            adapter = new AreaAdapter(context, areas, R.layout.item_address_list_listview);
            ((ListView) findViewById(R.id.listview)).setAdapter(adapter);
            ((ListView) findViewById(R.id.listview)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Separate ifs work like else-if here because level changes only after
                        // them, so one branch runs per tap.
                        if (level == 1) {
                            QueryAddressesRes.Area item = areas.get(position);
                            String name = item.getName();
                            selectedArea = item;
                            ((TextView) findViewById(R.id.mSelectAreaTv)).setText("选择城市");
                            ((TextView) findViewById(R.id.mProvinceTv)).setText(name);
                            ((TextView) findViewById(R.id.mProvinceTv)).setTextColor(Color.parseColor("#393E51"));
                            ((TextView) findViewById(R.id.mCityTv)).setVisibility(View.VISIBLE);
                        }
                        if (level == 2) {
                            QueryAddressesRes.Area item = areas.get(position);
                            String name = item.getName();
                            selectedCity = item;
                            ((TextView) findViewById(R.id.mSelectAreaTv)).setText("选择地区");
                            ((TextView) findViewById(R.id.mCityTv)).setText(name);
                            ((TextView) findViewById(R.id.mCityTv)).setTextColor(Color.parseColor("#393E51"));
                            ((TextView) findViewById(R.id.mCountyTv)).setVisibility(View.VISIBLE);
                        }
                        if (level == 3) {
                            QueryAddressesRes.Area item = areas.get(position);
                            String name = item.getName();
                            ((TextView) findViewById(R.id.mSelectAreaTv)).setText("选择城镇");
                            ((TextView) findViewById(R.id.mCountyTv)).setText(name);
                            ((TextView) findViewById(R.id.mCountyTv)).setTextColor(Color.parseColor("#393E51"));
                            ((TextView) findViewById(R.id.mTownTv)).setVisibility(View.VISIBLE);
                        }
                        if (level == 4) {
                            QueryAddressesRes.Area item = areas.get(position);
                            String name = item.getName();
                            ((TextView) findViewById(R.id.mTownTv)).setText(name);
                            ((TextView) findViewById(R.id.mTownTv)).setTextColor(Color.parseColor("#393E51"));
                        }
                        // Example: a tap at level 3 fills the county header, sets level to 4 and
                        // reports 4. A tap at level 4 reports 5 and leaves level at 5, where no
                        // branch above matches.
                        level = level + 1;
                        if (areaSelectListener != null) {
                            // The area comes from the list that is current at the moment of the
                            // tap.
                            areaSelectListener.onAreaSelected(areas.get(position), level);
                        }
                    } catch (Exception e) {
                        // Any failure, such as a position outside the list, is printed and the tap
                        // has no further effect.
                        e.printStackTrace();
                    }
                }
            });
        }
        ((TextView) findViewById(R.id.mCountyTv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ((TextView) findViewById(R.id.mSelectAreaTv)).setText("选择地区");
                    ((TextView) findViewById(R.id.mTownTv)).setVisibility(View.GONE);
                    // Hiding the town header leaves its text in place, so this still reads what it
                    // showed.
                    String townDesc = ((TextView) findViewById(R.id.mTownTv)).getText().toString();
                    ((TextView) findViewById(R.id.mCountyTv)).setText("请选择");
                    ((TextView) findViewById(R.id.mCountyTv)).setTextColor(Color.parseColor("#CD8D28"));
                    ((TextView) findViewById(R.id.mCountyTv)).setVisibility(View.VISIBLE);
                    // Only when the town header holds "请选择" does the dialog go back to level 3 and
                    // ask for the counties of the picked city; otherwise only the headers change.
                    if (townDesc.equals("请选择") == true) {
                        level = 3;
                        if (areaRequestListener != null) {
                            // With no city picked yet, no request is made.
                            if (selectedCity != null) {
                                String code = selectedCity.getCode();
                                areaRequestListener.onAreaRequested(code, level);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ((TextView) findViewById(R.id.mCityTv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ((TextView) findViewById(R.id.mSelectAreaTv)).setText("选择城市");
                    ((TextView) findViewById(R.id.mCountyTv)).setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.mTownTv)).setVisibility(View.GONE);
                    // Read after the views are hidden, which does not alter their text.
                    String countyDesc = ((TextView) findViewById(R.id.mCountyTv)).getText().toString();
                    String townDesc = ((TextView) findViewById(R.id.mTownTv)).getText().toString();
                    ((TextView) findViewById(R.id.mCityTv)).setText("请选择");
                    ((TextView) findViewById(R.id.mCityTv)).setTextColor(Color.parseColor("#CD8D28"));
                    ((TextView) findViewById(R.id.mCityTv)).setVisibility(View.VISIBLE);
                    // The county is tested with equality and the town with contains. Either prompt
                    // sends the dialog back to level 2 and requests the cities of the stored
                    // province.
                    if (countyDesc.equals("请选择") == true || townDesc.contains("请选择") == true) {
                        level = 2;
                        if (areaRequestListener != null) {
                            if (selectedArea != null) {
                                String code = selectedArea.getCode();
                                areaRequestListener.onAreaRequested(code, level);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ((TextView) findViewById(R.id.mProvinceTv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ((TextView) findViewById(R.id.mSelectAreaTv)).setText("选择省份");
                    ((TextView) findViewById(R.id.mCountyTv)).setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.mCityTv)).setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.mTownTv)).setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.mProvinceTv)).setText("请选择");
                    ((TextView) findViewById(R.id.mProvinceTv)).setTextColor(Color.parseColor("#CD8D28"));
                    ((TextView) findViewById(R.id.mProvinceTv)).setVisibility(View.VISIBLE);
                    // The dialog returns to level 1, while the request passes the fixed code "ZP1"
                    // with level 2.
                    level = 1;
                    if (areaRequestListener != null) {
                        areaRequestListener.onAreaRequested("ZP1", 2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming every touch skips Dialog's default handling, which cancels the dialog on an
        // outside touch when that is enabled.
        return true;
    }

}
