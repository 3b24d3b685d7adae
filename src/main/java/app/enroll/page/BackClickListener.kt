/*
 * Answers any click by making the enroll page's activity handle a back press.
 */
package app.enroll.page

import android.content.Context
import android.view.View

internal class BackClickListener(context: Context, private val enrollPage: EnrollPage) : View.OnClickListener {
    override fun onClick(v: View?) {
        enrollPage.activity.onBackPressed()
    }

}
