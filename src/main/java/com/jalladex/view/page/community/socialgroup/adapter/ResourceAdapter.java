package com.jalladex.view.page.community.socialgroup.adapter;

import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.jalladex.studentlifemobileapi.resource.AbstractResource;

import java.util.ArrayList;
import java.util.List;

/** A list adapter of resources, each known by its id; changes are made on the UI thread. */
public abstract class ResourceAdapter<T extends AbstractResource> extends BaseAdapter {

    @NonNull protected final List<T> items = new ArrayList<>();

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).id;
    }

    /** Drops the resource with the same id as the given one. */
    @UiThread
    public void removeItem(@NonNull T resource) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).id == resource.id) {
                items.remove(i);
                notifyDataSetChanged();
                return;
            }
        }
    }
}
