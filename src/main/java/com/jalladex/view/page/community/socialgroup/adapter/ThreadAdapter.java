/*
 * Fills one group's thread rows from a ThreadSource and posts new threads through it. Each reload
 * calls data.startLoad and keeps the number it returns. Back on the UI thread, the rows are
 * replaced only when data.isNewest accepts that number. Changing the group empties the rows at
 * once. While the group is null, reloads finish without loading anything and posts do nothing. The
 * like and delete buttons hand the row's thread, together with this adapter, to action objects.
 */
package com.jalladex.view.page.community.socialgroup.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.controller.AppController;

import com.dub.app.csuglobal.R;
import com.jalladex.androidutils.view.uicomponents.listview.PullToRefreshListViewContainer;
import com.jalladex.studentlifemobileapi.resource.SocialGroupThread;
import com.jalladex.utils.Callback;
import com.jalladex.view.page.ResourceModel;
import com.jalladex.view.page.community.socialgroup.SocialGroupModel;
import com.jalladex.view.socialgroup.thread.ResourceListPresenter;
import com.jalladex.view.socialgroup.thread.ThreadListData;
import com.jalladex.view.socialgroup.thread.action.SocialGroupThreadDeleteAction;
import com.jalladex.view.socialgroup.thread.action.SocialGroupThreadLikeAction;

import java.util.List;

/** The threads of one group: each row shows the text and likes, with like and delete buttons. */
public class ThreadAdapter extends ResourceAdapter<SocialGroupThread> {

    @NonNull private final AppController context;
    @NonNull private final ThreadListData data;
    @NonNull private final SocialGroupModel.ThreadSource threadSource;
    /**
     * Null until setGroupId is called, and while it stays null, reload and post do nothing.
     */
    @Nullable private Integer groupId;

    public ThreadAdapter(@NonNull AppController context, @NonNull ResourceModel model, @NonNull ResourceListPresenter<SocialGroupThread> presenter,
            @NonNull PullToRefreshListViewContainer pullToRefreshListViewContainer, @NonNull ThreadListData data, @NonNull SocialGroupModel.ThreadSource threadSource) {
        this.context = context;
        this.data = data;
        this.threadSource = threadSource;
    }

    /** Shows another group's threads: the rows go until they are loaded. */
    public void setGroupId(@Nullable Integer groupId) {
        this.groupId = groupId;
        // Clearing the rows straight away means the old group's threads never appear while the new
        // group is loading.
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void reload(@Nullable final Runnable done) {
        // startLoad is called even when there is no group to load.
        final int load = data.startLoad();
        if (groupId == null) {
            // done still runs, on the UI thread, so a caller waiting on the reload is released.
            if (done != null) context.getMainActivity().runOnUiThread(done);
            return;
        }
        threadSource.loadThreads(groupId, new Callback<List<SocialGroupThread>>() {
            @Override
            public void result(@Nullable final List<SocialGroupThread> threads) {
                // The source's callback can arrive off the UI thread. The list is changed and
                // notified only on the UI thread, as BaseAdapter needs.
                context.getMainActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When the list is null or the load is not the newest, the current rows
                        // stay as they are; done runs in every case.
                        if (threads != null && data.isNewest(load)) {
                            items.clear();
                            items.addAll(threads);
                            notifyDataSetChanged();
                        }
                        if (done != null) done.run();
                    }
                });
            }
        });
    }

    @Override
    public void post(@NonNull String message) {
        // With no group the message is dropped. A sent thread shows up only through the model's
        // onThreadAdded notice, not from here.
        if (groupId != null) threadSource.postThread(groupId, message);
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Rows are recycled, so every text and click listener below is set again for each
        // position. This keeps a reused row from acting on the thread it showed before.
        final View row = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(R.layout.row_social_group_thread, parent, false);
        final SocialGroupThread thread = getItem(position);
        ((TextView) row.findViewById(R.id.thread_message)).setText(thread.message);
        ((TextView) row.findViewById(R.id.thread_likes)).setText(parent.getResources().getQuantityString(R.plurals.thread_likes, thread.likes, thread.likes));
        final Button like = row.findViewById(R.id.thread_like);
        // A positive user_like means the user already likes the thread, so the button offers to
        // unlike it.
        like.setText(thread.user_like > 0 ? R.string.unlike : R.string.like);
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The thread captured here is the one bound to this row; when the row is recycled,
                // a new listener replaces this one.
                new SocialGroupThreadLikeAction(context, thread).like(ThreadAdapter.this);
            }
        });
        row.findViewById(R.id.thread_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SocialGroupThreadDeleteAction(context, thread).delete(ThreadAdapter.this);
            }
        });
        return row;
    }
}
