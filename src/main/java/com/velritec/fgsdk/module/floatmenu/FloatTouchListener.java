/*
 * Touch interceptor that turns raw touches on the floating button into taps, long taps and drags,
 * writing all of its state into FloatingButton's package fields. A press records the down point
 * and time, and a move drags the popup with the finger. A release either fires a tap callback, or
 * docks the button at the nearer screen edge and schedules a FloatHandler message. That message
 * shrinks the button to a half-size tab 5 s later, unless positionLocked is true by then.
 */
package com.velritec.fgsdk.module.floatmenu;

import android.view.MotionEvent;
import android.view.View;

class FloatTouchListener implements View.OnTouchListener {
    final FloatingButton floatButton;

    FloatTouchListener(FloatingButton button) {
        floatButton = button;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 实时更新浮动的坐标
        floatButton.rawX = event.getRawX();
        floatButton.rawY = event.getRawY();

        // 获取当前动作
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                floatButton.downRawX = event.getRawX();
                floatButton.downRawY = event.getRawY();
                floatButton.downTime = System.currentTimeMillis();
                floatButton.hasMoved = false;
            }
            break;
            // A release counts as a tap only if both axes stayed under touchSlop and no move ever
            // went past it. If the press was held longer than 1000 ms, it counts as a long tap
            // instead.
            case MotionEvent.ACTION_UP: {
                // 通过移动的距离判断抬起动作
                if (Math.abs(floatButton.rawX - floatButton.downRawX) < floatButton.touchSlop
                        && Math.abs(floatButton.rawY - floatButton.downRawY) < floatButton.touchSlop
                        && !floatButton.hasMoved) {

                    // 超过1000, 认为处理为长时间
                    if (System.currentTimeMillis() - floatButton.downTime > 1000) {
                        if (floatButton.longClickListener != null) {
                            floatButton.longClickListener.onLongTap(v);
                        }
                    } else {
                        // 响应点击事件
                        if (floatButton.clickListener != null) {
                            floatButton.clickListener.onTap(v);
                        }
                    }
                    // 不向屏幕边缘移动
                    floatButton.positionLocked = true;
                    // Leaving the switch here skips the shrink scheduling below, so a tapped
                    // button keeps its place and full size. Any earlier pending message is ignored
                    // by FloatHandler because positionLocked is now true.
                    break;
                } else {
                    // Docks to the side of the release point. For example, with screenWidth 1080
                    // and size 150, a release at x 700, y 800 gives posX 930 and posY 650, while a
                    // release at x 300 gives posX 0.
                    floatButton.positionLocked = false;
                    //移动到屏幕边缘
                    // 通过抬手的位置判断是屏幕的那一边
                    if (floatButton.rawX < floatButton.screenWidth / 2) {
                        floatButton.dockedLeft = true;
                        floatButton.posX = 0;
                        floatButton.posY = event.getRawY() - floatButton.size;
                    } else {
                        floatButton.dockedLeft = false;
                        floatButton.posX = floatButton.screenWidth - floatButton.size;
                        floatButton.posY = event.getRawY() - floatButton.size; // pop
                        // 的update 指定的为左上角的位置
                    }

                    /*及时更新*/
                    floatButton.update((int) floatButton.posX, (int) floatButton.posY);

                    // Reached only when the tap test failed, so offsets under touchSlop here mean
                    // the finger moved away and came back. positionLocked is false at this point,
                    // so onCollapse runs and the flag flips to true, which makes FloatHandler skip
                    // the coming shrink.
                    float offsetX = floatButton.downRawX - floatButton.rawX;
                    float offsetY = floatButton.downRawY - floatButton.rawY;
                    // 这里以移动的距离作为判断
                    if (Math.abs(offsetX) < floatButton.touchSlop && Math.abs(offsetY) < floatButton.touchSlop) {

                        if (!floatButton.positionLocked) {
                            floatButton.onCollapse();
                        } else {
                            floatButton.onExpand();
                        }
                        floatButton.positionLocked = !floatButton.positionLocked;
                    }
                }


                // Cancels any shrink still pending from an earlier release, so only the latest
                // release's timer counts.
                floatButton.handler.removeMessages(0);

                floatButton.message = floatButton.handler.obtainMessage(); // 不复用消息体
                floatButton.message.what = 0;
                // arg1 and arg2 carry the docked position to FloatHandler, which passes them to
                // moveTo.
                floatButton.message.arg1 = (int) floatButton.posX;
                floatButton.message.arg2 = (int) floatButton.posY;
                floatButton.handler.sendMessageDelayed(floatButton.message, 5000);

            }
            break;
            case MotionEvent.ACTION_MOVE: {
                // 同步更新，当前鼠标位置
                // TIPS 图片基本都是正方形，所以不需取图片的高度或者宽度,以size为尺寸
                floatButton.update((int) floatButton.rawX - floatButton.size, (int) floatButton.rawY - floatButton.size);
                // 记录是否移动过
                if (Math.abs(floatButton.rawX - floatButton.downRawX) > floatButton.touchSlop || Math.abs(floatButton.rawY - floatButton.downRawY) > floatButton.touchSlop) {
                    // Once set, hasMoved stays true until the next ACTION_DOWN, so a drag that
                    // ends back at its start is not taken as a tap.
                    floatButton.hasMoved = true;
                }
            }
            break;
        }

        // Returning true consumes every touch, so the PopupWindow does no touch handling of its
        // own.
        return true;
    }
}
