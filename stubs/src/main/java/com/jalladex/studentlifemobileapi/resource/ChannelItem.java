/*
 * Stand-in for the web API client library's channel item fields, which can't be had here.
 */
package com.jalladex.studentlifemobileapi.resource;

/** A post or comment in a channel; its like state is read as a boolean. */
public abstract class ChannelItem extends LikedResource {

    public String message;

    public int getLikesCount() {
        return likes;
    }

    public void setLikesCount(int likes) {
        this.likes = likes;
    }

    public boolean hasCurrentUserLiked() {
        return user_like > 0;
    }

    public void setHasCurrentUserLiked(boolean liked) {
        user_like = liked ? 1 : 0;
    }
}
