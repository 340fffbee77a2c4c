/*
 * Called with no arguments when the game is to exit.
 */
package com.velritec.fgsdk.module.user.impl;

/**
 * 退出游戏回调
 */
public interface UserExitGameListener {
    void onExitGame();
}
