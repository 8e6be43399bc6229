package app.battery

/**
 * 自定义电池信息类
 *
 * 用于封装电池相关的信息，包括电池类型、电压、状态、电量级别和电量百分比。
 * 该类提供了获取和设置电池信息的方法，可用于在应用程序中显示实时的电池信息。
 */
data class SimpleBat(
        var batTech: String = "锂电池",  // 电池类型
        var voltage: String = "5V",      // 电池电压
        var state: String = "放电中",     // 电池状态
        var level: Int = 0,              // 电池电量级别
        var percent: Int = 0             // 电池电量百分比
)
