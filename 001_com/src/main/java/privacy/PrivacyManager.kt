/*
 * Asks MatrixHelper afresh on every call and inverts its answer. Nothing is cached here.
 */
package privacy

import android.content.Context
import com.lbe.matrix.MatrixHelper

/**
 * Whether the privacy policy still has to be shown: until the user agrees to it.
 */
object PrivacyManager {
    fun shouldShowPrivacy(context: Context): Boolean = !MatrixHelper.isPrivacyAgreed(context)
}
