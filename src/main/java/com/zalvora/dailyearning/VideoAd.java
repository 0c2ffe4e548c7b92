/*
 * A FullScreenClick that loads the VIDEO_AD1 unit and reports ad type VIDEO.
 */
package com.zalvora.dailyearning;

public class VideoAd extends FullScreenClick {
    {
        adUnitId = config.VIDEO_AD1;
        adType = "VIDEO";
    }
}
