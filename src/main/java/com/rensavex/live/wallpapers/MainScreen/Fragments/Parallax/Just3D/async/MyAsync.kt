/*
 * Runs background work behind a partial wake lock: onPreExecute acquires it with a five-minute
 * timeout, and onPostExecute releases it if it is still held. Subclasses supply doInBackground,
 * which returns an Int result code, and a listener can be attached by chaining setListener.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Just3D.async

import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.os.PowerManager

abstract class MyAsync(private val context: Context) :
    AsyncTask<Any?, Any?, Int>() {
    private var listener: MyAsyncInterface? = null

    private var wakeLock: PowerManager.WakeLock? = null

    override fun onPreExecute() {
        super.onPreExecute()

        //wake lock starting
        val pm =
            context.getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, javaClass.name)
        // 5 * 60 * 1000 = 300000 ms, so the lock lapses after five minutes even if it is never
        // released.
        wakeLock?.acquire((5 * 60 * 1000).toLong())
    }

    override fun onPostExecute(result: Int) {
        super.onPostExecute(result)

        // The lock may have expired by itself; releasing it then would throw.
        if (wakeLock?.isHeld == true) {
            wakeLock!!.release()
        }
    }

    /**
     * Returns the task itself so the call can be chained.
     */
    fun setListener(listener: MyAsyncInterface): MyAsync {
        this.listener = listener
        return this
    }

    fun getListener(): MyAsyncInterface? {
        return listener
    }

    interface MyAsyncInterface {
        fun onCompleted(id: Int, extra: Bundle)
        fun onFailed(id: Int, extra: Bundle)
        fun onPreviewComplete(id: Int, extra: Bundle)
    }

    companion object {
        /**
         * Codes for the task's Int result.
         */
        const val RESULT_SUCCESS: Int = 1
        const val RESULT_FAIL: Int = 0
        const val RESULT_TIMEOUT: Int = 2
    }
}
