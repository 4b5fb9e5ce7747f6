/*
 * Shows a short toast; each instance is stateless and used once per call.
 */
package lib.util.common.ui

import android.content.Context
import android.widget.Toast

class ToastUtil {
    fun show(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
