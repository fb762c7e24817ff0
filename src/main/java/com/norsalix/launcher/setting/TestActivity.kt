/*
 * Inflates test_layout through data binding and gives each of its two buttons a TestClickListener,
 * told apart only by the index 0 or 1.
 */
package com.norsalix.launcher.setting

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.norsalix.launcher.cool.R
import androidx.databinding.DataBindingUtil
import unnamed.TestClickListener
import unnamed.TestLayoutBinding

class TestActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView(this, R.layout.test_layout) as TestLayoutBinding
        binding.firstButton.setOnClickListener(TestClickListener(this, 0))
        binding.secondButton.setOnClickListener(TestClickListener(this, 1))

    }

}
