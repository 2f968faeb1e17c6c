/*
 * Acts as a five-flag callback that closes the two ad-related dialogs and, when the isAmo flag is
 * set, credits the preview activity with 20 coins, saves the total and shows it.
 */
package com.rensavex.live.wallpapers.PreviewScreen.Activities

import android.app.Dialog
import android.widget.Toast
import kotlin.jvm.internal.Ref

class AdResultHandler(
     val dialog1: Ref.ObjectRef<Dialog>,
     val dialog: Dialog, val activity: PreviewActivity
)  : (Boolean, Boolean, Boolean, Boolean, Boolean) -> Unit {
    override fun invoke(
        fullReward: Boolean,
        isNo: Boolean,
        isNo2: Boolean,
        isAmo: Boolean,
        isAdAlreadyOpened: Boolean
    ) {
        // Each flag is tested on its own, so one call can run several branches, for example
        // dismissing both dialogs and then crediting coins.
        if (isNo){
            dialog1.element.dismiss()
       dialog.dismiss()
        }
        if (fullReward) {
            dialog1.element.dismiss()
        }
        if (isAmo) {
            dialog.dismiss()
           // The field is raised first, so the stored "myIntKey" value and the label both show the
           // new total; with a null editor, only the field and the label change.
           activity.coinCounter += 20
            activity.editor?.putInt("myIntKey", activity.coinCounter)
           activity.editor?.apply()
            activity.binding.coinAdCount.text = activity.coinCounter.toString()
        }
        if (isAdAlreadyOpened) {
            Toast.makeText(
                activity,
                "You Earned 20 Coins",
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
