/*
 * Stand-in for RxPermissions' Permission (com.tbruyelle.rxpermissions2), which no package registry here serves:
 * the asked permissions and whether they are granted.
 */
package com.tbruyelle.rxpermissions2;

/**
 * Lacks the library's shouldShowRequestPermissionRationale.
 */
public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
