/*
 * Dialog that lets the user pick a coin amount from a grid and passes it to a cash callback. The
 * constructor reads a stored config, keeps its coin-to-money list, and then builds the views.
 * Within this class, only a tap on a grid cell sets selectedCoin. The confirm button requires
 * selectedCoin to be nonzero before it calls getCash and dismisses. Two fixed rows of text views
 * keep a separate single highlight through coinClickListener, and the text passed in only limits
 * how many characters the input field accepts.
 */
package evvitra.cn.game.reward.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import evvitra.cn.base.utils.ObjectSaveUtil;
import evvitra.cn.game.R;
import evvitra.cn.game.reward.interfaces.GetCashCallBack;
import evvitra.cn.game.reward.javabean.EvvitraGameConfigBean;

public class CoinsDialog extends Dialog {

    public LinearLayout coinRowOne;
    public LinearLayout coinRowTwo;
    public EditText coinsNumInput;
    public String maxCoinsText;
    /**
     * Currently highlighted view from the two fixed rows. It is null until the first tap on either
     * row.
     */
    public TextView selectedCoinView;
    public GetCashCallBack cashCallback;
    /**
     * Coin value of the grid cell tapped last. It stays 0 until a grid tap, and 0 is what the
     * confirm button treats as nothing chosen.
     */
    public int selectedCoin;
    public Context hostContext;
    public RecyclerView coinsRecycler;
    public EvvitraGameConfigBean gameConfig;
    /**
     * Source of the grid cells, in list order. Adapter positions index this list directly.
     */
    public List<EvvitraGameConfigBean.DataBean.CoinMoneyRateBean> coinMoneyRates;

    /**
     * A EvvitraGameConfigBean with non-null data and a non-null rate list must already be saved
     * under "evvitra_game_config", because both are dereferenced here. coinsText sets the input
     * length limit.
     */
    public CoinsDialog(@NonNull Context context, String coinsText, GetCashCallBack cashCallBack) {
        super(context);
        hostContext = context;
        maxCoinsText = coinsText;
        cashCallback = cashCallBack;

        gameConfig = (EvvitraGameConfigBean) ObjectSaveUtil.readObject(context, "evvitra_game_config");
        coinMoneyRates = gameConfig.getData().getCoin_money_rate();
        // coinMoneyRates must be assigned before this call, because initRecycler builds the
        // adapter, and the adapter's item count reads the list's size.
        initViews(R.layout.receiver_coins_dialog_layout);
    }

    /**
     * Overrides must call super, because this method binds every view field and listener that the
     * rest of the class uses. The layout must contain each id looked up here.
     */
    @CallSuper
    public void initViews(int layoutRes) {
        setContentView(layoutRes);
        // A transparent window background means only the layout's own drawing shows around the
        // content.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        coinRowOne = findViewById(R.id.evvitra_item_1);
        coinRowTwo = findViewById(R.id.evvitra_item_2);
        coinsNumInput = findViewById(R.id.input_coins_num);
        coinsRecycler = findViewById(R.id.rv_coins);

        // coinsRecycler must already be bound, because initRecycler dereferences it.
        initRecycler();

        // Every child of both rows is cast to TextView, so any other child type throws
        // ClassCastException. All children share one listener, so a tap in either row moves the
        // single highlight.
        for (int i = 0; i < coinRowOne.getChildCount(); i++) {
            TextView coinText = (TextView) coinRowOne.getChildAt(i);
            coinText.setOnClickListener(coinClickListener);
        }


        for (int i = 0; i < coinRowTwo.getChildCount(); i++) {
            TextView coinText = (TextView) coinRowTwo.getChildAt(i);
            coinText.setOnClickListener(coinClickListener);
        }

        findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The limit is the character count of maxCoinsText. For example, "5000" allows at most 4
        // typed characters. A null maxCoinsText throws here.
        coinsNumInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCoinsText.length())});

        findViewById(R.id.sure_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 means no grid cell has been picked. A toast asks the user to choose an amount,
                // and the dialog stays open.
                if (selectedCoin == 0) {
                    Toast.makeText(hostContext, "请选择提币数量", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The callback receives the coin value from the config entry, not the text typed
                // into coinsNumInput.
                cashCallback.getCash(selectedCoin);
                dismiss();
            }
        });


    }

    private void initRecycler() {
        // The grid has three columns, so six rates fill two rows.
        GridLayoutManager manager = new GridLayoutManager(hostContext, 3);
        coinsRecycler.setLayoutManager(manager);

        CoinAdapter adapter = new CoinAdapter();
        coinsRecycler.setAdapter(adapter);
        coinsRecycler.setItemAnimator(new DefaultItemAnimator());

        coinsRecycler.setHasFixedSize(true);
        coinsRecycler.setNestedScrollingEnabled(false);


        adapter.setItemClickListener(new GridItemClickListener() {
            @Override
            public void onItemClick(int position) {

                Log.e("CoinsDialog", "evvitraGrideOnClick: " + coinsRecycler.getChildCount());
                // Walks the currently attached child views, highlights the one whose child index
                // equals the tapped position, and clears the rest. For example, with six rates all
                // attached, tapping position 4 selects child 4 and sets selectedCoin to the coin
                // of rate 4.
                for (int i = 0; i < coinsRecycler.getChildCount(); i++) {
                    // Each cell's root view must be a LinearLayout, or this cast throws.
                    LinearLayout itemView = (LinearLayout) coinsRecycler.getChildAt(i);
                    if (position == i) {
                        itemView.setSelected(true);

                        selectedCoin = coinMoneyRates.get(position).getCoin();
                        Log.e("CoinsDialog", "coin: " + selectedCoin);
                    } else {
                        itemView.setSelected(false);
                    }
                }


            }
        });
    }

    /**
     * Only moves the highlighted state between row views. It leaves selectedCoin unchanged, so
     * taps here never satisfy the confirm check.
     */
    public View.OnClickListener coinClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (selectedCoinView != null)
                selectedCoinView.setSelected(false);

            selectedCoinView = (TextView) v;
            selectedCoinView.setSelected(true);
        }
    };


    /**
     * Binds each rate entry to a grid cell and forwards cell taps, by adapter position, to
     * itemClickListener.
     */
    public class CoinAdapter extends RecyclerView.Adapter {

        /**
         * Must be set before any cell is tapped. initRecycler sets it right after setAdapter.
         */
        public GridItemClickListener itemClickListener;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(hostContext).inflate(R.layout.evvitra_money_grid_layout, viewGroup, false);


            return new GridViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView coinNum = holder.itemView.findViewById(R.id.evvitra_grid_item);
            TextView moneyNum = holder.itemView.findViewById(R.id.evvitra_grid_money_yuan);
            // The coin count gets the 金币 suffix and the money gets the 元 suffix. For example, coin
            // 1000 with money 1 shows "1000金币" and "1元".
            coinNum.setText(coinMoneyRates.get(position).getCoin() + "金币");
            moneyNum.setText(coinMoneyRates.get(position).getMoney() + "元");

            // Each bind attaches a new listener that captures that bind's position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(position);
                }
            });


        }

        @Override
        public int getItemCount() {
            // The count follows coinMoneyRates, so an empty list gives an empty grid.
            return coinMoneyRates.size();
        }

        /**
         * Adds nothing to the base holder. onBindViewHolder reads the cell's text views through
         * itemView.
         */
        public class GridViewHolder extends RecyclerView.ViewHolder {

            public GridViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        public void setItemClickListener(GridItemClickListener listener) {
            itemClickListener = listener;
        }
    }

    /**
     * Carries the adapter position of a tapped cell from CoinAdapter back to the dialog.
     */
    public interface GridItemClickListener {
        void onItemClick(int position);
    }
}
