package com.weltetec.depthEditor.app.page.permissionGrant

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.weltetec.depthEditor.databinding.ActivityPermissionGrantedBinding

/**
 * The page listing the granted permissions (activity_permission_granted). The click dispatchers
 * hand its views' clicks to initViewClickListener; the tree shows no handling for them.
 */
class PermissionGrantedActivity : AppCompatActivity() {
    lateinit var binding: ActivityPermissionGrantedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPermissionGrantedBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun initViewClickListener(v: View) {
    }
}
