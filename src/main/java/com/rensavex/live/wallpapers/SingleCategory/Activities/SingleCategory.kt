/*
 * Hosts a category screen: it shows the category name taken from the shared singleFragment, closes
 * on the back button, gives the fragment its id and catName as arguments and places it in
 * fragment_holder. The shared value must be set before launch. onCreate checks it once, and all
 * later reads depend on that check.
 */
package com.rensavex.live.wallpapers.SingleCategory.Activities

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.rensavex.live.wallpapers.R
import com.rensavex.live.wallpapers.SingleCategory.GenericFunctions.singleFragment
import com.rensavex.live.wallpapers.databinding.ActivitySingleCategoryBinding

/**
 * Reads everything from the shared singleFragment, set before this activity starts. A screen
 * recreated in a new process finds it null, has no category to show, and closes.
 */
class SingleCategory : AppCompatActivity() {
    private lateinit var binding: ActivitySingleCategoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySingleCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Finishing inside onCreate skips onStart and onResume, so the !! reads below and in
        // onResume run only after the null check has passed.
        if (singleFragment == null) {
            finish()
            return
        }
        binding.title.text = singleFragment!!.catName
        Log.d("SingleCategory","category is "+singleFragment!!.catName)
        binding.back.setOnClickListener {
            finish()
        }
        val bundle = Bundle()
        bundle.putString("id", singleFragment!!.id)
        bundle.putString("catName", singleFragment!!.catName)
        singleFragment!!.fragment.arguments = bundle

        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_holder, singleFragment!!.fragment).commit()

    }
    override fun onResume() {
        super.onResume()
        Log.d("SingleCategory","resume "+singleFragment!!.catName)
    }
}
