// Stand-in for the QuickSDK channel SDK (not served): signs in one local player and keeps the
// reported role.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User instance = new User();

    private final String localUid = "qk" + UUID.randomUUID().toString().substring(0, 8);
    private GameRoleInfo gameRoleInfo;

    public static User getInstance() {
        return instance;
    }

    /**
     * No channel login page is shown, unlike QuickSDK; the same uid signs in at once.
     */
    public void login(Activity activity) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUID(localUid);
        userInfo.setUserName("玩家" + localUid.substring(2, 6));
        userInfo.setToken(UUID.randomUUID().toString().replace("-", ""));
        QuickSDK.post(() -> QuickSDK.getInstance().getLoginNotifier().onSuccess(userInfo));
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        gameRoleInfo = roleInfo;
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }
}
