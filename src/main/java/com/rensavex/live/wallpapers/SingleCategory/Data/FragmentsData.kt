/*
 * Pairs a fragment with the id and category name it is shown under.
 */
package com.rensavex.live.wallpapers.SingleCategory.Data

import androidx.fragment.app.Fragment

data class FragmentsData(val id:String,val catName:String,val fragment: Fragment)
