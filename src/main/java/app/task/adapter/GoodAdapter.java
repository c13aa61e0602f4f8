/*
 * Shows good entities in a RecyclerView, with an optional header view placed before them. When a
 * header is set, position 0 has view type 0 and shows the supplied view as it is, and every other
 * position reads items at position minus one. Without a header, positions and indexes match and
 * every row has type 1. Data rows bind a new GoodItemViewModel and the shared listener, and draw
 * the name struck through.
 */
package app.task.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.teldero.wisewalk.R;
import com.teldero.wisewalk.model.entity.GoodEntity;

import app.ads.nav.ViewClickListener;
import app.databinding2.ProfileItemBinding;
import app.viewmodel.GoodItemViewModel;

import java.util.ArrayList;
import java.util.List;

public class GoodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_HEADER = 0;

    public List<GoodEntity> items;
    public View headerView;
    public ViewClickListener listener;

    public GoodAdapter(ViewClickListener listener) {
        this.listener = listener;
        this.items = new ArrayList<>();
    }

    /**
     * Takes the holder's layout position and subtracts one when a header is present. For example,
     * with a header, layout position 3 reads items index 2; without one it reads index 3.
     */
    public int getDataPosition(RecyclerView.ViewHolder holder) {
        int dataPos = holder.getLayoutPosition();
        if (headerView != null) {
            dataPos--;
        }

        return dataPos;
    }

    public void setHeaderView(View headerView){
        this.headerView = headerView;
        // Reports a single insert at position 0, which is where getItemViewType places the header.
        this.notifyItemInserted(0);
    }

    public void setItems(List<GoodEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (headerView == null) {
            return items.size();
        } else {
            // One extra row is counted for the header, so an empty items list with a header still
            // shows one row.
            return items.size()+1;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A header holder wraps the single supplied view. Every other type inflates a new
        // profile_item row.
        if (headerView != null &&
                viewType == ITEM_HEADER) {
            return new HeaderViewHolder(headerView);
        }

        ProfileItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.profile_item,
                parent,
                false);

        return new GoodViewHolder(binding);
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView == null) {
            return ITEM_HEADER + 1;
        }

        if (position == 0) {
            return ITEM_HEADER;
        }

        return ITEM_HEADER + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header row needs no binding, because all of its content comes from the supplied
        // view.
        if (getItemViewType(position) == ITEM_HEADER) {
            return;
        }

        int dataPosition = getDataPosition(holder);
        if (holder instanceof GoodViewHolder) {
            GoodItemViewModel viewModel = new GoodItemViewModel(items.get(dataPosition));
            GoodViewHolder itemViewHolder = (GoodViewHolder) holder;
            GoodViewHolder.getBinding(itemViewHolder).setUser(viewModel);
            GoodViewHolder.getBinding(itemViewHolder).setPresenter(listener);
            // OR-ing in the strike-through flag leaves the other paint flags untouched, and doing
            // it again on a recycled row changes nothing.
            GoodViewHolder.getBinding(itemViewHolder).nameView.setPaintFlags(GoodViewHolder.getBinding(itemViewHolder).nameView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

    }

    @Override
    public long getItemId(int position) {
        // The id is the adapter position, and that position includes the header row when one is
        // present.
        return position;
    }

    public static class GoodViewHolder extends RecyclerView.ViewHolder {
        public ProfileItemBinding binding;

        public GoodViewHolder(ProfileItemBinding binding) {
            super(binding.containerView);
            this.binding = binding;
        }

        public static ProfileItemBinding getBinding(GoodViewHolder holder) {
            return holder.binding;
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

}
