/*
 * Base activity whose subclasses name a layout; onCreate binds it as the content view, stores the
 * binding, then runs initView and initData in that order.
 */
package com.pridenex.hzzs.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Sets the layout through DataBindingUtil, keeps its binding, then calls initView and initData.
 */
abstract class EngineActivity<B : ViewDataBinding>(@LayoutRes private val layoutId: Int) : AppCompatActivity() {

    lateinit var binding: B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so touching it before this line throws.
        binding = DataBindingUtil.setContentView(this, layoutId)
        initView()
        initData()
    }

    abstract fun initView()

    abstract fun initData()
}
