package compat.core.content.permission;

import android.content.Context;
import android.os.Process;

public class PermissionHelper {

    /**
     * The platform's check for this process: PERMISSION_GRANTED or PERMISSION_DENIED.
     */
    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
