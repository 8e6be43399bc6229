/*
 * Builds the nano-proto AdsConfiguration that sets up the ad module. buildConfiguration puts one
 * provider entry from buildProviderParams into d. It puts zero or one page from buildPages into e,
 * and buildPages nests the single placement made by buildPlacement. buildEmptyConfiguration keeps
 * the same header fields but leaves both arrays empty. No state is kept between calls, and every
 * builder returns newly created objects.
 */
package com.solvenix.server.ctsgiant.function.ads

import app.bootstrap.AppGlobals
import com.jalritec.module_base.AppChannel
import com.lbe.midevex.proto.nano.MideVexProto

object AdConfigBuilder {

    /**
     * Returns a fresh configuration on each call. d always holds exactly one provider entry, while
     * e holds zero or one page depending on the channel check below.
     */
    fun buildConfiguration(): MideVexProto.AdsConfiguration {
        return MideVexProto.AdsConfiguration().apply {
            b = 1
            a = 2L
            c = AppGlobals.appPackage
            val paramsList = mutableListOf(buildProviderParams())
            d = paramsList.toTypedArray()

            val pageList = mutableListOf<MideVexProto.AdsPage>()
            // splash_express is left out when AppChannel.channel() contains "3". In that
            // case e ends up an empty array.
            if (!AppChannel.channel().contains("3")) {
                pageList += buildPages("splash_express")
            }
            e = pageList.toTypedArray()

            g = true
        }
    }

    /**
     * Differs from buildConfiguration only in setting a to 1L instead of 2L and leaving d and e
     * empty; b, c and g get the same values.
     */
    fun buildEmptyConfiguration(): MideVexProto.AdsConfiguration {
        return MideVexProto.AdsConfiguration().apply {
            b = 1
            a = 1L
            c = AppGlobals.appPackage
            d = emptyArray()
            e = emptyArray()
            g = true
        }
    }

    /**
     * Wraps a single AdsPage in a new mutable list so buildConfiguration can append it with +=.
     * The page carries the given name and exactly one placement from buildPlacement.
     */
    private fun buildPages(pageName: String): MutableList<MideVexProto.AdsPage> {
        val adsPage = MideVexProto.AdsPage().apply {
            c = 0
            a = pageName
            b = 5000
            val placements = mutableListOf<MideVexProto.AdsPlacement>()
            placements.add(buildPlacement())
            d = placements.toTypedArray()
        }
        return mutableListOf(adsPage)
    }

    /**
     * Builds the sole provider entry from three parts: fixed scalar fields, a TTProviderParams
     * attached through m(), and six AdsCacheParams entries.
     */
    private fun buildProviderParams(): MideVexProto.AdsProviderParams {
        return MideVexProto.AdsProviderParams().apply {
            c = 0
            d = "YOUR_CSJ_APP_ID"

            val params = MideVexProto.TTProviderParams().apply {
                d = intArrayOf(1, 2, 3, 5, 6, 4)
                g = 1
            }
            // The TTProviderParams object is attached by calling m(params) rather than by
            // assigning a field.
            m(params)

            // Each of the six cache entries has a different a value and the same b value of 7200.
            // The resulting array keeps the order in which they are added.
            val cacheStrategies = mutableListOf<MideVexProto.AdsCacheParams>()
            cacheStrategies.add(MideVexProto.AdsCacheParams().apply {
                a = 2
                b = 7200
            })
            cacheStrategies.add(MideVexProto.AdsCacheParams().apply {
                a = 6
                b = 7200
            })
            cacheStrategies.add(MideVexProto.AdsCacheParams().apply {
                a = 5
                b = 7200
            })
            cacheStrategies.add(MideVexProto.AdsCacheParams().apply {
                a = 0
                b = 7200
            })
            cacheStrategies.add(MideVexProto.AdsCacheParams().apply {
                a = 3
                b = 7200
            })
            cacheStrategies.add(MideVexProto.AdsCacheParams().apply {
                a = 1
                b = 7200
            })
            e = cacheStrategies.toTypedArray()
        }
    }

    /**
     * Builds the one placement used by buildPages. A BaseAdsPlacement is stored in c, and a
     * SplashParams is passed through B(). That SplashParams holds a TTExpressParams with a = true
     * and a GDTSplashParams left at its defaults.
     */
    private fun buildPlacement(): MideVexProto.AdsPlacement {
        val adsPlacement = MideVexProto.AdsPlacement()
        val basePlacement = MideVexProto.BaseAdsPlacement().apply {
            a = 0
            b = "YOUR_CSJ_SPLASH_PLACEMENT_ID"
            d = 10000
            e = 0
            c = 10
        }
        adsPlacement.c = basePlacement

        adsPlacement.B(MideVexProto.SplashParams().apply {
            a = MideVexProto.TTExpressParams().apply {
                a = true

            }
            b = MideVexProto.GDTSplashParams()

        })
        return adsPlacement
    }
}
