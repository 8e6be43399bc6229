/*
 * Mutable snapshot of battery details that BatteryViewModel fills field by field from battery
 * broadcasts and then publishes whole. The defaults shown here stand until the first update
 * arrives. Equality and hashing cover all five fields.
 */
package app.battery

/**
 * @param batTech 电池类型
 * @param voltage 电压
 * @param state 充电状态
 * @param level 当前电量
 * @param percent 总电量百分比
 */
class BatteryInfo(
    var batTech: String = "锂电池",
    var voltage: String = "5V",
    var state: String = "放电中",
    var level: Int = 0,
    var percent: Int = 0
) {

    override fun toString(): String {
        return "SimpleBat(batTech=$batTech, voltage=$voltage, state=$state, level=$level, percent=$percent)"
    }

    override fun hashCode(): Int {
        // Fields are combined in declaration order with the usual 31 multiplier. Because every
        // field is var, the hash changes whenever one is reassigned, so an instance kept in a hash
        // set must not be mutated.
        var result = batTech.hashCode()
        result = 31 * result + voltage.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + level.hashCode()
        result = 31 * result + percent.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BatteryInfo) return false
        if (batTech != other.batTech) return false
        if (voltage != other.voltage) return false
        if (state != other.state) return false
        if (level != other.level) return false
        return percent == other.percent
    }
}
