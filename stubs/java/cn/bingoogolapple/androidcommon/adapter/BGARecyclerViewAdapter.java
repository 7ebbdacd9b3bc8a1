// Stand-in for the BGAAdapter library's RecyclerView adapter: one item layout, a list of models,
// an item click listener; subclasses fill each item in a(helper, position, model).
package cn.bingoogolapple.androidcommon.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BGARecyclerViewAdapter<M> extends RecyclerView.Adapter<BGARecyclerViewAdapter.Holder> {
    /** The models shown, one item each. */
    protected List<M> c = new ArrayList<>();
    private final RecyclerView recyclerView;
    private final int itemLayoutId;
    private h onItemClickListener;

    public BGARecyclerViewAdapter(RecyclerView recyclerView, int itemLayoutId) {
        this.recyclerView = recyclerView;
        this.itemLayoutId = itemLayoutId;
    }

    /** Shows these models instead of the current ones. */
    public void a(List<M> data) {
        c = data == null ? new ArrayList<M>() : data;
        notifyDataSetChanged();
    }

    public void a(h listener) {
        onItemClickListener = listener;
    }

    protected abstract void a(j helper, int position, M model);

    @Override
    public int getItemCount() {
        return c.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Holder holder = new Holder(LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.b(recyclerView, v, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        a(holder.helper, position, c.get(position));
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final j helper;

        Holder(View itemView) {
            super(itemView);
            helper = new j(itemView);
        }
    }
}
