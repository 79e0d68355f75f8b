/*
 * Shows a dimmed list of bank cards along the bottom of the screen and reports the card the user
 * taps. The constructor stores the context, the card list and the account number to mark as
 * selected. onCreate sets up the window and, when a list was given, attaches a BankCardAdapter to
 * the ListView. The adapter fills each row with the card's logo, bank name, fee notice,
 * account-type badge, last digits and a selected or unselected marker. A tap passes the card at
 * that row to the OnCardSelectListener, set through setListener or the public field, and then
 * closes the dialog.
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
import android.widget.ImageView;
import android.widget.ListView;

import app.util.ImageLoader;
import com.pelvatix.base.R;
import com.pelvatix.base.data.protocol.response.CardInfoListResponse;
import com.pelvatix.base.widgets.adapter.CommonAdapter;
import com.pelvatix.base.widgets.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BankCardSelectDialog extends Dialog {

    private Context context;
    /**
     * The item-click handler reads this list by row index, so it must stay the same list the
     * adapter shows; when it is null the list stays empty.
     */
    private ArrayList<CardInfoListResponse.CardInfoList> cardInfoList;
    public OnCardSelectListener listener;
    /**
     * Each row compares its card's account number with this value to choose the selected or
     * unselected marker.
     */
    private String selectedAccountNo;

    public BankCardSelectDialog(Context context, ArrayList<CardInfoListResponse.CardInfoList> cardInfoList, String selectedAccountNo){
        super(context, R.style.dialogFullscreen);
        this.context=context;
        this.cardInfoList=cardInfoList;
        this.selectedAccountNo=selectedAccountNo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_bank_card_dialog_bottom);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The flags are assigned rather than combined, so dim-behind is the only flag in these
        // params. With a dimAmount of 0.5 the screen behind the dialog is half darkened.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        // Bottom gravity, full width and wrap-content height lay the dialog out as a sheet on the
        // bottom edge, sized to its list.
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        findViewById(R.id.mCancelIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // With a null list no adapter or click handler is installed, so the dialog shows only its
        // frame and cancel button.
        if (cardInfoList!=null){
            BankCardAdapter adapter=new BankCardAdapter(context,cardInfoList,R.layout.item_bank_list_listview);
            ((ListView)findViewById(R.id.listview)).setAdapter(adapter);
            ((ListView)findViewById(R.id.listview)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Without a listener a tap does nothing and the dialog stays open. With a
                    // listener, the card is delivered first and the dialog is dismissed after.
                    if (listener!=null){
                        listener.onCardSelected(cardInfoList.get(i));
                        dismiss();
                    }
                }
            });
        }
    }

    /**
     * Dialog only receives touches that no child view consumed, so any such touch closes the
     * dialog and is reported as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        dismiss();
        return true;
    }

    public void setListener(OnCardSelectListener listener) {
        this.listener = listener;
    }

    public interface OnCardSelectListener{
        void onCardSelected(CardInfoListResponse.CardInfoList card);
    }

    /**
     * Fills one item_bank_list_listview row per card. A null card leaves the row as it is.
     */
    class BankCardAdapter extends CommonAdapter<CardInfoListResponse.CardInfoList>{

        public BankCardAdapter(Context context, List<CardInfoListResponse.CardInfoList> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder holder, CardInfoListResponse.CardInfoList cardInfo, int position) {

            String type;
            if(cardInfo!=null){
                // Rows without a logo view skip the logo. When a logo URL is present it goes to
                // ImageLoader with bank_p passed along; otherwise bank_p is set directly.
                if (holder.getView(R.id.mBankLogoIv)!=null){
                    if (cardInfo.getBankLogo()!=null){
                        ImageLoader.INSTANCE.loadBlurredImage(BankCardSelectDialog.this.context,cardInfo.getBankLogo(),(ImageView) holder.getView(R.id.mBankLogoIv),R.drawable.bank_p);
                    }else {
                        ((ImageView) holder.getView(R.id.mBankLogoIv)).setImageResource(R.drawable.bank_p);
                    }
                }

                // A missing or empty bank name shows a fixed placeholder name.
                if(cardInfo.getBankName()!=null && !cardInfo.getBankName().isEmpty()){
                    holder.setText(R.id.mBankName,cardInfo.getBankName());
                }else {
                    holder.setText(R.id.mBankName,"XX银行");
                }

                // The notice appears only when a commission date is present, showing that date
                // with a fixed fee-free suffix; otherwise the notice is hidden.
                if (cardInfo.getCommissionDate()!=null && !cardInfo.getCommissionDate().isEmpty()){
                    holder.setVisible(R.id.mNoticeTv,true);
                    holder.setText(R.id.mNoticeTv,cardInfo.getCommissionDate() + "日前免手续费");
                }else {
                    holder.setVisible(R.id.mNoticeTv,false);
                }

                // The badge text and colours come from accountType. When isBankMasterCard equals
                // "1", codes "2" and "3" swap meaning: "3" gets the blue label and "2" the green.
                // In every other case, including a missing flag, "2" is blue and "3" is green.
                // Code "1" always gets the orange label, and any other code gets the unknown-type
                // text.
                if(cardInfo.getAccountType()!=null && !cardInfo.getAccountType().isEmpty()){
                    if (cardInfo.isBankMasterCard()!=null && !cardInfo.isBankMasterCard().isEmpty()){
                        if (cardInfo.isBankMasterCard().equals("1")){
                            if (cardInfo.getAccountType().equals("1")){
                                type="对公账户";
                                holder.setBackgroundResource(R.id.mBankType,R.drawable.bank_list_item_type_bg);
                                holder.setTextColor(R.id.mBankType, Color.parseColor("#DE9827"));
                            }else if (cardInfo.getAccountType().equals("3")){
                                type="对私非法人账户";
                                holder.setBackgroundResource(R.id.mBankType,R.drawable.bank_list_item_type_bg_blue);
                                holder.setTextColor(R.id.mBankType,Color.parseColor("#7F8CBE"));
                            }else if (cardInfo.getAccountType().equals("2")){
                                type="对私法人账户";
                                holder.setBackgroundResource(R.id.mBankType,R.drawable.bank_list_item_type_bg_green);
                                holder.setTextColor(R.id.mBankType,Color.parseColor("#53A82D"));
                            }else {
                                type="未知账户类型";
                            }
                        }else{
                            if (cardInfo.getAccountType().equals("1")){
                                type="对公账户";
                                holder.setBackgroundResource(R.id.mBankType,R.drawable.bank_list_item_type_bg);
                                holder.setTextColor(R.id.mBankType,Color.parseColor("#DE9827"));
                            }else if (cardInfo.getAccountType().equals("2")){
                                type="对私非法人账户";
                                holder.setBackgroundResource(R.id.mBankType,R.drawable.bank_list_item_type_bg_blue);
                                holder.setTextColor(R.id.mBankType,Color.parseColor("#7F8CBE"));
                            }else if (cardInfo.getAccountType().equals("3")){
                                type="对私法人账户";
                                holder.setBackgroundResource(R.id.mBankType,R.drawable.bank_list_item_type_bg_green);
                                holder.setTextColor(R.id.mBankType,Color.parseColor("#53A82D"));
                            }else {
                                type="未知账户类型";
                            }
                        }
                    }else {
                        if (cardInfo.getAccountType().equals("1")){
                            type="对公账户";
                            holder.setBackgroundResource(R.id.mBankType,R.drawable.bank_list_item_type_bg);
                            holder.setTextColor(R.id.mBankType,Color.parseColor("#DE9827"));
                        }else if (cardInfo.getAccountType().equals("2")){
                            type="对私非法人账户";
                            holder.setBackgroundResource(R.id.mBankType,R.drawable.bank_list_item_type_bg_blue);
                            holder.setTextColor(R.id.mBankType,Color.parseColor("#7F8CBE"));
                        }else if (cardInfo.getAccountType().equals("3")){
                            type="对私法人账户";
                            holder.setBackgroundResource(R.id.mBankType,R.drawable.bank_list_item_type_bg_green);
                            holder.setTextColor(R.id.mBankType,Color.parseColor("#53A82D"));
                        }else {
                            type="未知账户类型";
                        }
                    }
                    // Every branch above assigns type, so the badge always gets one of the four
                    // labels.
                    holder.setText(R.id.mBankType,type);
                }else {
                    holder.setText(R.id.mBankType,"未知账户类型");
                }

                String bankNo =cardInfo.getAccountNo();
                if (bankNo!=null && !bankNo.isEmpty()){
                    // Numbers of four or more characters show their last four; for example,
                    // "6222001234" gives substring(6, 10) = "1234". Numbers of one to three
                    // characters are shown whole, and a missing number shows a masked placeholder.
                    if (bankNo.length()>3){
                        String End=bankNo.substring(bankNo.length()-4,bankNo.length());
                        String No = "尾号" + End;
                        holder.setText(R.id.mBankNo,No);
                    }else {
                        holder.setText(R.id.mBankNo,"尾号" + bankNo );
                    }
                }else {
                    holder.setText(R.id.mBankNo,"尾号XXXX");
                }

                // The marker shows as selected only when the account number exactly equals
                // selectedAccountNo. Rows with no number are always unselected.
                if(bankNo!=null && !bankNo.isEmpty()){
                    if (selectedAccountNo.equals(bankNo)){
                        holder.setImageResource(R.id.mBankCardSelected,R.drawable.bank_card_selected);
                    }else {
                        holder.setImageResource(R.id.mBankCardSelected,R.drawable.bank_card_unselect);
                    }
                }else {
                    holder.setImageResource(R.id.mBankCardSelected,R.drawable.bank_card_unselect);
                }
            }
        }
    }

}
