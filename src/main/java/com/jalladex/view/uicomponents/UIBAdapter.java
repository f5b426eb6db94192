/*
 * Holds a flat list of row params and shows each as a RecyclerView row, with the params object
 * serving as both view factory and binder. getItemViewType maps a row to the index of its class in
 * the types given to the constructor. onCreateViewHolder turns that index back into a class and
 * asks a listed item of that class to build the view, and onBindViewHolder lets the row's own
 * params fill it. Rows are appended one at a time or all dropped at once.
 */
package com.jalladex.view.uicomponents;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jalladex.androidutils.view.uicomponents.recyclerview.adapter.listener.AdapterListener;
import com.jalladex.view.uicomponents.uiblock.AbstractUIBParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A list of UI blocks; each row's params build and bind its view. The kinds it shows are given up front. */
public class UIBAdapter extends RecyclerView.Adapter<UIBAdapter.Holder> {

    static final class Holder extends RecyclerView.ViewHolder {
        Holder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Fixed at construction; a row whose class is missing here gets view type -1 from indexOf, and
     * types.get(-1) then throws when a view is created.
     */
    @NonNull private final List<Class<? extends AbstractUIBParams>> types;
    @NonNull private final List<AbstractUIBParams> items = new ArrayList<>();
    @Nullable private AdapterListener adapterListener;

    @SafeVarargs
    public UIBAdapter(@NonNull Context context, @NonNull Class<? extends AbstractUIBParams>... types) {
        this.types = Arrays.asList(types);
    }

    public void setAdapterListener(@Nullable AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addItem(@NonNull AbstractUIBParams params) {
        items.add(params);
        notifyItemInserted(items.size() - 1);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return types.indexOf(items.get(position).getClass());
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The first item of the kind builds the view for every row of that kind, which works
        // because in the shown kinds createView reads no per-row fields; if no item of the kind is
        // left in the list, the method throws below.
        for (AbstractUIBParams item : items) {
            if (item.getClass() != types.get(viewType)) continue;
            final View view = item.createView(parent);
            final ViewGroup.LayoutParams size = view.getLayoutParams();
            // Width always fills the list, while height comes from the view's own params, so the
            // separator keeps its line height and the gap keeps dp(16); views with no params wrap
            // their content.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size == null ? ViewGroup.LayoutParams.WRAP_CONTENT : size.height));
            return new Holder(view);
        }
        throw new IllegalStateException("no row of kind " + types.get(viewType));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        items.get(position).bindView(holder.itemView);
        if (adapterListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the field at click time, so clearing the listener after binding stops
                    // clicks, and asks the holder for its current position, which may have shifted
                    // since the bind.
                    if (adapterListener != null) adapterListener.onItemClicked(holder.getAdapterPosition());
                }
            });
        }
    }
}
