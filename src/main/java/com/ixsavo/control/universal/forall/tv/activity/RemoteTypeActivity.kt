package com.ixsavo.control.universal.forall.tv.activity

import android.content.Intent
import app.binding.RemoteTypeBinding
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.SelectRemoteActivity
import com.ixsavo.control.universal.forall.tv.baseclass.BaseBindingActivity
import com.ixsavo.control.universal.forall.tv.smarttv.wifi.Wifi_ListTv

/**
 * "TV Remote" from home: a smart TV over Wi-Fi (the smart TV brand list) or a TV through the
 * phone's IR blaster (the IR remote set-up).
 */
class RemoteTypeActivity : BaseBindingActivity<RemoteTypeBinding>() {

    override fun createBinding(): RemoteTypeBinding = RemoteTypeBinding.inflate(layoutInflater)

    override fun initViews() {
        binding.backLayout.setOnClickListener { finish() }
        binding.smartTvRemote.setOnClickListener {
            startActivity(Intent(this, Wifi_ListTv::class.java))
        }
        binding.smartTvRemoteIr.setOnClickListener {
            startActivity(Intent(this, SelectRemoteActivity::class.java))
        }
    }
}
