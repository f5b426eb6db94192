package com.jalladex.view.page.community.socialgroup.adapter;

import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
        // The resource id serves as the row's stable id.
        return items.get(position).id;
    }

    /** Drops the resource with the same id as the given one. */
    @UiThread
    public void removeItem(@NonNull T resource) {
        for (int i = 0; i < items.size(); i++) {
            // Only the first match is removed, and the list is notified only when a match was
            // found.
            if (items.get(i).id == resource.id) {
                items.remove(i);
                notifyDataSetChanged();
                return;
            }
        }
    }

    /** Puts a new resource at the top. */
    @UiThread
    public void addItem(@NonNull T resource) {
        // Index 0, so the newest resource shows first.
        items.add(0, resource);
        notifyDataSetChanged();
    }

    /** Replaces the resource with the same id; the caller notifies. */
    @UiThread
    public void updateItem(@NonNull T resource) {
        for (int i = 0; i < items.size(); i++) {
            // Every resource with that id is replaced, not just the first one.
            if (items.get(i).id == resource.id) items.set(i, resource);
        }
    }

    /** Reloads the list when it shows the resource with this id. */
    public void refreshItem(int id) {
        for (T item : items) {
            if (item.id == id) {
                // One match is enough to reload the whole list; the reload has no done callback.
                reload(null);
                return;
            }
        }
    }

    /** Reloads the list when it shows the resource with this id, for its like counts. */
    @UiThread
    public void refreshLikes(int id) {
        refreshItem(id);
    }

    /** Loads the resources again; done runs on the UI thread once the list shows them. */
    public abstract void reload(@Nullable Runnable done);

    /** Sends a new resource with this message; it reaches the list through the model. */
    public abstract void post(@NonNull String message);
}
