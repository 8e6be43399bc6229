/*
 * Holds network state, IP, subnet mask and MAC as strings, printed under the label QfNetwork.
 */
package app.detect

data class NetworkInfo(
    var state: String = "",
    var ip: String = "",
    var subMask: String = "",
    var mac: String = ""
) {
    override fun toString(): String {
        return "QfNetwork(state=$state, ip=$ip, subMask=$subMask, mac=$mac)"
    }
}
