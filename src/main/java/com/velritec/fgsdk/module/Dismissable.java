/*
 * Single-method callback interface with a no-argument execute hook.
 */
package com.velritec.fgsdk.module;

public interface Dismissable {
    void execute();
}
