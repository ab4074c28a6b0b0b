package com.brivezo.cias.cms.theater.common.util;

import java.util.HashMap;

/**
 * 订单计时器
 */
public class OrderCountDownTimerManager {

    /**
     * One timer per order id, held statically so it outlives the screens that show it.
     */
    private static HashMap<String,OrderCountDownTimer> timers = new HashMap<String, OrderCountDownTimer>();

    /**
     * Replaces any timer already mapped to orderId without cancelling it. Ticks every 1000 ms.
     */
    public static OrderCountDownTimer registerTimer(String orderId,long millinsTime){
        OrderCountDownTimer timer = new OrderCountDownTimer(millinsTime,1000);
        timers.put(orderId,timer);
        return timer;
    }

    /**
     * An existing, running timer is returned as is and millinsTime is ignored. A missing, finished
     * or cancelled timer is rebuilt with millinsTime.
     */
    public static OrderCountDownTimer getTimerCanIgnoreMillis(String orderId,long millinsTime){
        OrderCountDownTimer timer = timers.get(orderId);
        if (timer == null) {
            // timer has not register for order, add one
            timer = registerTimer(orderId,millinsTime);
        } else {
            if(timer.isFinish() || !timer.isStarted()){
                timer = registerTimer(orderId, millinsTime);
            }
        }
        return timer;
    }
}
