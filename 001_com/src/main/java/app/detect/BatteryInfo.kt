/*
 * Holds four battery readings as plain strings; toString prints them under the label QfBattery.
 */
package app.detect

data class BatteryInfo(
    var healthy: String = "",
    var voltage: String = "",
    var tech: String = "",
    var state: String = ""
) {
    override fun toString(): String {
        return "QfBattery(healthy=$healthy, voltage=$voltage, tech=$tech, state=$state)"
    }
}
