package com.ixsavo.control.universal.forall.tv.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.binding.ScreenCastBinding

/**
 * Screen cast: tells how to cast photos, videos and audio to a TV on the same Wi-Fi, opens the
 * system's cast settings to connect and the cast hub for the media.
 */
class ScreenCastActivity : AppCompatActivity() {
    private lateinit var binding: ScreenCastBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScreenCastBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener { finish() }
        binding.clTapToConnect.setOnClickListener { openCastSettings() }
        binding.btnConnect.setOnClickListener { openCastSettings() }
        for (entry in listOf(binding.clImages, binding.clVideos, binding.clAudio, binding.clCastMedia)) {
            entry.setOnClickListener { openCastHub() }
        }
    }
}
