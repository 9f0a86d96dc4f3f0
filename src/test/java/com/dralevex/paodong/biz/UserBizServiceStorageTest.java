/*
 * Checks that UserBizService keeps users keyed by their remote id. A saved UserDto is read back
 * with its nickname and profile height, an id never saved reads as null, and a second save under
 * the same remote id replaces the first.
 */
package com.dralevex.paodong.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dralevex.paodong.model.entity.dto.UserDto;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user store the account jobs rest on: UserBizService through DbHelper and Realm. */
@RunWith(RobolectricTestRunner.class)
public class UserBizServiceStorageTest {

    /**
     * Builds a minimal UserDto with a fixed sex of 1 and an empty, non-null list of connected
     * accounts; only the remote id, nickname and height vary between tests.
     */
    private static UserDto user(String remoteId, String nick, int height) {
        UserDto dto = new UserDto();
        dto.setRemoteId(remoteId);
        dto.setUserNickName(nick);
        UserDto.Info info = new UserDto.Info();
        info.setSex(1);
        info.setHeight(height);
        dto.setUserInfo(info);
        dto.setConnectedAccounts(new ArrayList<UserDto.ConnectedAccount>());
        return dto;
    }

    @Test
    public void savedUserIsReadBackByRemoteIdWithProfile() {
        UserBizService.getInstance().saveUserByDto(user("42", "Li Lei", 175), null);

        UserDto loaded = UserBizService.getInstance().loadUserByUserId("42", true);
        // The loaded user's id equals the remote id it was saved under.
        assertEquals("42", loaded.getId());
        assertEquals("Li Lei", loaded.getUserNickName());
        assertEquals(175, loaded.getUserInfo().getHeight());
        // An id with no stored user gives null rather than an empty UserDto.
        assertNull(UserBizService.getInstance().loadUserByUserId("43", true));
    }

    @Test
    public void savingTheSameUserAgainUpdatesIt() {
        UserBizService.getInstance().saveUserByDto(user("7", "Han Meimei", 160), null);
        // Same remote id as above, so this save must overwrite: both nickname and height change.
        UserBizService.getInstance().saveUserByDto(user("7", "Meimei", 162), null);

        UserDto loaded = UserBizService.getInstance().loadUserByUserId("7", true);
        assertEquals("Meimei", loaded.getUserNickName());
        assertEquals(162, loaded.getUserInfo().getHeight());
    }
}
