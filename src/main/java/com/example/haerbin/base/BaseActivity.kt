/*
 * Fixes each screen's startup order in onCreate: layout first, then initViews, then loadData. This
 * lets subclasses find their views before any loading starts.
 */
package com.example.haerbin.base

import android.app.Activity
import android.os.Bundle

abstract class BaseActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initViews()
        loadData()
    }

    abstract fun getLayoutId(): Int

    abstract fun initViews()

    abstract fun loadData()
}
