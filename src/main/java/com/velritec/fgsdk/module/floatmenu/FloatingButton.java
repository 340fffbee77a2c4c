/*
 * A 50 dp square PopupWindow showing an avatar image, floating over the owning Activity's decor
 * view. Its package fields are shared state: FloatTouchListener writes touch positions, the dock
 * side and positionLocked, and FloatHandler reads positionLocked to decide the delayed shrink.
 * FloatClickHandler hides the button while the user center dialog is open. The two-argument update
 * restores the full size, whereas moveTo shrinks the button to a half-size tab at the screen edge.
 */
package com.velritec.fgsdk.module.floatmenu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.velritec.fgsdk.R;
import com.velritec.fgsdk.utils.DensityUtils;

/**
 * 用户的自定义对象
 * 用来实现浮动button
 */
public class FloatingButton extends PopupWindow {
    LongClickCallback longClickListener;
    ClickCallback clickListener;

    int size; // 浮动按钮的宽度与长度 50dp
    /**
     * Distance in pixels a touch must travel before it counts as movement, taken from the system
     * ViewConfiguration.
     */
    int touchSlop;


    /**
     * Top-left position used by show and by the docking logic. Both start at 0, so the first show
     * places the button at the top-left corner.
     */
    float posX; // pop 返回默认位置
    float posY;
    float rawX; // 获取当前点击按钮的位置
    float rawY;
    float downRawX; // 鼠标落下的位置
    float downRawY;

    long downTime; // 定义点击的开始时间
    Activity activity;
    Handler handler;
    Message message;
    // 浮动按钮位置是否锁死
    boolean positionLocked;
    boolean dockedLeft;
    boolean hasMoved;

    /**
     * Width of the physical display from system resources; it picks the docking side and the
     * right-edge position.
     */
    int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels; // 屏幕的宽度
    private int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels; // 高度


    @SuppressLint("HandlerLeak")
    public FloatingButton(Context context) {
        // The context must be an Activity; any other context fails this cast.
        activity = (Activity) context;
        size = DensityUtils.dipToPx(context, 50.0F);// 手机可能分辩率不同 将dp转化为 整数

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        positionLocked = false;
        dockedLeft = true; // 默认停靠在左侧
        clickListener = new FloatClickHandler(this);


        // FloatHandler uses the no-argument Handler constructor, so it binds to the constructing
        // thread's Looper, and the button must be built on a thread that has one.
        handler = new FloatHandler(this);
        message = handler.obtainMessage();
        message.what = 0;

        ImageView imageView = new ImageView(context);
        imageView.setMinimumWidth(size);
        imageView.setMinimumHeight(size);
        imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.fg_avatar));
        setContentView(imageView);
        setWidth(size);
        setHeight(size);
        setFocusable(false); // 空表示focus disable
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 这里是设置透明
        setOutsideTouchable(false);
        // Every touch is routed to FloatTouchListener before the popup sees it.
        setTouchInterceptor(new FloatTouchListener(this));
    }

    /*显示z浮动菜单*/
    public void show() {
        // The guard makes repeated calls harmless; FloatClickHandler may call show twice when its
        // dialog closes. NO_GRAVITY makes posX and posY absolute window coordinates.
        if (!isShowing()) {
            // 显示在预定义的位置
            showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, (int) posX, (int) posY);
        }
    }

    /*
     * 移动到边界上
     * */
    final void moveTo(int x, int y) {
        // Halves the popup to size/2. On the left it stays at x. On the right, x comes from posX =
        // screenWidth - size; with screenWidth 1080 and size 150, posX becomes 930 + 75 = 1005,
        // and the 75 px tab ends at 1080, flush with the edge.
        if (dockedLeft) {
            update(x, y, size / 2, size / 2);
        } else {
            posX = x + size / 2; // 向右偏移
            update((int) posX, y, size / 2, size / 2);
        }
    }

    final void onExpand() {
    }

    final void onCollapse() {
    }

    /**
     * Drags and docking use this form, so a button shrunk by moveTo returns to full size as soon
     * as it is moved again.
     */
    @Override
    public void update(int x, int y) {
        update(x, y, size, size);
    }

    @Override
    public void update(int x, int y, int width, int height) {
        super.update(x, y, width, height);
    }
}
