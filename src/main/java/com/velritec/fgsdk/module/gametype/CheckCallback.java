/*
 * Receives the result of a game type check as an eContentVersion ordinal.
 */
package com.velritec.fgsdk.module.gametype;

public interface CheckCallback {
    void onCheck(int resultType);
}
