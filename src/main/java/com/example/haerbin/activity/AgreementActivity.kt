/*
 * Shows one notice fetched by its integer "id" extra. BaseActivity inflates the shared detail
 * layout and wires back before it starts the request. The callback then fills the title, the title
 * bar and the web view, or it toasts an error.
 */
package com.example.haerbin.activity

import android.util.Log

import com.example.haerbin.R
import com.example.haerbin.base.BaseActivity
import com.example.haerbin.bean.NewsDetailBean

import kotlinx.android.synthetic.main.activity_news_detail.*

import lib.net.http.client.RetrofitClient
import lib.util.common.ui.ToastUtil

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AgreementActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_news_detail
    }

    override fun initViews() {
        titleBar.setBackClick {
            finish()
        }
    }

    override fun loadData() {
        // A missing "id" extra requests id 0. Callbacks arrive on the main executor set in
        // RetrofitClient, so they touch views directly.
        RetrofitClient(this).service.noticeDetail(intent.getIntExtra("id", 0)).enqueue(object : Callback<NewsDetailBean> {
            override fun onResponse(call: Call<NewsDetailBean>, response: Response<NewsDetailBean>) {
                val body = response.body()
                // Only code 1 counts as success. A null body also falls to the toast, which
                // prefers the server msg over the HTTP reason phrase.
                if (body?.code == 1) {
                    tv_title.text = body.data.title
                    titleBar.setCenterText(body.data.title)
                    wb_detail.loadDataWithBaseURL(null, body.data.content, "text/html", "utf-8", null)
                } else {
                    ToastUtil().show(this@AgreementActivity, body?.msg ?: response.message())
                }
            }
            override fun onFailure(call: Call<NewsDetailBean>, t: Throwable) {
                Log.e("异常", t.toString())
            }
        })
    }
}
