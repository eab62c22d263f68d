/*
 * Keeps the level marker on the map bobbing by chaining handler messages: each message starts one
 * animation and schedules the opposite message after that animation's duration.
 */
package com.qualetix.casinoslotworld;

import android.os.Handler;
import android.os.Message;

class AnimationHandler extends Handler {

    final MapLevel mapLevel;

    AnimationHandler(MapLevel mapLevel) {
        this.mapLevel = mapLevel;
    }

    // Messages 1 and 2 alternate the two animations on the level marker.
    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // Any other what value matches no case, so the chain stops.
        switch (msg.what) {
            case 1:
                mapLevel.hereSign.startAnimation(mapLevel.moveDownAnim);
                mapLevel.handler.sendEmptyMessageDelayed(2, mapLevel.moveDownAnim.getDuration());
                break;
            case 2:
                mapLevel.hereSign.startAnimation(mapLevel.moveUpAnim);
                mapLevel.handler.sendEmptyMessageDelayed(1, mapLevel.moveUpAnim.getDuration());
                break;
        }
    }
}
