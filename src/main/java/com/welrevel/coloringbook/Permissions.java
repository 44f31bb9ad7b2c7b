/*
 * Pairs a permission name passed to the system with the readable action label that
 * PermissionChecker lists in its dialog.
 */
package com.welrevel.coloringbook;

class Permissions {

    private String permission_name, permission_action;

    Permissions (String permission_name, String permission_action) {
        this.permission_name = permission_name;
        this.permission_action = permission_action;
    }

    String getPermission_name() {
        return permission_name;
    }

    String getPermission_action() {
        return permission_action;
    }
}
