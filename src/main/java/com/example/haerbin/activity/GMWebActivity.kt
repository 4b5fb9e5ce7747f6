/*
 * Opens the page named by the "url" string extra in the shared detail layout's web view. The extra
 * is required, because !! throws when it is absent.
 */
package com.example.haerbin.activity

import com.example.haerbin.R
import com.example.haerbin.base.BaseActivity

import kotlinx.android.synthetic.main.activity_news_detail.*

class GMWebActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_news_detail
    }

    override fun initViews() {
        titleBar.setBackClick {
            finish()
        }
    }

    override fun loadData() {
        wb_detail.loadUrl(intent.getStringExtra("url")!!)
    }
}
