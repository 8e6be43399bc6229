/*
 * Holds the battery values the main screen shows. level is the charge percentage with a percent
 * sign, and time80, time75 and time70 are formatted durations. BatteryViewModel builds and fills a
 * new instance through these setters on each battery update.
 */
package com.solvenix.server.ctsgiant.function.main;

public class BatteryInfo {
    public String level;
    public String time80;
    public String time75;
    public String time70;

    /**
     * 电量
     */
    public String getLevel() {
        return level;
    }

    /**
     * 75%
     */
    public String getTime75() {
        return time75;
    }

    /**
     * 80%
     */
    public String getTime80() {
        return time80;
    }

    /**
     * 70%
     */
    public String getTime70() {
        return time70;
    }


    public void setLevel(String level) {
        this.level = level;
    }

    public void setTime75(String time75) {
        this.time75 = time75;
    }

    public void setTime80(String time80) {
        this.time80 = time80;
    }

    public void setTime70(String time70) {
        this.time70 = time70;
    }
}
