/*
 * Stand-in for the web API client library's social group resource, which can't be had here.
 */
package com.jalladex.studentlifemobileapi.resource;

/**
 * A social group; member_type is the current user's (0: not a member) and a member may post when
 * it reaches min_posting_member_type.
 */
public class SocialGroup extends AbstractResource {

    public String name;
    public int member_type;
    public int min_posting_member_type;
    public boolean wall_disabled;

    public static boolean isWallDisabled(SocialGroup group) {
        return group.wall_disabled;
    }
}
