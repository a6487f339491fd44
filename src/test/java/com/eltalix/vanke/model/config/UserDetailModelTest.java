package com.eltalix.vanke.model.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The role rule that decides whether the Manager tab and manager views are shown. */
public class UserDetailModelTest {

    private static boolean manager(String roleCode) {
        UserDetailModel user = new UserDetailModel();
        user.setRoleCode(roleCode);
        return user.isManager();
    }

    @Test
    public void onlyTheFiveManagerRolesAreManagers() {
        for (String code : new String[]{"ZWO_YWRY", "ZWO_XMFZR", "superAdmin", "guanliyuan1", "ZWO_FZR"}) {
            assertEquals(code, true, manager(code));
        }
        for (String code : new String[]{"ZWO_DPFZR", "zwo_fzr", "", null}) {
            assertEquals(code, false, manager(code));
        }
    }
}
