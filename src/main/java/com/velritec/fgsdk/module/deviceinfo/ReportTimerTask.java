/*
 * Timer task created with each DeviceInfoReporter as its timerTask field; it keeps the reporter as
 * owner, and its run method does no work.
 */
package com.velritec.fgsdk.module.deviceinfo;

import java.util.TimerTask;

class ReportTimerTask extends TimerTask {
    final DeviceInfoReporter owner;

    ReportTimerTask(DeviceInfoReporter deviceInfoReporter) {
        owner = deviceInfoReporter;
    }

    @Override
    public void run() {

    }
}
