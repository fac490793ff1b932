package com.eltalin.yvliao.activity;

/**
 * Shows only the shared title bar, under the invite-friends title.
 */
public class InviteFriendsActivityV2 extends PlainTitleActivity {
    public InviteFriendsActivityV2() {
        super("邀请好友");
    }
}
