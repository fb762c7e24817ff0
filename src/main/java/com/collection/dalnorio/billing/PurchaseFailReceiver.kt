/*
 * Broadcast receiver that shows a long failure toast on the held PrimeProActivity for every intent
 * it receives, without reading the intent.
 */
package com.collection.dalnorio.billing

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast

import com.norsalix.launcher.cool.R

import unnamed.BitmapUtils

class PurchaseFailReceiver(@JvmField val activity: PrimeProActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        BitmapUtils.makeToast(activity, R.string.prime_fail_msg, Toast.LENGTH_LONG).show()
    }
}
